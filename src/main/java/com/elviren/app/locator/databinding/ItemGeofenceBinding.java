/*
 * Binds the item_geofence row, whose root is a SwipeMenuLayout. Inside it are a RelativeLayout
 * content area, a delete ImageButton, a CircleImageView icon and three text labels. inflate builds
 * the layout and passes its root to bind. bind looks up each child in a fixed order and builds the
 * holder only if all exist, otherwise it throws naming the first absent ID. Here content is a
 * separate child found by ID, while menuView is the root.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemGeofenceBinding implements ViewBinding {
  private final SwipeMenuLayout rootView;

  public final TextView conditionLabel;

  public final RelativeLayout content;

  public final ImageButton deleteBtn;

  public final CircleImageView iconView;

  public final SwipeMenuLayout menuView;

  public final TextView smsLabel;

  public final TextView textLabel;

  private ItemGeofenceBinding(SwipeMenuLayout rootView, TextView conditionLabel,
      RelativeLayout content, ImageButton deleteBtn, CircleImageView iconView,
      SwipeMenuLayout menuView, TextView smsLabel, TextView textLabel) {
    this.rootView = rootView;
    this.conditionLabel = conditionLabel;
    this.content = content;
    this.deleteBtn = deleteBtn;
    this.iconView = iconView;
    this.menuView = menuView;
    this.smsLabel = smsLabel;
    this.textLabel = textLabel;
  }

  @Override
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  public static ItemGeofenceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGeofenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params during inflation. addView attaches afterwards when
    // asked, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGeofenceBinding bind(View rootView) {
    int id;
    missingId: {
      // id follows the lookup in progress. If conditionLabel and smsLabel were both absent, the
      // first break leaves id as R.id.conditionLabel, so the message names only that view.
      id = R.id.conditionLabel;
      TextView conditionLabel = rootView.findViewById(id);
      if (conditionLabel == null) {
        break missingId;
      }

      // Unlike the root-typed fields, content is a child of the root found by ID, so it can be
      // absent and is checked like the others.
      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageButton deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.iconView;
      CircleImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // menuView is the root cast to SwipeMenuLayout. A root of another type throws
      // ClassCastException only once the four preceding lookups have succeeded.
      SwipeMenuLayout menuView = (SwipeMenuLayout) rootView;

      id = R.id.smsLabel;
      TextView smsLabel = rootView.findViewById(id);
      if (smsLabel == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = rootView.findViewById(id);
      if (textLabel == null) {
        break missingId;
      }

      return new ItemGeofenceBinding((SwipeMenuLayout) rootView, conditionLabel, content,
          deleteBtn, iconView, menuView, smsLabel, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
