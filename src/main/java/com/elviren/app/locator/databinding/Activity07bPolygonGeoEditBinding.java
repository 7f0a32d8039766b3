/*
 * Binds the activity_07b_polygon_geo_edit layout to typed fields for a button, a navigation bar, a
 * status bar and two steppers. inflate creates the view tree and passes its root to bind. bind
 * resolves each child by id in a fixed order and either builds the instance or throws, naming the
 * first absent id.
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

public final class Activity07bPolygonGeoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final StatusBar statusBar;

  /**
   * stepperView1 and stepperView2 share the StepperView type, so only their ids tell them apart.
   * Swapping the two ids in the layout would swap these fields without any error.
   */
  @NonNull
  public final StepperView stepperView1;

  @NonNull
  public final StepperView stepperView2;

  private Activity07bPolygonGeoEditBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull StatusBar statusBar, @NonNull StepperView stepperView1,
      @NonNull StepperView stepperView2) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.stepperView1 = stepperView1;
    this.stepperView2 = stepperView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the inflated root gets no layout parameters from a container and
   * is not attached.
   */
  @NonNull
  public static Activity07bPolygonGeoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bPolygonGeoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, the root is added to parent
    // explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_07b_polygon_geo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bPolygonGeoEditBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so breaking out leaves id at the view that was
    // missing. For example, a layout without stepperView2 reaches the throw with id equal to
    // R.id.stepperView2.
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

      return new Activity07bPolygonGeoEditBinding((LinearLayout) rootView, buttonView, navigationBar,
          statusBar, stepperView1, stepperView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
