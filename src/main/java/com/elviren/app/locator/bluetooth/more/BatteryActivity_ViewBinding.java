/*
 * Connects BatteryActivity's annotated view fields to the views of its layout and clears them
 * again. The one-argument constructor searches from the activity window's decor view, and the
 * two-argument one searches any given root. Each id is looked up and cast to the field's type.
 * unbind() may run once: it drops the target first and then nulls every field it set.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class BatteryActivity_ViewBinding implements Unbinder {
  private BatteryActivity target;

  public BatteryActivity_ViewBinding(BatteryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryActivity_ViewBinding(BatteryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type, so a layout lacking one of these ids stops binding at that line.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
    target.switchView2 = Utils.findRequiredViewAsType(source, R.id.switchView2, "field 'switchView2'", SwitchView.class);
    target.seekBarView = Utils.findRequiredViewAsType(source, R.id.seekBarView, "field 'seekBarView'", SeekBarView.class);
    target.switchView3 = Utils.findRequiredViewAsType(source, R.id.switchView3, "field 'switchView3'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    target.sebVoice = Utils.findRequiredViewAsType(source, R.id.seekBarViewVoice, "field 'sebVoice'", SeekBarView.class);
    target.swVoice = Utils.findRequiredViewAsType(source, R.id.switchViewVoice, "field 'swVoice'", SwitchView.class);
  }

  @Override
  public void unbind() {
    BatteryActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.switchView1 = null;
    target.switchView2 = null;
    target.seekBarView = null;
    target.switchView3 = null;
    target.buttonView = null;
    target.sebVoice = null;
    target.swVoice = null;
  }
}
