/*
 * Wraps the activity_07b_heart_beat layout: a LinearLayout root holding a NavigationBar, a
 * StatusBar, a ButtonView, three StepperView children and one SwitchView, each kept in a final
 * field. inflate turns the layout resource into a view tree and passes it to bind. bind searches
 * for every child by ID in a fixed order and passes them all to the private constructor, or throws
 * when one is absent. After that, the binding only hands out the stored references.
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

public final class Activity07bHeartBeatBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, so every child below is one of its
   * descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final StatusBar statusBar;

  /**
   * The three steppers are told apart only by their numbered IDs, and each field is bound to the
   * view with the matching ID.
   */
  @NonNull
  public final StepperView stepperView1;

  @NonNull
  public final StepperView stepperView2;

  @NonNull
  public final StepperView stepperView3;

  @NonNull
  public final SwitchView switchView;

  /**
   * Only bind calls this, after checking every argument is non-null; the three StepperView
   * parameters share a type, so their order must match the call in bind.
   */
  private Activity07bHeartBeatBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull StatusBar statusBar, @NonNull StepperView stepperView1,
      @NonNull StepperView stepperView2, @NonNull StepperView stepperView3,
      @NonNull SwitchView switchView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.stepperView1 = stepperView1;
    this.stepperView2 = stepperView2;
    this.stepperView3 = stepperView3;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the root detached.
   */
  @NonNull
  public static Activity07bHeartBeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bHeartBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; a non-null parent only supplies
    // layout parameters, and attaching when requested happens on the next line, which needs that
    // parent.
    View root = inflater.inflate(R.layout.activity_07b_heart_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bHeartBeatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its ID before searching, so a break leaves id on the first absent child.
    // For example, if stepperView2 is absent, stepperView3 and switchView are never searched and
    // the message names stepperView2.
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

      id = R.id.switchView;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, otherwise a
      // ClassCastException is thrown even though every child was found.
      return new Activity07bHeartBeatBinding((LinearLayout) rootView, buttonView, navigationBar,
          statusBar, stepperView1, stepperView2, stepperView3, switchView);
    }
    // Converts the remembered ID to its package:id/name resource name so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
