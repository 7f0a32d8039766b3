/*
 * Binds the activity_07b_tilt_alarm layout to typed fields for a button, navigation and status
 * bars, a seek bar, a stepper and two switches. Either inflate overload builds the tree and passes
 * the root to bind, and bind can also wrap a root inflated elsewhere. bind resolves the seven
 * children by id in a fixed order. It constructs the object only when all of them are found, and
 * otherwise throws with the missing id's name.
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

public final class Activity07bTiltAlarmBinding implements ViewBinding {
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

  /**
   * switchView1 and switchView2 have the same type, so the binding keeps them apart only by their
   * ids in the layout.
   */
  @NonNull
  public final SwitchView switchView1;

  @NonNull
  public final SwitchView switchView2;

  private Activity07bTiltAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull SeekBarView seekBarView, @NonNull StatusBar statusBar,
      @NonNull StepperView stepperView, @NonNull SwitchView switchView1,
      @NonNull SwitchView switchView2) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.seekBarView = seekBarView;
    this.statusBar = statusBar;
    this.stepperView = stepperView;
    this.switchView1 = switchView1;
    this.switchView2 = switchView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bTiltAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bTiltAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps the attaching step here. The root is returned as inflated and
    // added to parent only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_07b_tilt_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bTiltAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up among the root and its descendants, and breaks out on
    // null. After a break, id points at whichever of the seven lookups failed.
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

      id = R.id.switchView1;
      SwitchView switchView1 = rootView.findViewById(id);
      if (switchView1 == null) {
        break missingId;
      }

      id = R.id.switchView2;
      SwitchView switchView2 = rootView.findViewById(id);
      if (switchView2 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed. Because bind accepts any View, a
      // root of another type gets a ClassCastException here, after all lookups have succeeded.
      return new Activity07bTiltAlarmBinding((LinearLayout) rootView, buttonView, navigationBar,
          seekBarView, statusBar, stepperView, switchView1, switchView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
