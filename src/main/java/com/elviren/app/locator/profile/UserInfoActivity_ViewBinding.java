/*
 * Connects UserInfoActivity to its layout. The constructor looks up ten views by id under the
 * given root and assigns them to the activity's fields. It also puts debouncing click listeners on
 * the recharge and reset-password rows, and these call onViewClicked. Those two rows are kept here
 * as well, so unbind can remove their listeners after nulling every field. A second unbind throws.
 */
package com.elviren.app.locator.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.NavigationBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View rechargeView;

  private View resetPwdView;

  /**
   * Searches from the window's decor view, so the activity must have set its content view first.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is missing or the view has
    // another type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.local = Utils.findRequiredViewAsType(source, R.id.local, "field 'local'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // The recharge row is both a field and a click target. It is looked up once, then cast for the
    // field and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", LinearLayout.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header view is bound as a field only and gets no click handler.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.resetPwd, "field 'resetPwd' and method 'onViewClicked'");
    target.resetPwd = Utils.castView(view, R.id.resetPwd, "field 'resetPwd'", LinearLayout.class);
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.userIcon = null;
    target.username = null;
    target.local = null;
    target.tvTel = null;
    target.tvEmail = null;
    target.parent = null;
    target.recharge = null;
    target.headerView = null;
    target.resetPwd = null;

    // The listeners capture the activity, so removing them drops those references along with the
    // views.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
  }
}
