/*
 * Binds the firmware-update layout's views to typed final fields. Both inflate methods inflate the
 * layout and hand its root to bind. bind looks up seven children by ID and builds an instance only
 * if all are present, so every field is non-null once constructed. This layout exposes no parent
 * field; the root LinearLayout is reachable only through getRoot.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivityFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final Button updateBtn;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private ActivityFirmwareUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView fileTv,
      @NonNull TextView nameTv, @NonNull NavigationBar navigationBar, @NonNull TextView sizeTv,
      @NonNull StatusBar statusBar, @NonNull TextView timeTv, @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.fileTv = fileTv;
    this.nameTv = nameTv;
    this.navigationBar = navigationBar;
    this.sizeTv = sizeTv;
    this.statusBar = statusBar;
    this.timeTv = timeTv;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is not attached by the inflater. With attachToParent true,
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID. The final cast throws
   * ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static ActivityFirmwareUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup assigns id first, so a break leaves the failing ID behind for the message after
    // the block.
    missingId: {
      id = R.id.fileTv;
      TextView fileTv = rootView.findViewById(id);
      if (fileTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.sizeTv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      // Runs only after fileTv through updateBtn were all found. The cast matches the declared
      // root type.
      return new ActivityFirmwareUpdateBinding((LinearLayout) rootView, fileTv, nameTv,
          navigationBar, sizeTv, statusBar, timeTv, updateBtn);
    }
    // For example, if updateBtn is absent, id still holds R.id.updateBtn, so the message ends with
    // the resource name id/updateBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
