/*
 * Wires PeripheralDevicesActivity's two view fields. The constructors find navigationBar and
 * recycleView by id under a root view, which defaults to the activity window's decor view, and
 * assign them to the activity; unbind sets both back to null.
 */
package com.elviren.app.locator.bluetooth;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class PeripheralDevicesActivity_ViewBinding implements Unbinder {
  private PeripheralDevicesActivity target;

  @UiThread
  public PeripheralDevicesActivity_ViewBinding(PeripheralDevicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeripheralDevicesActivity_ViewBinding(PeripheralDevicesActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PeripheralDevicesActivity target = this.target;
    // Clearing target makes unbind work only once; a second call throws because the bindings are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recycleView = null;
  }
}
