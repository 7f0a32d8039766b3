/*
 * Wires LoginActivity's views. The constructor looks up each required view in the source tree,
 * assigns the six annotated fields and attaches a debouncing click listener that forwards to
 * onViewClicked. The private view fields keep the five clickable views so that unbind can still
 * detach their listeners after the activity's fields are cleared. The required order is construct,
 * then at most one unbind.
 */
package com.elviren.app.locator.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131362150;

  private View view2131361921;

  private View view2131361924;

  private View view2131361923;

  private View view2131362350;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A view id missing from the layout makes these required lookups fail at bind time rather than
    // on first use.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", CustomEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.server_setting, "field 'serverSetting' and method 'onViewClicked'");
    target.serverSetting = view;
    view2131362350 = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentSelected = Utils.findRequiredViewAsType(source, R.id.current_selected, "field 'currentSelected'", TextView.class);
    target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cbRemember'", CheckBox.class);
    // ll_parent is both the background view resized by optimizeBgPic and a click target that hides
    // the keyboard.
    view = Utils.findRequiredView(source, R.id.ll_parent, "field 'viewBg' and method 'onViewClicked'");
    target.viewBg = view;
    view2131362150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131361921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "method 'onViewClicked'");
    view2131361924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    view2131361923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.serverSetting = null;
    target.currentSelected = null;
    target.cbRemember = null;
    target.viewBg = null;

    // Listeners are removed through the held views, since target's own fields were set to null
    // just above.
    view2131362350.setOnClickListener(null);
    view2131362350 = null;
    view2131362150.setOnClickListener(null);
    view2131362150 = null;
    view2131361921.setOnClickListener(null);
    view2131361921 = null;
    view2131361924.setOnClickListener(null);
    view2131361924 = null;
    view2131361923.setOnClickListener(null);
    view2131361923 = null;
  }
}
