/*
 * Butter Knife binder that finds ClockEditActivity's navigation bar, time, seek bar, stepper,
 * text, switch and button views by id in its decor view, or in a given view, and assigns them to
 * the activity's fields. Each lookup fails if a view is absent or of another type. unbind clears
 * all seven fields.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;
import com.elviren.app.locator.view.view_07b.TextView;
import com.elviren.app.locator.view.view_07b.TimeView;

public class ClockEditActivity_ViewBinding implements Unbinder {
  private ClockEditActivity target;

  public ClockEditActivity_ViewBinding(ClockEditActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ClockEditActivity_ViewBinding(ClockEditActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TimeView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBarView.class);
    target.stepperView = Utils.findRequiredViewAsType(source, R.id.stepperView, "field 'stepperView'", StepperView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    ClockEditActivity target = this.target;
    // A second unbind call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.timeView = null;
    target.seekBar = null;
    target.stepperView = null;
    target.textView = null;
    target.switchView = null;
    target.buttonView = null;
  }
}
