/*
 * Binds the activity_07b_no_disturb layout, with fields for a button, navigation bar, status bar,
 * one switch view and two time views. Every instance is created through bind, whether from an
 * existing view or from either inflate overload. bind yields a binding only when all six children
 * are present under the root.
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
import com.elviren.app.locator.view.view_07b.SwitchView;
import com.elviren.app.locator.view.view_07b.TimeView;

public final class Activity07bNoDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TimeView timeView1;

  @NonNull
  public final TimeView timeView2;

  /**
   * Private: instances come only from bind, which has already null-checked every argument.
   */
  private Activity07bNoDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull StatusBar statusBar, @NonNull SwitchView switchView, @NonNull TimeView timeView1,
      @NonNull TimeView timeView2) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.switchView = switchView;
    this.timeView1 = timeView1;
    this.timeView2 = timeView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bNoDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bNoDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Passing true would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_07b_no_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bNoDisturbBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // A matching view of a different class than the declared type throws ClassCastException from
      // this assignment, since the return type is inferred from it.
      id = R.id.buttonView;
      ButtonView buttonView = rootView.findViewById(id);
      if (buttonView == null) {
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

      id = R.id.switchView;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      // timeView1 is checked before timeView2, so if both are missing the error names timeView1.
      id = R.id.timeView1;
      TimeView timeView1 = rootView.findViewById(id);
      if (timeView1 == null) {
        break missingId;
      }

      id = R.id.timeView2;
      TimeView timeView2 = rootView.findViewById(id);
      if (timeView2 == null) {
        break missingId;
      }

      // The LinearLayout cast is the last requirement; a root of any other type throws
      // ClassCastException even when all children were found.
      return new Activity07bNoDisturbBinding((LinearLayout) rootView, buttonView, navigationBar,
          statusBar, switchView, timeView1, timeView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
