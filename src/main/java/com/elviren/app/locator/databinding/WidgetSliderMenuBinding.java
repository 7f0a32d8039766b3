/*
 * Wraps the widget_slider_menu layout: a LinearLayout root with four ImageButtons, dailBtn,
 * deleteBtn, emailBtn and setUpBtn. inflate builds the view and passes it to bind, which resolves
 * the buttons one by one. bind stops at the first absent id with a NullPointerException naming it,
 * so a binding is created only when all four are found.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class WidgetSliderMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton dailBtn;

  @NonNull
  public final ImageButton deleteBtn;

  @NonNull
  public final ImageButton emailBtn;

  @NonNull
  public final ImageButton setUpBtn;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private WidgetSliderMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageButton dailBtn,
      @NonNull ImageButton deleteBtn, @NonNull ImageButton emailBtn, @NonNull ImageButton setUpBtn) {
    this.rootView = rootView;
    this.dailBtn = dailBtn;
    this.deleteBtn = deleteBtn;
    this.emailBtn = emailBtn;
    this.setUpBtn = setUpBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSliderMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSliderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; attaching to parent happens by
    // hand when requested.
    View root = inflater.inflate(R.layout.widget_slider_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSliderMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: dailBtn, deleteBtn, emailBtn, setUpBtn. id is reassigned before each
    // one so the error path can name the view that was absent. For example, a layout lacking only
    // emailBtn passes two lookups, breaks at the third, and the message names emailBtn.
    missingId: {
      id = R.id.dailBtn;
      ImageButton dailBtn = rootView.findViewById(id);
      if (dailBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageButton deleteBtn = rootView.findViewById(id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.emailBtn;
      ImageButton emailBtn = rootView.findViewById(id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.setUpBtn;
      ImageButton setUpBtn = rootView.findViewById(id);
      if (setUpBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with ClassCastException.
      return new WidgetSliderMenuBinding((LinearLayout) rootView, dailBtn, deleteBtn, emailBtn,
          setUpBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
