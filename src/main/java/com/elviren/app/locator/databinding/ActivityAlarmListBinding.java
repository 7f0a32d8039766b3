/*
 * Gives typed access to the activity_alarm_list layout: a LinearLayout root holding a
 * RecyclerView, a SwipeRefreshLayout and the navigation and status bars. Every inflate overload
 * builds the view tree from that layout and ends in bind. bind resolves each child by id and wraps
 * them in a binding whose fields never change, and getRoot returns the root that was passed to
 * bind.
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

public final class ActivityAlarmListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final LinearLayout parent;

  /**
   * recycleView and refreshView are looked up separately under the root, so bind does not check
   * how they are nested; if either is absent, bind fails.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final StatusBar statusBar;

  /**
   * Called only from bind once every lookup has succeeded; parent and rootView arrive as the same
   * object.
   */
  private ActivityAlarmListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a container and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; when attachToParent is true it must
    // be non-null, because the view is then added to it.
    View root = inflater.inflate(R.layout.activity_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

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

      return new ActivityAlarmListBinding((LinearLayout) rootView, navigationBar, parent,
          recycleView, refreshView, statusBar);
    }
    // Example: if navigationBar and recycleView are present but refreshView is absent, the block
    // breaks at the refreshView check, statusBar is never looked up, and the message names
    // refreshView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
