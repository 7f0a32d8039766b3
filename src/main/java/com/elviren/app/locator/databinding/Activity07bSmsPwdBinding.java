/*
 * Binds the activity_07b_sms_pwd layout to typed references for its button, edit field, navigation
 * bar, status bar and switch. Callers get an instance from either inflate overload, or from bind
 * on an existing view. In every case bind checks the five ids in order and throws on the first one
 * it cannot find.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public final class Activity07bSmsPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final EditView editView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final SwitchView switchView;

  /**
   * Private, so an instance can only come from bind, which ensures every argument was found and
   * non-null.
   */
  private Activity07bSmsPwdBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull EditView editView,
      @NonNull NavigationBar navigationBar, @NonNull StatusBar statusBar,
      @NonNull SwitchView switchView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.editView = editView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bSmsPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bSmsPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards makes the returned root the inflated layout
    // itself. A true flag would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.activity_07b_sms_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bSmsPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonView;
      ButtonView buttonView = rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.editView;
      EditView editView = rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // switchView is the last lookup, so reaching the constructor below shows that the earlier
      // four lookups succeeded as well.
      id = R.id.switchView;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      return new Activity07bSmsPwdBinding((LinearLayout) rootView, buttonView, editView,
          navigationBar, statusBar, switchView);
    }
    // Maps the id back to its package:id/entry name for the message. For example, the message ends
    // in :id/editView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
