/*
 * Binds the layout_baidu_map layout, whose root is itself a MapView, so the binding holds just
 * that root. inflate inflates without attaching, optionally adds the root to the parent, then
 * calls bind, which only casts the root.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.elviren.app.locator.R;

public final class LayoutBaiduMapBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  private LayoutBaiduMapBinding(@NonNull MapView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaiduMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached MapView with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaiduMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_baidu_map, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaiduMapBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the cast below, which
    // throws a ClassCastException for a non-MapView root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBaiduMapBinding((MapView) rootView);
  }
}
