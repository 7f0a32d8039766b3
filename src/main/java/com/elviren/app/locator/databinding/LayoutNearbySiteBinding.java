/*
 * Declares the data-binding contract for layout_nearby_site: three public view references, a
 * bindable NearbySiteItem kept in mItem, and static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id and bind ends in ViewDataBinding.bind, so the
 * data-binding library supplies the concrete subclass that implements setItem and writes the item
 * into the views. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.chooseSite.NearbySiteItem;

public abstract class LayoutNearbySiteBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers can only use View methods on it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only by subclasses through setItem; getItem returns null until an item has been set.
   */
  @Bindable
  protected NearbySiteItem mItem;

  /**
   * _localFieldCount tells the base class how many observable objects this binding may register
   * listeners on.
   */
  protected LayoutNearbySiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line1, TextView tvDistance, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line1 = line1;
    this.tvDistance = tvDistance;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the item and schedule a rebind so the views show its values; null is
   * accepted.
   */
  public abstract void setItem(@Nullable NearbySiteItem item);

  @Nullable
  public NearbySiteItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutNearbySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @NonNull
  @Deprecated
  public static LayoutNearbySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the library creates; the type argument only fixes
    // the declared return type.
    return ViewDataBinding.<LayoutNearbySiteBinding>inflateInternal(inflater, R.layout.layout_nearby_site, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNearbySiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @NonNull
  @Deprecated
  public static LayoutNearbySiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking overload with no parent and no attach.
    return ViewDataBinding.<LayoutNearbySiteBinding>inflateInternal(inflater, R.layout.layout_nearby_site, null, false, component);
  }

  @NonNull
  public static LayoutNearbySiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object.
   */
  @Deprecated
  public static LayoutNearbySiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of an inflated layout_nearby_site, since the
    // layout id selects the binding class.
    return (LayoutNearbySiteBinding)bind(component, view, R.layout.layout_nearby_site);
  }
}
