/*
 * Wraps the inflated volume-control layout, whose LinearLayout root holds one ButtonView, a
 * NavigationBar, three SeekBarViews and a StatusBar, in an object whose final fields point
 * straight at those views. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required id under that root and either builds the binding or throws, naming
 * the first id it could not find. Callers keep the binding and reach widgets through its fields,
 * and use getRoot for the tree itself.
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

public final class Activity07bVolumeControlBinding implements ViewBinding {
  /**
   * Same object bind received, so bind fails unless the layout's top element is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final SeekBarView seekBarView1;

  @NonNull
  public final SeekBarView seekBarView2;

  @NonNull
  public final SeekBarView seekBarView3;

  @NonNull
  public final StatusBar statusBar;

  /**
   * Private, so every instance comes from bind after all six lookups have returned a view.
   */
  private Activity07bVolumeControlBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull SeekBarView seekBarView1, @NonNull SeekBarView seekBarView2,
      @NonNull SeekBarView seekBarView3, @NonNull StatusBar statusBar) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.seekBarView1 = seekBarView1;
    this.seekBarView2 = seekBarView2;
    this.seekBarView3 = seekBarView3;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bVolumeControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bVolumeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only supplies layout params, and
    // attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_07b_volume_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bVolumeControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so if both seekBarView2 and statusBar are absent the exception
    // names seekBarView2.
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

      id = R.id.seekBarView1;
      SeekBarView seekBarView1 = rootView.findViewById(id);
      if (seekBarView1 == null) {
        break missingId;
      }

      id = R.id.seekBarView2;
      SeekBarView seekBarView2 = rootView.findViewById(id);
      if (seekBarView2 == null) {
        break missingId;
      }

      id = R.id.seekBarView3;
      SeekBarView seekBarView3 = rootView.findViewById(id);
      if (seekBarView3 == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      return new Activity07bVolumeControlBinding((LinearLayout) rootView, buttonView,
          navigationBar, seekBarView1, seekBarView2, seekBarView3, statusBar);
    }
    // getResourceName turns the failing int id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
