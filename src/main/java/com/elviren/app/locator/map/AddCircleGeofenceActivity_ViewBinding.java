/*
 * Connects AddCircleGeofenceActivity's six view fields to their layout views by id, and clears
 * them again on unbind. Each findRequiredViewAsType lookup fails at once if a view is missing or
 * of the wrong type, naming the field in its message.
 */
package com.elviren.app.locator.map;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.SeekBarView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AddCircleGeofenceActivity_ViewBinding implements Unbinder {
  private AddCircleGeofenceActivity target;

  @UiThread
  public AddCircleGeofenceActivity_ViewBinding(AddCircleGeofenceActivity target) {
    // Binds against the activity's decor view, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCircleGeofenceActivity_ViewBinding(AddCircleGeofenceActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomEditText.class);
    target.segment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'segment'", SegmentedGroup.class);
    target.segState = Utils.findRequiredViewAsType(source, R.id.seg_state, "field 'segState'", SegmentedGroup.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.seekBarView = Utils.findRequiredViewAsType(source, R.id.seekBarView, "field 'seekBarView'", SeekBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCircleGeofenceActivity target = this.target;
    // A second unbind throws instead of passing silently. The target is nulled before the fields
    // so that any later call detects it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tvName = null;
    target.segment = null;
    target.segState = null;
    target.checkBox = null;
    target.seekBarView = null;
  }
}
