/*
 * Binds the item_settting_help layout, holding its LinearLayout root, an icon, two text views and
 * a parent field. The parent field is the root itself. The inflate overloads inflate without
 * attaching, optionally add the view to the given container, then call bind, which checks the
 * children in order and throws with the missing resource name on the first one absent.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class ItemSetttingHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * Same object as the root view; bind casts the root into this field instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView rightItem;

  @NonNull
  public final TextView textView;

  private ItemSetttingHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout parent, @NonNull TextView rightItem, @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.parent = parent;
    this.rightItem = rightItem;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetttingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller owns attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetttingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the view is added afterwards so that bind
    // always sees the inflated root.
    View root = inflater.inflate(R.layout.item_settting_help, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetttingHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      // Casting the root means a non-LinearLayout root fails with ClassCastException before any
      // further lookup.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.rightItem;
      TextView rightItem = rootView.findViewById(id);
      if (rightItem == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ItemSetttingHelpBinding((LinearLayout) rootView, iconView, parent, rightItem,
          textView);
    }
    // id still holds the lookup that failed. For example, if iconView and rightItem resolve but
    // textView does not, the message names R.id.textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
