/*
 * Binds a BeaconItem and a BeaconEdit to the beacon edit layout. The item's name and MAC fill two
 * edit texts, and its latitude and longitude become a location label. An image button is hidden
 * when the name is empty. The item is registered as an observable, so its property changes arrive
 * through onFieldChange and onChangeItem as dirty flags. Text typed into the name field flows back
 * into the item through the inverse listener, and a click on the location row calls chooseLocation
 * on the BeaconEdit. executeBindings turns the collected flags into only the view updates they
 * affect, with 0x80 standing for a full rebind.
 */
package com.elviren.app.locator.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elviren.app.locator.MyUtils.LocalCompatLatLngFormat;
import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.chooseSite.LocationChooseHelper;
import com.elviren.app.locator.view.view_07b.BeaconItem;

public class LayoutBeaconEditBindingImpl extends LayoutBeaconEditBinding implements com.elviren.app.locator.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the button view has an id without an expression; it lands in slot 6.
        sViewsWithIds.put(R.id.buttonView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etBeaconNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the name field's text changes and copies the text into item.setBaconName. With
        // no item set, the typed text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of item.baconName
            //         is item.setBaconName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBeaconName);
            // localize variables for thread safety
            BeaconItem item = mItem;
            boolean itemJavaLangObjectNull = false;
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setBaconName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public LayoutBeaconEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: layoutEdit root at 0, location row at 1, location label at 2, name field at
        // 3, image button at 4, MAC field at 5 and button view at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutBeaconEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the observed BeaconItem.
        super(bindingComponent, root, 1
            , (com.elviren.app.locator.view.view_07b.ButtonView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.etBeaconName.setTag(null);
        this.etMac.setTag(null);
        this.layoutEdit.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.elviren.app.locator.generated.callback.OnClickListener(this, 1);
        // The full-rebind flag 0x80 set here makes the first pass attach the name text watcher and
        // the location row click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested against the snapshot (0xf9, 0x99, 0xc1, 0xa1
                // and 0x80), so a full rebind refreshes every bound view.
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
        // Accepted ids are 3 for beaconEdit, 11 for item and 16 for macEditable. The boolean cast
        // unboxes, so a null value for id 16 throws.
        if (3 == variableId) {
            setBeaconEdit((com.elviren.app.locator.view.viewModel.BeaconEdit) variable);
        }
        else if (11 == variableId) {
            setItem((com.elviren.app.locator.view.view_07b.BeaconItem) variable);
        }
        else if (16 == variableId) {
            setMacEditable((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBeaconEdit(@Nullable com.elviren.app.locator.view.viewModel.BeaconEdit BeaconEdit) {
        // beaconEdit is read only when the location row is clicked, so its flag 0x2 triggers no
        // view update.
        this.mBeaconEdit = BeaconEdit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable BeaconItem Item) {
        // Moves observation slot 0 to the new item, so later property changes of that item reach
        // onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setMacEditable(boolean MacEditable) {
        this.mMacEditable = MacEditable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field and always holds the current item.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BeaconItem) object, fieldId);
        }
        return false;
    }
    // maps property changes of the bound item to dirty flags
    private boolean onChangeItem(BeaconItem Item, int fieldId) {
        // Field id 0 is the data binding id for all properties, so it raises the same flag as
        // replacing the item.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // Ids 13 and 14 raise 0x8 and 0x10, which only the 0x99 location mask tests. For
            // example, a change under id 13 gives flags 0x8, so only the location label is
            // recomputed.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // Id 2 raises 0x20, which only the 0xa1 name mask tests; the name field and image
            // button are refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 15) {
            // Id 15 raises 0x40, which only the 0xc1 MAC mask tests.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other property id is ignored and does not request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elviren.app.locator.view.viewModel.BeaconEdit beaconEdit = mBeaconEdit;
        BeaconItem item = mItem;
        java.lang.String itemMac = null;
        java.lang.String itemBaconName = null;
        boolean itemLocationEmpty = false;
        boolean itemBaconNameEmpty = false;
        int itemBaconNameVisibility = 0;
        java.lang.String itemLatLngText = null;
        java.lang.String androidTextMboundView2 = null;
        double itemLongitude = 0.0;
        double itemLatitude = 0.0;

        // 0xf9 is the union of the three masks below. A pass caused only by setBeaconEdit has
        // flags 0x2, so 0x2 & 0xf9 is 0 and no item property is read.
        if ((dirtyFlags & 0xf9L) != 0) {

            if ((dirtyFlags & 0x99L) != 0) {

                // With no item, latitude and longitude stay 0.0 and are still passed to isEmpty.
                if (item != null) {
                    // read item.longitude
                    itemLongitude = item.getLongitude();
                    // read item.latitude
                    itemLatitude = item.getLatitude();
                }

                // read LocationChooseHelper.isEmpty(item.latitude, item.longitude)
                itemLocationEmpty = LocationChooseHelper.isEmpty(itemLatitude, itemLongitude);
                // 0x800 marks an empty location and 0x400 a set one; only 0x400 is tested below,
                // to decide whether the coordinates are formatted.
                if((dirtyFlags & 0x99L) != 0) {
                    if(itemLocationEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                if (item != null) {
                    // read item.mac
                    itemMac = item.getMac();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                if (item != null) {
                    // read item.baconName
                    itemBaconName = item.getBaconName();
                }

                // read TextUtils.isEmpty(item.baconName)
                itemBaconNameEmpty = TextUtils.isEmpty(itemBaconName);
                if((dirtyFlags & 0xa1L) != 0) {
                    if(itemBaconNameEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read (TextUtils.isEmpty(item.baconName)) ? (View.GONE) : (View.VISIBLE)
                itemBaconNameVisibility = ((itemBaconNameEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Coordinates are formatted only when the location is not empty, so an empty location
        // never reaches LatLngToString.
        if ((dirtyFlags & 0x400L) != 0) {

                // read LocalCompatLatLngFormat.LatLngToString(item.latitude, item.longitude)
                itemLatLngText = LocalCompatLatLngFormat.LatLngToString(itemLatitude, itemLongitude);
        }
        if ((dirtyFlags & 0x99L) != 0) {

                // read (LocationChooseHelper.isEmpty(item.latitude, item.longitude)) ? (@string/choose_location) : (LocalCompatLatLngFormat.LatLngToString(item.latitude, item.longitude))
                androidTextMboundView2 = ((itemLocationEmpty) ? (mboundView2.getResources().getString(R.string.choose_location)) : (itemLatLngText));
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Name text and image button visibility are refreshed together, since both depend on
            // the name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBeaconName, itemBaconName);
            this.mboundView4.setVisibility(itemBaconNameVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Installed only on a full rebind, with no before, on or after callbacks. The inverse
            // listener is the only hook, so each text change calls back into item.setBaconName.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBeaconName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBeaconNameandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Refreshed by the item flag, the MAC property flag 0x40 or a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMac, itemMac);
        }
        if ((dirtyFlags & 0x99L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidTextMboundView2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.elviren.app.locator.view.viewModel.BeaconEdit beaconEdit = mBeaconEdit;
        boolean beaconEditJavaLangObjectNull = false;
        beaconEditJavaLangObjectNull = (beaconEdit) != (null);
        // The source id is not checked because this layout has only one click callback; a click
        // with no BeaconEdit set does nothing.
        if (beaconEditJavaLangObjectNull) {
            beaconEdit.chooseLocation();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
