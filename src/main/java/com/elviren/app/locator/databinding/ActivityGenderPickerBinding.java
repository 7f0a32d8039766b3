/*
 * Binds the gender-picker layout's views to typed final fields: a navigation bar, a status bar and
 * a RecyclerView, plus the root LinearLayout. inflate hands the new root to bind, which looks up
 * three children by ID. bind creates the instance only if all of them exist.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivityGenderPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Same object as rootView. bind casts the root into this field rather than looking it up.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView recyleView;

  @NonNull
  public final StatusBar statusBar;

  private ActivityGenderPickerBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
      @NonNull RecyclerView recyleView, @NonNull StatusBar statusBar) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.recyleView = recyleView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws. The inflater uses
    // parent only for layout params.
    View root = inflater.inflate(R.layout.activity_gender_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenderPickerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is assigned before every lookup, so when a break leaves the block, it names the view that
    // was not found.
    missingId: {
      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root cast happens between lookups and cannot break. It throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.recyleView;
      RecyclerView recyleView = rootView.findViewById(id);
      if (recyleView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityGenderPickerBinding((LinearLayout) rootView, navigationBar, parent,
          recyleView, statusBar);
    }
    // For example, an absent recyleView leaves id at R.id.recyleView, and the message ends in
    // id/recyleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
