/*
 * Binds GeoListActivity's three @BindView fields to views found by id in its layout, and nulls
 * them again on unbind. A view that is missing, or has the wrong type, makes the lookup throw with
 * a message naming the field.
 */
package com.elviren.app.locator.map;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class GeoListActivity_ViewBinding implements Unbinder {
  private GeoListActivity target;

  public GeoListActivity_ViewBinding(GeoListActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GeoListActivity_ViewBinding(GeoListActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GeoListActivity target = this.target;
    // Since target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recycleView = null;
    target.refreshView = null;
  }
}
