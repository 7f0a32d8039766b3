/*
 * View binding for activity_07b_button_edit. It keeps the LinearLayout root and eight child views,
 * three of which are labels of the app's own view_07b TextView type rather than
 * android.widget.TextView. inflate builds the view tree and passes it to bind. bind looks up every
 * child by id and throws on the first one missing, so the constructor only ever receives views
 * that were found.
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
import com.elviren.app.locator.view.view_07b.TextView;

public final class Activity07bButtonEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final TextView feedTv;

  @NonNull
  public final TextView modeTv;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final SeekBarView seekBar;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextView taskTv;

  /**
   * Reached only from bind, once all eight lookups have succeeded.
   */
  private Activity07bButtonEditBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull TextView feedTv, @NonNull TextView modeTv,
      @NonNull NavigationBar navigationBar, @NonNull SeekBarView seekBar,
      @NonNull StatusBar statusBar, @NonNull SwitchView switchView, @NonNull TextView taskTv) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.feedTv = feedTv;
    this.modeTv = modeTv;
    this.navigationBar = navigationBar;
    this.seekBar = seekBar;
    this.statusBar = statusBar;
    this.switchView = switchView;
    this.taskTv = taskTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bButtonEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false, so the caller must add the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bButtonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here because inflate would otherwise return the parent instead of
    // the layout root. The addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_07b_button_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bButtonEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The label lets each failed lookup jump past the return to the error path. Lookups follow the
    // order of the fields, so with feedTv and taskTv both missing, feedTv is the one named.
    missingId: {
      id = R.id.buttonView;
      ButtonView buttonView = rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.feedTv;
      TextView feedTv = rootView.findViewById(id);
      if (feedTv == null) {
        break missingId;
      }

      id = R.id.modeTv;
      TextView modeTv = rootView.findViewById(id);
      if (modeTv == null) {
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

      id = R.id.switchView;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.taskTv;
      TextView taskTv = rootView.findViewById(id);
      if (taskTv == null) {
        break missingId;
      }

      return new Activity07bButtonEditBinding((LinearLayout) rootView, buttonView, feedTv, modeTv,
          navigationBar, seekBar, statusBar, switchView, taskTv);
    }
    // Resolves the numeric id to a name such as package:id/entry, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
