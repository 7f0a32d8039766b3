/*
 * Wraps the activity_profile_modify layout: inflate creates the view tree, and bind pulls thirteen
 * required descendants out of it by id into typed final fields, plus parent, which is the root
 * itself. Callers either call inflate, which ends in bind, or call bind on a tree they already
 * hold, and both yield the same kind of object. getRoot hands back the LinearLayout to use as the
 * content view. No field can be null in a built instance, because any failed lookup ends bind with
 * an exception before the constructor runs.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivityProfileModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatar;

  @NonNull
  public final LinearLayout country;

  @NonNull
  public final LinearLayout gender;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * This is the same object as rootView, not a separate child: bind fills it by casting the root
   * rather than by a lookup, so it has no id to check.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final CustomEditText tvAddress;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final CustomEditText tvDesc;

  @NonNull
  public final CustomEditText tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final CustomEditText tvPhone;

  @NonNull
  public final CustomEditText tvUsername;

  @NonNull
  public final CircleImageView userIcon;

  /**
   * Private, so bind is the only way to obtain an instance; the constructor stores each reference
   * as given.
   */
  private ActivityProfileModifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatar, @NonNull LinearLayout country, @NonNull LinearLayout gender,
      @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
      @NonNull StatusBar statusBar, @NonNull CustomEditText tvAddress, @NonNull TextView tvCountry,
      @NonNull CustomEditText tvDesc, @NonNull CustomEditText tvEmail, @NonNull TextView tvGender,
      @NonNull CustomEditText tvPhone, @NonNull CustomEditText tvUsername,
      @NonNull CircleImageView userIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.country = country;
    this.gender = gender;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.statusBar = statusBar;
    this.tvAddress = tvAddress;
    this.tvCountry = tvCountry;
    this.tvDesc = tvDesc;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvPhone = tvPhone;
    this.tvUsername = tvUsername;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_modify, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatar;
      // findViewById infers its type from this variable, so a view with this id but of another
      // class fails here with a ClassCastException rather than returning null.
      LinearLayout avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.country;
      LinearLayout country = rootView.findViewById(id);
      if (country == null) {
        break missingId;
      }

      id = R.id.gender;
      LinearLayout gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root needs no lookup; a root that is not a LinearLayout throws ClassCastException at
      // this cast.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomEditText tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomEditText tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomEditText tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomEditText tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_username;
      CustomEditText tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters, and several share a type, so
      // swapping two CustomEditText arguments would still compile but bind the wrong views.
      return new ActivityProfileModifyBinding((LinearLayout) rootView, avatar, country, gender,
          navigationBar, parent, statusBar, tvAddress, tvCountry, tvDesc, tvEmail, tvGender,
          tvPhone, tvUsername, userIcon);
    }
    // Reached only through a break; getResourceName converts the numeric id left by the failing
    // step into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
