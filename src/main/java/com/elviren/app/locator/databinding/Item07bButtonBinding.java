/*
 * Wraps the item_07b_button layout: a RelativeLayout root with the btn_save button and the tv_tips
 * text view. bind resolves them in that order, stops at the first absent one and throws with its
 * resource name, so a binding it returns always holds both.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class Item07bButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView tvTips;

  private Item07bButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Item07bButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Item07bButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching returns the layout root itself; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_07b_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Item07bButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      // findViewById is generic, so a view with this id but an incompatible type throws
      // ClassCastException at this assignment instead of taking the missing-id path.
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new Item07bButtonBinding((RelativeLayout) rootView, btnSave, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
