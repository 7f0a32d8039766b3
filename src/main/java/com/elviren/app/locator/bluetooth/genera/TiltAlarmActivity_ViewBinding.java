/*
 * Wires TiltAlarmActivity's six view fields to views in a layout through ButterKnife, and clears
 * them again. The one-argument constructor searches the activity window's decor view, while the
 * other searches any root it is given. The two switches are bound by their separate ids
 * switchView1 and switchView2.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.view.View;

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

  public TiltAlarmActivity_ViewBinding(TiltAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiltAlarmActivity_ViewBinding(TiltAlarmActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if its id is absent from
    // source or the view has another type, so a layout without one of these six ids fails here.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.seekBarView = Utils.findRequiredViewAsType(source, R.id.seekBarView, "field 'seekBarView'", SeekBarView.class);
    target.stepperView = Utils.findRequiredViewAsType(source, R.id.stepperView, "field 'stepperView'", StepperView.class);
    target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
    target.switchView2 = Utils.findRequiredViewAsType(source, R.id.switchView2, "field 'switchView2'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    TiltAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the check above. The six fields are
    // then nulled so the activity stops referencing its views.
    this.target = null;

    target.navigationBar = null;
    target.seekBarView = null;
    target.stepperView = null;
    target.switchView1 = null;
    target.switchView2 = null;
    target.buttonView = null;
  }
}
