/*
 * Binds R.layout.activity_mydevices to typed fields: a navigation bar, a status bar, a
 * RecyclerView and a SwipeRefreshLayout, all under a root LinearLayout. The root LinearLayout is
 * reachable only through getRoot, with no separate field for it. Both inflate overloads delegate
 * to bind, which checks four ids in order and throws on the first one it does not find.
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

/**
 * 我的设备列表界面布局类
 */
public final class ActivityMydevicesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NavigationBar navigationBar; //标题栏

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final SwipeRefreshLayout refreshView;

    @NonNull
    public final StatusBar statusBar; //状态栏

    /**
     * Private; only bind constructs it, once all four lookups have returned non-null views.
     */
    private ActivityMydevicesBinding(@NonNull LinearLayout rootView, @NonNull NavigationBar navigationBar,
                                     @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refreshView,
                                     @NonNull StatusBar statusBar) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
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
    public static ActivityMydevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMydevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply the root's layout params;
        // the root is then added only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_mydevices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMydevicesBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The first null lookup breaks out with id set to that view's id; for example, a layout
        // lacking only refreshView produces a message naming refreshView.
        missingId:
        {
            id = R.id.navigationBar;
            NavigationBar navigationBar = rootView.findViewById(id);
            if (navigationBar == null) {
                break missingId;
            }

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

            // The cast runs only after every lookup succeeds; a root that is not a LinearLayout
            // throws ClassCastException instead of the missing-id exception.
            return new ActivityMydevicesBinding((LinearLayout) rootView, navigationBar, recycleView, refreshView,
                    statusBar);
        }
        // Resolves the id recorded at the break point into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
