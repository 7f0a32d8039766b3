/*
 * Binds the activity_07b_sos_option layout to a button, navigation and status bars, two steppers
 * and a text view, each held in a final field. inflate builds the tree from that layout and
 * delegates to bind. bind fetches the six children by id and returns a filled instance, or throws
 * naming the first id it does not find.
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
import com.elviren.app.locator.view.view_07b.TextView;

public final class Activity07bSosOptionBinding implements ViewBinding {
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

  /**
   * Typed as the TextView imported from the view_07b package, not android.widget.TextView. A plain
   * framework TextView under this id would fail the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final TextView textView;

  private Activity07bSosOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull StatusBar statusBar, @NonNull StepperView stepperView1,
      @NonNull StepperView stepperView2, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.stepperView1 = stepperView1;
    this.stepperView2 = stepperView2;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bSosOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bSosOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to inflate is always false. Attaching is done by addView, so the root
    // returned here is the layout itself, and passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_07b_sos_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bSosOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below. When more than one view is absent, only the first one in
    // this order is reported.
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

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new Activity07bSosOptionBinding((LinearLayout) rootView, buttonView, navigationBar,
          statusBar, stepperView1, stepperView2, textView);
    }
    // Builds the error text from the id left by the failed lookup. For example, a missing
    // stepperView1 gives a message ending in :id/stepperView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
