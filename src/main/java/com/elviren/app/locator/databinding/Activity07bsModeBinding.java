/*
 * Wraps the mode layout, whose LinearLayout root contains a ButtonView, NavigationBar, StatusBar
 * and three StepperViews, exposing each as a final field. Both inflate overloads build the tree
 * and delegate to bind. bind checks the six ids in turn and either returns a populated binding or
 * throws a NullPointerException naming the first id not found under the root.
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

public final class Activity07bsModeBinding implements ViewBinding {
  /**
   * Set from the argument to bind after casting it to LinearLayout; getRoot returns it.
   */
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
   * Private, so the only way in is through bind, after all six views were found.
   */
  private Activity07bsModeBinding(@NonNull LinearLayout rootView, @NonNull ButtonView buttonView,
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
  public static Activity07bsModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bsModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's LayoutParams; attaching is a separate step below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_07bs_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bsModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With stepperView1 and stepperView3 both missing, the block exits at stepperView1, and that
    // is the id reported.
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

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new Activity07bsModeBinding((LinearLayout) rootView, buttonView, navigationBar,
          statusBar, stepperView1, stepperView2, stepperView3);
    }
    // The last assigned id is the failing one; it is resolved to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
