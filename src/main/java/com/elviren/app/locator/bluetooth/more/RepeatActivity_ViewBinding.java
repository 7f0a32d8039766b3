/*
 * Binds the navigation bar and the RecyclerView of a RepeatActivity layout to its fields by id and
 * class, and clears them in unbind. unbind may run only once: it throws if the target reference is
 * already null.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class RepeatActivity_ViewBinding implements Unbinder {
  private RepeatActivity target;

  public RepeatActivity_ViewBinding(RepeatActivity target) {
    // The activity's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  public RepeatActivity_ViewBinding(RepeatActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recycleView = null;
  }
}
