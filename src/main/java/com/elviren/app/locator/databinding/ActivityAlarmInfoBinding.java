/*
 * Binds the activity_alarm_info layout, a LinearLayout root with a FrameLayout map container plus
 * navigation and status bars, to typed fields. The inflate overloads inflate that layout and pass
 * the root to bind, which checks the three id lookups in order and builds the binding only when
 * all of them succeed.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivityAlarmInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Same object as the root; bind assigns it from rootView with a cast, not by id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final StatusBar statusBar;

  private ActivityAlarmInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout map,
      @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
      @NonNull StatusBar statusBar) {
    this.rootView = rootView;
    this.map = map;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so parent must be non-null when attachToParent
    // is true; otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_alarm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.map;
      FrameLayout map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // The cast runs after map and navigationBar are found, so a root that is not a LinearLayout
      // but contains both fails with ClassCastException instead of the absent-view message.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      return new ActivityAlarmInfoBinding((LinearLayout) rootView, map, navigationBar, parent,
          statusBar);
    }
    // Reached only through a break; id then names the first of map, navigationBar and statusBar
    // for which findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
