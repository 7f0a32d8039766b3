/*
 * Exposes the views of the activity_track_history_search layout as final fields: a search Button,
 * two TextViews and the navigation and status bars, under a LinearLayout root. inflate builds the
 * layout and hands it to bind, while bind by itself wraps an existing tree. bind checks five ids
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivityTrackHistorySearchBinding implements ViewBinding {
  /**
   * One object with the parent field; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Set by casting the root in bind, not by an id lookup.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Only bind creates instances, and only after every lookup has succeeded.
   */
  private ActivityTrackHistorySearchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearch, @NonNull NavigationBar navigationBar,
      @NonNull LinearLayout parent, @NonNull StatusBar statusBar, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.statusBar = statusBar;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params, but attaches only through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_track_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackHistorySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each findViewById, so after a break it names the missing view. If
    // btn_search is absent, the block exits at once with id == R.id.btn_search, and the root is
    // never cast.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // Follows the btn_search and navigationBar lookups, so their absence is reported before a
      // root of another type would throw ClassCastException.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new ActivityTrackHistorySearchBinding((LinearLayout) rootView, btnSearch, navigationBar,
          parent, statusBar, tvEndTime, tvStartTime);
    }
    // Reached only through a break; the id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
