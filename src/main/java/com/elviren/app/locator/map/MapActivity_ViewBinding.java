/*
 * Wires MapActivity's views, click handlers and two drawables from its layout and resources. Eight
 * view fields are assigned. mapTypeBtn, mapModelBtn and locBtn get both a field and a click
 * listener, while trackBtn, geoBtn, alarmBtn and settingBtn get only a listener. Every listener
 * forwards to target.onViewClicked, which has to tell the buttons apart by the clicked view.
 * unbind nulls the fields and detaches all seven listeners.
 */
package com.elviren.app.locator.map;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.NavigationBar;

public class MapActivity_ViewBinding implements Unbinder {
    private MapActivity target;

    /**
     * These references are kept apart from the activity's fields so unbind can detach listeners
     * even from buttons the activity never stores.
     */
    private View viewMapModelBtn;
    private View viewMapTypeBtn;
    private View viewGeoBtn;
    private View viewLocBtn;
    private View viewAlarmBtn;
    private View viewTrackBtn;
    private View viewSettingBtn;

    public MapActivity_ViewBinding(MapActivity target) {
        // The decor view is used as the lookup root, so the activity's content view must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;

        View view;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.btnView = Utils.findRequiredViewAsType(source, R.id.btnView, "field 'btnView'", LinearLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", FrameLayout.class);
        // The description names both the field and the method, so an error for a missing view
        // points at both bindings.
        view = Utils.findRequiredView(source, R.id.mapTypeBtn, "field 'mapTypeBtn' and method 'onViewClicked'");
        target.mapTypeBtn = Utils.castView(view, R.id.mapTypeBtn, "field 'mapTypeBtn'", ImageButton.class);
        viewMapTypeBtn = view;
        // DebouncingOnClickListener drops further clicks until the accepted one has been handled
        // on the main thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mapModelBtn, "field 'mapModelBtn' and method 'onViewClicked'");
        target.mapModelBtn = Utils.castView(view, R.id.mapModelBtn, "field 'mapModelBtn'", ImageButton.class);
        viewMapModelBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.locBtn, "field 'locBtn' and method 'onViewClicked'");
        target.locBtn = Utils.castView(view, R.id.locBtn, "field 'locBtn'", CircleImageView.class);
        viewLocBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tools = Utils.findRequiredViewAsType(source, R.id.tools, "field 'tools'", LinearLayout.class);
        // Only a listener is bound here; MapActivity has no field for this button.
        view = Utils.findRequiredView(source, R.id.trackBtn, "method 'onViewClicked'");
        viewTrackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.geoBtn, "method 'onViewClicked'");
        viewGeoBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.alarmBtn, "method 'onViewClicked'");
        viewAlarmBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settingBtn, "method 'onViewClicked'");
        viewSettingBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Both drawables are loaded once, at bind time, from the source view's context, and unbind
        // does not clear them.
        Context context = source.getContext();
        target.googleBitmap = ContextCompat.getDrawable(context, R.drawable.google);
        target.baiduBitmap = ContextCompat.getDrawable(context, R.drawable.baidu);

    }

    @Override
    public void unbind() {
        MapActivity target = this.target;
        // Nulling target on the first call makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.btnView = null;
        target.layout = null;
        target.map = null;
        target.mapTypeBtn = null;
        target.mapModelBtn = null;
        target.locBtn = null;
        target.tools = null;

        // Removing the listeners stops the retained views from calling into the activity after
        // unbind.
        viewMapTypeBtn.setOnClickListener(null);
        viewMapTypeBtn = null;
        viewMapModelBtn.setOnClickListener(null);
        viewMapModelBtn = null;
        viewLocBtn.setOnClickListener(null);
        viewLocBtn = null;
        viewTrackBtn.setOnClickListener(null);
        viewTrackBtn = null;
        viewGeoBtn.setOnClickListener(null);
        viewGeoBtn = null;
        viewAlarmBtn.setOnClickListener(null);
        viewAlarmBtn = null;
        viewSettingBtn.setOnClickListener(null);
        viewSettingBtn = null;
    }
}
