/*
 * Fills the six bound view fields of GeofenceEditActivity from its layout and nulls them in
 * unbind(). The lookups run in the constructor, so the content view must be set first. Clearing
 * the target is what makes a second unbind() throw.
 */
package com.elviren.app.locator.sms.genera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SegmentView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class GeofenceEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind().
     */
    private GeofenceEditActivity target;

    public GeofenceEditActivity_ViewBinding(GeofenceEditActivity target) {
        // Looks views up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GeofenceEditActivity_ViewBinding(GeofenceEditActivity target, View source) {
        this.target = target;

        // Throws if the id is not found or the view is of another class, and uses the quoted field
        // name in the error message.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.stepperView1 = Utils.findRequiredViewAsType(source, R.id.stepperView1, "field 'stepperView1'", StepperView.class);
        target.segmentView = Utils.findRequiredViewAsType(source, R.id.segmentView, "field 'segmentView'", SegmentView.class);
        target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
        // stepperView1 and stepperView2 are bound from distinct ids, so swapping those ids in the
        // layout would swap the fence number and the radius.
        target.stepperView2 = Utils.findRequiredViewAsType(source, R.id.stepperView2, "field 'stepperView2'", StepperView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    public void unbind() {
        GeofenceEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.stepperView1 = null;
        target.segmentView = null;
        target.switchView1 = null;
        target.stepperView2 = null;
        target.buttonView = null;
    }
}
