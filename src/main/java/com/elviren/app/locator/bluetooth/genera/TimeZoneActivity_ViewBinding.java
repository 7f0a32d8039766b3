/*
 * Wires TimeZoneActivity's three view fields to views in a layout through ButterKnife, and clears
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
import com.elviren.app.locator.view.view_07b.CusWheelView;

public class TimeZoneActivity_ViewBinding implements Unbinder {
  private TimeZoneActivity target;

  public TimeZoneActivity_ViewBinding(TimeZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TimeZoneActivity_ViewBinding(TimeZoneActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    // Throws IllegalStateException naming the quoted field when the id is missing or the view is
    // not a CusWheelView.
    target.cusWheelView = Utils.findRequiredViewAsType(source, R.id.cusWheelView, "field 'cusWheelView'", CusWheelView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    TimeZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into the exception above. The fields below are
    // then cleared so the activity no longer holds its views.
    this.target = null;

    target.navigationBar = null;
    target.cusWheelView = null;
    target.buttonView = null;
  }
}
