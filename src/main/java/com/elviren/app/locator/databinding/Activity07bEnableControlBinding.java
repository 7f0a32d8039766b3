/*
 * Wraps the activity_07b_enable_control layout: a LinearLayout root with a NavigationBar, a
 * StatusBar, one ButtonView and twelve SwitchView children (eleven numbered plus
 * switchViewBleAlwaysOpen), each held in a final field. inflate builds the tree from the layout
 * resource and hands it to bind. bind looks up every child by ID, stops at the first one it cannot
 * find, and otherwise passes all of them to the private constructor, which only assigns fields.
 * Callers then use getRoot for the whole tree and the public fields for individual controls.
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
import com.elviren.app.locator.view.view_07b.SwitchView;

public final class Activity07bEnableControlBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind was given, so it already holds all the fields below
   * as descendants.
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
   * The switch fields follow resource-name order rather than numeric order, so switchView10 and
   * switchView11 sit between switchView1 and switchView2 here and in the constructor's parameter
   * list.
   */
  @NonNull
  public final SwitchView switchView1;

  @NonNull
  public final SwitchView switchView10;

  @NonNull
  public final SwitchView switchView11;

  @NonNull
  public final SwitchView switchView2;

  @NonNull
  public final SwitchView switchView3;

  @NonNull
  public final SwitchView switchView4;

  @NonNull
  public final SwitchView switchView5;

  @NonNull
  public final SwitchView switchView6;

  @NonNull
  public final SwitchView switchView7;

  @NonNull
  public final SwitchView switchView8;

  @NonNull
  public final SwitchView switchView9;

  @NonNull
  public final SwitchView switchViewBleAlwaysOpen;

  /**
   * Parameter order must match the argument order in bind exactly; since most parameters share the
   * SwitchView type, swapping two would still compile but store the wrong views.
   */
  private Activity07bEnableControlBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull StatusBar statusBar, @NonNull SwitchView switchView1, @NonNull SwitchView switchView10,
      @NonNull SwitchView switchView11, @NonNull SwitchView switchView2, @NonNull SwitchView switchView3,
      @NonNull SwitchView switchView4, @NonNull SwitchView switchView5, @NonNull SwitchView switchView6,
      @NonNull SwitchView switchView7, @NonNull SwitchView switchView8, @NonNull SwitchView switchView9,
      @NonNull SwitchView switchViewBleAlwaysOpen) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.switchView1 = switchView1;
    this.switchView10 = switchView10;
    this.switchView11 = switchView11;
    this.switchView2 = switchView2;
    this.switchView3 = switchView3;
    this.switchView4 = switchView4;
    this.switchView5 = switchView5;
    this.switchView6 = switchView6;
    this.switchView7 = switchView7;
    this.switchView8 = switchView8;
    this.switchView9 = switchView9;
    this.switchViewBleAlwaysOpen = switchViewBleAlwaysOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: null parent and no attaching, so the caller decides where the
   * root goes.
   */
  @NonNull
  public static Activity07bEnableControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bEnableControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always this layout's root; attaching, if
    // requested, is done by hand afterward and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_07b_enable_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bEnableControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order below and the first null ends the block with id still set to that
    // lookup's ID. Because the order is by name, if both switchView2 and switchView10 are absent,
    // switchView10 is the one reported.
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

      // findViewById searches rootView and all of its descendants, so these switches may sit at
      // any depth inside the layout.
      id = R.id.switchView1;
      SwitchView switchView1 = rootView.findViewById(id);
      if (switchView1 == null) {
        break missingId;
      }

      id = R.id.switchView10;
      SwitchView switchView10 = rootView.findViewById(id);
      if (switchView10 == null) {
        break missingId;
      }

      id = R.id.switchView11;
      SwitchView switchView11 = rootView.findViewById(id);
      if (switchView11 == null) {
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

      id = R.id.switchView6;
      SwitchView switchView6 = rootView.findViewById(id);
      if (switchView6 == null) {
        break missingId;
      }

      id = R.id.switchView7;
      SwitchView switchView7 = rootView.findViewById(id);
      if (switchView7 == null) {
        break missingId;
      }

      id = R.id.switchView8;
      SwitchView switchView8 = rootView.findViewById(id);
      if (switchView8 == null) {
        break missingId;
      }

      id = R.id.switchView9;
      SwitchView switchView9 = rootView.findViewById(id);
      if (switchView9 == null) {
        break missingId;
      }

      // Looked up last, so it is reported only when every earlier control was found.
      id = R.id.switchViewBleAlwaysOpen;
      SwitchView switchViewBleAlwaysOpen = rootView.findViewById(id);
      if (switchViewBleAlwaysOpen == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here after all lookups have already succeeded.
      return new Activity07bEnableControlBinding((LinearLayout) rootView, buttonView, navigationBar,
          statusBar, switchView1, switchView10, switchView11, switchView2, switchView3, switchView4,
          switchView5, switchView6, switchView7, switchView8, switchView9, switchViewBleAlwaysOpen);
    }
    // Only reached through a break, so id is always the ID of a child that was not found;
    // getResourceName gives its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
