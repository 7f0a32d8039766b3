/*
 * Binds BeaconEditActivity's navigationBar and mainView fields to views found in a source view,
 * the window's decor view by default. ButterKnife's findRequiredViewAsType throws when a view is
 * missing or of the wrong type.
 */
package com.elviren.app.locator.beacon;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class BeaconEditActivity_ViewBinding implements Unbinder {
  private BeaconEditActivity target;

  public BeaconEditActivity_ViewBinding(BeaconEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeaconEditActivity_ViewBinding(BeaconEditActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BeaconEditActivity target = this.target;
    // unbind may run only once: it nulls the target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.mainView = null;
  }
}
