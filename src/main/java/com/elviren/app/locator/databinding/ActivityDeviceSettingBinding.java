/*
 * Binds the device-setting layout's views to typed final fields, so callers can use them without
 * looking them up. Both inflate methods end in bind, and a caller may also pass an already
 * inflated root to bind directly. bind looks up thirteen children by ID and stops at the first one
 * absent. Only when all are found does it call the private constructor, so an existing instance
 * never holds a null view. getRoot returns the LinearLayout at the top of the hierarchy. The same
 * object is also exposed as the parent field.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivityDeviceSettingBinding implements ViewBinding {
  /**
   * Top of the hierarchy. bind also stores this same object in parent, because both come from the
   * one rootView argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apply1;

  @NonNull
  public final TextView apply2;

  @NonNull
  public final TextView apply3;

  @NonNull
  public final TextView apply4;

  @NonNull
  public final TextView apply5;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * This is not a separate child. bind sets it by casting the root itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final Switch swFall;

  @NonNull
  public final CustomEditText tvPhoneA;

  @NonNull
  public final CustomEditText tvPhoneB;

  @NonNull
  public final CustomEditText tvPhoneC;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so only bind can create an instance, and bind checks every argument for null first.
   * The constructor just stores what it is given.
   */
  private ActivityDeviceSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView apply1,
      @NonNull TextView apply2, @NonNull TextView apply3, @NonNull TextView apply4,
      @NonNull TextView apply5, @NonNull NavigationBar navigationBar,
      @NonNull LinearLayout parent, @NonNull SeekBar seekBar, @NonNull StatusBar statusBar,
      @NonNull Switch swFall, @NonNull CustomEditText tvPhoneA, @NonNull CustomEditText tvPhoneB,
      @NonNull CustomEditText tvPhoneC, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.apply1 = apply1;
    this.apply2 = apply2;
    this.apply3 = apply3;
    this.apply4 = apply4;
    this.apply5 = apply5;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.seekBar = seekBar;
    this.statusBar = statusBar;
    this.swFall = swFall;
    this.tvPhoneA = tvPhoneA;
    this.tvPhoneB = tvPhoneB;
    this.tvPhoneC = tvPhoneC;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a container: the root gets no layout params from a parent and is left unattached.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that fit it. attachToRoot is
    // false, so the view is added below by hand. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required ID is absent under rootView, and
   * ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is set before each lookup, so a break out of this block still holds the ID that failed.
    // The return inside the block means the code after it runs only on failure.
    missingId: {
      id = R.id.apply1;
      TextView apply1 = rootView.findViewById(id);
      if (apply1 == null) {
        break missingId;
      }

      id = R.id.apply2;
      TextView apply2 = rootView.findViewById(id);
      if (apply2 == null) {
        break missingId;
      }

      id = R.id.apply3;
      TextView apply3 = rootView.findViewById(id);
      if (apply3 == null) {
        break missingId;
      }

      id = R.id.apply4;
      TextView apply4 = rootView.findViewById(id);
      if (apply4 == null) {
        break missingId;
      }

      id = R.id.apply5;
      TextView apply5 = rootView.findViewById(id);
      if (apply5 == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // No lookup is needed here because the root doubles as parent, so no break can come from
      // this step.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.sw_fall;
      Switch swFall = rootView.findViewById(id);
      if (swFall == null) {
        break missingId;
      }

      id = R.id.tv_phoneA;
      CustomEditText tvPhoneA = rootView.findViewById(id);
      if (tvPhoneA == null) {
        break missingId;
      }

      id = R.id.tv_phoneB;
      CustomEditText tvPhoneB = rootView.findViewById(id);
      if (tvPhoneB == null) {
        break missingId;
      }

      id = R.id.tv_phoneC;
      CustomEditText tvPhoneC = rootView.findViewById(id);
      if (tvPhoneC == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views.
      return new ActivityDeviceSettingBinding((LinearLayout) rootView, apply1, apply2, apply3,
          apply4, apply5, navigationBar, parent, seekBar, statusBar, swFall, tvPhoneA, tvPhoneB,
          tvPhoneC, tvTime);
    }
    // For example, if tv_phoneB is absent, id holds R.id.tv_phoneB, and getResourceName returns
    // the full resource name ending in id/tv_phoneB. That name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
