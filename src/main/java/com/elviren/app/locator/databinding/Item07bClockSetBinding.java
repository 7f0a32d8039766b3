/*
 * Gives typed access to the views of the item_07b_clock_set layout: an arrow image, four text
 * views and a RelativeLayout root. Both inflate overloads end in bind, which looks up each child
 * by ID in a fixed order and builds the binding only when every lookup succeeds. If a lookup
 * fails, bind throws a NullPointerException carrying the resource name of the first missing ID.
 * The constructor is private and only bind calls it, so every field of a returned binding is
 * non-null.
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

public final class Item07bClockSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * This is not a separate child: bind fills it with the root view itself, so content and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView leftView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView typeTv;

  private Item07bClockSetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout content, @NonNull TextView leftView, @NonNull TextView timeTv,
      @NonNull TextView titleTv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.leftView = leftView;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item07bClockSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, and the
    // result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item07bClockSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. The addView below does
    // the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_07b_clock_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item07bClockSetBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // This cast runs after the arrow check, so a missing arrow is reported before a root that is
      // not a RelativeLayout fails with ClassCastException.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.leftView;
      TextView leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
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

      return new Item07bClockSetBinding((RelativeLayout) rootView, arrow, content, leftView,
          timeTv, titleTv, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
