/*
 * View binding for the activity_07b_battery layout. It holds the LinearLayout root and nine child
 * views as final fields: a button, a navigation bar, two seek bars, a status bar and four
 * switches. Callers get an instance through inflate, which inflates the layout and delegates to
 * bind, or through bind on a view that is already inflated. bind finds every child by id and fails
 * at the first missing one, so every field of a constructed instance is non-null.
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
import com.elviren.app.locator.view.view_07b.SwitchView;

public final class Activity07bBatteryBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so a layout with a different root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final SeekBarView seekBarView;

  @NonNull
  public final SeekBarView seekBarViewVoice;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final SwitchView switchView1;

  @NonNull
  public final SwitchView switchView2;

  @NonNull
  public final SwitchView switchView3;

  @NonNull
  public final SwitchView switchViewVoice;

  /**
   * Private, so instances come only from bind after each view has been found.
   */
  private Activity07bBatteryBinding(@NonNull LinearLayout rootView, @NonNull ButtonView buttonView,
      @NonNull NavigationBar navigationBar, @NonNull SeekBarView seekBarView,
      @NonNull SeekBarView seekBarViewVoice, @NonNull StatusBar statusBar,
      @NonNull SwitchView switchView1, @NonNull SwitchView switchView2,
      @NonNull SwitchView switchView3, @NonNull SwitchView switchViewVoice) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.seekBarView = seekBarView;
    this.seekBarViewVoice = seekBarViewVoice;
    this.statusBar = statusBar;
    this.switchView1 = switchView1;
    this.switchView2 = switchView2;
    this.switchView3 = switchView3;
    this.switchViewVoice = switchViewVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then calls addView itself, so bind receives the
    // layout's own root rather than the parent. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_07b_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bBatteryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Only a failed lookup leaves the block by break. A full run ends in the return, so the code
    // after the block is reached only when a view is missing. Checks follow field order: if both
    // seekBarView and statusBar are absent, seekBarView is the one reported.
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

      id = R.id.seekBarView;
      SeekBarView seekBarView = rootView.findViewById(id);
      if (seekBarView == null) {
        break missingId;
      }

      id = R.id.seekBarViewVoice;
      SeekBarView seekBarViewVoice = rootView.findViewById(id);
      if (seekBarViewVoice == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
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

      id = R.id.switchViewVoice;
      SwitchView switchViewVoice = rootView.findViewById(id);
      if (switchViewVoice == null) {
        break missingId;
      }

      return new Activity07bBatteryBinding((LinearLayout) rootView, buttonView, navigationBar,
          seekBarView, seekBarViewVoice, statusBar, switchView1, switchView2, switchView3,
          switchViewVoice);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
