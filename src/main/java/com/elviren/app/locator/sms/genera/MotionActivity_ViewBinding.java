/*
 * Fills MotionActivity's six bound view fields from its layout and nulls them in unbind(). The
 * constructor performs every lookup immediately, so the activity's content view must exist first,
 * and the binder supports only one unbind().
 */
package com.elviren.app.locator.sms.genera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class MotionActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind(), which is how a repeated call is caught.
     */
    private MotionActivity target;

    public MotionActivity_ViewBinding(MotionActivity target) {
        // Uses the window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public MotionActivity_ViewBinding(MotionActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not of the expected class, and puts the
        // quoted field name in the message.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.stepperView1 = Utils.findRequiredViewAsType(source, R.id.stepperView1, "field 'stepperView1'", StepperView.class);
        target.stepperView2 = Utils.findRequiredViewAsType(source, R.id.stepperView2, "field 'stepperView2'", StepperView.class);
        target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
        target.switchView2 = Utils.findRequiredViewAsType(source, R.id.switchView2, "field 'switchView2'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    public void unbind() {
        MotionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.stepperView1 = null;
        target.stepperView2 = null;
        target.switchView1 = null;
        target.switchView2 = null;
        target.buttonView = null;
    }
}
