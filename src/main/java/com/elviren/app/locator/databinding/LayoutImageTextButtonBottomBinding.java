/*
 * Binds layout_image_text_button_bottom, a LinearLayout holding a TextView and an ImageView, and
 * exposes the root a second time as area. bind looks up the text before the icon, stops at the
 * first one missing and names it in a NullPointerException.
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

public final class LayoutImageTextButtonBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout area;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView icon;

  private LayoutImageTextButtonBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout area, @NonNull TextView buttonText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.area = area;
    this.buttonText = buttonText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageTextButtonBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageTextButtonBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root still takes layout params from parent when one is
    // given; it is added afterwards only on request, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_text_button_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageTextButtonBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // area is the root object itself, so this cast throws ClassCastException before any lookup
      // if the layout root is not a LinearLayout.
      LinearLayout area = (LinearLayout) rootView;

      // id is set before each lookup so a break reports the view just searched; when both views
      // are missing, only button_text is reported.
      id = R.id.button_text;
      TextView buttonText = rootView.findViewById(R.id.button_text);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      return new LayoutImageTextButtonBottomBinding((LinearLayout) rootView, area, buttonText,
          icon);
    }
    // Converts the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
