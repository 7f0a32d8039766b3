package com.elviren.app.locator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.R;

/**
 * Binds the batch-add screen: title to the navigation bar, latLng to the location row (empty, so
 * its choose_location hint shows, until a location is set) and canCycleAdd to the visibility of
 * the add-another row.
 */
public class ActivityBeaconBatchAddBindingImpl extends ActivityBeaconBatchAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression, in document order after the tagged slots 0 to
        // 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 4);
        sViewsWithIds.put(R.id.rv_pending_add, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityBeaconBatchAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, binding_1 to binding_3 and the two views of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBeaconBatchAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, so 0 local field slots.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.elviren.app.locator.view.NavigationBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.elviren.app.locator.view.StatusBar) bindings[4]
            );
        // Clears the binding tags once the views are mapped.
        this.mainView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.navigationBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reaches every branch in executeBindings, whose masks all include it.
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
        // 4 canCycleAdd, 12 latLng, 20 title (BR). Any other id sets nothing and returns false.
        if (4 == variableId) {
            setCanCycleAdd((boolean) variable);
        }
        else if (12 == variableId) {
            setLatLng((double[]) variable);
        }
        else if (20 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCanCycleAdd(boolean CanCycleAdd) {
        this.mCanCycleAdd = CanCycleAdd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setLatLng(@Nullable double[] LatLng) {
        this.mLatLng = LatLng;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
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
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change made while binding runs
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean canCycleAdd = mCanCycleAdd;
        int canCycleAddViewVISIBLEViewGONE = 0;
        double[] latLng = mLatLng;
        boolean latLngJavaLangObjectNull = false;
        double latLng0 = 0.0;
        double latLng1 = 0.0;
        java.lang.String latLngJavaLangObjectNullLocalCompatLatLngFormatLatLngToStringLatLng0LatLng1JavaLangObjectNull = null;
        java.lang.String title = mTitle;

        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(canCycleAdd) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read canCycleAdd ? View.VISIBLE : View.GONE
                canCycleAddViewVISIBLEViewGONE = ((canCycleAdd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // read latLng != null
                latLngJavaLangObjectNull = (latLng) != (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(latLngJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x80L) != 0) {

                // read latLng[0]
                latLng0 = getFromArray(latLng, 0);
                // read latLng[1]
                latLng1 = getFromArray(latLng, 1);


                // read LocalCompatLatLngFormat.LatLngToString(latLng[0], latLng[1])
                latLngJavaLangObjectNullLocalCompatLatLngFormatLatLngToStringLatLng0LatLng1JavaLangObjectNull = com.elviren.app.locator.MyUtils.LocalCompatLatLngFormat.LatLngToString(latLng0, latLng1);
        }

        if ((dirtyFlags & 0xaL) != 0) {

                // read latLng != null ? LocalCompatLatLngFormat.LatLngToString(latLng[0], latLng[1]) : null
                latLngJavaLangObjectNullLocalCompatLatLngFormatLatLngToStringLatLng0LatLng1JavaLangObjectNull = ((latLngJavaLangObjectNull) ? (latLngJavaLangObjectNullLocalCompatLatLngFormatLatLngToStringLatLng0LatLng1JavaLangObjectNull) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            // A null text leaves the row empty, so its choose_location hint shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, latLngJavaLangObjectNullLocalCompatLatLngFormatLatLngToStringLatLng0LatLng1JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(canCycleAddViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.elviren.app.locator.view.NavigationBar.setTitle(this.navigationBar, title);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): canCycleAdd
        flag 1 (0x2L): latLng
        flag 2 (0x4L): title
        flag 3 (0x8L): null
        flag 4 (0x10L): canCycleAdd ? View.VISIBLE : View.GONE
        flag 5 (0x20L): canCycleAdd ? View.VISIBLE : View.GONE
        flag 6 (0x40L): latLng != null ? LocalCompatLatLngFormat.LatLngToString(latLng[0], latLng[1]) : null
        flag 7 (0x80L): latLng != null ? LocalCompatLatLngFormat.LatLngToString(latLng[0], latLng[1]) : null
    flag mapping end*/
}
