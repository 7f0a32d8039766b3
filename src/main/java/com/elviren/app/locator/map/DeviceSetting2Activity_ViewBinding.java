/*
 * Looks up the navigation bar and recycler view under a root view and stores them on the
 * activity's fields, and clears those fields again on unbind.
 */
package com.elviren.app.locator.map;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

// Butter Knife binder that assigns the device setting activity views to fields.

public class DeviceSetting2Activity_ViewBinding implements Unbinder {
  private DeviceSetting2Activity target;

  public DeviceSetting2Activity_ViewBinding(DeviceSetting2Activity target) {
    // The window's decor view is used as the root, so the lookup searches the activity's whole
    // layout; the content view must already be set for the IDs to be found.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSetting2Activity_ViewBinding(DeviceSetting2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceSetting2Activity target = this.target;
    // Unbinding works once; target is nulled first, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recycleView = null;
  }
}
