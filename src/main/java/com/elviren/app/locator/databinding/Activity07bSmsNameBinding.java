/*
 * Binds the activity_07b_sms_name layout, which holds a button, an edit field, navigation and
 * status bars and one switch, to final fields on a single object. inflate builds the views and
 * then calls bind to resolve them by id. Both paths therefore end in the same checks and the same
 * exception when a view is absent.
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

public final class Activity07bSmsNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView buttonView;

  /**
   * Looked up by R.id.editView. The SMS password binding uses the same field and id names, but
   * each class resolves them inside its own layout.
   */
  @NonNull
  public final EditView editView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final SwitchView switchView;

  private Activity07bSmsNameBinding(@NonNull LinearLayout rootView, @NonNull ButtonView buttonView,
      @NonNull EditView editView, @NonNull NavigationBar navigationBar,
      @NonNull StatusBar statusBar, @NonNull SwitchView switchView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.editView = editView;
    this.navigationBar = navigationBar;
    this.statusBar = statusBar;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity07bSmsNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and the caller must place it in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity07bSmsNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only informs layout parameters here. Attaching happens through
    // addView below, and passing attachToParent as true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_07b_sms_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity07bSmsNameBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor call and go straight to the error
    // path, with id still set to the view that was not found.
    missingId: {
      id = R.id.buttonView;
      ButtonView buttonView = rootView.findViewById(id);
      if (buttonView == null) {
        break missingId;
      }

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

      id = R.id.switchView;
      SwitchView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      return new Activity07bSmsNameBinding((LinearLayout) rootView, buttonView, editView,
          navigationBar, statusBar, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
