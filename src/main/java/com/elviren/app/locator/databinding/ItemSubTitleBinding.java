/*
 * Binds the item_sub_title layout, keeping its RelativeLayout root and seven child views, one of
 * them a BattryView, in final fields. Both inflate overloads inflate without attaching, add the
 * root to the parent if asked, then call bind. bind resolves each child by id in a fixed order and
 * stops at the first absent one, throwing with that resource's name, so every field of a returned
 * binding is non-null.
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
import com.elviren.app.locator.view.BattryView;

public final class ItemSubTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  /**
   * Declared with the BattryView type, so the view under battryImageView must be a BattryView or
   * the lookup fails with a ClassCastException.
   */
  @NonNull
  public final BattryView battryImageView;

  @NonNull
  public final TextView battryTextView;

  /**
   * The root itself, not a child: bind casts the root into this field, so content and getRoot
   * return the same view.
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
  public final TextView timeLabel;

  private ItemSubTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIv,
      @NonNull BattryView battryImageView, @NonNull TextView battryTextView,
      @NonNull RelativeLayout content, @NonNull TextView descLabel, @NonNull ImageView iconView,
      @NonNull TextView textLabel, @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.battryImageView = battryImageView;
    this.battryTextView = battryTextView;
    this.content = content;
    this.descLabel = descLabel;
    this.iconView = iconView;
    this.textLabel = textLabel;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params but leaves
    // adding it to addView below, so bind works on the inflated root.
    View root = inflater.inflate(R.layout.item_sub_title, parent, false);
    // A null parent together with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = rootView.findViewById(id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.battryImageView;
      // The generic findViewById infers BattryView from the variable, so a different view type
      // under this id throws a ClassCastException here rather than breaking to the missing-view
      // error.
      BattryView battryImageView = rootView.findViewById(id);
      if (battryImageView == null) {
        break missingId;
      }

      id = R.id.battryTextView;
      TextView battryTextView = rootView.findViewById(id);
      if (battryTextView == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a RelativeLayout throws a
      // ClassCastException before descLabel is checked.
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

      id = R.id.timeLabel;
      TextView timeLabel = rootView.findViewById(id);
      if (timeLabel == null) {
        break missingId;
      }

      return new ItemSubTitleBinding((RelativeLayout) rootView, arrowIv, battryImageView,
          battryTextView, content, descLabel, iconView, textLabel, timeLabel);
    }
    // id is the failed lookup. For example, if all views up to textLabel resolve but timeLabel
    // does not, the message names R.id.timeLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
