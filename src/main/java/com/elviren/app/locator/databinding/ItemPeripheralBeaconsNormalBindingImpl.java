/*
 * Keeps one row of the normal beacon layout in step with a NearbyBeacon item, using dirty bits
 * that setItem and property changes set and executeBindings consumes. Besides rssi, mac, name and
 * the add view, this row also hides the indicator for items that are not checkable. It sets the
 * right view to INVISIBLE when the item is enabled or checkable. Bit 0x1 is the whole item, bits
 * 0x2 to 0x40 are single properties and 0x80 is a full refresh, so every view mask includes 0x1
 * and 0x80.
 */
package com.elviren.app.locator.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.PeriphBeaconsActivity;

public class ItemPeripheralBeaconsNormalBindingImpl extends ItemPeripheralBeaconsNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bound value take slots 7 to 9; slots 0 to 6 are views found
        // through binding tags, right among them at slot 6.
        sViewsWithIds.put(R.id.tagBeaconName, 7);
        sViewsWithIds.put(R.id.tagMacAddress, 8);
        sViewsWithIds.put(R.id.bottom, 9);
    }

    public ItemPeripheralBeaconsNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPeripheralBeaconsNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (View) bindings[9]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.add.setTag(null);
        this.cbIndicator.setTag(null);
        this.content.setTag(null);
        // right has its tag cleared as well because, in this layout, its visibility is bound.
        this.right.setTag(null);
        this.tvMacAddress.setTag(null);
        this.tvName.setTag(null);
        this.tvRssi.setTag(null);
        setRootTag(root);
        // Forces a first pass; with a null item rssi shows "0", the name "-", add and the
        // indicator are GONE and right is VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough because every view mask in executeBindings includes it.
                mDirtyFlags = 0x80L;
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
        if (11 == variableId) {
            setItem((PeriphBeaconsActivity.NearbyBeacon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable PeriphBeaconsActivity.NearbyBeacon Item) {
        // Moves the listener to the new item at local field 0, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Each id sets one bit. For example, field 5 sets 0x2, which is in mask 0x83 for the
        // indicator visibility and 0x87 for right, but not in the background mask 0x8d.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock lets changes arriving during this pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PeriphBeaconsActivity.NearbyBeacon item = mItem;
        String itemRssiString = null;
        String itemMac = null;
        boolean itemIsEnabled = false;
        int itemIsEnabledViewGONEViewVISIBLE = 0;
        String itemBaconName = null;
        boolean itemBaconNameEmpty = false;
        boolean itemIsCheckable = false;
        int itemIsCheckableViewVISIBLEViewGONE = 0;
        boolean itemIsSelected = false;
        Drawable itemIsSelectedDrawable = null;
        Drawable itemIsEnabledDrawable = null;
        int itemIsEnabledRightVisibility = 0;

        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                // read String.valueOf(item.rssi)
                itemRssiString = String.valueOf(item != null ? item.getRssi() : 0);
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (item != null) {
                    // read item.mac
                    itemMac = item.getMac();
                }
            }
            if ((dirtyFlags & 0x8fL) != 0) {
                if (item != null) {
                    // read item.enabled
                    itemIsEnabled = item.isEnabled();
                }
                // These bits record the branch of enabled: 0x40000 (not enabled, mask 0x8d) turns
                // on the selection read, and 0x100 (not enabled, mask 0x87) turns on a second read
                // of checkable below.
                if ((dirtyFlags & 0x87L) != 0) {
                    if (itemIsEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    if (itemIsEnabled) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x8dL) != 0) {
                    if (itemIsEnabled) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    // read item.isEnabled() ? View.VISIBLE : View.GONE
                    itemIsEnabledViewGONEViewVISIBLE = itemIsEnabled ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (item != null) {
                    // read item.baconName
                    itemBaconName = item.getBaconName();
                }
                itemBaconNameEmpty = TextUtils.isEmpty(itemBaconName);
                if (itemBaconNameEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // checkable is read here only when field 5, the item or a full refresh is dirty. The
            // indicator visibility is fixed at this point, before itemIsCheckable is reused for
            // the right view below.
            if ((dirtyFlags & 0x83L) != 0) {
                if (item != null) {
                    // read item.checkable
                    itemIsCheckable = item.isCheckable();
                }
                if (itemIsCheckable) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
                // read item.isCheckable() ? View.VISIBLE : View.GONE
                itemIsCheckableViewVISIBLEViewGONE = itemIsCheckable ? View.VISIBLE : View.GONE;
            }
        }
        // read TextUtils.isEmpty(item.baconName) ? "-" : item.baconName
        String itemBaconNameText = (dirtyFlags & 0xa1L) != 0 ? (itemBaconNameEmpty ? "-" : itemBaconName) : null;
        // the selection state is only read for items that are not enabled
        if ((dirtyFlags & 0x40000L) != 0) {
            if (item != null) {
                // read item.selected
                itemIsSelected = item.isSelected();
            }
            if (itemIsSelected) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            // Example: selected true gives set_selected; selected false, or a null item, gives
            // cb_unselected.
            itemIsSelectedDrawable = AppCompatResources.getDrawable(cbIndicator.getContext(),
                    itemIsSelected ? R.drawable.set_selected : R.drawable.cb_unselected);
        }
        // When only enabled changed (dirty 0x4), the block above skipped checkable, so an item
        // that is not enabled reads it here; otherwise the right view would use the default false.
        if ((dirtyFlags & 0x100L) != 0) {
            if (item != null) {
                // read item.checkable
                itemIsCheckable = item.isCheckable();
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (itemIsCheckable) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // For the right view only, an enabled item counts as checkable. Example: enabled false
        // with checkable true gives INVISIBLE; enabled false with checkable false gives VISIBLE;
        // enabled true gives INVISIBLE whatever checkable is.
        if ((dirtyFlags & 0x87L) != 0) {
            if (itemIsEnabled) {
                itemIsCheckable = true;
            }
            if (itemIsCheckable) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            // read item.isEnabled() || item.isCheckable() ? View.INVISIBLE : View.VISIBLE
            itemIsEnabledRightVisibility = itemIsCheckable ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x8dL) != 0) {
            // An enabled item gets cb_added; otherwise the selection drawable, computed because
            // such an item always sets 0x40000 under this mask.
            itemIsEnabledDrawable = itemIsEnabled
                    ? AppCompatResources.getDrawable(cbIndicator.getContext(), R.drawable.cb_added)
                    : itemIsSelectedDrawable;
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // add is VISIBLE when the item is enabled and GONE otherwise.
            this.add.setVisibility(itemIsEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // The indicator is GONE for any item that is not checkable, even an enabled one, whose
            // cb_added background is then set but not shown.
            this.cbIndicator.setVisibility(itemIsCheckableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8dL) != 0) {
            ViewBindingAdapter.setBackground(this.cbIndicator, itemIsEnabledDrawable);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            this.right.setVisibility(itemIsEnabledRightVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.tvMacAddress, itemMac);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // itemBaconNameText is null when mask 0xa1 is clear, but then this write is skipped.
            TextViewBindingAdapter.setText(this.tvName, itemBaconNameText);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.tvRssi, itemRssiString);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
