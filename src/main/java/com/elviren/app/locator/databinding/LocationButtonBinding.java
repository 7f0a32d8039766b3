/*
 * Base binding for the location button layout. It exposes the LinearLayout layoutLocation and an
 * int status for the layout to read. The subclass implements setStatus, which also marks the
 * binding dirty, while getStatus returns the last stored value. The static factories inflate or
 * bind R.layout.location_button through ViewDataBinding, using DataBindingUtil's default component
 * when none is given.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;

public abstract class LocationButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutLocation;

  @Bindable
  protected int mStatus;

  protected LocationButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLocation = layoutLocation;
  }

  /**
   * The implementation stores the value, sets its dirty bit and requests a rebind.
   */
  public abstract void setStatus(int status);

  public int getStatus() {
    return mStatus;
  }

  @NonNull
  public static LocationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LocationButtonBinding>inflateInternal(inflater, R.layout.location_button, root, attachToRoot, component);
  }

  @NonNull
  public static LocationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller places getRoot() in a hierarchy.
    return ViewDataBinding.<LocationButtonBinding>inflateInternal(inflater, R.layout.location_button, null, false, component);
  }

  public static LocationButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the result is cast
    // to this type.
    return (LocationButtonBinding)bind(component, view, R.layout.location_button);
  }
}
