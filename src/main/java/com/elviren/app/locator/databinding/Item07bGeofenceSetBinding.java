/*
 * Gives typed access to the views of the item_07b_geofence_set layout: an arrow image, four text
 * views and a RelativeLayout root. The inflate overloads inflate that layout and pass the root to
 * bind. bind checks each child ID in turn and returns a binding only when all are found; otherwise
 * it throws a NullPointerException whose message holds the resource name of the first missing ID.
 * The root serves as both the binding root and the content field.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class Item07bGeofenceSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * This is the root view itself, cast in bind, so it equals getRoot() rather than being a nested
   * child.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView directTv;

  @NonNull
  public final TextView leftView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView typeTv;

  private Item07bGeofenceSetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout content, @NonNull TextView directTv, @NonNull TextView leftView,
      @NonNull TextView titleTv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.directTv = directTv;
    this.leftView = leftView;
    this.titleTv = titleTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item07bGeofenceSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item07bGeofenceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params. The explicit addView
    // attaches it afterwards and therefore needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_07b_geofence_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item07bGeofenceSetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // The cast happens after the arrow lookup, so a missing arrow is reported before a
      // non-RelativeLayout root raises ClassCastException.
      RelativeLayout content = (RelativeLayout) rootView;

      // The order of lookups decides the message: with directTv and typeTv both absent, only
      // directTv is named.
      id = R.id.directTv;
      TextView directTv = rootView.findViewById(id);
      if (directTv == null) {
        break missingId;
      }

      id = R.id.leftView;
      TextView leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      return new Item07bGeofenceSetBinding((RelativeLayout) rootView, arrow, content, directTv,
          leftView, titleTv, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
