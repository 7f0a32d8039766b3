/*
 * Collects the views of the activity_sign_up layout: five CustomEditText fields, two Buttons, a
 * TextView, a navigation bar and a status bar, under a LinearLayout root. Callers get an instance
 * from inflate, which builds the layout, or from bind, which takes an existing root. bind finds
 * each required view once and keeps it in a final field. The first id it cannot find stops the
 * binding with a NullPointerException carrying that id's resource name.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivitySignUpBinding implements ViewBinding {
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
   * Not looked up: bind casts the root into it, so it matches getRoot().
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final CustomEditText passwordTf;

  @NonNull
  public final TextView privacyPolicyTf;

  @NonNull
  public final Button signUpBtn;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final CustomEditText usernameTf;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private ActivitySignUpBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText confirmPwdTf, @NonNull Button emailCodeBtn,
      @NonNull CustomEditText emailCodeTf, @NonNull CustomEditText emailTf,
      @NonNull LinearLayout llParent, @NonNull NavigationBar navigationBar,
      @NonNull CustomEditText passwordTf, @NonNull TextView privacyPolicyTf,
      @NonNull Button signUpBtn, @NonNull StatusBar statusBar, @NonNull CustomEditText usernameTf) {
    this.rootView = rootView;
    this.confirmPwdTf = confirmPwdTf;
    this.emailCodeBtn = emailCodeBtn;
    this.emailCodeTf = emailCodeTf;
    this.emailTf = emailTf;
    this.llParent = llParent;
    this.navigationBar = navigationBar;
    this.passwordTf = passwordTf;
    this.privacyPolicyTf = privacyPolicyTf;
    this.signUpBtn = signUpBtn;
    this.statusBar = statusBar;
    this.usernameTf = usernameTf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens by addView below, and only when
    // attachToParent is true. That path needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding wraps the same root that parent now
    // holds.
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before every lookup, so a break leaves it equal to the id that was not found.
    // If confirmPwdTf, emailCodeBtn and emailCodeTf are found but emailTf is not, the block exits
    // with id == R.id.emailTf, and navigationBar through usernameTf are never sought.
    missingId: {
      id = R.id.confirmPwdTf;
      CustomEditText confirmPwdTf = rootView.findViewById(id);
      if (confirmPwdTf == null) {
        break missingId;
      }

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

      // The root, cast rather than searched. This runs after the four lookups above, so their
      // absence is reported first; a root of any other type throws ClassCastException here.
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

      id = R.id.privacyPolicyTf;
      TextView privacyPolicyTf = rootView.findViewById(id);
      if (privacyPolicyTf == null) {
        break missingId;
      }

      id = R.id.signUpBtn;
      Button signUpBtn = rootView.findViewById(id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.usernameTf;
      CustomEditText usernameTf = rootView.findViewById(id);
      if (usernameTf == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded and the root cast held.
      return new ActivitySignUpBinding((LinearLayout) rootView, confirmPwdTf, emailCodeBtn,
          emailCodeTf, emailTf, llParent, navigationBar, passwordTf, privacyPolicyTf, signUpBtn,
          statusBar, usernameTf);
    }
    // Reached only through a break; getResourceName maps the int id to a package:type/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
