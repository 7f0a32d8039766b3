/*
 * Gives typed access to R.layout.activity_periph_beacons: a ListView, a navigation bar and a
 * SwipeRefreshLayout under a root LinearLayout. Both inflate overloads end in bind, which looks up
 * these three views by id and throws on the first one absent. The root itself is reached through
 * getRoot.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

/**
 * 蓝牙搜索设备界面布局类
 */
public final class ActivityPeriphBeaconsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView listView; //蓝牙列表

    @NonNull
    public final NavigationBar navigationBar; //标题栏

    @NonNull
    public final SwipeRefreshLayout scanAgain; //重新扫描

    /**
     * Private; bind calls it only once listView, navigationBar and scanAgain are all non-null.
     */
    private ActivityPeriphBeaconsBinding(@NonNull LinearLayout rootView, @NonNull ListView listView,
                                         @NonNull NavigationBar navigationBar,
                                         @NonNull SwipeRefreshLayout scanAgain) {
        this.rootView = rootView;
        this.listView = listView;
        this.navigationBar = navigationBar;
        this.scanAgain = scanAgain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPeriphBeaconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPeriphBeaconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_periph_beacons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPeriphBeaconsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the last id searched; with listView present and navigationBar absent, the
        // message names navigationBar and scanAgain is never searched.
        missingId:
        {
            id = R.id.listView;
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.navigationBar;
            NavigationBar navigationBar = rootView.findViewById(id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.scanAgain;
            SwipeRefreshLayout scanAgain = rootView.findViewById(id);
            if (scanAgain == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayout; otherwise this cast throws
            // ClassCastException even though all lookups passed.
            return new ActivityPeriphBeaconsBinding((LinearLayout) rootView, listView, navigationBar, scanAgain);
        }
        // Reached only through a break, so id is the first missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
