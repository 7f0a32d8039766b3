/*
 * Gives typed access to the views of the item_07b_contact_num layout: an arrow image, four text
 * views and a RelativeLayout root. The inflate overloads inflate the layout and hand its root to
 * bind. bind finds each child by ID, builds the binding once every view is found, and otherwise
 * throws a NullPointerException naming the first missing resource. Because only bind calls the
 * private constructor, a returned binding never holds a null field.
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

public final class Item07bContactNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView callTv;

  /**
   * This holds the same object as the root, cast in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView leftView;

  @NonNull
  public final TextView smsTv;

  @NonNull
  public final TextView titleTv;

  private Item07bContactNumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView callTv, @NonNull RelativeLayout content, @NonNull TextView leftView,
      @NonNull TextView smsTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.callTv = callTv;
    this.content = content;
    this.leftView = leftView;
    this.smsTv = smsTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item07bContactNumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item07bContactNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens by hand just below, so a true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_07b_contact_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item07bContactNumBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // Lookups run in field order, so if callTv and smsTv are both absent, the exception names
      // callTv only.
      id = R.id.callTv;
      TextView callTv = rootView.findViewById(id);
      if (callTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after arrow and callTv
      // have been found.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.leftView;
      TextView leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.smsTv;
      TextView smsTv = rootView.findViewById(id);
      if (smsTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new Item07bContactNumBinding((RelativeLayout) rootView, arrow, callTv, content,
          leftView, smsTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
