/*
 * Wraps the add_button layout, whose top view is itself a ButtonView, so the binding holds that
 * one view under two names and performs no child lookups.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.view_07b.ButtonView;

public final class AddButtonBinding implements ViewBinding {
  @NonNull
  private final ButtonView rootView;

  /**
   * Same object as the root, because the layout has no separate child to find.
   */
  @NonNull
  public final ButtonView buttonView;

  private AddButtonBinding(@NonNull ButtonView rootView, @NonNull ButtonView buttonView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
  }

  @Override
  @NonNull
  public ButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards when asked, so the root returned is the ButtonView
    // rather than the parent.
    View root = inflater.inflate(R.layout.add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddButtonBinding bind(@NonNull View rootView) {
    // This is the only failure check here because there are no child IDs to verify; the cast below
    // still throws if the root is not a ButtonView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ButtonView buttonView = (ButtonView) rootView;

    return new AddButtonBinding((ButtonView) rootView, buttonView);
  }
}
