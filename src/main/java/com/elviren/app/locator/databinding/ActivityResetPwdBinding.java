/*
 * Binds the activity_reset_pwd layout so that its eight required descendants and its root are
 * reachable as typed final fields, with llParent being that root. inflate produces the view tree
 * and forwards it to bind. bind checks each id in a fixed order and throws NullPointerException
 * naming the first missing one, so construction never sees a null. Every field points into the one
 * hierarchy whose top is returned by getRoot.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivityResetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText confirmPwdTf;

  @NonNull
  public final Button emailCodeBtn;

  @NonNull
  public final CustomEditText emailCodeTf;

  @NonNull
  public final CustomEditText emailTf;

  /**
   * Not a child: bind assigns the root cast to LinearLayout, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final CustomEditText passwordTf;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final StatusBar statusBar;

  /**
   * Parameters follow the field order; four are CustomEditText and two are Button, so an argument
   * placed in the wrong slot in bind would compile and cross-wire views.
   */
  private ActivityResetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText confirmPwdTf, @NonNull Button emailCodeBtn,
      @NonNull CustomEditText emailCodeTf, @NonNull CustomEditText emailTf,
      @NonNull LinearLayout llParent, @NonNull NavigationBar navigationBar,
      @NonNull CustomEditText passwordTf, @NonNull Button resetBtn, @NonNull StatusBar statusBar) {
    this.rootView = rootView;
    this.confirmPwdTf = confirmPwdTf;
    this.emailCodeBtn = emailCodeBtn;
    this.emailCodeTf = emailCodeTf;
    this.emailTf = emailTf;
    this.llParent = llParent;
    this.navigationBar = navigationBar;
    this.passwordTf = passwordTf;
    this.resetBtn = resetBtn;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    if (attachToParent) {
      // Attaching after inflation means bind receives the layout's root, rather than the parent
      // that an attaching inflate would return.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.confirmPwdTf;
      CustomEditText confirmPwdTf = rootView.findViewById(id);
      if (confirmPwdTf == null) {
        break missingId;
      }

      // findViewById returns the first match under rootView, so if the layout repeats an id, only
      // one of those views is bound.
      id = R.id.emailCodeBtn;
      Button emailCodeBtn = rootView.findViewById(id);
      if (emailCodeBtn == null) {
        break missingId;
      }

      id = R.id.emailCodeTf;
      CustomEditText emailCodeTf = rootView.findViewById(id);
      if (emailCodeTf == null) {
        break missingId;
      }

      id = R.id.emailTf;
      CustomEditText emailTf = rootView.findViewById(id);
      if (emailTf == null) {
        break missingId;
      }

      // There is no lookup for the root, so llParent cannot send control to the error path.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.passwordTf;
      CustomEditText passwordTf = rootView.findViewById(id);
      if (passwordTf == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      Button resetBtn = rootView.findViewById(id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityResetPwdBinding((LinearLayout) rootView, confirmPwdTf, emailCodeBtn,
          emailCodeTf, emailTf, llParent, navigationBar, passwordTf, resetBtn, statusBar);
    }
    // id still holds the value set just before the failed lookup, because the break skips every
    // later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
