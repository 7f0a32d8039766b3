/*
 * Gives typed access to the message detail layout, R.layout.activity_message_info: three TextViews
 * for the title, time and content, plus a navigation bar and a status bar. Both inflate overloads
 * end in bind, which checks that each of the five children is present under the root and throws
 * naming the first one that is not. The root LinearLayout is exposed both through getRoot and
 * through the parent field.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

/**
 * 消息详情界面
 */
public final class ActivityMessageInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final NavigationBar navigationBar;

    @NonNull
    public final LinearLayout parent;

    @NonNull
    public final StatusBar statusBar;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; the only caller is bind, after every lookup has returned non-null.
     */
    private ActivityMessageInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
                                       @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
                                       @NonNull StatusBar statusBar, @NonNull TextView time,
                                       @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.content = content;
        this.navigationBar = navigationBar;
        this.parent = parent;
        this.statusBar = statusBar;
        this.time = time;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // With attachToParent true the parent must be non-null, because the inflated root is added
        // to it by addView after inflation.
        View root = inflater.inflate(R.layout.activity_message_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order content, navigationBar, statusBar, time, tv_title; if several
        // are absent, only the first in this order is reported, since the first null breaks out at
        // once.
        missingId:
        {
            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.navigationBar;
            NavigationBar navigationBar = rootView.findViewById(id);
            if (navigationBar == null) {
                break missingId;
            }

            // The root is cast here, not looked up; a root that is not a LinearLayout fails here
            // with ClassCastException.
            LinearLayout parent = (LinearLayout) rootView;

            id = R.id.statusBar;
            StatusBar statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            // The layout id is tv_title while the field is tvTitle, so the XML id, not the field
            // name, is what must exist in the layout.
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityMessageInfoBinding((LinearLayout) rootView, content, navigationBar, parent,
                    statusBar, time, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
