/*
 * Binds the layout_address layout, holding its ConstraintLayout root, a location icon, a
 * FocusableTextView for the address and two text views. Inflation never attaches directly: it
 * inflates, optionally adds the root to the parent, then calls bind. bind resolves the four
 * children in a fixed order and throws with the first missing resource name, so all fields of a
 * returned binding are non-null.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.FocusableTextView;

public final class LayoutAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Typed as FocusableTextView, so the layout must declare that class under tvAddress, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final FocusableTextView tvAddress;

  @NonNull
  public final TextView tvLocationTime;

  @NonNull
  public final TextView tvLocationType;

  private LayoutAddressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLocation,
      @NonNull FocusableTextView tvAddress, @NonNull TextView tvLocationTime,
      @NonNull TextView tvLocationType) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.tvAddress = tvAddress;
    this.tvLocationTime = tvLocationTime;
    this.tvLocationType = tvLocationType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView below does any attaching, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.layout_address, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      // The resource id is iv_location while the field is ivLocation; the lookup uses the layout
      // id as written.
      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      FocusableTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvLocationTime;
      TextView tvLocationTime = rootView.findViewById(id);
      if (tvLocationTime == null) {
        break missingId;
      }

      id = R.id.tvLocationType;
      TextView tvLocationType = rootView.findViewById(id);
      if (tvLocationType == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout fails only after all four
      // children resolve.
      return new LayoutAddressBinding((ConstraintLayout) rootView, ivLocation, tvAddress,
          tvLocationTime, tvLocationType);
    }
    // id names the failed lookup. For example, if tvAddress is absent, ivLocation was found and
    // the message names R.id.tvAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
