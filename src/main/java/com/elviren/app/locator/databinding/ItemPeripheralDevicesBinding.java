/*
 * Looks up the views of the peripheral device row layout by id and holds them, with the root
 * LinearLayout doubling as the content view. inflate creates the row and passes it to bind. bind
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class ItemPeripheralDevicesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView tvBattery;
    @NonNull
    public final TextView tvFlag1;
    @NonNull
    public final TextView tvFlag2;
    @NonNull
    public final TextView tvFlag3;
    @NonNull
    public final TextView tvMacAddress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvRssi;
    /**
     * Private so that instances come only from bind, after every view has been found.
     */
    private ItemPeripheralDevicesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
                                         @NonNull TextView tvBattery, @NonNull TextView tvFlag1, @NonNull TextView tvFlag2, @NonNull TextView tvFlag3,
                                         @NonNull TextView tvMacAddress, @NonNull TextView tvName, @NonNull TextView tvRight, @NonNull TextView tvRssi) {
        this.rootView = rootView;
        this.content = content;
        this.tvBattery = tvBattery;
        this.tvFlag1 = tvFlag1;
        this.tvFlag2 = tvFlag2;
        this.tvFlag3 = tvFlag3;
        this.tvMacAddress = tvMacAddress;
        this.tvName = tvName;
        this.tvRight = tvRight;
        this.tvRssi = tvRssi;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ItemPeripheralDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemPeripheralDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout parameters, then adds the root
        // itself when asked; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_peripheral_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemPeripheralDevicesBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. On the first missing view the break leaves
        // id naming it for the message below, and later ids are not checked.
        missingId:
        {
            // The root is itself the content view; a root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout content = (LinearLayout) rootView;
            id = R.id.tv_battery;
            TextView tvBattery = rootView.findViewById(id);
            if (tvBattery == null) {
                break missingId;
            }
            id = R.id.tv_flag1;
            TextView tvFlag1 = rootView.findViewById(id);
            if (tvFlag1 == null) {
                break missingId;
            }
            id = R.id.tv_flag2;
            TextView tvFlag2 = rootView.findViewById(id);
            if (tvFlag2 == null) {
                break missingId;
            }
            id = R.id.tv_flag3;
            TextView tvFlag3 = rootView.findViewById(id);
            if (tvFlag3 == null) {
                break missingId;
            }
            id = R.id.tv_macAddress;
            TextView tvMacAddress = rootView.findViewById(id);
            if (tvMacAddress == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_right;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }
            id = R.id.tv_rssi;
            TextView tvRssi = rootView.findViewById(id);
            if (tvRssi == null) {
                break missingId;
            }
            return new ItemPeripheralDevicesBinding((LinearLayout) rootView, content, tvBattery, tvFlag1, tvFlag2,
                    tvFlag3, tvMacAddress, tvName, tvRight, tvRssi);
        }
        // getResourceName turns the id into its full resource name, such as package:id/entry, for
        // a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
