/*
 * View binding for activity_07b_clock_edit. It holds the LinearLayout root plus nine child views,
 * including two StepperView fields, a TimeView and a seek bar. Instances are built only through
 * bind, called directly or through either inflate overload. bind looks up each child in a fixed
 * order and throws NullPointerException naming the first id it cannot find, so every field of an
 * instance is non-null.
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
import com.elviren.app.locator.view.view_07b.TextView;
import com.elviren.app.locator.view.view_07b.TimeView;

public final class Activity07bClockEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final SeekBarView seekBar;

  @NonNull
  public final StatusBar statusBar;

  /**
   * The two StepperView fields are matched only by id, stepperView and stepperView2. Swapping
   * those ids in the layout swaps which field gets which view, without any error.
   */
  @NonNull
  public final StepperView stepperView;

  @NonNull
  public final StepperView stepperView2;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TimeView timeView;

  private Activity07bClockEditBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull SeekBarView seekBar, @NonNull StatusBar statusBar,
      @NonNull StepperView stepperView, @NonNull StepperView stepperView2,
      @NonNull SwitchView switchView, @NonNull TextView textView, @NonNull TimeView timeView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.seekBar = seekBar;
    this.statusBar = statusBar;
    this.stepperView = stepperView;
    this.stepperView2 = stepperView2;
    this.switchView = switchView;
    this.textView = textView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bClockEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bClockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root. When attachToParent
    // is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_07b_clock_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bClockEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Every successful path ends in the return inside this block, so falling out of it means a
    // lookup failed. If both stepperView and timeView are absent, only stepperView is reported.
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

      id = R.id.seekBar;
      SeekBarView seekBar = rootView.findViewById(id);
      if (seekBar == null) {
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

      id = R.id.stepperView2;
      StepperView stepperView2 = rootView.findViewById(id);
      if (stepperView2 == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a LinearLayout. Otherwise it throws
      // ClassCastException and no instance is created.
      return new Activity07bClockEditBinding((LinearLayout) rootView, buttonView, navigationBar,
          seekBar, statusBar, stepperView, stepperView2, switchView, textView, timeView);
    }
    // Converts the id into its package:id/name form so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
