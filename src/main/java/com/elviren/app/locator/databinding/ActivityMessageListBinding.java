/*
 * Holds the views of R.layout.activity_message_list: two SettingItemView rows, annouce and info,
 * along with a navigation bar and a status bar under a root LinearLayout. The inflate overloads
 * inflate that layout and delegate to bind. bind resolves each child by id in a fixed order and
 * throws on the first one missing, so a returned binding has no null fields.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.SettingItemView;
import com.elviren.app.locator.view.StatusBar;

//消息列表界面
public final class ActivityMessageListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SettingItemView annouce; //公告

    @NonNull
    public final SettingItemView info; //信息

    /**
     * Same object as the root: bind fills it by casting rootView rather than by searching for an
     * id.
     */
    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final NavigationBar navigationBar;

    @NonNull
    public final StatusBar statusBar;

    private ActivityMessageListBinding(@NonNull LinearLayout rootView, @NonNull SettingItemView annouce,
                                       @NonNull SettingItemView info, @NonNull LinearLayout llParent,
                                       @NonNull NavigationBar navigationBar, @NonNull StatusBar statusBar) {
        this.rootView = rootView;
        this.annouce = annouce;
        this.info = info;
        this.llParent = llParent;
        this.navigationBar = navigationBar;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never told to attach; when attachToParent is true the root is added to
     * parent here, so parent must then be non-null.
     */
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If annouce is found but info is not, the break leaves id at R.id.info and the exception
        // names info.
        missingId:
        {
            id = R.id.annouce;
            SettingItemView annouce = rootView.findViewById(id);
            if (annouce == null) {
                break missingId;
            }

            id = R.id.info;
            SettingItemView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, before
            // navigationBar and statusBar are checked.
            LinearLayout llParent = (LinearLayout) rootView;

            id = R.id.navigationBar;
            NavigationBar navigationBar = rootView.findViewById(id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBar statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            return new ActivityMessageListBinding((LinearLayout) rootView, annouce, info, llParent, navigationBar,
                    statusBar);
        }
        // Converts the failing id to its resource name; the NullPointerException carries that name
        // after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
