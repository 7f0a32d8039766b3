/*
 * Binds the beacon_action_mode layout, a LinearLayout root that holds a select-all check box.
 * inflate produces the tree, and bind verifies the single required child before returning the
 * binding.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class BeaconActionModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by cb_select_all and guaranteed non-null once construction succeeds.
   */
  @NonNull
  public final CheckBox cbSelectAll;

  private BeaconActionModeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelectAll) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeaconActionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeaconActionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches after a detached inflate, so the binding's root is the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.beacon_action_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeaconActionModeBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break can come only from a missing cb_select_all, and the code
    // after the block reports that ID.
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new BeaconActionModeBinding((LinearLayout) rootView, cbSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
