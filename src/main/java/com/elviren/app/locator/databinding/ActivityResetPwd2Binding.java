/*
 * Connects the activity_reset_pwd2 layout to typed final fields for six required descendants, plus
 * parent, which is the root LinearLayout itself. inflate creates the view tree and hands it to
 * bind, which resolves each id under the root. The private constructor runs only once all six have
 * been found. getRoot returns that same LinearLayout, so callers can set it as the content view
 * and reach the inputs through the fields.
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

public final class ActivityResetPwd2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText confirmPwdView;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * A public alias of rootView: bind assigns it from the root cast, so it is never null and never
   * differs from getRoot().
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomEditText pwdView;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final CustomEditText vcodeView;

  private ActivityResetPwd2Binding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText confirmPwdView, @NonNull NavigationBar navigationBar,
      @NonNull LinearLayout parent, @NonNull CustomEditText pwdView, @NonNull Button resetBtn,
      @NonNull StatusBar statusBar, @NonNull CustomEditText vcodeView) {
    this.rootView = rootView;
    this.confirmPwdView = confirmPwdView;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.pwdView = pwdView;
    this.resetBtn = resetBtn;
    this.statusBar = statusBar;
    this.vcodeView = vcodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root here because attachment is always off in this call,
    // whatever attachToParent says.
    View root = inflater.inflate(R.layout.activity_reset_pwd2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwd2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.confirmPwdView;
      CustomEditText confirmPwdView = rootView.findViewById(id);
      if (confirmPwdView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // Taken before the remaining lookups; unlike the other fields, it cannot lead to the
      // missing-view path.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.pwdView;
      CustomEditText pwdView = rootView.findViewById(id);
      if (pwdView == null) {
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

      id = R.id.vcodeView;
      CustomEditText vcodeView = rootView.findViewById(id);
      if (vcodeView == null) {
        break missingId;
      }

      return new ActivityResetPwd2Binding((LinearLayout) rootView, confirmPwdView, navigationBar,
          parent, pwdView, resetBtn, statusBar, vcodeView);
    }
    // getResourceName gives a full name of the form package:type/entry rather than the integer,
    // which makes a mismatch between layout and binding easier to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
