/*
 * Attaches ResetPwdActivity's input and button fields to views found under a source view. It
 * routes clicks on the code button, reset button and parent layout to onViewClicked. unbind nulls
 * those fields and removes the three click listeners.
 */
package com.elviren.app.locator.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * These click-target views are kept so unbind can detach their listeners later.
   */
  private View emailCodeBtnView;

  private View resetBtnView;

  private View llParentView;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.emailTf = Utils.findRequiredViewAsType(source, R.id.emailTf, "field 'emailTf'", CustomEditText.class);
    target.emailCodeTf = Utils.findRequiredViewAsType(source, R.id.emailCodeTf, "field 'emailCodeTf'", CustomEditText.class);
    // The code button is both a bound field and a click target. It is found once, cast to Button
    // for the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.emailCodeBtn, "field 'emailCodeBtn' and method 'onViewClicked'");
    target.emailCodeBtn = Utils.castView(view, R.id.emailCodeBtn, "field 'emailCodeBtn'", Button.class);
    emailCodeBtnView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, then forwards to
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.passwordTf = Utils.findRequiredViewAsType(source, R.id.passwordTf, "field 'passwordTf'", CustomEditText.class);
    target.confirmPwdTf = Utils.findRequiredViewAsType(source, R.id.confirmPwdTf, "field 'confirmPwdTf'", CustomEditText.class);
    // The reset button and parent layout get click handlers only and have no fields in the
    // activity.
    view = Utils.findRequiredView(source, R.id.resetBtn, "method 'onViewClicked'");
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'onViewClicked'");
    llParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTf = null;
    target.emailCodeTf = null;
    target.emailCodeBtn = null;
    target.passwordTf = null;
    target.confirmPwdTf = null;

    // Removing the listeners stops later clicks from reaching the unbound activity.
    emailCodeBtnView.setOnClickListener(null);
    emailCodeBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    llParentView.setOnClickListener(null);
    llParentView = null;
  }
}
