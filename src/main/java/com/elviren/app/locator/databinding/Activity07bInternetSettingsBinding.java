/*
 * Binds the activity_07b_internet_settings layout, exposing its button, five edit views,
 * navigation bar, segment view, status bar and switch as typed final fields. Either inflate
 * overload ends in bind, which checks ten child ids in a fixed order and builds the binding only
 * when all of them resolve. A missing child stops binding with a NullPointerException that names
 * its id. A layout edit that drops or renames one of these children therefore fails when the
 * layout is inflated, not when the view is first used.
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
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SegmentView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public final class Activity07bInternetSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final EditView editView1;

  @NonNull
  public final EditView editView2;

  @NonNull
  public final EditView editView3;

  @NonNull
  public final EditView editView4;

  @NonNull
  public final EditView editView5;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final SegmentView segmentView;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final SwitchView switchView;

  /**
   * Stores the ten children exactly as bind found them; the constructor itself does no checks and
   * relies on bind to pass only non-null views.
   */
  private Activity07bInternetSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull EditView editView1, @NonNull EditView editView2,
      @NonNull EditView editView3, @NonNull EditView editView4, @NonNull EditView editView5,
      @NonNull NavigationBar navigationBar, @NonNull SegmentView segmentView,
      @NonNull StatusBar statusBar, @NonNull SwitchView switchView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.editView1 = editView1;
    this.editView2 = editView2;
    this.editView3 = editView3;
    this.editView4 = editView4;
    this.editView5 = editView5;
    this.navigationBar = navigationBar;
    this.segmentView = segmentView;
    this.statusBar = statusBar;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout root, which is the same view bind was given.
    return rootView;
  }

  @NonNull
  public static Activity07bInternetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: null parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bInternetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. When attachToParent is true, the root
    // is added to parent afterwards, with parent's layout params already applied during inflation.
    View root = inflater.inflate(R.layout.activity_07b_internet_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bInternetSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.buttonView;
      // findViewById infers ButtonView from the assignment, so a view with this id but of another
      // type throws ClassCastException here instead of reaching the null check.
      ButtonView buttonView = rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

      // editView1 to editView5 are checked in number order. If both editView2 and editView4 are
      // missing, only editView2 is reported, because the block exits at the first null.
      id = R.id.editView1;
      EditView editView1 = rootView.findViewById(id);
      if (editView1 == null) {
        break missingId;
      }

      id = R.id.editView2;
      EditView editView2 = rootView.findViewById(id);
      if (editView2 == null) {
        break missingId;
      }

      id = R.id.editView3;
      EditView editView3 = rootView.findViewById(id);
      if (editView3 == null) {
        break missingId;
      }

      id = R.id.editView4;
      EditView editView4 = rootView.findViewById(id);
      if (editView4 == null) {
        break missingId;
      }

      id = R.id.editView5;
      EditView editView5 = rootView.findViewById(id);
      if (editView5 == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.segmentView;
      SegmentView segmentView = rootView.findViewById(id);
      if (segmentView == null) {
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

      return new Activity07bInternetSettingsBinding((LinearLayout) rootView, buttonView, editView1,
          editView2, editView3, editView4, editView5, navigationBar, segmentView, statusBar,
          switchView);
    }
    // getResourceName turns the numeric id back into its full resource name, so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
