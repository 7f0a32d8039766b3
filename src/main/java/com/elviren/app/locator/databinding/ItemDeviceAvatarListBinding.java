/*
 * Binds the item_device_avatar_list row, a LinearLayout holding a check image, a CircleImageView
 * icon and a text view. inflate creates the layout and delegates to bind. bind looks up the three
 * children in order and builds the holder only if all are present, otherwise it throws naming the
 * first absent ID.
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
import com.elviren.app.locator.view.CircleImageView;

public final class ItemDeviceAvatarListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView checkView;

  public final CircleImageView iconView;

  public final TextView textView;

  private ItemDeviceAvatarListBinding(LinearLayout rootView, ImageView checkView,
      CircleImageView iconView, TextView textView) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.iconView = iconView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDeviceAvatarListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDeviceAvatarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView separately lets the parent supply layout params while
    // attaching stays optional. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_device_avatar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDeviceAvatarListBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run checkView, iconView, textView in that order, and id tracks the current one. If
      // both iconView and textView were absent, the break after iconView leaves id as
      // R.id.iconView, so only that name is reported.
      id = R.id.checkView;
      ImageView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.iconView;
      CircleImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // surfaces as ClassCastException here and not as a missing-view error.
      return new ItemDeviceAvatarListBinding((LinearLayout) rootView, checkView, iconView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
