/*
 * Ties an inflated layout's views to two inputs, an editor handler and a height. The constructor
 * resolves the layout's ten view slots and passes them to the superclass, setters record changes
 * as bits in mDirtyFlags, and executeBindings later reads and clears those bits to apply only the
 * affected work. The handler is wrapped in a reused OnEditorActionListenerImpl and installed on
 * autoCompleteSearch. The included tools binding is invalidated, rebound and given the lifecycle
 * owner together with this one, and its changes arrive through onFieldChange.
 */
package com.elviren.app.locator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elviren.app.locator.R;

public class ActivityChooseLocationBindingImpl extends ActivityChooseLocationBinding {

    /**
     * Ten binding slots in all; slot 0, the root, includes layout_switching_map, whose binding
     * fills slot 2 of the array that mapBindings returns.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_switching_map"},
            new int[] {2},
            new int[] {com.elviren.app.locator.R.layout.layout_switching_map});
        // Views found by id and the slot each fills, 3 to 9; slots 0 to 2 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapContainer, 3);
        sViewsWithIds.put(R.id.search_layout, 4);
        sViewsWithIds.put(R.id.searchDownArrow, 5);
        sViewsWithIds.put(R.id.search_list, 6);
        sViewsWithIds.put(R.id.nearby_layout, 7);
        sViewsWithIds.put(R.id.address_list, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }
    /**
     * Created on first use and kept, so a later handler only replaces the wrapper's target instead
     * of allocating a new listener.
     */
    private OnEditorActionListenerImpl mEditorHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener;

    public ActivityChooseLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the superclass expects, so the argument order must match
     * it; the 1 matches the single local field id, 0, that onFieldChange handles.
     */
    private ActivityChooseLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (com.elviren.app.locator.beacon.chooseSite.InterceptorLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.elviren.app.locator.databinding.LayoutSwitchingMapBinding) bindings[2]
            );
        this.autoCompleteSearch.setTag(null);
        this.mainView.setTag(null);
        setContainedBinding(this.tools);
        setRootTag(root);
        // Starts with a full rebind so the first executeBindings installs the editor listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set, and the 0xa mask in executeBindings includes it, so a full
                // rebind reapplies the editor listener.
                mDirtyFlags = 0x8L;
        }
        tools.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts whether it sits in these flags or in tools, since executeBindings
        // handles both.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tools.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 7 goes to setEditorHandler and 10 to setHeight; any other id returns false. A
     * null value under id 10 throws NullPointerException when unboxed to int.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setEditorHandler((com.elviren.app.locator.adapter.EditorHandler) variable);
        }
        else if (10 == variableId) {
            setHeight((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditorHandler(@Nullable com.elviren.app.locator.adapter.EditorHandler EditorHandler) {
        // Marks flag 1 under the lock and schedules a rebind; the listener on autoCompleteSearch
        // changes only when executeBindings runs.
        this.mEditorHandler = EditorHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setHeight(int Height) {
        this.mHeight = Height;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so tools observes the same lifecycle as this binding.
        tools.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * @return true if the field data was changed, false otherwise.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the tools binding, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTools((com.elviren.app.locator.databinding.LayoutSwitchingMapBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTools(com.elviren.app.locator.databinding.LayoutSwitchingMapBinding Tools, int fieldId) {
        // Only field id 0 marks flag 0; returning true tells the caller that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under one lock, so a bit set by a setter during this pass
        // survives for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elviren.app.locator.adapter.EditorHandler editorHandler = mEditorHandler;
        android.widget.TextView.OnEditorActionListener editorHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;

        // With 0xa, which is flag 1 plus flag 3, a full invalidation gives 0x8 & 0xa = 0x8 and the
        // listener is set, while a tools-only change gives 0x1 & 0xa = 0 and the listener is left
        // as it was.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null handler leaves the local null, so the step below removes any listener.
                if (editorHandler != null) {
                    // read editorHandler::onEditorAction
                    editorHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener = (((mEditorHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mEditorHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mEditorHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener).setValue(editorHandler));
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.autoCompleteSearch.setOnEditorActionListener(editorHandlerOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
        }
        // Runs tools' pending bindings on every pass, whatever flags were set here.
        executeBindingsOn(tools);
    }
    /**
     * Adapts the handler to a TextView listener; setValue returns null for a null handler, so no
     * listener gets installed, and returns this otherwise.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private com.elviren.app.locator.adapter.EditorHandler value;
        public OnEditorActionListenerImpl setValue(com.elviren.app.locator.adapter.EditorHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView textView, int actionId, android.view.KeyEvent event) {
            return value.onEditorAction(textView, actionId, event);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tools
        flag 1 (0x2L): editorHandler
        flag 2 (0x4L): height
        flag 3 (0x8L): null
    flag mapping end*/
}
