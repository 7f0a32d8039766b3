/*
 * Binds the geo-list layout's views to typed final fields: a navigation bar, a status bar, a
 * RecyclerView and a SwipeRefreshLayout, plus the root LinearLayout. Both inflate methods pass the
 * inflated root to bind. bind looks up four children by ID and stops at the first missing one. An
 * instance is built only when every lookup returns a view, so no field is null afterwards.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivityGeoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Same object as rootView, taken by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final StatusBar statusBar;

  private ActivityGeoListBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refreshView,
      @NonNull StatusBar statusBar) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_geo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeoListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id tracks the lookup in progress, so on a break it still identifies which view was absent.
    // The return inside the block skips the error path when all are found.
    missingId: {
      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // This cast needs no lookup and cannot trigger a break. A non-LinearLayout root throws
      // ClassCastException here instead.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only after navigationBar, recycleView, refreshView and statusBar were all found.
      return new ActivityGeoListBinding((LinearLayout) rootView, navigationBar, parent, recycleView,
          refreshView, statusBar);
    }
    // For example, if refreshView is absent, id holds R.id.refreshView, so the message ends with
    // id/refreshView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
