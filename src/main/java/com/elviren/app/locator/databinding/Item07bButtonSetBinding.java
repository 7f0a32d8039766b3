/*
 * Wraps the item_07b_button_set layout, a RelativeLayout root with an arrow image and four text
 * views. bind resolves arrow, contentTv1, contentTv2, leftView and titleTv in that order and
 * throws on the first one missing, naming its resource. The content field is not looked up; it is
 * the root itself. A binding that bind returns has every field non-null.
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

public final class Item07bButtonSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * content refers to the same object that getRoot returns, so changes made through either
   * reference affect the one view.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView contentTv1;

  @NonNull
  public final TextView contentTv2;

  @NonNull
  public final TextView leftView;

  @NonNull
  public final TextView titleTv;

  private Item07bButtonSetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout content, @NonNull TextView contentTv1, @NonNull TextView contentTv2,
      @NonNull TextView leftView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.contentTv1 = contentTv1;
    this.contentTv2 = contentTv2;
    this.leftView = leftView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item07bButtonSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item07bButtonSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below so bind receives the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_07b_button_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item07bButtonSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      // content needs no lookup because it is the root view, so this step cannot break out; the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.contentTv1;
      TextView contentTv1 = rootView.findViewById(id);
      if (contentTv1 == null) {
        break missingId;
      }

      id = R.id.contentTv2;
      TextView contentTv2 = rootView.findViewById(id);
      if (contentTv2 == null) {
        break missingId;
      }

      id = R.id.leftView;
      TextView leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new Item07bButtonSetBinding((RelativeLayout) rootView, arrow, content, contentTv1,
          contentTv2, leftView, titleTv);
    }
    // Example: if contentTv1 exists but contentTv2 does not, id still holds R.id.contentTv2 when
    // the break happens, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
