/*
 * Binds FirmwareUpdateActivity's views by id from a root view and routes clicks on the update
 * button and the file label to onViewClicked. unbind nulls the fields and detaches both listeners.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class FirmwareUpdateActivity_ViewBinding implements Unbinder {
  private FirmwareUpdateActivity target;

  /**
   * Kept so unbind can remove the click listeners; fileTv has a listener but no field in the
   * activity.
   */
  private View updateBtnView;
  private View fileTvView;

  public FirmwareUpdateActivity_ViewBinding(FirmwareUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirmwareUpdateActivity_ViewBinding(final FirmwareUpdateActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.sizeTv, "field 'sizeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    View view;
    // The update button is both a field and a click target, so it is found as a plain View first
    // and cast afterwards; a wrong type throws.
    view = Utils.findRequiredView(source, R.id.updateBtn, "field 'updateBtn' and method 'onViewClicked'");
    target.updateBtn = Utils.castView(view, R.id.updateBtn, "field 'updateBtn'", Button.class);
    updateBtnView = view;
    // Debounced listener: repeat clicks in quick succession are ignored, so one tap triggers one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fileTv, "method 'onViewClicked'");
    fileTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirmwareUpdateActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.nameTv = null;
    target.sizeTv = null;
    target.timeTv = null;
    target.updateBtn = null;

    // Listeners are cleared so these views no longer call into the unbound activity.
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
    fileTvView.setOnClickListener(null);
    fileTvView = null;
  }
}
