/*
 * Wires BeaconActivity's three view fields to the views with ids beaconList, navigationBar and
 * refreshBeacon under a root view, which defaults to the window's decor view. Each lookup is
 * required and typed. unbind nulls those fields and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.elviren.app.locator.beacon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class BeaconActivity_ViewBinding implements Unbinder {
  private BeaconActivity target;

  @UiThread
  public BeaconActivity_ViewBinding(BeaconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeaconActivity_ViewBinding(BeaconActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.beaconList, "field 'recyclerView'", RecyclerView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.refreshBeacon = Utils.findRequiredViewAsType(source, R.id.refreshBeacon, "field 'refreshBeacon'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeaconActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.navigationBar = null;
    target.refreshBeacon = null;
  }
}
