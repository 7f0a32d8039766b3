/*
 * Gives typed access to the item_07b_edit layout: one CustomEditText and one TextView under a
 * RelativeLayout root. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up both views by ID and throws a NullPointerException naming the first one that is
 * absent; otherwise it returns a binding with no null fields.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;

public final class Item07bEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText ev1;

  @NonNull
  public final TextView tv1;

  private Item07bEditBinding(@NonNull RelativeLayout rootView, @NonNull CustomEditText ev1,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.ev1 = ev1;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item07bEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item07bEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The manual addView below attaches it, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_07b_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item07bEditBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.ev1;
      CustomEditText ev1 = rootView.findViewById(id);
      if (ev1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // If the layout root is not a RelativeLayout, the cast fails with ClassCastException even
      // though both lookups succeeded.
      return new Item07bEditBinding((RelativeLayout) rootView, ev1, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
