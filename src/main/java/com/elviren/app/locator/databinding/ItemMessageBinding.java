/*
 * Binds the item_message row, a RelativeLayout with a description label and a text label. inflate
 * builds the layout and passes its root to bind. bind reuses the root as content, requires both
 * labels, and throws naming the first one not found.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class ItemMessageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout content;

  public final TextView descLabel;

  public final TextView textLabel;

  private ItemMessageBinding(RelativeLayout rootView, RelativeLayout content, TextView descLabel,
      TextView textLabel) {
    this.rootView = rootView;
    this.content = content;
    this.descLabel = descLabel;
    this.textLabel = textLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so that attaching stays optional through addView. The
    // parent still supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMessageBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails at once with
      // ClassCastException. content and rootView are the same view.
      RelativeLayout content = (RelativeLayout) rootView;

      // If descLabel is absent, the break leaves id as R.id.descLabel. getResourceName then turns
      // it into the name appended to the exception message.
      id = R.id.descLabel;
      TextView descLabel = rootView.findViewById(id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = rootView.findViewById(id);
      if (textLabel == null) {
        break missingId;
      }

      return new ItemMessageBinding((RelativeLayout) rootView, content, descLabel, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
