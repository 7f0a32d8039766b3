/*
 * Binds the contact-edit layout by holding final references to its ButtonView, EditView,
 * NavigationBar, StatusBar, StepperView and three SwitchViews under a LinearLayout root. inflate
 * creates the tree, optionally adding it to a parent, and hands the root to bind. bind fetches the
 * eight required views one by one and throws as soon as one is missing, so a binding only ever
 * exists with every field filled. Widgets are then reached through the public fields, and the
 * whole tree through getRoot.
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
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public final class Activity07bsContactEditBinding implements ViewBinding {
  /**
   * The bind argument itself, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final EditView editView;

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

  @NonNull
  public final SwitchView switchView3;

  /**
   * Nine references, one for the root plus one for each required view; private so that only bind
   * constructs it.
   */
  private Activity07bsContactEditBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull EditView editView,
      @NonNull NavigationBar navigationBar, @NonNull StatusBar statusBar,
      @NonNull StepperView stepperView, @NonNull SwitchView switchView1,
      @NonNull SwitchView switchView2, @NonNull SwitchView switchView3) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.editView = editView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.stepperView = stepperView;
    this.switchView1 = switchView1;
    this.switchView2 = switchView2;
    this.switchView3 = switchView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bsContactEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bsContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's LayoutParams here. It is attached afterwards only
    // when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_07bs_contact_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bsContactEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block is left at the first null, so if switchView2 and switchView3 are both absent, only
    // switchView2 is reported.
    missingId: {
      id = R.id.buttonView;
      ButtonView buttonView = rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

      // If the layout repeats an id, findViewById returns whichever matching view it reaches
      // first.
      id = R.id.editView;
      EditView editView = rootView.findViewById(id);
      if (editView == null) {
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

      // The cast succeeds only if the layout's top element is a LinearLayout; otherwise a
      // ClassCastException is raised here, after every lookup has already succeeded.
      return new Activity07bsContactEditBinding((LinearLayout) rootView, buttonView, editView,
          navigationBar, statusBar, stepperView, switchView1, switchView2, switchView3);
    }
    // Resolves the numeric id to its package:type/entry resource name so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
