/*
 * Gives typed, final references to the views of the activity_set_up layout, so callers need no
 * lookups of their own. Both inflate overloads build the tree from that layout and pass its root
 * to bind, and bind also accepts a root that was inflated elsewhere. bind checks thirteen ids in a
 * fixed order, stores each view it finds, and throws a NullPointerException that names the first
 * id it cannot find. The root must be a LinearLayout: getRoot returns it, and the parent field
 * exposes it too.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivitySetUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatar;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final LinearLayout hardType;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final CheckBox notiCheckBox;

  /**
   * Not found by id: bind casts the root itself into this field, so it and getRoot() give one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomEditText remark;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final CustomEditText tvImei;

  @NonNull
  public final CustomEditText tvSimCard;

  @NonNull
  public final CustomEditText tvTrackerName;

  @NonNull
  public final TextView tvTrackerType;

  @NonNull
  public final CustomEditText tvUsername;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private ActivitySetUpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout avatar,
      @NonNull CheckBox checkBox, @NonNull ImageView deviceIcon, @NonNull LinearLayout hardType,
      @NonNull NavigationBar navigationBar, @NonNull CheckBox notiCheckBox,
      @NonNull LinearLayout parent, @NonNull CustomEditText remark, @NonNull StatusBar statusBar,
      @NonNull CustomEditText tvImei, @NonNull CustomEditText tvSimCard,
      @NonNull CustomEditText tvTrackerName, @NonNull TextView tvTrackerType,
      @NonNull CustomEditText tvUsername) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkBox = checkBox;
    this.deviceIcon = deviceIcon;
    this.hardType = hardType;
    this.navigationBar = navigationBar;
    this.notiCheckBox = notiCheckBox;
    this.parent = parent;
    this.remark = remark;
    this.statusBar = statusBar;
    this.tvImei = tvImei;
    this.tvSimCard = tvSimCard;
    this.tvTrackerName = tvTrackerName;
    this.tvTrackerType = tvTrackerType;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so nothing is attached and the root's layout_ attributes are not
   * turned into layout params for any parent.
   */
  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit parent while the
    // attach waits for the next step. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // For example, if avatar, checkBox and device_icon exist but hardType does not, the block
    // exits with id == R.id.hardType, and the later ids are never looked up.
    missingId: {
      id = R.id.avatar;
      LinearLayout avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.hardType;
      LinearLayout hardType = rootView.findViewById(id);
      if (hardType == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.notiCheckBox;
      CheckBox notiCheckBox = rootView.findViewById(id);
      if (notiCheckBox == null) {
        break missingId;
      }

      // The root is cast here, not searched. This comes after six lookups, so a missing avatar is
      // still reported as a NullPointerException. Otherwise, a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.remark;
      CustomEditText remark = rootView.findViewById(id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      CustomEditText tvImei = rootView.findViewById(id);
      if (tvImei == null) {
        break missingId;
      }

      id = R.id.tv_simCard;
      CustomEditText tvSimCard = rootView.findViewById(id);
      if (tvSimCard == null) {
        break missingId;
      }

      id = R.id.tv_trackerName;
      CustomEditText tvTrackerName = rootView.findViewById(id);
      if (tvTrackerName == null) {
        break missingId;
      }

      id = R.id.tv_trackerType;
      TextView tvTrackerType = rootView.findViewById(id);
      if (tvTrackerType == null) {
        break missingId;
      }

      id = R.id.tv_username;
      CustomEditText tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, so the constructor's @NonNull
      // holds for every field.
      return new ActivitySetUpBinding((LinearLayout) rootView, avatar, checkBox, deviceIcon,
          hardType, navigationBar, notiCheckBox, parent, remark, statusBar, tvImei, tvSimCard,
          tvTrackerName, tvTrackerType, tvUsername);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
