/*
 * Gives typed access to the geofence-edit layout: a ButtonView, NavigationBar, SegmentView,
 * StatusBar, two StepperViews and one SwitchView under a LinearLayout root. Inflation goes through
 * inflate, which optionally attaches the tree to a parent and then calls bind. bind looks up the
 * seven views in a fixed order, stopping at the first one that is absent and throwing with its
 * resource name. Only a complete set reaches the private constructor.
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
import com.elviren.app.locator.view.view_07b.SegmentView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public final class Activity07bsGeoEditBinding implements ViewBinding {
  /**
   * Same view that bind was given, held as a LinearLayout and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final SegmentView segmentView;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final StepperView stepperView1;

  @NonNull
  public final StepperView stepperView2;

  @NonNull
  public final SwitchView switchView1;

  private Activity07bsGeoEditBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull SegmentView segmentView, @NonNull StatusBar statusBar,
      @NonNull StepperView stepperView1, @NonNull StepperView stepperView2,
      @NonNull SwitchView switchView1) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.segmentView = segmentView;
    this.statusBar = statusBar;
    this.stepperView1 = stepperView1;
    this.stepperView2 = stepperView2;
    this.switchView1 = switchView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bsGeoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root keeps whatever layout params inflation gives it without a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bsGeoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root, not the
    // parent. A true attachToParent then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_07bs_geo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bsGeoEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If stepperView2 is missing, the lookups of switchView1 never run and the message names
    // stepperView2.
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

      id = R.id.stepperView1;
      StepperView stepperView1 = rootView.findViewById(id);
      if (stepperView1 == null) {
        break missingId;
      }

      id = R.id.stepperView2;
      StepperView stepperView2 = rootView.findViewById(id);
      if (stepperView2 == null) {
        break missingId;
      }

      id = R.id.switchView1;
      SwitchView switchView1 = rootView.findViewById(id);
      if (switchView1 == null) {
        break missingId;
      }

      // Every local here is non-null, which keeps the constructor's @NonNull parameters true.
      return new Activity07bsGeoEditBinding((LinearLayout) rootView, buttonView, navigationBar,
          segmentView, statusBar, stepperView1, stepperView2, switchView1);
    }
    // id holds the id whose lookup failed; getResourceName converts it to its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
