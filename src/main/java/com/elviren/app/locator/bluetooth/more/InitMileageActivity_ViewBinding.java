/*
 * Binds InitMileageActivity's stepper, save button and navigation bar to their views by id, and
 * unbind clears them, once only.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;

public class InitMileageActivity_ViewBinding implements Unbinder {
    private InitMileageActivity target;

    public InitMileageActivity_ViewBinding(InitMileageActivity target) {
        // Searches the whole window's decor view when no root view is passed.
        this(target, target.getWindow().getDecorView());
    }

    public InitMileageActivity_ViewBinding(InitMileageActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, throws IllegalStateException naming the quoted
        // field.
        target.stepperView = Utils.findRequiredViewAsType(source, R.id.stepperView, "field 'stepperView'", StepperView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    }

    @Override
    public void unbind() {
        InitMileageActivity target = this.target;
        // Nulling target before the fields turns a second unbind into this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepperView = null;
        target.buttonView = null;
        target.navigationBar = null;
    }
}
