/*
 * Connects InternetSettingsActivity's nine annotated view fields to views looked up by id under a
 * root view, and clears them on unbind. ButterKnife's required-view helper performs each lookup
 * and cast. It throws with a message naming the field if an id is absent or the view has another
 * type, so the layout must provide all nine ids.
 */
package com.elviren.app.locator.bluetooth.advanced;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SegmentView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class InternetSettingsActivity_ViewBinding implements Unbinder {
  private InternetSettingsActivity target;

  public InternetSettingsActivity_ViewBinding(InternetSettingsActivity target) {
    // Without an explicit root, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InternetSettingsActivity_ViewBinding(InternetSettingsActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.editView1 = Utils.findRequiredViewAsType(source, R.id.editView1, "field 'editView1'", EditView.class);
    target.editView2 = Utils.findRequiredViewAsType(source, R.id.editView2, "field 'editView2'", EditView.class);
    target.editView3 = Utils.findRequiredViewAsType(source, R.id.editView3, "field 'editView3'", EditView.class);
    target.editView4 = Utils.findRequiredViewAsType(source, R.id.editView4, "field 'editView4'", EditView.class);
    target.editView5 = Utils.findRequiredViewAsType(source, R.id.editView5, "field 'editView5'", EditView.class);
    target.segmentView = Utils.findRequiredViewAsType(source, R.id.segmentView, "field 'segmentView'", SegmentView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    InternetSettingsActivity target = this.target;
    // The null check makes a second unbind throw IllegalStateException instead of doing nothing.
    // target is cleared first so that this check catches the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.editView1 = null;
    target.editView2 = null;
    target.editView3 = null;
    target.editView4 = null;
    target.editView5 = null;
    target.segmentView = null;
    target.switchView = null;
    target.buttonView = null;
  }
}
