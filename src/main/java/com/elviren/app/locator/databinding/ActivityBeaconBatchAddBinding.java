/*
 * Declares the data-binding contract for the activity_beacon_batch_add layout: four view fields
 * plus three @Bindable properties, a boolean, a double array and a String. The class is abstract:
 * its setters have no body here, while its getters read the protected fields directly. Every
 * inflate and bind overload hands R.layout.activity_beacon_batch_add to ViewDataBinding, either
 * through inflateInternal or through the inherited bind. When no component is given,
 * DataBindingUtil's default component is used.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

public abstract class ActivityBeaconBatchAddBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final RecyclerView rvPendingAdd;

  @NonNull
  public final StatusBar statusBar;

  @Bindable
  protected boolean mCanCycleAdd;

  @Bindable
  protected double[] mLatLng;

  @Bindable
  protected String mTitle;

  /**
   * The component, root and local field count are passed unchanged to ViewDataBinding before the
   * view fields are stored.
   */
  protected ActivityBeaconBatchAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mainView, NavigationBar navigationBar,
      RecyclerView rvPendingAdd, StatusBar statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainView = mainView;
    this.navigationBar = navigationBar;
    this.rvPendingAdd = rvPendingAdd;
    this.statusBar = statusBar;
  }

  public abstract void setCanCycleAdd(boolean canCycleAdd);

  public boolean getCanCycleAdd() {
    return this.mCanCycleAdd;
  }

  public abstract void setLatLng(double[] latLng);

  /**
   * Returns the stored array itself, not a copy, so changes a caller makes through it alter the
   * value this binding holds.
   */
  public double[] getLatLng() {
    return this.mLatLng;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return this.mTitle;
  }

  @NonNull
  public static ActivityBeaconBatchAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; the deprecated four-argument form does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeaconBatchAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<ActivityBeaconBatchAddBinding>inflateInternal(inflater, R.layout.activity_beacon_batch_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBeaconBatchAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no root and no attachment, through the deprecated two-argument form with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeaconBatchAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBeaconBatchAddBinding>inflateInternal(inflater, R.layout.activity_beacon_batch_add, null, false, component);
  }

  @NonNull
  public static ActivityBeaconBatchAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeaconBatchAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind(component, view, layoutId) builds the binding for an already inflated
    // view; its result is cast because that method returns a ViewDataBinding.
    return (ActivityBeaconBatchAddBinding)bind(component, view, R.layout.activity_beacon_batch_add);
  }
}
