/*
 * Declares the data-binding contract for the item_sms layout: four view fields, an observable
 * SmsItem variable and static factories. setItem is abstract and is implemented by
 * ItemSmsBindingImpl. The inflate and bind methods hand off to ViewDataBinding with
 * R.layout.item_sms, and the overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.MultiSmsSend;

public abstract class ItemSmsBinding extends ViewDataBinding {
  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView cbIndicator;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final TextView tvSms;

  /**
   * Holds the item given to setItem, and may be null. The implementation then binds no text and no
   * drop-down listener, and getItem returns null.
   */
  @Bindable
  protected MultiSmsSend.SmsItem mItem;

  /**
   * _localFieldCount is the number of observable objects this binding can watch; the
   * implementation passes 1, for the item.
   */
  protected ItemSmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottom, ImageView cbIndicator, ImageView ivDropDown, TextView tvSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.cbIndicator = cbIndicator;
    this.ivDropDown = ivDropDown;
    this.tvSms = tvSms;
  }

  public abstract void setItem(@Nullable MultiSmsSend.SmsItem item);

  @Nullable
  public MultiSmsSend.SmsItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the view-binding classes, this path lets ViewDataBinding honour attachToParent
    // itself.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemSmsBinding>inflateInternal(inflater, R.layout.item_sms, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSmsBinding>inflateInternal(inflater, R.layout.item_sms, null, false, component);
  }

  public static ItemSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmsBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id so that ViewDataBinding can produce the matching binding for this view.
    return (ItemSmsBinding)bind(component, view, R.layout.item_sms);
  }
}
