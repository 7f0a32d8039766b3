/*
 * Declares the data-binding type for the beacon_pending_add layout: six view fields plus two
 * bindable variables, an item and a flag that governs MAC editing. The setters are abstract. The
 * factory methods go through ViewDataBinding, which supplies the concrete binding registered for
 * this layout. Variables must be written through that instance's setters for a rebind to be
 * requested.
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

public abstract class BeaconPendingAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText beaconName;

  @NonNull
  public final AppCompatEditText etMac;

  @NonNull
  public final FrameLayout ivDelete;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final ImageButton macClear;

  @NonNull
  public final ImageButton nameClear;

  /**
   * Read by getItem and assigned only by the subclass setter, which also records the change.
   */
  @Bindable
  protected BatchAddHelper.MyListItem mItem;

  /**
   * Plain field backing getMacEditable; assigning it directly skips the rebind that setMacEditable
   * requests.
   */
  @Bindable
  protected boolean mMacEditable;

  /**
   * _localFieldCount tells the base class how many observable sources this binding can register.
   */
  protected BeaconPendingAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText beaconName, AppCompatEditText etMac, FrameLayout ivDelete,
      LinearLayout layoutEdit, ImageButton macClear, ImageButton nameClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beaconName = beaconName;
    this.etMac = etMac;
    this.ivDelete = ivDelete;
    this.layoutEdit = layoutEdit;
    this.macClear = macClear;
    this.nameClear = nameClear;
  }

  /**
   * Implementations store the item and request a rebind; null is accepted and leaves both texts
   * empty.
   */
  public abstract void setItem(@Nullable BatchAddHelper.MyListItem item);

  @Nullable
  public BatchAddHelper.MyListItem getItem() {
    return mItem;
  }

  public abstract void setMacEditable(boolean macEditable);

  public boolean getMacEditable() {
    return mMacEditable;
  }

  @NonNull
  public static BeaconPendingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeaconPendingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates beacon_pending_add and binds the result, attaching it to root only
    // when attachToRoot is true.
    return ViewDataBinding.<BeaconPendingAddBinding>inflateInternal(inflater, R.layout.beacon_pending_add, root, attachToRoot, component);
  }

  @NonNull
  public static BeaconPendingAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeaconPendingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BeaconPendingAddBinding>inflateInternal(inflater, R.layout.beacon_pending_add, null, false, component);
  }

  /**
   * Same as the two-argument form, using the default component.
   */
  public static BeaconPendingAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeaconPendingAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from beacon_pending_add, whose binding is this
    // type.
    return (BeaconPendingAddBinding)bind(component, view, R.layout.beacon_pending_add);
  }
}
