/*
 * Binds views of a GeofenceActivity layout to the activity's fields with ButterKnife and routes
 * clicks on six views to the activity's onViewClicked. The constructor looks up each view in the
 * given root, keeps the clickable ones in its own fields and attaches a debouncing listener to
 * each. unbind later clears the activity fields and detaches those listeners. Every lookup is
 * required, so a layout missing any of these ids, or holding the wrong view type, fails when the
 * binding is built rather than later.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.SeekBarView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class GeofenceActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private GeofenceActivity target;

    /**
     * Clicked views are kept here only so unbind can remove their listeners; the four draw views
     * are not stored on the activity at all.
     */
    private View view2131230833;
    private View view2131230832;
    private View view2131230772;
    private View view2131230773;
    private View view2131230774;
    private View view2131230775;

    public GeofenceActivity_ViewBinding(GeofenceActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GeofenceActivity_ViewBinding(final GeofenceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field from the given
        // text, when the id is missing or the view has another type.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        view = Utils.findRequiredView(source, R.id.mapTypeBtn, "field 'mapTypeBtn' and method 'onViewClicked'");
        target.mapTypeBtn = Utils.castView(view, R.id.mapTypeBtn, "field 'mapTypeBtn'", ImageButton.class);
        view2131230833 = view;
        // Every handler forwards the clicked view itself, so onViewClicked must tell the six
        // sources apart by view or id. DebouncingOnClickListener drops repeat clicks that arrive
        // too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mapModelBtn, "field 'mapModelBtn' and method 'onViewClicked'");
        target.mapModelBtn = Utils.castView(view, R.id.mapModelBtn, "field 'mapModelBtn'", ImageButton.class);
        view2131230832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.segment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segment'", SegmentedGroup.class);
        target.segState = Utils.findRequiredViewAsType(source, R.id.seg_state, "field 'segState'", SegmentedGroup.class);
        target.seekBarView = Utils.findRequiredViewAsType(source, R.id.seekBarView, "field 'seekBarView'", SeekBarView.class);
        // Bound only for its click and not to a field, hence findRequiredView with no cast.
        view = Utils.findRequiredView(source, R.id.draw1, "method 'onViewClicked'");
        view2131230772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw2, "method 'onViewClicked'");
        view2131230773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw3, "method 'onViewClicked'");
        view2131230774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.draw4, "method 'onViewClicked'");
        view2131230775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GeofenceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.mapTypeBtn = null;
        target.mapModelBtn = null;
        target.segment = null;
        target.segState = null;
        target.seekBarView = null;

        // Removing the listeners drops the anonymous handlers, which hold the activity, so these
        // views no longer keep it reachable.
        view2131230833.setOnClickListener(null);
        view2131230833 = null;
        view2131230832.setOnClickListener(null);
        view2131230832 = null;
        view2131230772.setOnClickListener(null);
        view2131230772 = null;
        view2131230773.setOnClickListener(null);
        view2131230773 = null;
        view2131230774.setOnClickListener(null);
        view2131230774 = null;
        view2131230775.setOnClickListener(null);
        view2131230775 = null;
    }
}
