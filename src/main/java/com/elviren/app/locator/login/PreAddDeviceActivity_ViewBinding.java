/*
 * Attaches a debouncing click listener to each of PreAddDeviceActivity's four buttons, each
 * forwarding to onViewClicked. No activity fields are assigned, so unbind only clears the target
 * and detaches the listeners kept in the private view fields. The single-argument constructor
 * binds against the window's decor view, so setContentView must run first.
 */
package com.elviren.app.locator.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;

public class PreAddDeviceActivity_ViewBinding implements Unbinder {
  private PreAddDeviceActivity target;

  private View view2131362263;

  private View view2131361865;

  private View view2131361915;

  private View view2131361963;

  public PreAddDeviceActivity_ViewBinding(PreAddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreAddDeviceActivity_ViewBinding(final PreAddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these four ids fails here during bind.
    view = Utils.findRequiredView(source, R.id.profileBtn, "method 'onViewClicked'");
    view2131362263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addDeviceBtn, "method 'onViewClicked'");
    view2131361865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.browseBtn, "method 'onViewClicked'");
    view2131361915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
    view2131361963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreAddDeviceActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // The held views are the only way to reach the buttons here, since nothing on the activity was
    // assigned.
    view2131362263.setOnClickListener(null);
    view2131362263 = null;
    view2131361865.setOnClickListener(null);
    view2131361865 = null;
    view2131361915.setOnClickListener(null);
    view2131361915 = null;
    view2131361963.setOnClickListener(null);
    view2131361963 = null;
  }
}
