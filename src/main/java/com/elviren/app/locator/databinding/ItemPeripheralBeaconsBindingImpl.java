/*
 * Keeps the views of one beacon row in step with a NearbyBeacon item. setItem, or a property
 * change on that item, marks bits in mDirtyFlags, and executeBindings later reads the item and
 * writes only the views whose bits are set. The row shows rssi as text, the mac, and a name that
 * falls back to "-". It also sets the add view's visibility and picks an indicator background from
 * the enabled and selected flags. Bit 0x1 stands for the whole item, bits 0x2 to 0x20 for single
 * properties reported by field id, and 0x40 for a full refresh; every view mask includes 0x1 and
 * 0x40.
 */
package com.elviren.app.locator.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.PeriphBeaconsActivity;

public class ItemPeripheralBeaconsBindingImpl extends ItemPeripheralBeaconsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound value get the fixed slots 6 to 9 in the array that
        // mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tagBeaconName, 6);
        sViewsWithIds.put(R.id.tagMacAddress, 7);
        sViewsWithIds.put(R.id.bottom, 8);
        sViewsWithIds.put(R.id.right, 9);
    }

    public ItemPeripheralBeaconsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a ten-slot array, the size being the highest
        // slot index 9 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPeripheralBeaconsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the item, which setItem registers at
        // slot 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (View) bindings[8]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.add.setTag(null);
        this.cbIndicator.setTag(null);
        this.content.setTag(null);
        this.tvMacAddress.setTag(null);
        this.tvName.setTag(null);
        this.tvRssi.setTag(null);
        setRootTag(root);
        // Forces a first pass so every view is written even before setItem is called; with a null
        // item rssi shows "0", the name "-", add is GONE and the indicator gets cb_unselected.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of or-ing is enough here because 0x40 alone is part of every
                // mask checked in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (11 == variableId) {
            setItem((PeriphBeaconsActivity.NearbyBeacon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable PeriphBeaconsActivity.NearbyBeacon Item) {
        // Moves the listener to the new item at local field 0, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 11, the item, changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PeriphBeaconsActivity.NearbyBeacon) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(PeriphBeaconsActivity.NearbyBeacon Item, int fieldId) {
        // Field id 0 means all properties changed, so the whole-item bit is set. Each other known
        // id sets one bit that lies only in the masks of the views reading it; for example, 17
        // sets 0x8, which is in the rssi mask 0x49. Returning true requests a rebind, and unknown
        // ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a change arriving while views
            // are being written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PeriphBeaconsActivity.NearbyBeacon item = mItem;
        String itemRssiString = null;
        String itemMac = null;
        boolean itemIsEnabled = false;
        int itemIsEnabledViewVISIBLEViewGONE = 0;
        String itemBaconName = null;
        boolean itemBaconNameEmpty = false;
        boolean itemIsSelected = false;
        Drawable itemIsSelectedDrawable = null;
        Drawable itemIsEnabledDrawable = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // With a null item rssi falls back to 0, so the text becomes "0" rather than staying
            // empty.
            if ((dirtyFlags & 0x49L) != 0) {
                // read String.valueOf(item.rssi)
                itemRssiString = String.valueOf(item != null ? item.getRssi() : 0);
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    // read item.mac
                    itemMac = item.getMac();
                }
            }
            if ((dirtyFlags & 0x47L) != 0) {
                if (item != null) {
                    // read item.enabled
                    itemIsEnabled = item.isEnabled();
                }
                // These bits record which branch of enabled was taken; 0x2000, set for an item
                // that is not enabled under mask 0x47, decides below whether the selected flag is
                // read.
                if ((dirtyFlags & 0x43L) != 0) {
                    if (itemIsEnabled) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x47L) != 0) {
                    if (itemIsEnabled) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    // read item.isEnabled() ? View.VISIBLE : View.GONE
                    itemIsEnabledViewVISIBLEViewGONE = itemIsEnabled ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (item != null) {
                    // read item.baconName
                    itemBaconName = item.getBaconName();
                }
                // TextUtils.isEmpty is true for both null and "", so a null item and a blank name
                // both end up shown as "-".
                itemBaconNameEmpty = TextUtils.isEmpty(itemBaconName);
                if (itemBaconNameEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // read TextUtils.isEmpty(item.baconName) ? "-" : item.baconName
            if (itemBaconNameEmpty) {
                itemBaconName = "-";
            }
        }
        // the selection state is only read for items that are not enabled
        if ((dirtyFlags & 0x2000L) != 0) {
            if (item != null) {
                // read item.selected
                itemIsSelected = item.isSelected();
            }
            if (itemIsSelected) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
            // Example: selected true gives set_selected; selected false, or a null item, gives
            // cb_unselected.
            itemIsSelectedDrawable = AppCompatResources.getDrawable(cbIndicator.getContext(),
                    itemIsSelected ? R.drawable.set_selected : R.drawable.cb_unselected);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // An enabled item always gets cb_added. Otherwise the selection drawable is used,
            // which was computed because an item that is not enabled always sets 0x2000 under this
            // same mask.
            itemIsEnabledDrawable = itemIsEnabled
                    ? AppCompatResources.getDrawable(cbIndicator.getContext(), R.drawable.cb_added)
                    : itemIsSelectedDrawable;
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // add is VISIBLE for enabled items and GONE otherwise, and is rewritten only when the
            // item, field 8 or a full refresh is dirty (mask 0x43).
            this.add.setVisibility(itemIsEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // The background also depends on field 18 (bit 0x4), so its mask 0x47 is 0x43 widened
            // by that bit.
            ViewBindingAdapter.setBackground(this.cbIndicator, itemIsEnabledDrawable);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.tvMacAddress, itemMac);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, itemBaconName);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.tvRssi, itemRssiString);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
