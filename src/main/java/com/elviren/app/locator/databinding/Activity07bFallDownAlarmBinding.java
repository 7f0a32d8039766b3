/*
 * Wraps the activity_07b_fall_down_alarm layout: a LinearLayout root with a NavigationBar, a
 * StatusBar, a ButtonView, a StepperView and two SwitchView children, each kept in a final field.
 * inflate creates the tree and passes it to bind, which finds each child by ID in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first ID it could not
 * find.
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

public final class Activity07bFallDownAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final StepperView stepperView;

  @NonNull
  public final SwitchView switchView1;

  @NonNull
  public final SwitchView switchView2;

  /**
   * Reached only from bind, so every argument has been checked non-null before assignment.
   */
  private Activity07bFallDownAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull StatusBar statusBar, @NonNull StepperView stepperView, @NonNull SwitchView switchView1,
      @NonNull SwitchView switchView2) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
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

  /**
   * Uses a null parent with no attaching; the returned root has no container until the caller adds
   * it.
   */
  @NonNull
  public static Activity07bFallDownAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bFallDownAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the result is the layout root itself; a given parent
    // only shapes the layout parameters, and attaching follows by hand.
    View root = inflater.inflate(R.layout.activity_07b_fall_down_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bFallDownAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is set before each search, breaking out leaves it pointing at the absent child.
    // For example, with stepperView missing, the message names stepperView and neither switch is
    // searched.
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

      // Casting rootView to LinearLayout requires the layout's top element to be one; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new Activity07bFallDownAlarmBinding((LinearLayout) rootView, buttonView, navigationBar,
          statusBar, stepperView, switchView1, switchView2);
    }
    // Reached only after a break; turns the remembered ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
