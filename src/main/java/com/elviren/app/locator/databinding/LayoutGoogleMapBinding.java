/*
 * Wraps layout_google_map, whose root is itself a MapView with no child views to look up, so bind
 * only checks for null and casts the root. Inflation goes through bind the same way as in the
 * other view bindings.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.google.android.gms.maps.MapView;

public final class LayoutGoogleMapBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  private LayoutGoogleMapBinding(@NonNull MapView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_google_map, parent, false);
    // addView runs only when asked, so parent may be null when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleMapBinding bind(@NonNull View rootView) {
    // With no child lookup nothing else would touch rootView before the cast, and casting null
    // succeeds, so a null root is rejected here with the parameter name as message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MapView throws ClassCastException.
    return new LayoutGoogleMapBinding((MapView) rootView);
  }
}
