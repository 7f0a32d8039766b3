/*
 * Binds the login layout's views to typed final fields: three buttons, a check box, two custom
 * edit texts, a text view and a nested LinearLayout, plus the root. Both inflate methods pass the
 * inflated root to bind. bind looks up eight children by ID and stops at the first absent one. An
 * instance exists only when all eight were found, so every field is non-null.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnResetPwd;

  @NonNull
  public final CheckBox cbRemember;

  @NonNull
  public final TextView currentSelected;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final CustomEditText etUsername;

  /**
   * Same object as rootView. bind casts the root into this field instead of looking it up, unlike
   * serverSetting.
   */
  @NonNull
  public final LinearLayout llParent;

  /**
   * A separate LinearLayout found by the server_setting ID, not the root.
   */
  @NonNull
  public final LinearLayout serverSetting;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnRegister, @NonNull Button btnResetPwd, @NonNull CheckBox cbRemember,
      @NonNull TextView currentSelected, @NonNull CustomEditText etPassword,
      @NonNull CustomEditText etUsername, @NonNull LinearLayout llParent,
      @NonNull LinearLayout serverSetting) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnResetPwd = btnResetPwd;
    this.cbRemember = cbRemember;
    this.currentSelected = currentSelected;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.llParent = llParent;
    this.serverSetting = serverSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. With attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is set before every lookup, so a break carries the failing ID to the message after this
    // block.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_reset_pwd;
      Button btnResetPwd = rootView.findViewById(id);
      if (btnResetPwd == null) {
        break missingId;
      }

      id = R.id.cb_remember;
      CheckBox cbRemember = rootView.findViewById(id);
      if (cbRemember == null) {
        break missingId;
      }

      id = R.id.current_selected;
      TextView currentSelected = rootView.findViewById(id);
      if (currentSelected == null) {
        break missingId;
      }

      id = R.id.et_password;
      CustomEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      CustomEditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      // The cast cannot break. It throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.server_setting;
      LinearLayout serverSetting = rootView.findViewById(id);
      if (serverSetting == null) {
        break missingId;
      }

      // Reached only when all eight lookups, btn_login through server_setting, returned views.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnRegister, btnResetPwd,
          cbRemember, currentSelected, etPassword, etUsername, llParent, serverSetting);
    }
    // For example, if et_password is absent, id holds R.id.et_password, so the message ends with
    // id/et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
