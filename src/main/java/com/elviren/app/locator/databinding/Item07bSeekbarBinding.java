/*
 * Gives typed access to the item_07b_seekbar layout: a SeekBar, a separator view and two text
 * views under a RelativeLayout root. Both inflate overloads inflate the layout and delegate to
 * bind. bind finds each child by ID, stops at the first absent one, and throws a
 * NullPointerException with that resource name. If all are present, it returns a binding whose
 * fields are all non-null.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class Item07bSeekbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar sb;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private Item07bSeekbarBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar sb,
      @NonNull View separator, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.sb = sb;
    this.separator = separator;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item07bSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item07bSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The addView below attaches it, so it must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_07b_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item07bSeekbarBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.sb;
      SeekBar sb = rootView.findViewById(id);
      if (sb == null) {
        break missingId;
      }

      id = R.id.separator;
      // Because separator is typed as a plain View, any widget under that ID passes. A mismatched
      // type under the other IDs fails with ClassCastException rather than the missing-view
      // exception.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new Item07bSeekbarBinding((RelativeLayout) rootView, sb, separator, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
