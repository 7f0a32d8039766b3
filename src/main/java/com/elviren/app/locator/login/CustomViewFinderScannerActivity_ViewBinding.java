/*
 * Fills the scanner activity's scanLine and navigationBar fields from the layout and clears them
 * again. The one-argument constructor searches the window's decor view.
 */
package com.elviren.app.locator.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class CustomViewFinderScannerActivity_ViewBinding implements Unbinder {
  private CustomViewFinderScannerActivity target;

  @UiThread
  public CustomViewFinderScannerActivity_ViewBinding(CustomViewFinderScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomViewFinderScannerActivity_ViewBinding(CustomViewFinderScannerActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so both
    // views must exist in the layout.
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.scanLine, "field 'scanLine'", ImageView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomViewFinderScannerActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanLine = null;
    target.navigationBar = null;
  }
}
