/*
 * Binds the title bar, two steppers, two switches and the button of a MotionActivity layout to the
 * activity's fields with ButterKnife, and unbind sets all six back to null. No click listeners are
 * attached here, so unbinding only has to clear the fields. Every lookup is required: a missing id
 * or a view of another type throws IllegalStateException when the binding is built.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class MotionActivity_ViewBinding implements Unbinder {
    private MotionActivity target;

    public MotionActivity_ViewBinding(MotionActivity target) {
        // The decor view makes the whole window the search root.
        this(target, target.getWindow().getDecorView());
    }

    public MotionActivity_ViewBinding(MotionActivity target, View source) {
        this.target = target;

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
        // Guards against a second unbind, which would find target already null.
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
