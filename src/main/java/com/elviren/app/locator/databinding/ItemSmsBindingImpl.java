/*
 * Implements the item_sms data binding, keeping the check indicator, drop-down arrow, text and
 * root focus in step with an observable SmsItem. setItem and the item's property-change callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under a lock and updates only the views whose inputs changed. Bit 0x1 means a new item, bits
 * 0x2, 0x4 and 0x8 mean single item fields, and 0x10 means rebind everything. Higher bits are used
 * only inside executeBindings to record which branch was chosen.
 */
package com.elviren.app.locator.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;

public class ItemSmsBindingImpl extends ItemSmsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // bottom is found by id into slot 4. mapBindings fills slots 0 to 3, for the root,
        // cbIndicator, tvSms and ivDropDown, from the layout.
        sViewsWithIds.put(R.id.bottom, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private com.elviren.app.locator.databinding.ItemSmsBindingImpl.OnClickListenerImpl mItemOnDropDownClickAndroidViewViewOnClickListener;

    public ItemSmsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, matching indices 0 to 4 as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the item is observed, at local field 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears tags on the bound views once mapping is done.
        this.cbIndicator.setTag(null);
        this.ivDropDown.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSms.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled before the first item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with only the full-rebind bit, 0x10, which
                // each mask in executeBindings includes.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a change and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 11 is accepted and routed to setItem; any other id returns false.
        if (11 == variableId) {
            setItem((com.elviren.app.locator.sms.MultiSmsSend.SmsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elviren.app.locator.sms.MultiSmsSend.SmsItem Item) {
        // Registers the new item at local field 0, so that its later property changes arrive
        // through onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        // Schedules executeBindings, where bit 0x1 refreshes every item-dependent view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item registered in setItem; other ids are ignored.
                return onChangeItem((com.elviren.app.locator.sms.MultiSmsSend.SmsItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.elviren.app.locator.sms.MultiSmsSend.SmsItem Item, int fieldId) {
        // Field id 0 marks the whole item as changed, like a new item. Each listed field id sets
        // its own bit so that only the views reading it rebind.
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
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unlisted field ids mark nothing dirty and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during
            // binding set fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemFoldRotationDegrees = 0;
        boolean itemEnabled = false;
        java.lang.String itemSms = null;
        boolean itemFold = false;
        com.elviren.app.locator.sms.MultiSmsSend.SmsItem item = mItem;
        com.elviren.app.locator.databinding.ItemSmsBindingImpl.OnClickListenerImpl itemOnDropDownClickAndroidViewViewOnClickListener = null;
        boolean itemEnabledItemSelected = false;
        boolean itemSelected = false;
        Drawable itemSelectedAndroidGraphicsDrawableDrawableNull = null;
        android.graphics.drawable.Drawable oldCbCbAddedItemSelectedAndroidGraphicsDrawableDrawableNull = null;

        // 0x1f covers every bit that setItem, onFieldChange or invalidateAll can set; with none of
        // them set, only the later blocks, which test higher bits, could run, and none of those
        // bits are set yet.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x17 covers the new item, bits 0x2 and 0x4, and a full rebind. The indicator and
            // focus depend on enabled, so it is read here.
            if ((dirtyFlags & 0x17L) != 0) {
                    if (item != null) {
                        // read item.enabled
                        itemEnabled = item.isEnabled();
                    }
                // True when the item is disabled or null; itemEnabled defaults to false, so a null
                // item counts as disabled.
                itemEnabledItemSelected = !itemEnabled;
                if((dirtyFlags & 0x17L) != 0) {
                    if(itemEnabledItemSelected) {
                            // 0x400 marks the disabled branch; 0x200 marks the enabled branch, and
                            // only that branch reads selected below.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // With a null item the listener and text stay null, which clears the click listener
            // and the text.
            if (((dirtyFlags & 0x11L) != 0) && (item != null)) {
                    // read item::onDropDownClick
                    itemOnDropDownClickAndroidViewViewOnClickListener = (((mItemOnDropDownClickAndroidViewViewOnClickListener == null) ? (mItemOnDropDownClickAndroidViewViewOnClickListener = new com.elviren.app.locator.databinding.ItemSmsBindingImpl.OnClickListenerImpl()) : mItemOnDropDownClickAndroidViewViewOnClickListener).setValue(item));
                    // read item.sms
                    itemSms = item.getSms();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (item != null) {
                        // read item.fold
                        itemFold = item.isFold();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(itemFold) {
                            // For example, fold true sets 0x40, and the arrow rotates to 90
                            // degrees with single-line text; fold false sets 0x20, giving -90
                            // degrees and wrapping text.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read item.fold ? 90 : -90
                    itemFoldRotationDegrees = ((itemFold) ? (90) : (-90));
            }
        }
        // the selection state only matters while the item is enabled
        if ((dirtyFlags & 0x200L) != 0) {
                // Reached only when the item is enabled, since only that branch set 0x200.
                if (item != null) {
                    // read item.selected
                    itemSelected = item.isSelected();
                }
            // 0x100 and 0x80 record the selected and unselected cases; the drawable below already
            // branches on itemSelected.
            if((dirtyFlags & 0x200L) != 0) {
                if(itemSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read item.selected ? @drawable/set_selected : @drawable/cb_unselected
                itemSelectedAndroidGraphicsDrawableDrawableNull = AppCompatResources.getDrawable(cbIndicator.getContext(), ((itemSelected) ? (R.drawable.set_selected) : (R.drawable.cb_unselected)));
        }
        // For example, a disabled item shows cb_added whatever its selection. An enabled, selected
        // item shows set_selected, and an enabled, unselected item shows cb_unselected.
        if ((dirtyFlags & 0x17L) != 0) {

                // read !item.enabled ? @drawable/cb_added : (item.selected ? @drawable/set_selected : @drawable/cb_unselected)
                oldCbCbAddedItemSelectedAndroidGraphicsDrawableDrawableNull = ((itemEnabledItemSelected) ? (AppCompatResources.getDrawable(cbIndicator.getContext(), R.drawable.cb_added)) : (itemSelectedAndroidGraphicsDrawableDrawableNull));
        }
        // Runs for a new item or a full rebind only, since the listener and text have no per-field
        // bit.
        if ((dirtyFlags & 0x11L) != 0) {

            // Setting a null listener clears any earlier one.
            this.ivDropDown.setOnClickListener(itemOnDropDownClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSms, itemSms);
        }
        // 0x17 is the same mask that chose the drawable above, so a drawable is always computed
        // before it is applied.
        if ((dirtyFlags & 0x17L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbIndicator, oldCbCbAddedItemSelectedAndroidGraphicsDrawableDrawableNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // View.setRotation exists only from API level 11, so older builds skip rotating the
            // arrow.
            if(getBuildSdkInt() >= 11) {
                this.ivDropDown.setRotation(itemFoldRotationDegrees);
            }
            this.tvSms.setSingleLine(itemFold);
        }
        // 0x13 is a subset of 0x17, so itemEnabled has been read whenever this runs.
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView0.setFocusable(itemEnabled);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.elviren.app.locator.sms.MultiSmsSend.SmsItem value;
        /**
         * Returns null for a null item, so the caller binds no listener rather than one that would
         * dereference null on click.
         */
        public OnClickListenerImpl setValue(com.elviren.app.locator.sms.MultiSmsSend.SmsItem value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click with the clicked view to the item that was bound last.
            this.value.onDropDownClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
