/*
 * Finds the phone fields, fall switch, time label and slider under a root view and assigns them to
 * the activity. It then gives each of the five apply buttons and the parent view a click listener
 * that passes the clicked view to onViewClicked, which branches on the view's ID. These clickable
 * views are also kept in fields so unbind can detach their listeners. Unbind nulls both the
 * activity fields and these references, and it can run only once.
 */
package com.elviren.app.locator.map;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;

// Butter Knife binder that wires view IDs to the device setting activity controls.

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  private DeviceSettingActivity target;

  /**
   * Each clickable view is kept only so unbind can remove the listener from that same view.
   */
  private View apply1View;

  private View apply2View;

  private View apply3View;

  private View apply4View;

  private View apply5View;

  private View parentView;

  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // The decor view root means the search covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable lookup, and each result is saved to its field before
    // the next lookup overwrites it.
    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tvPhoneA = Utils.findRequiredViewAsType(source, R.id.tv_phoneA, "field 'tvPhoneA'", CustomEditText.class);
    target.tvPhoneB = Utils.findRequiredViewAsType(source, R.id.tv_phoneB, "field 'tvPhoneB'", CustomEditText.class);
    target.tvPhoneC = Utils.findRequiredViewAsType(source, R.id.tv_phoneC, "field 'tvPhoneC'", CustomEditText.class);
    target.swFall = Utils.findRequiredViewAsType(source, R.id.sw_fall, "field 'swFall'", Switch.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    // findRequiredView throws if the ID is absent, and the quoted method name goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.apply1, "method 'onViewClicked'");
    apply1View = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double tap
    // sends one command rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call this same method; the ID of the view passed in decides which
        // branch runs.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply2, "method 'onViewClicked'");
    apply2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply3, "method 'onViewClicked'");
    apply3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply4, "method 'onViewClicked'");
    apply4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply5, "method 'onViewClicked'");
    apply5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent, "method 'onViewClicked'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tvPhoneA = null;
    target.tvPhoneB = null;
    target.tvPhoneC = null;
    target.swFall = null;
    target.tvTime = null;
    target.seekBar = null;

    // Detaching the listeners stops the views, if they outlive the binding, from calling into the
    // activity; the references are dropped only after that.
    apply1View.setOnClickListener(null);
    apply1View = null;
    apply2View.setOnClickListener(null);
    apply2View = null;
    apply3View.setOnClickListener(null);
    apply3View = null;
    apply4View.setOnClickListener(null);
    apply4View = null;
    apply5View.setOnClickListener(null);
    apply5View = null;
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
