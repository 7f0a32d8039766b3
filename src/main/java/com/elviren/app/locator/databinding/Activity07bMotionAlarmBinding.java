/*
 * Binds the activity_07b_motion_alarm layout: a button, navigation bar, status bar, two stepper
 * views and two switch views, each held in a public final field. inflate builds the view tree and
 * hands it to bind. bind resolves the seven ids in sequence and throws on the first absent one, so
 * a returned binding always has every field set. getRoot exposes the LinearLayout root to the
 * caller.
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
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public final class Activity07bMotionAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final StepperView stepperView1;

  @NonNull
  public final StepperView stepperView2;

  @NonNull
  public final SwitchView switchView1;

  @NonNull
  public final SwitchView switchView2;

  /**
   * Only assigns fields; the argument order matches the order in which bind resolves the views.
   */
  private Activity07bMotionAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull StatusBar statusBar, @NonNull StepperView stepperView1,
      @NonNull StepperView stepperView2, @NonNull SwitchView switchView1,
      @NonNull SwitchView switchView2) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.stepperView1 = stepperView1;
    this.stepperView2 = stepperView2;
    this.switchView1 = switchView1;
    this.switchView2 = switchView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object that was passed to bind and cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static Activity07bMotionAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bMotionAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_07b_motion_alarm, parent, false);
    // Attaching is a separate step so the inflater returns the layout root, not parent. With
    // attachToParent true, this step requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bMotionAlarmBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Checks run in field order, and id is overwritten before each lookup, so on exit it holds
      // the id that failed.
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

      // switchView1 and switchView2 are the last checks; a layout missing only switchView2
      // resolves six views before failing.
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

      return new Activity07bMotionAlarmBinding((LinearLayout) rootView, buttonView, navigationBar,
          statusBar, stepperView1, stepperView2, switchView1, switchView2);
    }
    // The thrown message ends with the failing id's resource name; for a missing stepperView1, for
    // example, it names stepperView1 rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
