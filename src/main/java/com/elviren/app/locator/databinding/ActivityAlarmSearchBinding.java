/*
 * Binds the activity_alarm_search layout to typed fields: a Button, a NiceSpinner, two TextViews
 * and the navigation and status bars under a LinearLayout root. The inflate overloads create the
 * view tree and pass it to bind. bind checks six ids in a fixed order and throws on the first
 * absent one. The parent field and getRoot both return that root.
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

import org.angmarch.views.NiceSpinner;

public final class ActivityAlarmSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final StatusBar statusBar;

  /**
   * bind assigns the result of findViewById for tv_alarmType here, so the view under that id must
   * be a NiceSpinner, or the assignment throws ClassCastException.
   */
  @NonNull
  public final NiceSpinner tvAlarmType;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Called only by bind after all six lookups succeed; rootView and parent are the same object.
   */
  private ActivityAlarmSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
      @NonNull StatusBar statusBar, @NonNull NiceSpinner tvAlarmType, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.statusBar = statusBar;
    this.tvAlarmType = tvAlarmType;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because the view is added to it; when
    // it is false, parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_alarm_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      // The root itself, cast rather than looked up, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_alarmType;
      NiceSpinner tvAlarmType = rootView.findViewById(id);
      if (tvAlarmType == null) {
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

      return new ActivityAlarmSearchBinding((LinearLayout) rootView, btnSearch, navigationBar,
          parent, statusBar, tvAlarmType, tvEndTime, tvStartTime);
    }
    // id holds the last id assigned before the break. For example, if tv_endTime is absent, the
    // message names tv_endTime, and tv_startTime is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
