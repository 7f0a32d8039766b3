/*
 * Keeps the beacon_qr_add views in step with one BatchAddHelper.MyListItem. setItem and the item's
 * change callbacks set bits in mDirtyFlags and request a rebind. executeBindings later consumes
 * those bits and copies only the affected values into the views. The name shown in beaconName
 * drives the clear button's visibility, the mac value fills a plain text view, and edits typed
 * into beaconName flow back into the item through the inverse listener. Every read or write of
 * mDirtyFlags is guarded by synchronizing on the binding itself.
 */
package com.elviren.app.locator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;

public class BeaconQrAddBindingImpl extends BeaconQrAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_edit, 4);
        sViewsWithIds.put(R.id.layout_mac, 5);
        sViewsWithIds.put(R.id.iv_delete, 6);
    }
    // views
    @NonNull
    private final com.mcxtzhang.swipemenulib.SwipeMenuLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public BeaconQrAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots match indices 0 to 6, which the private constructor below casts to their
        // view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BeaconQrAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved, slot 0, which setItem uses for the item; the view
        // tags are cleared below once every view has been mapped.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[2]
            );
        this.beaconName.setTag(null);
        this.mboundView0 = (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameClear.setTag(null);
        setRootTag(root);
        // Starts from the 0x8 full-refresh state, so the first pass sets the texts and the
        // visibility and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already passes every mask
                // executeBindings tests (0xb, 0xd and 0x8).
                mDirtyFlags = 0x8L;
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
        // Variable id 11 is the only one this layout accepts; any other id returns false so the
        // caller can tell the value was not applied.
        if (11 == variableId) {
            setItem((com.elviren.app.locator.beacon.BatchAddHelper.MyListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.elviren.app.locator.beacon.BatchAddHelper.MyListItem Item) {
        // Registers the item in observable slot 0, so its change events reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in both the 0xb and 0xd masks, so a new item refreshes the name, the
            // clear button and the mac text together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.elviren.app.locator.beacon.BatchAddHelper.MyListItem) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole item changed and marks 0x1; fieldIds 2 and 15 mark 0x2 and 0x4, so
     * a change to one property refreshes only the views that read it. Returning true asks for a
     * rebind; any other fieldId is ignored.
     */
    private boolean onChangeItem(com.elviren.app.locator.beacon.BatchAddHelper.MyListItem Item, int fieldId) {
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
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are updated sets fresh bits and is applied on a later pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMac = null;
        int nameClearVisibility = 0;
        com.elviren.app.locator.beacon.BatchAddHelper.MyListItem item = mItem;
        java.lang.String itemBaconName = null;
        boolean itemBaconNameEmpty = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb covers 0x1, 0x2 and 0x8. Example: a change with fieldId 15 sets only 0x4, and
            // 0x4 & 0xb is 0, so the name and the clear button stay untouched.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (item != null) {
                        // read item.baconName
                        itemBaconName = item.getBaconName();
                    }


                    // read TextUtils.isEmpty(item.baconName)
                    itemBaconNameEmpty = android.text.TextUtils.isEmpty(itemBaconName);
                if((dirtyFlags & 0xbL) != 0) {
                    if(itemBaconNameEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read TextUtils.isEmpty(item.baconName) ? View.GONE : View.VISIBLE
                    nameClearVisibility = ((itemBaconNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xd covers 0x1, 0x4 and 0x8, so the mac text is read again after a new item, a
            // fieldId 15 change or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.mac
                        itemMac = item.getMac();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.beaconName, itemBaconName);
            this.nameClear.setVisibility(nameClearVisibility);
        }
        // Only a full refresh (0x8) attaches the watcher, so it is set up at construction and not
        // on every item change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.beaconName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, beaconNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemMac);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/**
	 * Pushes text typed into beaconName back into the current item. The item is read into a local,
	 * so a concurrent setItem cannot swap it between the null check and the write; when there is
	 * no item, the edit is dropped.
	 */
	private InverseBindingListener beaconNameandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of item.baconName
			//         is item.setBaconName((java.lang.String) callbackArg_0)
			java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(beaconName);
			// localize variables for thread safety
			// item
			com.elviren.app.locator.beacon.BatchAddHelper.MyListItem item = mItem;
			// item != null
			boolean itemJavaLangObjectNull = false;



			itemJavaLangObjectNull = (item) != (null);
			if (itemJavaLangObjectNull) {




				item.setBaconName(((java.lang.String) (callbackArg_0)));
			}
		}
	};
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.baconName
        flag 2 (0x4L): item.mac
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(item.baconName) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(item.baconName) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
