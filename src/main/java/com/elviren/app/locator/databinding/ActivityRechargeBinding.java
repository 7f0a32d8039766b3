/*
 * Binds the activity_recharge layout to typed final fields for its eight required child views,
 * plus parent, which is the root LinearLayout itself. inflate builds the view tree and passes it
 * to bind. bind finds each view by id, stops at the first one that is missing, and calls the
 * private constructor only when all are present. Code that already holds an inflated tree can call
 * bind directly and gets the same result.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton button1;

  @NonNull
  public final RadioButton button2;

  @NonNull
  public final RadioButton button20;

  @NonNull
  public final RadioButton button23;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Refers to the same view as rootView and getRoot(); it is not looked up by id.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final StatusBar statusBar;

  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton button1,
      @NonNull RadioButton button2, @NonNull RadioButton button20, @NonNull RadioButton button23,
      @NonNull NavigationBar navigationBar, @NonNull LinearLayout parent,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refreshView,
      @NonNull StatusBar statusBar) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button20 = button20;
    this.button23 = button23;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's own
    // width and height attributes are dropped; use the three-argument overload when a container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // Attaching by hand after inflating with false keeps the returned view as the inflated root
    // itself, which bind needs; parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order, and the first missing one breaks out, so only that id reaches the
    // error message even if several views are absent.
    missingId: {
      id = R.id.button1;
      RadioButton button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      RadioButton button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button20;
      RadioButton button20 = rootView.findViewById(id);
      if (button20 == null) {
        break missingId;
      }

      id = R.id.button23;
      RadioButton button23 = rootView.findViewById(id);
      if (button23 == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every constructor argument is non-null.
      return new ActivityRechargeBinding((LinearLayout) rootView, button1, button2, button20,
          button23, navigationBar, parent, recycleView, refreshView, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
