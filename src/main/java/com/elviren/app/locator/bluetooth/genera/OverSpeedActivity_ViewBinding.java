/*
 * Wires OverSpeedActivity's four view fields to views in a layout through ButterKnife, and clears
 * them again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any root it is given. unbind may run only once per binding.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class OverSpeedActivity_ViewBinding implements Unbinder {
  private OverSpeedActivity target;

  public OverSpeedActivity_ViewBinding(OverSpeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverSpeedActivity_ViewBinding(OverSpeedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view has another type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.seekBarView = Utils.findRequiredViewAsType(source, R.id.seekBarView, "field 'seekBarView'", SeekBarView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    OverSpeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail the check above. Nulling the fields
    // drops the activity's references to the views.
    this.target = null;

    target.navigationBar = null;
    target.seekBarView = null;
    target.switchView = null;
    target.buttonView = null;
  }
}
