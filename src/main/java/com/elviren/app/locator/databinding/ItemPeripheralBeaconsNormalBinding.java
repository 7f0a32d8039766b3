/*
 * Declares the views of the normal beacon row layout and the item they show. Static factories
 * either inflate item_peripheral_beacons_normal or bind an existing view of it. The concrete
 * subclass supplies setItem and the writing of item values into these views. The factories without
 * a component argument pass the default component from DataBindingUtil.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.PeriphBeaconsActivity;

public abstract class ItemPeripheralBeaconsNormalBinding extends ViewDataBinding {
    @NonNull
    public final TextView add;
    @NonNull
    public final View bottom;
    @NonNull
    public final ImageView cbIndicator;
    @NonNull
    public final LinearLayout content;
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
     * Holds the item last given to setItem; it may be null, and getItem returns it unchanged.
     */
    @Bindable
    protected PeriphBeaconsActivity.NearbyBeacon mItem;
    /**
     * The subclass passes each view after mapping the layout; _localFieldCount is how many
     * observed objects that subclass tracks.
     */
    protected ItemPeripheralBeaconsNormalBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView add, View bottom, ImageView cbIndicator,
        LinearLayout content, TextView right, TextView tagBeaconName, TextView tagMacAddress,
        TextView tvMacAddress, TextView tvName, TextView tvRssi) {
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
    public abstract void setItem(@Nullable PeriphBeaconsActivity.NearbyBeacon item);
    @Nullable
    public PeriphBeaconsActivity.NearbyBeacon getItem() {
        return mItem;
    }
    @NonNull
    public static ItemPeripheralBeaconsNormalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters for the row and receives it as a child only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPeripheralBeaconsNormalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is handed to the binding for any adapters that need it; the non-deprecated
        // overloads pass the default one.
        return ViewDataBinding.<ItemPeripheralBeaconsNormalBinding>inflateInternal(inflater, R.layout.item_peripheral_beacons_normal, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPeripheralBeaconsNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPeripheralBeaconsNormalBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ItemPeripheralBeaconsNormalBinding>inflateInternal(inflater, R.layout.item_peripheral_beacons_normal, null, false, component);
    }
    public static ItemPeripheralBeaconsNormalBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_peripheral_beacons_normal instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPeripheralBeaconsNormalBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ItemPeripheralBeaconsNormalBinding)bind(component, view, R.layout.item_peripheral_beacons_normal);
    }
}
