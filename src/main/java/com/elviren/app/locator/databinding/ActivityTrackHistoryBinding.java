/*
 * Binds the activity_track_history layout: a FrameLayout, a SeekBar, a TextView and an
 * ImageButton, plus navigation and status bars, under a LinearLayout root. inflate builds the tree
 * and passes its root to bind, and bind can also be called on its own with a root the caller
 * already has. bind looks up six ids in order, keeps each view in a final field, and throws a
 * NullPointerException naming the first id that is absent.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivityTrackHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * The root itself, cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageButton tvPlay;

  /**
   * Private; bind supplies only views it has already checked for null.
   */
  private ActivityTrackHistoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout map,
      @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
      @NonNull SeekBar seekBar, @NonNull StatusBar statusBar, @NonNull TextView textView,
      @NonNull ImageButton tvPlay) {
    this.rootView = rootView;
    this.map = map;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.seekBar = seekBar;
    this.statusBar = statusBar;
    this.textView = textView;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build matching layout params. Attaching waits for
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_track_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id in id, so leaving by break reports that exact view. With map
    // present but navigationBar missing, id is R.id.navigationBar when the block exits.
    missingId: {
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

      // Runs after the map and navigationBar lookups; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view exception.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_play;
      ImageButton tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      // Every reference is non-null at this point, since each failed lookup broke out.
      return new ActivityTrackHistoryBinding((LinearLayout) rootView, map, navigationBar, parent,
          seekBar, statusBar, textView, tvPlay);
    }
    // Reached only from a break; the resource name of id forms the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
