/*
 * Binds the activity's five view fields by looking up their ids in a source view, which defaults
 * to the window's decor view, and clears them again. A view that is missing or has the wrong type
 * makes the lookup fail at binding time. unbind nulls the fields and may be called only once.
 */
package com.elviren.app.locator.map;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AddPolygonGeofenceActivity_ViewBinding implements Unbinder {
    private AddPolygonGeofenceActivity target;

    public AddPolygonGeofenceActivity_ViewBinding(AddPolygonGeofenceActivity target) {
        // The whole window is used as the view in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    public AddPolygonGeofenceActivity_ViewBinding(AddPolygonGeofenceActivity target, View source) {
        this.target = target;

        // Each field gets the view with the given id, checked against the expected class; the
        // quoted text names the field in the error.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomEditText.class);
        target.segment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segment'", SegmentedGroup.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.segState = Utils.findRequiredViewAsType(source, R.id.seg_state, "field 'segState'", SegmentedGroup.class);
    }

    @Override
    public void unbind() {
        AddPolygonGeofenceActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so the fields below are cleared through a local copy.
        this.target = null;

        target.navigationBar = null;
        target.tvName = null;
        target.segment = null;
        target.checkBox = null;
        target.segState = null;
    }
}
