/*
 * Finds IconListActivity's navigation bar and list by view id, assigns them to its fields, and
 * sets those fields back to null on unbind.
 */
package com.elviren.app.locator.tracker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class IconListActivity_ViewBinding implements Unbinder {
  private IconListActivity target;

  public IconListActivity_ViewBinding(IconListActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public IconListActivity_ViewBinding(IconListActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type. The quoted field name
    // is used in that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IconListActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recyleView = null;
  }
}
