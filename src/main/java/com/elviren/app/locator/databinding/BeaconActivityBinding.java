/*
 * Binds the beacon_activity layout and exposes a list, a pull-to-refresh container, and the
 * navigation and status bars. inflate builds the tree from the layout and passes its root to bind.
 * bind resolves the four children in a fixed order and stops at the first one missing. Only that
 * first missing ID is named in the resulting NullPointerException, so any later absent views go
 * unreported until it is present.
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

public final class BeaconActivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot; no public field in this binding aliases it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView beaconList;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final SwipeRefreshLayout refreshBeacon;

  @NonNull
  public final StatusBar statusBar;

  private BeaconActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView beaconList, @NonNull NavigationBar navigationBar,
      @NonNull SwipeRefreshLayout refreshBeacon, @NonNull StatusBar statusBar) {
    this.rootView = rootView;
    this.beaconList = beaconList;
    this.navigationBar = navigationBar;
    this.refreshBeacon = refreshBeacon;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeaconActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeaconActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand when requested; the parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.beacon_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeaconActivityBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.beaconList;
      RecyclerView beaconList = rootView.findViewById(id);
      if (beaconList == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.refreshBeacon;
      SwipeRefreshLayout refreshBeacon = rootView.findViewById(id);
      if (refreshBeacon == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; the root is cast to LinearLayout here.
      return new BeaconActivityBinding((LinearLayout) rootView, beaconList, navigationBar,
          refreshBeacon, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
