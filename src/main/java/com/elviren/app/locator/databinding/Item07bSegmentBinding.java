/*
 * Gives typed access to the item_07b_segment layout: two RadioButtons, a divider view, a
 * SegmentedGroup and a TextView under a RelativeLayout root. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each view by ID and throws a
 * NullPointerException naming the first ID it cannot find; otherwise it returns a binding with
 * every field set.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class Item07bSegmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton button1;

  @NonNull
  public final RadioButton button2;

  @NonNull
  public final View divider;

  @NonNull
  public final SegmentedGroup segment;

  @NonNull
  public final TextView tv1;

  private Item07bSegmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton button1, @NonNull RadioButton button2, @NonNull View divider,
      @NonNull SegmentedGroup segment, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.divider = divider;
    this.segment = segment;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item07bSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item07bSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. The manual addView attaches it afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_07b_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item07bSegmentBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.button1;
      // The buttons are searched for from the layout root, not from segment, so they are found
      // anywhere in the root's subtree.
      RadioButton button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      RadioButton button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so any widget with that ID is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.segment;
      SegmentedGroup segment = rootView.findViewById(id);
      if (segment == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails with ClassCastException once all five
      // lookups have succeeded.
      return new Item07bSegmentBinding((RelativeLayout) rootView, button1, button2, divider,
          segment, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
