/*
 * Binds ContinueLocActivity's annotated view fields by looking up each id in a source view and
 * casting it to the field's type. unbind clears them all, and it may run once only.
 */
package com.elviren.app.locator.sms.advanced;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;

public class ContinueLocActivity_ViewBinding implements Unbinder {
  private ContinueLocActivity target;

  public ContinueLocActivity_ViewBinding(ContinueLocActivity target) {
    // Uses the window's decor view as the source, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ContinueLocActivity_ViewBinding(ContinueLocActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has the wrong type, and puts the field
    // description in the message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.stepperView1 = Utils.findRequiredViewAsType(source, R.id.stepperView1, "field 'stepperView1'", StepperView.class);
    target.stepperView2 = Utils.findRequiredViewAsType(source, R.id.stepperView2, "field 'stepperView2'", StepperView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    ContinueLocActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.stepperView1 = null;
    target.stepperView2 = null;
    target.buttonView = null;
  }
}
