/*
 * Binds a NearbySiteItem to a row of three TextViews: its title, a friendly distance string and
 * its address. setItem registers the item for change notifications and sets a dirty bit.
 * onFieldChange turns each property notification into a bit of mDirtyFlags. executeBindings takes
 * a snapshot of those bits, clears them under the lock, reads only the properties whose bits are
 * set and writes them to the views. Bit 0x10 is set only by invalidateAll, and every mask includes
 * it, so it refreshes all three views.
 */
package com.elviren.app.locator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;

public class LayoutNearbySiteBindingImpl extends LayoutNearbySiteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the line1 view into slot 4 of the array that mapBindings fills; the constructor
        // hands that slot to the base class.
        sViewsWithIds.put(R.id.line1, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutNearbySiteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are allocated: 0 is the root ConstraintLayout, 3 is the address TextView and
        // 4 is line1, with the other two passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutNearbySiteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the item, at local field id 0, is
        // watched.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on these views are cleared once mapping has located them, so they carry no binding
        // markers afterwards.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDistance.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings write all three views even if
        // setItem is never called; with no item they get null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending item bits with 0x10, which every
                // mask in executeBindings contains.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of item
        if (11 == variableId) {
            setItem((com.elviren.app.locator.beacon.chooseSite.NearbySiteItem) variable);
        }
        else {
            // Ids other than the item's are refused with false, so the caller can tell the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elviren.app.locator.beacon.chooseSite.NearbySiteItem Item) {
        // Local field id 0 is what onFieldChange later receives for changes on this item.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 11 as changed to listeners of this binding; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so any other id reports no change.
                return onChangeItem((com.elviren.app.locator.beacon.chooseSite.NearbySiteItem) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true when a property change matters to this layout. Field 0 means the whole item
     * changed and sets 0x1, which every mask tests. For example, a title change (20) sets 0x2,
     * which appears only in mask 0x13, so only the title is reread and written.
     */
    private boolean onChangeItem(com.elviren.app.locator.beacon.chooseSite.NearbySiteItem Item, int fieldId) {
        // whole item
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // item.title
        if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // item.distance
        if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // item.address
        if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during the pass set
            // new bits and force another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float itemDistance = 0f;
        java.lang.String itemFriendlyDistance = null;
        java.lang.String itemAddress = null;
        java.lang.String itemTitle = null;
        com.elviren.app.locator.beacon.chooseSite.NearbySiteItem item = mItem;

        // 0x1f is the union of all five bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.address
                    itemAddress = item.getAddress();
                }
            }
            // Distance is reread when the item (0x1), its distance (0x4) or a full invalidation
            // (0x10) is flagged. The raw float is then passed to getFriendlyDistance to build the
            // shown text, and with a null item the text stays null.
            if ((dirtyFlags & 0x15L) != 0) {
                if (item != null) {
                    // read item.distance
                    itemDistance = item.getDistance();
                }
                if (item != null) {
                    // read item.getFriendlyDistance(distance)
                    itemFriendlyDistance = item.getFriendlyDistance(itemDistance);
                }
            }
        }
        // Each view is written under the same mask that governed reading its value, so it never
        // receives a value that was skipped.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemAddress);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, itemFriendlyDistance);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.title
        flag 2 (0x4L): item.distance
        flag 3 (0x8L): item.address
        flag 4 (0x10L): null
    flag mapping end*/
}
