/*
 * Declares the data-binding holder for the item_peripheral_beacons row. It has ten non-null view
 * references plus a bindable item of type PeriphBeaconsActivity.NearbyBeacon. The class is
 * abstract and setItem has no body, so writing the item into the views is left to a concrete
 * subclass. Every inflate and bind overload ends in a ViewDataBinding helper with the layout ID.
 * The shorter forms supply DataBindingUtil.getDefaultComponent() as the binding component.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.PeriphBeaconsActivity;

public abstract class ItemPeripheralBeaconsBinding extends ViewDataBinding {
  @NonNull
  public final TextView add;

  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView cbIndicator;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView tagBeaconName;

  @NonNull
  public final TextView tagMacAddress;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRssi;

  /**
   * Subclasses store the current item here in setItem. getItem reads it back and returns null
   * before any item has been stored.
   */
  @Bindable
  protected PeriphBeaconsActivity.NearbyBeacon mItem;

  protected ItemPeripheralBeaconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView add, View bottom, ImageView cbIndicator, ConstraintLayout content, TextView right,
      TextView tagBeaconName, TextView tagMacAddress, TextView tvMacAddress, TextView tvName,
      TextView tvRssi) {
    // The three leading arguments go to ViewDataBinding unchanged, and the view references are
    // kept as final fields that never change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.bottom = bottom;
    this.cbIndicator = cbIndicator;
    this.content = content;
    this.right = right;
    this.tagBeaconName = tagBeaconName;
    this.tagMacAddress = tagMacAddress;
    this.tvMacAddress = tvMacAddress;
    this.tvName = tvName;
    this.tvRssi = tvRssi;
  }

  /**
   * Accepts null, as the annotation allows. The abstract declaration leaves both storing into
   * mItem and updating the views to the implementing subclass.
   */
  public abstract void setItem(@Nullable PeriphBeaconsActivity.NearbyBeacon item);

  @Nullable
  public PeriphBeaconsActivity.NearbyBeacon getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPeripheralBeaconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component and forwards the parent and attach flag unchanged to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeripheralBeaconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class. When
    // attachToRoot is true, root must be a parent able to receive the view.
    return ViewDataBinding.<ItemPeripheralBeaconsBinding>inflateInternal(inflater, R.layout.item_peripheral_beacons, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPeripheralBeaconsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeripheralBeaconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the root is created detached and receives no layout
    // params from a parent.
    return ViewDataBinding.<ItemPeripheralBeaconsBinding>inflateInternal(inflater, R.layout.item_peripheral_beacons, null, false, component);
  }

  @NonNull
  public static ItemPeripheralBeaconsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPeripheralBeaconsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind looks up the binding for the view with the given layout ID. The
    // cast narrows it to this type, so the view should come from item_peripheral_beacons.
    return (ItemPeripheralBeaconsBinding)bind(component, view, R.layout.item_peripheral_beacons);
  }
}
