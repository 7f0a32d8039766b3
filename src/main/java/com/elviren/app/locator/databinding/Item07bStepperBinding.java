/*
 * Gives typed access to the item_07b_stepper layout: a NumberEditText and two text views under a
 * LinearLayout root, unlike the RelativeLayout roots of its sibling bindings. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up each view by ID and
 * returns a binding only when all three are found; otherwise it throws a NullPointerException with
 * the first missing resource name.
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

import cn.talretia.widget.numbereditor.NumberEditText;

import com.elviren.app.locator.R;

public final class Item07bStepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberEditText stepper;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private Item07bStepperBinding(@NonNull LinearLayout rootView,
      @NonNull NumberEditText stepper, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.stepper = stepper;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns a LinearLayout because the layout root is cast to that type in bind.
    return rootView;
  }

  @NonNull
  public static Item07bStepperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and gets no parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item07bStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment is the separate addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_07b_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item07bStepperBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.stepper;
      NumberEditText stepper = rootView.findViewById(id);
      if (stepper == null) {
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

      // If the layout root is not a LinearLayout, the cast throws ClassCastException after all
      // lookups succeed.
      return new Item07bStepperBinding((LinearLayout) rootView, stepper, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
