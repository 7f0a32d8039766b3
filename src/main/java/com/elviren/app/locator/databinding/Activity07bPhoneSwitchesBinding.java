/*
 * Binds the activity_07b_phone_switches layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up nine child views by id and stores them,
 * with the root, in final fields of a new instance. Callers then reach each child through a public
 * field and the root through getRoot, with no further findViewById calls. bind stops at the first
 * id it cannot find and throws, so an instance only exists when all nine views were present.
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

public final class Activity07bPhoneSwitchesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
   * as a LinearLayout.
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
  public final StepperView stepperView;

  /**
   * The five switches share one type, so only their ids in the layout tell them apart. bind
   * resolves them in order from switchView1 to switchView5.
   */
  @NonNull
  public final SwitchView switchView1;

  @NonNull
  public final SwitchView switchView2;

  @NonNull
  public final SwitchView switchView3;

  @NonNull
  public final SwitchView switchView4;

  @NonNull
  public final SwitchView switchView5;

  private Activity07bPhoneSwitchesBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull StatusBar statusBar, @NonNull StepperView stepperView,
      @NonNull SwitchView switchView1, @NonNull SwitchView switchView2,
      @NonNull SwitchView switchView3, @NonNull SwitchView switchView4,
      @NonNull SwitchView switchView5) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.stepperView = stepperView;
    this.switchView1 = switchView1;
    this.switchView2 = switchView2;
    this.switchView3 = switchView3;
    this.switchView4 = switchView4;
    this.switchView5 = switchView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bPhoneSwitchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bPhoneSwitchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the returned root
    // is the layout itself rather than parent. The addView below does the attaching, and it needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_07b_phone_switches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bPhoneSwitchesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so a break leaves id holding the first missing view's id
    // for the error after the block. Reaching the return means all nine views were found.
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

      id = R.id.switchView3;
      SwitchView switchView3 = rootView.findViewById(id);
      if (switchView3 == null) {
        break missingId;
      }

      id = R.id.switchView4;
      SwitchView switchView4 = rootView.findViewById(id);
      if (switchView4 == null) {
        break missingId;
      }

      id = R.id.switchView5;
      SwitchView switchView5 = rootView.findViewById(id);
      if (switchView5 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException.
      return new Activity07bPhoneSwitchesBinding((LinearLayout) rootView, buttonView, navigationBar,
          statusBar, stepperView, switchView1, switchView2, switchView3, switchView4, switchView5);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // if switchView3 is absent, the message ends in :id/switchView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
