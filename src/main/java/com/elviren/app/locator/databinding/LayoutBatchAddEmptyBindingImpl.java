/*
 * Binds one int variable, type, to the text of a button in the batch-add empty layout. A type of 0
 * shows the go_qr_scan string, and any other value shows go_manually_input. setType stores the
 * value, sets dirty flag 0x1 and asks for a rebind. executeBindings then reads and clears the
 * flags, and rewrites the text only when the type flag or the full-rebind flag 0x2 is set. The
 * image and text views are exposed through the base class but get no bound values here.
 */
package com.elviren.app.locator.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elviren.app.locator.R;

public class LayoutBatchAddEmptyBindingImpl extends LayoutBatchAddEmptyBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no expressions to their slots in the bindings array. The image
     * goes to slot 2 and the text view to slot 3, after the root (0) and the button (1).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_no_data, 2);
        sViewsWithIds.put(R.id.tvNoData, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;

    public LayoutBatchAddEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: root, button, image and text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBatchAddEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, so only setType can mark
        // this layout dirty.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the button text is set even if setType is never called;
        // with type at its default 0, the first pass shows go_qr_scan.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier flags with the full-rebind bit
                // 0x2, which the mask in executeBindings includes.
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
        // Variable id 21 is the only one accepted. The cast unboxes an Integer, so null or a
        // non-Integer value throws instead of returning false.
        if (21 == variableId) {
            setType((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(int Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to turn into a flag.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setType arriving during a pass sets
        // fresh flags and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int type = mType;
        boolean typeMmanual = false;
        java.lang.String androidTextMboundView1AndroidStringGoManuallyInputMboundView1AndroidStringGoQrScan = null;

        // Mask 0x3 is the type flag 0x1 or the full-rebind flag 0x2. For example, after setType(2)
        // the flags are 0x1, the check passes, typeMmanual is false and the button gets
        // go_manually_input.
        if ((dirtyFlags & 0x3L) != 0) {
                typeMmanual = (type==(0));
            if((dirtyFlags & 0x3L) != 0) {
                if(typeMmanual) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                androidTextMboundView1AndroidStringGoManuallyInputMboundView1AndroidStringGoQrScan = typeMmanual ? mboundView1.getResources().getString(R.string.go_qr_scan) : mboundView1.getResources().getString(R.string.go_manually_input);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidTextMboundView1AndroidStringGoManuallyInputMboundView1AndroidStringGoQrScan);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): null
        flag 2 (0x4L): typeMmanual ? @string/go_qr_scan : @string/go_manually_input
        flag 3 (0x8L): typeMmanual ? @string/go_qr_scan : @string/go_manually_input
    flag mapping end*/
}
