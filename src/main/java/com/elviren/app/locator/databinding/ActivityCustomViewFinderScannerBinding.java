/*
 * Gives typed access to the views of the custom view finder scanner layout: the root
 * RelativeLayout, two frames, the scan line image, a tips text and the status and navigation bars.
 * inflate builds the layout and hands it to bind, which looks up every required view by id in a
 * fixed order. The first view that is absent stops the lookups, and bind throws
 * NullPointerException naming that view's resource.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

@SuppressWarnings("unused")
public final class ActivityCustomViewFinderScannerBinding implements ViewBinding {
  /**
   * The inflated RelativeLayout; getRoot returns it and bind requires the root to have this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final FrameLayout scannerView;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView tipsView;

  private ActivityCustomViewFinderScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull NavigationBar navigationBar,
      @NonNull ImageView scanLine, @NonNull FrameLayout scannerView, @NonNull StatusBar statusBar,
      @NonNull TextView tipsView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.navigationBar = navigationBar;
    this.scanLine = scanLine;
    this.scannerView = scannerView;
    this.statusBar = statusBar;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomViewFinderScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomViewFinderScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means a null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_custom_view_finder_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomViewFinderScannerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup under way, so when a break leaves the block, the code
    // after it reports exactly that view, e.g. scanLine when only that view is absent.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(R.id.content_frame);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(R.id.navigationBar);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.scanLine;
      ImageView scanLine = rootView.findViewById(R.id.scanLine);
      if (scanLine == null) {
        break missingId;
      }

      id = R.id.scannerView;
      FrameLayout scannerView = rootView.findViewById(R.id.scannerView);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(R.id.statusBar);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tipsView;
      TextView tipsView = rootView.findViewById(R.id.tipsView);
      if (tipsView == null) {
        break missingId;
      }

      // Every lookup succeeded here; a root that is not a RelativeLayout throws ClassCastException
      // at this cast.
      return new ActivityCustomViewFinderScannerBinding((RelativeLayout) rootView, contentFrame,
          navigationBar, scanLine, scannerView, statusBar, tipsView);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
