/*
 * Implements the beacon row binding: it maps the inflated views into slots, observes the
 * BeaconItem given to setItem, and copies the item's name, position and mac into three TextViews.
 * Changes are recorded as bits in mDirtyFlags by setItem, by field notifications through
 * onChangeItem and by invalidateAll; requestRebind later leads to executeBindings, which takes and
 * clears the bits under a lock and updates only the views whose inputs are marked. The bit layout
 * is listed in the mapping comment at the end of the class.
 */
package com.elviren.app.locator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.MyUtils.LocalCompatLatLngFormat;
import com.elviren.app.locator.R;

public class LayoutBeaconInfoBindingImpl extends LayoutBeaconInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only views with no binding expression, giving their slots in the bindings array;
        // slots 0 to 3 hold the root and the three bound TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 4);
        sViewsWithIds.put(R.id.tagMacAddress, 5);
        sViewsWithIds.put(R.id.deleteBeacon, 6);
    }
    @NonNull
    private final com.mcxtzhang.swipemenulib.SwipeMenuLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutBeaconInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the slot array, one more than the highest slot used, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutBeaconInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; local field 0 is the item registered in
        // setItem.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[0];
        // Tags on the mapped views are cleared after lookup, leaving them null for other code.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvBeaconAddress.setTag(null);
        this.tvBeaconName.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first executeBindings fills all three TextViews.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5; every mask tested in executeBindings includes 0x20, so all
                // three TextViews are rebound.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and executeBindings use; any remaining bit
            // means a bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the only id handled and the same id setItem passes to notifyPropertyChanged; any
        // other id returns false so the caller can tell it was ignored.
        if (11 == variableId) {
            setItem((com.elviren.app.locator.view.view_07b.BeaconItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.elviren.app.locator.view.view_07b.BeaconItem Item) {
        // Moves the change listener from the previous item to this one on local field 0, so later
        // notifications from the item reach onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Flag 0 alone refreshes all three texts, because each mask in executeBindings
            // includes 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.elviren.app.locator.view.view_07b.BeaconItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.elviren.app.locator.view.view_07b.BeaconItem Item, int fieldId) {
        // Each recognised fieldId sets its own bit, so only the TextViews that depend on that
        // property are refreshed; fieldId 0 sets the whole-item bit, and unknown ids return false
        // so nothing is marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing inside one lock means a bit set by another thread during
            // this pass is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTvBeaconNameResourcesGetStringTvBeaconNameInGraphR3Gton = null;
        java.lang.String itemBaconName = null;
        com.elviren.app.locator.view.view_07b.BeaconItem item = mItem;
        java.lang.String LatLngToStringItemLongitudeItemLatitude = null;
        boolean ifTextUtilsIsEmptyItemBaconNameInGraphR1 = false;
        double itemLatitude = 0.0;
        java.lang.String itemMac = null;
        double itemLongitude = 0.0;

        // 0x3f covers flags 0 to 5; when none is set there is nothing to read from the item.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 is item, item.baconName or invalidate all. Example: a name that is null or
            // empty makes isEmpty true, so the text becomes the beacon_name_null string; a null
            // item takes the same path because itemBaconName stays null.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (item != null) {
                        // read item.baconName
                        itemBaconName = item.getBaconName();
                    }


                    // read TextUtils.isEmpty(item.baconName)
                    ifTextUtilsIsEmptyItemBaconNameInGraphR1 = android.text.TextUtils.isEmpty(itemBaconName);
                if((dirtyFlags & 0x23L) != 0) {
                    if(ifTextUtilsIsEmptyItemBaconNameInGraphR1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    if (ifTextUtilsIsEmptyItemBaconNameInGraphR1) {
                            // read @string/beacon_name_null
                        javaLangStringTvBeaconNameResourcesGetStringTvBeaconNameInGraphR3Gton = tvBeaconName.getResources().getString(R.string.beacon_name_null);
                    }
                    else {
                            // read item.baconName
                        javaLangStringTvBeaconNameResourcesGetStringTvBeaconNameInGraphR3Gton = itemBaconName;
                    }
            }
            // 0x2d is item, latitude, longitude or invalidate all; both coordinates are re-read
            // together because one formatted string uses both, and with a null item both stay 0.0
            // and are still formatted.
            if ((dirtyFlags & 0x2dL) != 0) {


                    if (item != null) {
                        // read item.longitude
                        itemLongitude = item.getLongitude();
                        // read item.latitude
                        itemLatitude = item.getLatitude();
                    }


                    // read LatLngToString(item.latitude, item.longitude)
                    LatLngToStringItemLongitudeItemLatitude = LocalCompatLatLngFormat.LatLngToString(itemLatitude, itemLongitude);
            }
            // 0x31 is item, mac or invalidate all; a null item leaves itemMac null.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (item != null) {
                        // read item.mac
                        itemMac = item.getMac();
                    }
            }
        }
        // Views are written only when their mask matched, so a notification on field 15 (bit 0x10)
        // updates mboundView3 alone and leaves the name and address untouched.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemMac);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBeaconAddress, LatLngToStringItemLongitudeItemLatitude);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBeaconName, javaLangStringTvBeaconNameResourcesGetStringTvBeaconNameInGraphR3Gton);
        }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces this with 0x20 before
     * the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.baconName
        flag 2 (0x4L): item.latitude
        flag 3 (0x8L): item.longitude
        flag 4 (0x10L): item.mac
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): TextUtils.isEmpty(item.baconName) is false
        flag 7 (0x80L): TextUtils.isEmpty(item.baconName) is true
    flag mapping end*/
}
