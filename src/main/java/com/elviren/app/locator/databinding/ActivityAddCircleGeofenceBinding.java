/*
 * Binds the add-circle-geofence layout: four RadioButtons, a CheckBox, a FrameLayout map
 * container, a NavigationBar, a SeekBarView, two SegmentedGroups, a StatusBar and a
 * CustomEditText, all under a LinearLayout root. inflate builds the tree and calls bind. bind
 * fetches twelve views by id in a fixed order and throws, naming the first id it cannot find.
 * Unlike the others, the parent field is not looked up: it is the root view itself, so parent and
 * getRoot return the same object.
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
import com.elviren.app.locator.view.view_07b.SeekBarView;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityAddCircleGeofenceBinding implements ViewBinding {
  /**
   * Same LinearLayout as the parent field; both come from the single view passed to bind.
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
   * Not found by id: bind assigns the root view here, so this is identical to getRoot().
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final SeekBarView seekBarView;

  @NonNull
  public final SegmentedGroup segState;

  @NonNull
  public final SegmentedGroup segment;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final CustomEditText tvName;

  /**
   * Fourteen references: the root, the twelve looked-up views, and parent, which is the root
   * again.
   */
  private ActivityAddCircleGeofenceBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton button1, @NonNull RadioButton button11, @NonNull RadioButton button12,
      @NonNull RadioButton button2, @NonNull CheckBox checkBox, @NonNull FrameLayout map,
      @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
      @NonNull SeekBarView seekBarView, @NonNull SegmentedGroup segState,
      @NonNull SegmentedGroup segment, @NonNull StatusBar statusBar, @NonNull CustomEditText tvName) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button11 = button11;
    this.button12 = button12;
    this.button2 = button2;
    this.checkBox = checkBox;
    this.map = map;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.seekBarView = seekBarView;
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
  public static ActivityAddCircleGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCircleGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, only supplies layout params during inflation; adding to it happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_circle_geofence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCircleGeofenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block is left at the first null, so with button11 and tv_name both absent the exception
    // names button11.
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

      // The root is cast directly, with no lookup or null check. If the root is not a LinearLayout
      // this throws ClassCastException before the last five lookups run.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.seekBarView;
      SeekBarView seekBarView = rootView.findViewById(id);
      if (seekBarView == null) {
        break missingId;
      }

      // Field names differ from some ids: seg_state fills segState and tv_name fills tvName, and
      // the exception text uses the id spelling.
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

      // The root goes in twice, once as rootView and once through parent, so both fields refer to
      // one object.
      return new ActivityAddCircleGeofenceBinding((LinearLayout) rootView, button1, button11,
          button12, button2, checkBox, map, navigationBar, parent, seekBarView, segState, segment,
          statusBar, tvName);
    }
    // id is left at the failing lookup; getResourceName turns it into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
