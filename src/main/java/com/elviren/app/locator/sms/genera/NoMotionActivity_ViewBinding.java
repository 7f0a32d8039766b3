/*
 * Assigns the five view fields of a NoMotionActivity from views looked up by id, and sets them
 * back to null on unbind. Each lookup goes through ButterKnife's Utils, which throws when an id is
 * missing from the layout or its view has the wrong type, naming the field in the message. The
 * one-argument constructor searches the activity window's decor view, so the content view must be
 * set first.
 */
package com.elviren.app.locator.sms.genera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class NoMotionActivity_ViewBinding implements Unbinder {
    private NoMotionActivity target;

    @UiThread
    public NoMotionActivity_ViewBinding(NoMotionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoMotionActivity_ViewBinding(NoMotionActivity target, View source) {
        // The target is kept so that unbind can null the same fields later.
        this.target = target;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.stepperView = Utils.findRequiredViewAsType(source, R.id.stepperView, "field 'stepperView'", StepperView.class);
        target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
        target.switchView2 = Utils.findRequiredViewAsType(source, R.id.switchView2, "field 'switchView2'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoMotionActivity target = this.target;
        // A second unbind finds target already null and throws, so the bindings must be cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.stepperView = null;
        target.switchView1 = null;
        target.switchView2 = null;
        target.buttonView = null;
    }
}
