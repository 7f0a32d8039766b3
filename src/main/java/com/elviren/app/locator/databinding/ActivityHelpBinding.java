/*
 * Binds the help screen's views to typed final fields: two radio buttons inside a SegmentedGroup,
 * a ViewPager, navigation and status bars, and the root LinearLayout. inflate passes the new root
 * to bind. bind looks up six children by ID and returns an instance only when all six are present.
 * Otherwise it throws, naming the first absent one.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton contact;

  @NonNull
  public final RadioButton faq;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Same object as rootView. bind fills it by casting the root, not by searching for an ID.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final SegmentedGroup segment;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull RadioButton contact,
      @NonNull RadioButton faq, @NonNull NavigationBar navigationBar,
      @NonNull LinearLayout parent, @NonNull SegmentedGroup segment,
      @NonNull StatusBar statusBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contact = contact;
    this.faq = faq;
    this.navigationBar = navigationBar;
    this.parent = parent;
    this.segment = segment;
    this.statusBar = statusBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every lookup sets id first, so after a break, id names the view that returned null.
    missingId: {
      id = R.id.contact;
      RadioButton contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.faq;
      RadioButton faq = rootView.findViewById(id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root cast sits between lookups but cannot break. It throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout parent = (LinearLayout) rootView;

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

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after contact, faq, navigationBar, segment, statusBar and viewPager were all
      // found.
      return new ActivityHelpBinding((LinearLayout) rootView, contact, faq, navigationBar, parent,
          segment, statusBar, viewPager);
    }
    // For example, an absent viewPager leaves id at R.id.viewPager, and the message ends in
    // id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
