/*
 * Holds typed references to the views of the activity_user_info layout, so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind resolves each required child by ID and builds the binding only when every
 * one of them is found. The root must be a LinearLayout, and it also serves as the parent field.
 * The first absent child ends binding with a NullPointerException naming that child's resource.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.SettingItemView;
import com.elviren.app.locator.view.StatusBar;

/**
 * Each public field is fixed at construction and is non-null, because bind refuses to build an
 * instance otherwise.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView local;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Refers to the same object as the root view, not to a separate child.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final SettingItemView recharge;

  @NonNull
  public final SettingItemView resetPwd;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView username;

  /**
   * Private, so bind is the only way to construct an instance, and every argument has already been
   * checked.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerView, @NonNull LinearLayout info, @NonNull TextView local,
      @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
      @NonNull SettingItemView recharge, @NonNull SettingItemView resetPwd,
      @NonNull StatusBar statusBar, @NonNull TextView tvEmail, @NonNull TextView tvTel,
      @NonNull CircleImageView userIcon, @NonNull TextView username) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.info = info;
    this.local = local;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.recharge = recharge;
    this.resetPwd = resetPwd;
    this.statusBar = statusBar;
    this.tvEmail = tvEmail;
    this.tvTel = tvTel;
    this.userIcon = userIcon;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so the returned root is the
    // layout's own top view rather than the parent; when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails the code after the labeled block knows
    // which ID to report.
    int id;
    // Leaving this block by break skips the return and falls through to the exception; completing
    // it returns the binding.
    missingId: {
      id = R.id.headerView;
      RelativeLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.local;
      TextView local = rootView.findViewById(id);
      if (local == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of any other type throws ClassCastException
      // here.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.recharge;
      SettingItemView recharge = rootView.findViewById(id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.resetPwd;
      SettingItemView resetPwd = rootView.findViewById(id);
      if (resetPwd == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.userIcon;
      CircleImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ActivityUserInfoBinding((LinearLayout) rootView, headerView, info, local,
          navigationBar, parent, recharge, resetPwd, statusBar, tvEmail, tvTel, userIcon, username);
    }
    // getResourceName yields the package-qualified name, in the form package:type/entry, of the ID
    // whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
