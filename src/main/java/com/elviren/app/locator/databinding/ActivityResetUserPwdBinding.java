/*
 * Ties the activity_reset_user_pwd layout to typed final fields for its eight required descendants
 * and to parent, which is the root LinearLayout. Construction goes through inflate, which creates
 * the tree, and then bind, which looks up every id and fails fast with a NullPointerException
 * naming the first missing view. The private constructor then only stores references. The fields
 * are final, so a binding always refers to the tree it was built from, and a new tree needs a new
 * bind call.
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
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivityResetUserPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final CustomEditText newPwd;

  @NonNull
  public final TextView newPwdTips;

  @NonNull
  public final CustomEditText oldPwd;

  @NonNull
  public final TextView oldPwdTips;

  /**
   * Set from the root cast in bind rather than from a lookup, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final Button reset;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView textView3;

  /**
   * Private; bind is its only caller, which is what guarantees non-null arguments even though the
   * constructor does no checks itself.
   */
  private ActivityResetUserPwdBinding(@NonNull LinearLayout rootView,
      @NonNull NavigationBar navigationBar, @NonNull CustomEditText newPwd,
      @NonNull TextView newPwdTips, @NonNull CustomEditText oldPwd, @NonNull TextView oldPwdTips,
      @NonNull LinearLayout parent, @NonNull Button reset, @NonNull StatusBar statusBar,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.newPwd = newPwd;
    this.newPwdTips = newPwdTips;
    this.oldPwd = oldPwd;
    this.oldPwdTips = oldPwdTips;
    this.parent = parent;
    this.reset = reset;
    this.statusBar = statusBar;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetUserPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetUserPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_user_pwd, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent; a null one throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetUserPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the same order as the field declarations; whichever id is absent first in
    // that order ends the block and is the one reported.
    missingId: {
      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.newPwd;
      CustomEditText newPwd = rootView.findViewById(id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.newPwdTips;
      TextView newPwdTips = rootView.findViewById(id);
      if (newPwdTips == null) {
        break missingId;
      }

      id = R.id.oldPwd;
      CustomEditText oldPwd = rootView.findViewById(id);
      if (oldPwd == null) {
        break missingId;
      }

      id = R.id.oldPwdTips;
      TextView oldPwdTips = rootView.findViewById(id);
      if (oldPwdTips == null) {
        break missingId;
      }

      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.reset;
      Button reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Every lookup above has passed by this point, which is why the constructor can rely on all
      // ten arguments.
      return new ActivityResetUserPwdBinding((LinearLayout) rootView, navigationBar, newPwd,
          newPwdTips, oldPwd, oldPwdTips, parent, reset, statusBar, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
