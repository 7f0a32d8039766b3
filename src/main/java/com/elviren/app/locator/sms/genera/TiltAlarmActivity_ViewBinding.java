/*
 * Assigns a TiltAlarmActivity's six view fields, including the seek bar, stepper and two switches,
 * from views found by id, and nulls them on unbind. Each ButterKnife Utils lookup throws an
 * exception naming the field when the id is missing or the view type does not match. The
 * one-argument constructor searches the activity window's decor view, so the content view must be
 * set before binding.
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
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class TiltAlarmActivity_ViewBinding implements Unbinder {
    private TiltAlarmActivity target;

    @UiThread
    public TiltAlarmActivity_ViewBinding(TiltAlarmActivity target) {
        // The decor view contains the whole window hierarchy, so every id in the content layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TiltAlarmActivity_ViewBinding(TiltAlarmActivity target, View source) {
        this.target = target;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.seekBarView = Utils.findRequiredViewAsType(source, R.id.seekBarView, "field 'seekBarView'", SeekBarView.class);
        target.stepperView = Utils.findRequiredViewAsType(source, R.id.stepperView, "field 'stepperView'", StepperView.class);
        target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
        target.switchView2 = Utils.findRequiredViewAsType(source, R.id.switchView2, "field 'switchView2'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TiltAlarmActivity target = this.target;
        // The target is cleared before the fields, and any later unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.seekBarView = null;
        target.stepperView = null;
        target.switchView1 = null;
        target.switchView2 = null;
        target.buttonView = null;
    }
}
