/*
 * Finds MyDevicesActivity's navigation bar, device list and swipe-refresh layout by view id,
 * assigns them to its fields, and sets all three back to null on unbind so they no longer hold on
 * to those views.
 */
package com.elviren.app.locator.tracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class MyDevicesActivity_ViewBinding implements Unbinder {
  private MyDevicesActivity target;

  public MyDevicesActivity_ViewBinding(MyDevicesActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MyDevicesActivity_ViewBinding(MyDevicesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type. The quoted
    // field name is used in that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyDevicesActivity target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recycleView = null;
    target.refreshView = null;
  }
}
