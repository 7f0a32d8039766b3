/*
 * Wires SmsNameActivity's four view fields to views in a layout through ButterKnife, and clears
 * them again. The one-argument constructor searches the activity window's decor view, while the
 * other searches any root it is given.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class SmsNameActivity_ViewBinding implements Unbinder {
  private SmsNameActivity target;

  public SmsNameActivity_ViewBinding(SmsNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsNameActivity_ViewBinding(SmsNameActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    // If the id is missing or the view is not an EditView, the lookup throws IllegalStateException
    // naming the quoted field.
    target.editView = Utils.findRequiredViewAsType(source, R.id.editView, "field 'editView'", EditView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    SmsNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind fails the check above instead of
    // clearing twice. Afterwards the activity keeps no references to these views.
    this.target = null;

    target.navigationBar = null;
    target.editView = null;
    target.switchView = null;
    target.buttonView = null;
  }
}
