/*
 * Butter Knife binder that finds ClockActivity's navigation bar and recycler view by id in its
 * decor view, or in a given view, and assigns them to its fields. Each lookup fails if the view is
 * absent or of another type, and unbind clears both fields.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class ClockActivity_ViewBinding implements Unbinder {
  private ClockActivity target;

  public ClockActivity_ViewBinding(ClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockActivity_ViewBinding(ClockActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClockActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recycleView = null;
  }
}
