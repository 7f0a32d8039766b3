/*
 * Binds the activity_bluetooth layout's navigation bar, RecyclerView and status bar to final
 * fields, and keeps the LinearLayout root for getRoot. inflate creates the tree from that layout
 * and passes it to bind, which performs three id lookups in order and either builds the binding or
 * throws for the first absent view.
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

/**
 * Unlike the other LinearLayout-rooted bindings in this package, this one has no parent field; the
 * root is cast only when the constructor is called.
 */
public final class ActivityBluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final StatusBar statusBar;

  private ActivityBluetoothBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar, @NonNull RecyclerView recycleView,
      @NonNull StatusBar statusBar) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.recycleView = recycleView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container only supplies layout params during inflation; it must be non-null when
    // attachToParent is true, because it then receives the view.
    View root = inflater.inflate(R.layout.activity_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups succeed, so an absent view is
      // reported before a wrong root type would be.
      return new ActivityBluetoothBinding((LinearLayout) rootView, navigationBar, recycleView,
          statusBar);
    }
    // Example: if recycleView is absent, id holds R.id.recycleView and the message names that
    // resource; statusBar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
