/*
 * Holds direct references to the views of the work-mode layout: a ButtonView, NavigationBar,
 * SeekBarView, StatusBar, StepperView and SwitchView under a LinearLayout root. Either inflate
 * overload ends in bind. bind resolves each id beneath the given root in a fixed order and builds
 * the binding only when all six are present. Otherwise it throws a NullPointerException carrying
 * the name of the first missing id.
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
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public final class Activity07bWorkModeBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind, after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final SeekBarView seekBarView;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final StepperView stepperView;

  @NonNull
  public final SwitchView switchView;

  private Activity07bWorkModeBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull SeekBarView seekBarView, @NonNull StatusBar statusBar,
      @NonNull StepperView stepperView, @NonNull SwitchView switchView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.seekBarView = seekBarView;
    this.statusBar = statusBar;
    this.stepperView = stepperView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone path: there is no parent, so no container layout params apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it is used only to build the root's layout params. Attaching happens
    // explicitly afterwards, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_07b_work_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bWorkModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // findViewById searches the root and its descendants. An id absent from the layout yields null
    // and leaves the block at that point; a missing stepperView, for example, leaves id equal to
    // R.id.stepperView.
    missingId: {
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

      id = R.id.seekBarView;
      SeekBarView seekBarView = rootView.findViewById(id);
      if (seekBarView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.stepperView;
      StepperView stepperView = rootView.findViewById(id);
      if (stepperView == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new Activity07bWorkModeBinding((LinearLayout) rootView, buttonView, navigationBar,
          seekBarView, statusBar, stepperView, switchView);
    }
    // id still holds the last value assigned in the block, which is the one whose lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
