/*
 * Gives typed access to the item_07b_wheel layout: a TextView and a WheelView under a
 * RelativeLayout root. Either inflate overload inflates the layout and delegates to bind. bind
 * looks up titleTv, then wheelView, and throws a NullPointerException naming the first one absent;
 * with both present, it returns a binding whose fields are non-null.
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

import com.contrarywind.view.WheelView;
import com.elviren.app.locator.R;

public final class Item07bWheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WheelView wheelView;

  private Item07bWheelBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleTv,
      @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item07bWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is left detached and gets no parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item07bWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is the separate addView, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_07b_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item07bWheelBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    missingId: {
      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      // If the layout root is any type other than RelativeLayout, this cast throws
      // ClassCastException after both lookups succeed.
      return new Item07bWheelBinding((RelativeLayout) rootView, titleTv, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
