/*
 * Wires AlarmInfoListActivity's three view fields by finding each required view by id in the
 * activity's window, or in a given root view, and casting it to the field's type. unbind clears
 * those fields and this binder's own reference. A second unbind finds the reference already null
 * and throws, so each binding can be released only once.
 */
package com.elviren.app.locator.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class AlarmInfoListActivity_ViewBinding implements Unbinder {
  private AlarmInfoListActivity target;

  public AlarmInfoListActivity_ViewBinding(AlarmInfoListActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmInfoListActivity_ViewBinding(AlarmInfoListActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AlarmInfoListActivity target = this.target;
    // The null reference marks a binding that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recycleView = null;
    target.refreshView = null;
  }
}
