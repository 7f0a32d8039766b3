/*
 * Binds the layout R.layout.activity_message to typed fields: a navigation bar, a status bar, a
 * RecyclerView and a SwipeRefreshLayout. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds each required child by id, fails on the first absent one, and returns a
 * binding whose getRoot is the top LinearLayout.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

//消息列表界面
public final class ActivityMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NavigationBar navigationBar;

    /**
     * Set by casting the root itself rather than by lookup, so it can never trigger the missing-id
     * path and is the same view getRoot returns.
     */
    @NonNull
    public final LinearLayout parent;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final SwipeRefreshLayout refreshView;

    @NonNull
    public final StatusBar statusBar;

    private ActivityMessageBinding(@NonNull LinearLayout rootView,
                                   @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
                                   @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refreshView,
                                   @NonNull StatusBar statusBar) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.parent = parent;
        this.recycleView = recycleView;
        this.refreshView = refreshView;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; the root is inflated unattached and
     * added by hand afterwards.
     */
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id records the last id searched, so a break reports that exact view; with navigationBar
        // found and recycleView absent, the message names recycleView.
        missingId:
        {
            id = R.id.navigationBar;
            NavigationBar navigationBar = rootView.findViewById(id);
            if (navigationBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, before recycleView,
            // refreshView and statusBar are looked up.
            LinearLayout parent = (LinearLayout) rootView;

            id = R.id.recycleView;
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.refreshView;
            SwipeRefreshLayout refreshView = rootView.findViewById(id);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBar statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            return new ActivityMessageBinding((LinearLayout) rootView, navigationBar, parent, recycleView,
                    refreshView, statusBar);
        }
        // Resolves the numeric id to its resource name so the exception text names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
