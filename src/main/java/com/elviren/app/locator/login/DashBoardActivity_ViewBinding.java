/*
 * Binds the dashboard's icon, name and spacer fields from the layout. It routes clicks on five
 * views to the activity's two onViewClicked methods through debouncing listeners. The four
 * navigation ids call the View overload, which switches on the id, and logout calls the
 * no-argument one. Each clickable view is kept in a field so unbind can detach its listener and
 * drop the reference. unbind then nulls the bound fields and throws if called a second time.
 */
package com.elviren.app.locator.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;

public class DashBoardActivity_ViewBinding implements Unbinder {
  private DashBoardActivity target;

  private View myDeviceView;
  private View addDeviceView;
  private View userInfoView;
  private View settingsAndHelpView;
  private View logoutView;

  @UiThread
  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashBoardActivity_ViewBinding(final DashBoardActivity target, View source) {
    this.target = target;

    View view;
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'iconView'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.myDevice, "method 'onViewClicked'");
    myDeviceView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addDevice, "method 'onViewClicked'");
    addDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo, "method 'onViewClicked'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsAndHelp, "method 'onViewClicked'");
    settingsAndHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
    logoutView = view;
    // Logout calls the parameterless overload, which needs no view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.tvUsername = null;
    target.statusBar = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    myDeviceView.setOnClickListener(null);
    myDeviceView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    settingsAndHelpView.setOnClickListener(null);
    settingsAndHelpView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
