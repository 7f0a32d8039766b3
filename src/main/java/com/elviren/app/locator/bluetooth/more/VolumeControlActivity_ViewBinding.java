/*
 * Looks up the navigation bar, the three seek bars and the button of VolumeControlActivity by id
 * and writes them into its fields, where setUpUI, updateUI and updateModel use them. The
 * single-argument constructor searches the window decor view, so the layout must be set first.
 * unbind undoes the binding once.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;

public class VolumeControlActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind nulls it first, so a second call hits
   * the guard and throws.
   */
  private VolumeControlActivity target;

  @UiThread
  public VolumeControlActivity_ViewBinding(VolumeControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolumeControlActivity_ViewBinding(VolumeControlActivity target, View source) {
    this.target = target;

    // Throws when the id is missing under source or the found view is not a NavigationBar, and the
    // quoted field name goes into that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.seekBarView1 = Utils.findRequiredViewAsType(source, R.id.seekBarView1, "field 'seekBarView1'", SeekBarView.class);
    target.seekBarView2 = Utils.findRequiredViewAsType(source, R.id.seekBarView2, "field 'seekBarView2'", SeekBarView.class);
    target.seekBarView3 = Utils.findRequiredViewAsType(source, R.id.seekBarView3, "field 'seekBarView3'", SeekBarView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    VolumeControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.seekBarView1 = null;
    target.seekBarView2 = null;
    target.seekBarView3 = null;
    target.buttonView = null;
  }
}
