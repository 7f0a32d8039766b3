/*
 * Holds typed references to the views of the activity_add_polygon_geofence layout, whose root is a
 * LinearLayout. A caller either inflates the layout through one of the inflate overloads, which
 * all end in bind, or passes an already inflated root to bind directly. bind looks up each
 * required child by id in a fixed order and, if every one is found, passes them all to the private
 * constructor. The first absent view ends the lookup with an exception that names its resource.
 * Every field is final and set once, so a binding always refers to the views of the single tree it
 * was built from.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityAddPolygonGeofenceBinding implements ViewBinding {
  /**
   * The root given to bind, exposed only through getRoot; the public parent field refers to this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton button1;

  @NonNull
  public final RadioButton button11;

  @NonNull
  public final RadioButton button12;

  @NonNull
  public final RadioButton button2;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is always the same object
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final SegmentedGroup segState;

  @NonNull
  public final SegmentedGroup segment;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final CustomEditText tvName;

  /**
   * Only bind calls this, and only after every lookup returned a view, which is why every argument
   * can be treated as non-null.
   */
  private ActivityAddPolygonGeofenceBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton button1, @NonNull RadioButton button11, @NonNull RadioButton button12,
      @NonNull RadioButton button2, @NonNull CheckBox checkBox, @NonNull FrameLayout map,
      @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
      @NonNull SegmentedGroup segState, @NonNull SegmentedGroup segment,
      @NonNull StatusBar statusBar, @NonNull CustomEditText tvName) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button11 = button11;
    this.button12 = button12;
    this.button2 = button2;
    this.checkBox = checkBox;
    this.map = map;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.segState = segState;
    this.segment = segment;
    this.statusBar = statusBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPolygonGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPolygonGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so a given parent only supplies layout params
    // and attaching happens separately below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_polygon_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPolygonGeofenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button1;
      RadioButton button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button11;
      RadioButton button11 = rootView.findViewById(id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button12;
      RadioButton button12 = rootView.findViewById(id);
      if (button12 == null) {
        break missingId;
      }

      id = R.id.button2;
      RadioButton button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // A cast rather than a lookup: if the root is not a LinearLayout, bind throws
      // ClassCastException here, before the remaining ids are checked.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.seg_state;
      SegmentedGroup segState = rootView.findViewById(id);
      if (segState == null) {
        break missingId;
      }

      id = R.id.segment;
      SegmentedGroup segment = rootView.findViewById(id);
      if (segment == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomEditText tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityAddPolygonGeofenceBinding((LinearLayout) rootView, button1, button11,
          button12, button2, checkBox, map, navigationBar, parent, segState, segment, statusBar,
          tvName);
    }
    // Example: if button1 through navigationBar are found but seg_state is not, id still holds
    // R.id.seg_state and the message ends with that resource's full name. bind throws a
    // NullPointerException rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
