/*
 * Binds the eight views of a PhoneSwitchesActivity layout to the activity's fields and clears them
 * in unbind. The navigation bar, stepper, five switches and save button are each looked up by id
 * and checked against their class under a root view. A missing or mistyped view makes the
 * ButterKnife lookup throw while constructing. unbind nulls the target reference and then every
 * bound field, and throws if it runs a second time.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class PhoneSwitchesActivity_ViewBinding implements Unbinder {
  private PhoneSwitchesActivity target;

  public PhoneSwitchesActivity_ViewBinding(PhoneSwitchesActivity target) {
    // The activity's decor view serves as the root, so ids anywhere in its content layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneSwitchesActivity_ViewBinding(PhoneSwitchesActivity target, View source) {
    this.target = target;

    // Field names and ids must match the layout; the quoted field name appears in the exception
    // message when a lookup fails.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.stepperView = Utils.findRequiredViewAsType(source, R.id.stepperView, "field 'stepperView'", StepperView.class);
    target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
    target.switchView2 = Utils.findRequiredViewAsType(source, R.id.switchView2, "field 'switchView2'", SwitchView.class);
    target.switchView3 = Utils.findRequiredViewAsType(source, R.id.switchView3, "field 'switchView3'", SwitchView.class);
    target.switchView4 = Utils.findRequiredViewAsType(source, R.id.switchView4, "field 'switchView4'", SwitchView.class);
    target.switchView5 = Utils.findRequiredViewAsType(source, R.id.switchView5, "field 'switchView5'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    PhoneSwitchesActivity target = this.target;
    // The target reference is checked and cleared first, so repeated unbinding fails instead of
    // nulling fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.stepperView = null;
    target.switchView1 = null;
    target.switchView2 = null;
    target.switchView3 = null;
    target.switchView4 = null;
    target.switchView5 = null;
    target.buttonView = null;
  }
}
