/*
 * Binds the item_faq row, a RelativeLayout with an arrow image and two text labels. inflate
 * creates the layout and passes its root to bind. bind looks up the children in order, reuses the
 * root itself as content, and builds the holder through the private constructor, or throws naming
 * the first ID not found.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class ItemFaqBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView arrow;

  public final RelativeLayout content;

  public final TextView descLabel;

  public final TextView textLabel;

  private ItemFaqBinding(RelativeLayout rootView, ImageView arrow, RelativeLayout content,
      TextView descLabel, TextView textLabel) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.descLabel = descLabel;
    this.textLabel = textLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemFaqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFaqBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching, then calling addView on request, keeps layout params from the
    // parent while attachment stays optional. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFaqBinding bind(View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so if arrow is absent the break leaves id as
      // R.id.arrow, and that resource name ends the exception message.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }
      // Because this cast comes after the arrow lookup, a missing arrow is reported before a wrong
      // root type is detected. content is the root itself.
      RelativeLayout content = (RelativeLayout) rootView;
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
      return new ItemFaqBinding((RelativeLayout) rootView, arrow, content, descLabel, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
