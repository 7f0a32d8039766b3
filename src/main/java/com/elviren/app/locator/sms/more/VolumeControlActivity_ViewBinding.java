/*
 * Looks up the volume screen's navigation bar, three sliders and button by id and writes them into
 * the activity's fields, then nulls them on unbind. The one-argument constructor searches the
 * window's decor view, so the layout must be set before it runs.
 */
package com.elviren.app.locator.sms.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;

public class VolumeControlActivity_ViewBinding implements Unbinder {
  private VolumeControlActivity target;

  public VolumeControlActivity_ViewBinding(VolumeControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VolumeControlActivity_ViewBinding(VolumeControlActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.seekBarView1 = Utils.findRequiredViewAsType(source, R.id.seekBarView1, "field 'seekBarView1'", SeekBarView.class);
    target.seekBarView2 = Utils.findRequiredViewAsType(source, R.id.seekBarView2, "field 'seekBarView2'", SeekBarView.class);
    target.seekBarView3 = Utils.findRequiredViewAsType(source, R.id.seekBarView3, "field 'seekBarView3'", SeekBarView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    VolumeControlActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.seekBarView1 = null;
    target.seekBarView2 = null;
    target.seekBarView3 = null;
    target.buttonView = null;
  }
}
