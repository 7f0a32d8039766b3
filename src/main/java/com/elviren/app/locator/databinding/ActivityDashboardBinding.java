/*
 * Gives typed access to the views of the dashboard layout: four ImageTextButtons, a round icon, a
 * logout button, a username text and a status bar container, under a LinearLayout root. inflate
 * builds the layout and passes it to bind, which looks up each view by id in declaration order and
 * keeps them once all are found. A missing view ends the lookups and bind throws
 * NullPointerException naming that view's resource, so a layout that lacks any of these ids can't
 * be bound.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.ImageTextButton;

@SuppressWarnings("unused")
public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageTextButton addDevice;

  @NonNull
  public final CircleImageView iconView;

  @NonNull
  public final ImageButton logout;

  @NonNull
  public final ImageTextButton myDevice;

  @NonNull
  public final ImageTextButton settingsAndHelp;

  /**
   * Typed as a plain LinearLayout here, so only LinearLayout members are reachable through this
   * field.
   */
  @NonNull
  public final LinearLayout statusBar;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ImageTextButton userInfo;

  private ActivityDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextButton addDevice, @NonNull CircleImageView iconView,
      @NonNull ImageButton logout, @NonNull ImageTextButton myDevice,
      @NonNull ImageTextButton settingsAndHelp, @NonNull LinearLayout statusBar,
      @NonNull TextView tvUsername, @NonNull ImageTextButton userInfo) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.iconView = iconView;
    this.logout = logout;
    this.myDevice = myDevice;
    this.settingsAndHelp = settingsAndHelp;
    this.statusBar = statusBar;
    this.tvUsername = tvUsername;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView afterwards, so passing
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so a break out of this block leaves
    // id at the first view that is absent.
    missingId: {
      id = R.id.addDevice;
      ImageTextButton addDevice = rootView.findViewById(R.id.addDevice);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.iconView;
      CircleImageView iconView = rootView.findViewById(R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageButton logout = rootView.findViewById(R.id.logout);
      if (logout == null) {
        break missingId;
      }

      id = R.id.myDevice;
      ImageTextButton myDevice = rootView.findViewById(R.id.myDevice);
      if (myDevice == null) {
        break missingId;
      }

      id = R.id.settingsAndHelp;
      ImageTextButton settingsAndHelp = rootView.findViewById(R.id.settingsAndHelp);
      if (settingsAndHelp == null) {
        break missingId;
      }

      id = R.id.statusBar;
      LinearLayout statusBar = rootView.findViewById(R.id.statusBar);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.userInfo;
      // userInfo is the last of the eight lookups; reaching the return means all eight were found.
      ImageTextButton userInfo = rootView.findViewById(R.id.userInfo);
      if (userInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even when every
      // view is present.
      return new ActivityDashboardBinding((LinearLayout) rootView, addDevice, iconView, logout,
          myDevice, settingsAndHelp, statusBar, tvUsername, userInfo);
    }
    // Reached only through a break; the resource name of the recorded id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
