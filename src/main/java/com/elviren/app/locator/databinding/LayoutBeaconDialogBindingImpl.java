/*
 * Wires the three text views of the beacon dialog layout to a BeaconCallback item: the first calls
 * onQrScan, the second onManuallyAdd and the third onBleScan. Each view gets a fixed click
 * listener carrying a source id, and each click comes back through _internalCallbackOnClick, which
 * reads the current item at click time. Because of that, setItem only stores the item, sets flag
 * 0x1 and requests a rebind. The listeners are attached on the full rebind flagged 0x2, and a
 * click while no item is set does nothing.
 */
package com.elviren.app.locator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutBeaconDialogBindingImpl extends LayoutBeaconDialogBinding implements com.elviren.app.locator.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * All four views are reached through their binding tags, so no id-to-slot table is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public LayoutBeaconDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the LinearLayout root at 0 and the three text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBeaconDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the item is not observed; it only changes through
        // setItem.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.elviren.app.locator.generated.callback.OnClickListener(this, 3);
        // Source ids 1, 2 and 3 must match the cases in _internalCallbackOnClick. Changing an id
        // here without changing its case sends that view's click to a different callback method.
        mCallback1 = new com.elviren.app.locator.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.elviren.app.locator.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind flag so the first executeBindings attaches the three click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Variable id 11 is the only one accepted. A value that is not a BeaconCallback throws
        // ClassCastException, while null is accepted and clears the item.
        if (11 == variableId) {
            setItem((com.elviren.app.locator.beacon.BeaconDialog.BeaconCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elviren.app.locator.beacon.BeaconDialog.BeaconCallback Item) {
        // No view update depends on flag 0x1, so the rebind this triggers changes no view; later
        // clicks simply see the new item.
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock so changes made during the pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elviren.app.locator.beacon.BeaconDialog.BeaconCallback item = mItem;
        // Listeners are set only on a full rebind (0x2). A later pass caused by setItem has flags
        // 0x1 and skips this block, since the listener objects never change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to callbacks as 3 to onBleScan, 1 to onQrScan and 2 to onManuallyAdd; any
        // other id is ignored.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                com.elviren.app.locator.beacon.BeaconDialog.BeaconCallback item = mItem;
                boolean itemJavaLangObjectNull = false;
                // The item is checked for null before each call, so clicks made before setItem, or
                // after setItem(null), are dropped.
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onBleScan();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.elviren.app.locator.beacon.BeaconDialog.BeaconCallback item = mItem;
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onQrScan();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.elviren.app.locator.beacon.BeaconDialog.BeaconCallback item = mItem;
                boolean itemJavaLangObjectNull = false;
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onManuallyAdd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
