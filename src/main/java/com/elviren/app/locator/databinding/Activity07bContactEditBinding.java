/*
 * View binding for activity_07b_contact_edit. It holds the LinearLayout root with a button, a
 * navigation bar, an EditView, a status bar and three switches. Callers create it with inflate, or
 * with bind on an existing tree. bind resolves all seven children by id before calling the private
 * constructor, so a missing view fails at bind time rather than on later use.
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
import com.elviren.app.locator.view.view_07b.SwitchView;

public final class Activity07bContactEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * This field is the app's EditView. If the view under R.id.numTv has another type, assigning the
   * findViewById result throws ClassCastException.
   */
  @NonNull
  public final EditView numTv;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final SwitchView switchView1;

  @NonNull
  public final SwitchView switchView2;

  @NonNull
  public final SwitchView switchView3;

  private Activity07bContactEditBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView buttonView, @NonNull NavigationBar navigationBar,
      @NonNull EditView numTv, @NonNull StatusBar statusBar, @NonNull SwitchView switchView1,
      @NonNull SwitchView switchView2, @NonNull SwitchView switchView3) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.navigationBar = navigationBar;
    this.numTv = numTv;
    this.statusBar = statusBar;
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
  public static Activity07bContactEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root, which bind needs. The attaching is
    // done separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_07b_contact_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bContactEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Reaching the end of the block returns a binding, so only a break leads to the error below.
    // Lookups run in field order: if numTv and switchView3 are both missing, numTv is named.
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

      id = R.id.numTv;
      EditView numTv = rootView.findViewById(id);
      if (numTv == null) {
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

      return new Activity07bContactEditBinding((LinearLayout) rootView, buttonView, navigationBar,
          numTv, statusBar, switchView1, switchView2, switchView3);
    }
    // Maps the numeric id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
