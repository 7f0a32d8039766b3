package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.beacon.BeaconDialog;

/**
 * Binding for layout_beacon_dialog. It exposes no views, only the item callback that the three
 * clickable rows forward to.
 */
public abstract class LayoutBeaconDialogBinding extends ViewDataBinding {
    protected LayoutBeaconDialogBinding(Object bindingComponent, View rootView, int localFieldCount) {
        super(bindingComponent, rootView, localFieldCount);
    }

    public BeaconDialog.BeaconCallback getItem() {
        return mItem;
    }

    /**
     * Implementations store mItem. Clicks read it at click time, so it can be set or replaced
     * after inflation.
     */
    public abstract void setItem(BeaconDialog.BeaconCallback item);
    @Bindable
    protected BeaconDialog.BeaconCallback mItem;

    @NonNull
    public static LayoutBeaconDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
    public static LayoutBeaconDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal creates the binding class registered for
        // layout_beacon_dialog.
        return (LayoutBeaconDialogBinding)ViewDataBinding
          .inflateInternal(inflater, com.elviren.app.locator.R.layout.layout_beacon_dialog, 
            root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBeaconDialogBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static LayoutBeaconDialogBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent, so the view is never attached and root layout params are not
        // applied.
        return (LayoutBeaconDialogBinding)ViewDataBinding
          .inflateInternal(inflater,
          com.elviren.app.locator.R.layout.layout_beacon_dialog, null, false, bindingComponent);
    }

    public static LayoutBeaconDialogBinding bind(@NonNull View view) {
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
    public static LayoutBeaconDialogBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of layout_beacon_dialog. The layout id decides which binding
        // class is created.
        return (LayoutBeaconDialogBinding)bind(bindingComponent, view, com.elviren.app.locator.R.layout.layout_beacon_dialog);
    }
}
