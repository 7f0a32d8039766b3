/*
 * Binds the add-device screen's views into the activity's fields and routes icon clicks to
 * onViewClicked, then undoes both on unbind. The one-argument constructor searches the window's
 * decor view, so the layout must already be set. The icon view is kept in its own field so that
 * unbind can detach the click listener it installed.
 */
package com.elviren.app.locator.tracker;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  /**
   * Held only so unbind can remove the listener, since the target's deviceIcon field is nulled
   * separately.
   */
  private View deviceIconView;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    View view;
    // The failure message names both the field and the method, because this one view feeds both.
    view = Utils.findRequiredView(source, R.id.deviceIcon, "field 'deviceIcon' and method 'onViewClicked'");
    target.deviceIcon = Utils.castView(view, R.id.deviceIcon, "field 'deviceIcon'", CircleImageView.class);
    deviceIconView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click is
    // handled, so one tap cannot open two sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.deviceNameTView = Utils.findRequiredViewAsType(source, R.id.deviceNameTView, "field 'deviceNameTView'", CustomEditText.class);
    target.imeiTView = Utils.findRequiredViewAsType(source, R.id.imeiTView, "field 'imeiTView'", EditText.class);
    target.simTView = Utils.findRequiredViewAsType(source, R.id.simTView, "field 'simTView'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // After the first unbind target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.deviceIcon = null;
    target.deviceNameTView = null;
    target.imeiTView = null;
    target.simTView = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    deviceIconView.setOnClickListener(null);
    deviceIconView = null;
  }
}
