/*
 * Binds the views of a ModeActivity layout to the activity's fields and clears them again. Either
 * constructor looks up each required view by id under a root view, checks its class and stores it
 * in the matching field. If an id is missing or the view has a different class, the ButterKnife
 * lookup throws. unbind nulls those same fields and drops the activity reference. After that, a
 * second unbind call throws.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;

public class ModeActivity_ViewBinding implements Unbinder {
  private ModeActivity target;

  public ModeActivity_ViewBinding(ModeActivity target) {
    // The window's decor view is used as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ModeActivity_ViewBinding(ModeActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.stepperView1 = Utils.findRequiredViewAsType(source, R.id.stepperView1, "field 'stepperView1'", StepperView.class);
    target.stepperView2 = Utils.findRequiredViewAsType(source, R.id.stepperView2, "field 'stepperView2'", StepperView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    target.stepperView3 = Utils.findRequiredViewAsType(source, R.id.stepperView3, "field 'stepperView3'", StepperView.class);
  }

  @Override
  public void unbind() {
    ModeActivity target = this.target;
    // The target is cleared before the fields, so the binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.stepperView1 = null;
    target.stepperView2 = null;
    target.buttonView = null;
    target.stepperView3 = null;
  }
}
