/*
 * Holds typed references to the views of layout_nearby_empty: a ConstraintLayout root and one
 * ImageView. Both inflate overloads end in bind, which finds the image by id and throws instead of
 * returning a binding with a null view.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class LayoutNearbyEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  private LayoutNearbyEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNearbyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNearbyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the root is added by hand only when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_nearby_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNearbyEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      ImageView ivNoData = rootView.findViewById(R.id.iv_no_data);
      if (ivNoData == null) {
        id = R.id.iv_no_data;
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutNearbyEmptyBinding((ConstraintLayout) rootView, ivNoData);
    }
    // Turns the int id into its resource name so the exception message names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
