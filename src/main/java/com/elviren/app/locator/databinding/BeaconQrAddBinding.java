/*
 * Declares the typed handle to the beacon_qr_add layout. Public fields expose the name editor, the
 * delete frame, the edit and address rows and the clear button, while the bound list item sits in
 * the protected mItem field that a subclass's setItem fills. Callers get an instance through
 * inflate or bind, which route through ViewDataBinding with the default binding component unless
 * one is passed in. getItem then returns whatever setItem last stored, or null before any call.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.BatchAddHelper;

public abstract class BeaconQrAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText beaconName;

  @NonNull
  public final FrameLayout ivDelete;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutMac;

  @NonNull
  public final ImageButton nameClear;

  @Bindable
  protected BatchAddHelper.MyListItem mItem;

  /**
   * Stores the view references the subclass resolved; _localFieldCount tells ViewDataBinding how
   * many observable slots it may register for change tracking.
   */
  protected BeaconQrAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText beaconName, FrameLayout ivDelete, LinearLayout layoutEdit,
      LinearLayout layoutMac, ImageButton nameClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beaconName = beaconName;
    this.ivDelete = ivDelete;
    this.layoutEdit = layoutEdit;
    this.layoutMac = layoutMac;
    this.nameClear = nameClear;
  }

  /**
   * Implementations must store the item in mItem and schedule a rebind, so the views show it on
   * the next binding pass; null is accepted.
   */
  public abstract void setItem(@Nullable BatchAddHelper.MyListItem item);

  @Nullable
  public BatchAddHelper.MyListItem getItem() {
    return mItem;
  }

  @NonNull
  public static BeaconQrAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers that need none can skip the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeaconQrAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.beacon_qr_add, root, attachToRoot, component);
  }

  @NonNull
  public static BeaconQrAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached and its layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeaconQrAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BeaconQrAddBinding>inflateInternal(inflater, R.layout.beacon_qr_add, null, false, component);
  }

  public static BeaconQrAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeaconQrAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from beacon_qr_add.
    return (BeaconQrAddBinding)bind(component, view, R.layout.beacon_qr_add);
  }
}
