/*
 * Declares the typed view fields of the map-switching layout: two ImageButtons, mapModelBtn and
 * mapTypeBtn, inside the LinearLayout tools. The static inflate and bind methods go through
 * ViewDataBinding, which builds the concrete binding for R.layout.layout_switching_map. Overloads
 * that take no component fill in DataBindingUtil's default component.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;

public abstract class LayoutSwitchingMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton mapModelBtn;

  @NonNull
  public final ImageButton mapTypeBtn;

  @NonNull
  public final LinearLayout tools;

  /**
   * _localFieldCount is the number of observed fields the subclass watches; the view references
   * are set once here and stay final.
   */
  protected LayoutSwitchingMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton mapModelBtn, ImageButton mapTypeBtn, LinearLayout tools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapModelBtn = mapModelBtn;
    this.mapTypeBtn = mapTypeBtn;
    this.tools = tools;
  }

  @NonNull
  public static LayoutSwitchingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSwitchingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutSwitchingMapBinding>inflateInternal(inflater, R.layout.layout_switching_map, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSwitchingMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSwitchingMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<LayoutSwitchingMapBinding>inflateInternal(inflater, R.layout.layout_switching_map, null, false, component);
  }

  public static LayoutSwitchingMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSwitchingMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create for this view; the result is cast
    // to this type.
    return (LayoutSwitchingMapBinding)bind(component, view, R.layout.layout_switching_map);
  }
}
