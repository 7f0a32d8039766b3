/*
 * Connects HeartBeatActivity's six annotated view fields to views looked up by id, and nulls them
 * on unbind. These are the navigation bar, three steppers, a switch and the save button.
 * ButterKnife's required-view helper does each lookup and throws with the field name in its
 * message when a view is missing or of the wrong type, so the layout must contain all six ids.
 */
package com.elviren.app.locator.bluetooth.advanced;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class HeartBeatActivity_ViewBinding implements Unbinder {
  private HeartBeatActivity target;

  public HeartBeatActivity_ViewBinding(HeartBeatActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HeartBeatActivity_ViewBinding(HeartBeatActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.stepperView1 = Utils.findRequiredViewAsType(source, R.id.stepperView1, "field 'stepperView1'", StepperView.class);
    target.stepperView2 = Utils.findRequiredViewAsType(source, R.id.stepperView2, "field 'stepperView2'", StepperView.class);
    target.stepperView3 = Utils.findRequiredViewAsType(source, R.id.stepperView3, "field 'stepperView3'", StepperView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    HeartBeatActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.stepperView1 = null;
    target.stepperView2 = null;
    target.stepperView3 = null;
    target.switchView = null;
    target.buttonView = null;
  }
}
