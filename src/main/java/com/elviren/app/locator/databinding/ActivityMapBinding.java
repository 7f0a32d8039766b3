/*
 * Holds typed references to the views of the map screen layout: five CircleImageView buttons, the
 * button row, two FrameLayout containers, a navigation bar and a status bar. Callers get an
 * instance from one of the inflate overloads, which inflate R.layout.activity_map and hand the
 * root to bind, or by calling bind on a root that is already inflated. bind looks up each required
 * view by id and either builds the binding or throws on the first one it cannot find. getRoot
 * returns the top LinearLayout.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

/**
 * 地图页面布局类
 */
public final class ActivityMapBinding implements ViewBinding {
    /**
     * Top view of the inflated layout; bind sets it to the view it was given, so it is the same
     * object as parent.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView alarmBtn; //告警

    @NonNull
    public final LinearLayout btnView;

    @NonNull
    public final CircleImageView geoBtn; //电子围栏

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final CircleImageView locBtn; //手机位置

    @NonNull
    public final FrameLayout map;

    @NonNull
    public final NavigationBar navigationBar; //标题栏

    /**
     * Not a child lookup: bind casts the root itself, so this field and getRoot refer to one
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout parent;

    @NonNull
    public final CircleImageView settingBtn; //设置

    @NonNull
    public final StatusBar statusBar;

    @NonNull
    public final CircleImageView trackBtn; //定位追踪

    /**
     * Private, so instances come only from bind, which has already checked every looked-up view
     * for null.
     */
    private ActivityMapBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView alarmBtn,
                               @NonNull LinearLayout btnView, @NonNull CircleImageView geoBtn,
                               @NonNull FrameLayout layout, @NonNull CircleImageView locBtn, @NonNull FrameLayout map,
                               @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
                               @NonNull CircleImageView settingBtn, @NonNull StatusBar statusBar,
                               @NonNull CircleImageView trackBtn) {
        this.rootView = rootView;
        this.alarmBtn = alarmBtn;
        this.btnView = btnView;
        this.geoBtn = geoBtn;
        this.layout = layout;
        this.locBtn = locBtn;
        this.map = map;
        this.navigationBar = navigationBar;
        this.parent = parent;
        this.settingBtn = settingBtn;
        this.statusBar = statusBar;
        this.trackBtn = trackBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params for the
        // root without adding it; the add happens below, and only when asked for.
        View root = inflater.inflate(R.layout.activity_map, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout that holds all ten looked-up ids among itself and its
     * descendants; otherwise the cast throws ClassCastException or the missing-id path throws.
     */
    @NonNull
    public static ActivityMapBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any break leaves this block with id still holding the id just searched, so the code
        // after it reports the first missing view in lookup order; e.g. if alarmBtn is found but
        // btnView is not, id is R.id.btnView and the message names btnView.
        missingId:
        {
            id = R.id.alarmBtn;
            CircleImageView alarmBtn = rootView.findViewById(id);
            if (alarmBtn == null) {
                break missingId;
            }

            id = R.id.btnView;
            LinearLayout btnView = rootView.findViewById(id);
            if (btnView == null) {
                break missingId;
            }

            id = R.id.geoBtn;
            CircleImageView geoBtn = rootView.findViewById(id);
            if (geoBtn == null) {
                break missingId;
            }

            id = R.id.layout;
            FrameLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.locBtn;
            CircleImageView locBtn = rootView.findViewById(id);
            if (locBtn == null) {
                break missingId;
            }

            id = R.id.map;
            FrameLayout map = rootView.findViewById(id);
            if (map == null) {
                break missingId;
            }

            id = R.id.navigationBar;
            NavigationBar navigationBar = rootView.findViewById(id);
            if (navigationBar == null) {
                break missingId;
            }

            // The cast runs before settingBtn, statusBar and trackBtn are checked, so a root of
            // the wrong type fails with ClassCastException even when later views are missing.
            LinearLayout parent = (LinearLayout) rootView;

            id = R.id.settingBtn;
            CircleImageView settingBtn = rootView.findViewById(id);
            if (settingBtn == null) {
                break missingId;
            }

            id = R.id.statusBar;
            StatusBar statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.trackBtn;
            CircleImageView trackBtn = rootView.findViewById(id);
            if (trackBtn == null) {
                break missingId;
            }

            return new ActivityMapBinding((LinearLayout) rootView, alarmBtn, btnView, geoBtn, layout, locBtn,
                    map, navigationBar, parent, settingBtn, statusBar, trackBtn);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message; it
        // throws Resources.NotFoundException instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
