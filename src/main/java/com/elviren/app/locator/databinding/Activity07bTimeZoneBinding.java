/*
 * Binds the activity_07b_time_zone layout to a button, a CusWheelView, a navigation bar and a
 * status bar, each held in a final field. inflate builds the tree and calls bind, which finds the
 * four views by id. bind returns the instance, or throws naming the first view that is absent.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.CusWheelView;

public final class Activity07bTimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final CusWheelView cusWheelView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final StatusBar statusBar;

  private Activity07bTimeZoneBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull CusWheelView cusWheelView,
      @NonNull NavigationBar navigationBar, @NonNull StatusBar statusBar) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.cusWheelView = cusWheelView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
  }

  /**
   * Returns the same root that was given to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root by itself. addView below does so when asked, which requires
    // a non-null parent, and it is the root, not parent, that goes on to bind.
    View root = inflater.inflate(R.layout.activity_07b_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bTimeZoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. For example, a layout
    // lacking cusWheelView breaks at the second step with id set to R.id.cusWheelView.
    missingId: {
      id = R.id.buttonView;
      ButtonView buttonView = rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.cusWheelView;
      CusWheelView cusWheelView = rootView.findViewById(id);
      if (cusWheelView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      return new Activity07bTimeZoneBinding((LinearLayout) rootView, buttonView, cusWheelView,
          navigationBar, statusBar);
    }
    // The resource name gives a readable message, such as one ending in :id/navigationBar, instead
    // of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
