/*
 * Binds the sign-up screen's views to fields of a SignUpActivity and sends clicks on three of them
 * to its onViewClicked method. The constructor looks up each view by id under a root view, stores
 * it on the target, and attaches debouncing click listeners. It also keeps its own references to
 * the clicked views. unbind reverses all of this and may run only once per binding.
 */
package com.elviren.app.locator.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared, so a second unbind
   * throws.
   */
  private SignUpActivity target;

  /**
   * These three views are kept here so unbind can detach their listeners; ll_parent has no field
   * on the target, so this is its only reference.
   */
  private View emailCodeBtnView;
  private View signUpBtnView;
  private View llParentView;

  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // The window's decor view is the root, so any view in the activity's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.usernameTf = Utils.findRequiredViewAsType(source, R.id.usernameTf, "field 'usernameTf'", CustomEditText.class);
    target.emailCodeTf = Utils.findRequiredViewAsType(source, R.id.emailCodeTf, "field 'emailCodeTf'", CustomEditText.class);
    // The view is looked up once because it is both stored as a field and given a listener.
    View view = Utils.findRequiredView(source, R.id.emailCodeBtn, "field 'emailCodeBtn' and method 'onViewClicked'");
    target.emailCodeBtn = Utils.castView(view, R.id.emailCodeBtn, "field 'emailCodeBtn'", Button.class);
    emailCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, so onViewClicked must tell the views apart by
        // the view it receives.
        target.onViewClicked(v);
      }
    });
    target.passwordTf = Utils.findRequiredViewAsType(source, R.id.passwordTf, "field 'passwordTf'", CustomEditText.class);
    target.confirmPwdTf = Utils.findRequiredViewAsType(source, R.id.confirmPwdTf, "field 'confirmPwdTf'", CustomEditText.class);
    target.emailTf = Utils.findRequiredViewAsType(source, R.id.emailTf, "field 'emailTf'", CustomEditText.class);
    view = Utils.findRequiredView(source, R.id.signUpBtn, "field 'signUpBtn' and method 'onViewClicked'");
    target.signUpBtn = Utils.castView(view, R.id.signUpBtn, "field 'signUpBtn'", Button.class);
    signUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.privacyPolicyTf = Utils.findRequiredViewAsType(source, R.id.privacyPolicyTf, "field 'privacyPolicyTf'", TextView.class);
    // ll_parent only gets a click listener; no field on the target is set for it.
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'onViewClicked'");
    llParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    target.navigationBar = null;
    target.usernameTf = null;
    target.emailCodeTf = null;
    target.emailCodeBtn = null;
    target.passwordTf = null;
    target.confirmPwdTf = null;
    target.emailTf = null;
    target.signUpBtn = null;
    target.privacyPolicyTf = null;

    // Removing the listeners stops these views from holding anonymous listeners that reach the
    // target.
    emailCodeBtnView.setOnClickListener(null);
    emailCodeBtnView = null;
    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
    llParentView.setOnClickListener(null);
    llParentView = null;
  }
}
