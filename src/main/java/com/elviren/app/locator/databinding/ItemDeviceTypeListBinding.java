/*
 * Binds the item_device_type_list row, a LinearLayout with a check image and a text view. inflate
 * builds the layout and passes its root to bind. bind requires both children and throws a
 * NullPointerException naming the first absent ID.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class ItemDeviceTypeListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView checkView;

  public final TextView textView;

  private ItemDeviceTypeListBinding(LinearLayout rootView, ImageView checkView, TextView textView) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDeviceTypeListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDeviceTypeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. The parent only lends layout params, and addView below attaches
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDeviceTypeListBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each search so the error names the failing view. For example, with
      // checkView present but textView absent, id is R.id.textView at the break.
      id = R.id.checkView;
      ImageView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast is checked only after both lookups succeed.
      return new ItemDeviceTypeListBinding((LinearLayout) rootView, checkView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
