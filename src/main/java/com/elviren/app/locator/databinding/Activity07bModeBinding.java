/*
 * Binds the activity_07b_mode layout to typed fields for its button, navigation bar, status bar
 * and three stepper views. The inflate overloads only create the view tree and optionally attach
 * it. bind does the lookups in the order the fields are declared and constructs the binding once
 * all six children are found. After that, callers read children straight from the public final
 * fields.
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

public final class Activity07bModeBinding implements ViewBinding {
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
  public final StepperView stepperView3;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private Activity07bModeBinding(@NonNull LinearLayout rootView, @NonNull ButtonView buttonView,
      @NonNull NavigationBar navigationBar, @NonNull StatusBar statusBar,
      @NonNull StepperView stepperView1, @NonNull StepperView stepperView2,
      @NonNull StepperView stepperView3) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.stepperView1 = stepperView1;
    this.stepperView2 = stepperView2;
    this.stepperView3 = stepperView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created with no parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here; attaching with addView afterwards keeps root
    // pointing at the layout's own root view, which bind needs.
    View root = inflater.inflate(R.layout.activity_07b_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bModeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // findViewById searches rootView and all of its descendants, so a child at any depth with
      // this id matches.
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

      // The three steppers use separate ids. A layout with only stepperView1 and stepperView2
      // passes the first five checks and fails on stepperView3.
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

      id = R.id.stepperView3;
      StepperView stepperView3 = rootView.findViewById(id);
      if (stepperView3 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast requires the layout root to be a
      // LinearLayout.
      return new Activity07bModeBinding((LinearLayout) rootView, buttonView, navigationBar,
          statusBar, stepperView1, stepperView2, stepperView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
