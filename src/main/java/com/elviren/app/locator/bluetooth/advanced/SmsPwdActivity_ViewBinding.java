/*
 * Connects SmsPwdActivity's four annotated view fields to views found by id under a root view, and
 * nulls them again on unbind. Each lookup uses ButterKnife's required-view helper, which throws
 * with the field name in its message when the id is missing or the view is of a different type.
 */
package com.elviren.app.locator.bluetooth.advanced;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class SmsPwdActivity_ViewBinding implements Unbinder {
  private SmsPwdActivity target;

  public SmsPwdActivity_ViewBinding(SmsPwdActivity target) {
    // Uses the window's decor view as the lookup root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  public SmsPwdActivity_ViewBinding(SmsPwdActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.editView, "field 'editView'", EditView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    SmsPwdActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.editView = null;
    target.switchView = null;
    target.buttonView = null;
  }
}
