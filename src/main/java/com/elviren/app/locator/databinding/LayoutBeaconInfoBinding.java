/*
 * Declares the data-binding contract for layout_beacon_info: five public view references, a
 * bindable BeaconItem kept in mItem, and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and bind ends in ViewDataBinding.bind, so
 * the data-binding library picks the concrete subclass that fills in setItem and pushes the item's
 * values into the views. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.view_07b.BeaconItem;

public abstract class LayoutBeaconInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteBeacon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tagMacAddress;

  @NonNull
  public final TextView tvBeaconAddress;

  @NonNull
  public final TextView tvBeaconName;

  /**
   * Written only by subclasses through setItem; getItem returns the last value set, which is null
   * until the first call.
   */
  @Bindable
  protected BeaconItem mItem;

  /**
   * _localFieldCount tells the base class how many observable objects this binding may register
   * listeners on.
   */
  protected LayoutBeaconInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton deleteBeacon, ConstraintLayout rootView, TextView tagMacAddress,
      TextView tvBeaconAddress, TextView tvBeaconName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBeacon = deleteBeacon;
    this.rootView = rootView;
    this.tagMacAddress = tagMacAddress;
    this.tvBeaconAddress = tvBeaconAddress;
    this.tvBeaconName = tvBeaconName;
  }

  /**
   * Implementations store the item, observe it for property changes and schedule a rebind; null is
   * accepted and clears what the views show.
   */
  public abstract void setItem(@Nullable BeaconItem item);

  @Nullable
  public BeaconItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutBeaconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @NonNull
  @Deprecated
  public static LayoutBeaconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the library creates; the type argument only fixes
    // the declared return type.
    return ViewDataBinding.<LayoutBeaconInfoBinding>inflateInternal(inflater, R.layout.layout_beacon_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBeaconInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @NonNull
  @Deprecated
  public static LayoutBeaconInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking overload with no parent and no attach, so the root gets no layout
    // params from a container.
    return ViewDataBinding.<LayoutBeaconInfoBinding>inflateInternal(inflater, R.layout.layout_beacon_info, null, false, component);
  }

  @NonNull
  public static LayoutBeaconInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  public static LayoutBeaconInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of an inflated layout_beacon_info, since the
    // layout id selects the binding class.
    return (LayoutBeaconInfoBinding)bind(component, view, R.layout.layout_beacon_info);
  }
}
