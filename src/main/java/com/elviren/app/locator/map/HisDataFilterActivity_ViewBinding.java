/*
 * Binds HisDataFilterActivity's navigationBar and recycleView fields to their views by id and
 * nulls them on unbind; a missing or wrongly typed view makes the lookup throw with the field's
 * name.
 */
package com.elviren.app.locator.map;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class HisDataFilterActivity_ViewBinding implements Unbinder {
  private HisDataFilterActivity target;

  public HisDataFilterActivity_ViewBinding(HisDataFilterActivity target) {
    // The decor view is the lookup root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HisDataFilterActivity_ViewBinding(HisDataFilterActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HisDataFilterActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recycleView = null;
  }
}
