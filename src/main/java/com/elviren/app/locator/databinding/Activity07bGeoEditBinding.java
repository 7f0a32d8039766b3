/*
 * Wraps the activity_07b_geo_edit layout: a LinearLayout root containing four RadioButtons, four
 * plain TextViews, a FrameLayout named map, two ImageButtons, a SeekBarView, two SegmentedGroup
 * widgets, a tools LinearLayout and the shared NavigationBar and StatusBar. inflate creates the
 * tree and passes it to bind, which resolves each child by ID and stops at the first missing one.
 * The parent field is not looked up at all: bind takes it from the root view itself, so parent and
 * getRoot return the same object.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;
import com.elviren.app.locator.view.view_07b.SeekBarView;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class Activity07bGeoEditBinding implements ViewBinding {
  /**
   * Same object as the public parent field; both are set from the view passed to bind.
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

  /**
   * These are android.widget.TextView, not the custom view_07b TextView used by the device-info
   * binding, so they offer only the platform API.
   */
  @NonNull
  public final TextView draw1;

  @NonNull
  public final TextView draw2;

  @NonNull
  public final TextView draw3;

  @NonNull
  public final TextView draw4;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final ImageButton mapModelBtn;

  @NonNull
  public final ImageButton mapTypeBtn;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Not a separate child: bind assigns the root view here, so changes made through parent affect
   * the whole layout.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final SeekBarView seekBarView;

  /**
   * SegmentedGroup comes from an external library; bind only requires a view of that type with the
   * seg_state ID.
   */
  @NonNull
  public final SegmentedGroup segState;

  @NonNull
  public final SegmentedGroup segment;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final LinearLayout tools;

  /**
   * Arguments are stored exactly as bind passes them, and both the parameter order and the call in
   * bind must change together when a view is added or removed.
   */
  private Activity07bGeoEditBinding(@NonNull LinearLayout rootView, @NonNull RadioButton button1,
      @NonNull RadioButton button11, @NonNull RadioButton button12, @NonNull RadioButton button2,
      @NonNull TextView draw1, @NonNull TextView draw2, @NonNull TextView draw3,
      @NonNull TextView draw4, @NonNull FrameLayout map, @NonNull ImageButton mapModelBtn,
      @NonNull ImageButton mapTypeBtn, @NonNull NavigationBar navigationBar,
      @NonNull LinearLayout parent, @NonNull SeekBarView seekBarView,
      @NonNull SegmentedGroup segState, @NonNull SegmentedGroup segment,
      @NonNull StatusBar statusBar, @NonNull LinearLayout tools) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button11 = button11;
    this.button12 = button12;
    this.button2 = button2;
    this.draw1 = draw1;
    this.draw2 = draw2;
    this.draw3 = draw3;
    this.draw4 = draw4;
    this.map = map;
    this.mapModelBtn = mapModelBtn;
    this.mapTypeBtn = mapTypeBtn;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.seekBarView = seekBarView;
    this.segState = segState;
    this.segment = segment;
    this.statusBar = statusBar;
    this.tools = tools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent; the caller attaches the root where needed.
   */
  @NonNull
  public static Activity07bGeoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bGeoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so this call always returns the layout root; when
    // attachToParent is true, the next step adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_07b_geo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bGeoEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each search so that a break leaves it naming the absent view. For
    // example, if mapTypeBtn is missing, the message names mapTypeBtn and nothing after it is
    // searched.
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

      id = R.id.draw1;
      TextView draw1 = rootView.findViewById(id);
      if (draw1 == null) {
        break missingId;
      }

      id = R.id.draw2;
      TextView draw2 = rootView.findViewById(id);
      if (draw2 == null) {
        break missingId;
      }

      id = R.id.draw3;
      TextView draw3 = rootView.findViewById(id);
      if (draw3 == null) {
        break missingId;
      }

      id = R.id.draw4;
      TextView draw4 = rootView.findViewById(id);
      if (draw4 == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapModelBtn;
      ImageButton mapModelBtn = rootView.findViewById(id);
      if (mapModelBtn == null) {
        break missingId;
      }

      id = R.id.mapTypeBtn;
      ImageButton mapTypeBtn = rootView.findViewById(id);
      if (mapTypeBtn == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // Takes the root itself rather than searching for a child, so it can never trigger the
      // missing-view path; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.seekBarView;
      SeekBarView seekBarView = rootView.findViewById(id);
      if (seekBarView == null) {
        break missingId;
      }

      // The resource is named seg_state while the field is segState; the lookup must use the
      // resource name.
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

      id = R.id.tools;
      LinearLayout tools = rootView.findViewById(id);
      if (tools == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; this yields the same object already
      // held in parent.
      return new Activity07bGeoEditBinding((LinearLayout) rootView, button1, button11, button12,
          button2, draw1, draw2, draw3, draw4, map, mapModelBtn, mapTypeBtn, navigationBar, parent,
          seekBarView, segState, segment, statusBar, tools);
    }
    // Only reached through a break, so id is always a child that was not found; getResourceName
    // gives its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
