/*
 * Connects ContinueLocActivity's four annotated view fields to views found by id under a root
 * view, and clears them again on unbind. Each lookup uses ButterKnife's required-view helper,
 * which throws with the field name in its message if the id is absent or the view has another
 * type.
 */
package com.elviren.app.locator.bluetooth.advanced;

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
    // When no root is given, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ContinueLocActivity_ViewBinding(ContinueLocActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.stepperView1 = Utils.findRequiredViewAsType(source, R.id.stepperView1, "field 'stepperView1'", StepperView.class);
    target.stepperView2 = Utils.findRequiredViewAsType(source, R.id.stepperView2, "field 'stepperView2'", StepperView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    ContinueLocActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.stepperView1 = null;
    target.stepperView2 = null;
    target.buttonView = null;
  }
}
