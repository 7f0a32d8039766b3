/*
 * Wraps a layout whose root is itself a TextView, so the binding has no child fields and getRoot
 * returns that TextView.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

import java.util.Objects;

public final class TextViewFinishButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextViewFinishButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewFinishButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewFinishButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand when requested, so bind always receives the layout
    // root.
    View root = inflater.inflate(R.layout.text_view_finish_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewFinishButtonBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only check is that a view was passed; a non-null view that
    // is not a TextView fails at the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new TextViewFinishButtonBinding((TextView) rootView);
  }
}
