package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout_batch_add_empty. It exposes the image and text views that have ids, plus one
 * int variable, type, that chooses the button label.
 */
public abstract class LayoutBatchAddEmptyBinding extends ViewDataBinding {
    public final ImageView ivNoData;
    public final TextView tvNoData;
    protected LayoutBatchAddEmptyBinding(Object bindingComponent, View rootView, int localFieldCount, ImageView ivNoData,
            TextView tvNoData) {
        super(bindingComponent, rootView, localFieldCount);
        this.ivNoData = ivNoData;
        this.tvNoData = tvNoData;
    }

    public int getType() {
        return mType;
    }

    /**
     * Implementations must store the value in mType and schedule a rebind. getType only reads that
     * field.
     */
    public abstract void setType(int type);
    @Bindable
    protected int mType;

    @NonNull
    public static LayoutBatchAddEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component, so this overload behaves like the four-argument one with
        // that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the data binding component instance which used in data binding expressions. 
     * @param bindingComponent The data binding component instance
     * @return Generated binding class.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static LayoutBatchAddEmptyBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal creates the binding class registered for
        // layout_batch_add_empty.
        return (LayoutBatchAddEmptyBinding)ViewDataBinding
          .inflateInternal(inflater, com.elviren.app.locator.R.layout.layout_batch_add_empty, 
            root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBatchAddEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the data binding component instance which used in data binding expressions. 
     * @param bindingComponent The data binding component instance
     * @return Generated binding class.
     * @deprecated use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static LayoutBatchAddEmptyBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent here, so the view is never attached and the root element's layout
        // params are not applied.
        return (LayoutBatchAddEmptyBinding)ViewDataBinding
          .inflateInternal(inflater,
          com.elviren.app.locator.R.layout.layout_batch_add_empty, null, false, bindingComponent);
    }

    public static LayoutBatchAddEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the data binding component instance which used in data binding expressions. 
     * @param view The view which contains this binding.
     * @param bindingComponent The data binding component instance
     * @return Generated binding class.
     * @deprecated use {@link #bind(View)} instead.
     */
    @Deprecated
    public static LayoutBatchAddEmptyBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of layout_batch_add_empty. The layout id decides which binding
        // class bind creates.
        return (LayoutBatchAddEmptyBinding)bind(bindingComponent, view, com.elviren.app.locator.R.layout.layout_batch_add_empty);
    }
}
