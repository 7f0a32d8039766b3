/*
 * Wraps the activity_07b_init_mileage layout and gives typed, non-null access to its button,
 * navigation bar, status bar and stepper children. Both inflate overloads lead into bind, which
 * looks up each child by id. bind either returns a binding holding all four views or throws an
 * exception naming the first one it could not find. getRoot hands back the LinearLayout at the top
 * of the inflated layout.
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

public final class Activity07bInitMileageBinding implements ViewBinding {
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

  /**
   * Private, so bind is the only way to get an instance; every field is assigned once here and
   * never changes afterwards.
   */
  private Activity07bInitMileageBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull StatusBar statusBar, @NonNull StepperView stepperView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.stepperView = stepperView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bInitMileageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bInitMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens separately below, which keeps root pointing at the inflated layout root instead of
    // the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_07b_init_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bInitMileageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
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

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new Activity07bInitMileageBinding((LinearLayout) rootView, buttonView, navigationBar,
          statusBar, stepperView);
    }
    // Example: if only stepperView is absent, id still holds R.id.stepperView when the block
    // exits, so the message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
