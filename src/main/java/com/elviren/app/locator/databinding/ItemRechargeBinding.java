/*
 * Binds the item_recharge layout by holding its root RelativeLayout and five child views in final
 * fields. Both inflate overloads lead to bind, which looks up each child by id in a fixed order
 * and either returns a complete binding or throws, so a caller never receives one with a null
 * view.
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

public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView descLabel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView tvState;

  private ItemRechargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout content, @NonNull TextView descLabel, @NonNull ImageView iconView,
      @NonNull TextView textLabel, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.descLabel = descLabel;
    this.iconView = iconView;
    this.textLabel = textLabel;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. The parent, if given, only supplies layout
    // params, and attaching happens below through addView.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a RelativeLayout
      // fails here with a ClassCastException.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.descLabel;
      TextView descLabel = rootView.findViewById(id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = rootView.findViewById(id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemRechargeBinding((RelativeLayout) rootView, arrow, content, descLabel, iconView,
          textLabel, tvState);
    }
    // Reached only through a break, so id holds the first id not found. For example, if arrow
    // exists but descLabel does not, id is R.id.descLabel and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
