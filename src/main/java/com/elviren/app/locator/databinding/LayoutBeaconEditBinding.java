package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.view.viewModel.BeaconEdit;
import com.elviren.app.locator.view.view_07b.BeaconItem;
import com.elviren.app.locator.view.view_07b.ButtonView;

/**
 * Binding for layout_beacon_edit. It exposes the button view, the name and MAC fields and the root
 * LinearLayout, plus three variables.
 */
public abstract class LayoutBeaconEditBinding extends ViewDataBinding {
    public final ButtonView buttonView;
    public final AppCompatEditText etBeaconName;
    public final AppCompatEditText etMac;
    public final LinearLayout layoutEdit;
    protected LayoutBeaconEditBinding(Object bindingComponent, View rootView, int localFieldCount, ButtonView buttonView,
            AppCompatEditText etBeaconName, AppCompatEditText etMac, LinearLayout layoutEdit) {
        super(bindingComponent, rootView, localFieldCount);
        this.buttonView = buttonView;
        this.etBeaconName = etBeaconName;
        this.etMac = etMac;
        this.layoutEdit = layoutEdit;
    }

    public BeaconItem getItem() {
        return mItem;
    }

    public BeaconEdit getBeaconEdit() {
        return mBeaconEdit;
    }

    public boolean getMacEditable() {
        return mMacEditable;
    }

    /**
     * Implementations register the item for property changes, so changes to its fields refresh the
     * views.
     */
    public abstract void setItem(BeaconItem item);

    /**
     * The click handler reads beaconEdit at click time.
     */
    public abstract void setBeaconEdit(BeaconEdit beaconEdit);

    /**
     * Only stores mMacEditable, which getMacEditable returns.
     */
    public abstract void setMacEditable(boolean macEditable);
    @Bindable
    protected BeaconItem mItem;
    @Bindable
    protected BeaconEdit mBeaconEdit;
    @Bindable
    protected boolean mMacEditable;

    @NonNull
    public static LayoutBeaconEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
    public static LayoutBeaconEditBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal creates the binding class registered for
        // layout_beacon_edit.
        return (LayoutBeaconEditBinding)ViewDataBinding
          .inflateInternal(inflater, com.elviren.app.locator.R.layout.layout_beacon_edit, 
            root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBeaconEditBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static LayoutBeaconEditBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent, so the view is never attached and root layout params are not
        // applied.
        return (LayoutBeaconEditBinding)ViewDataBinding
          .inflateInternal(inflater,
          com.elviren.app.locator.R.layout.layout_beacon_edit, null, false, bindingComponent);
    }

    public static LayoutBeaconEditBinding bind(@NonNull View view) {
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
    public static LayoutBeaconEditBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The view must be the root of layout_beacon_edit. The layout id decides which binding
        // class is created.
        return (LayoutBeaconEditBinding)bind(bindingComponent, view, com.elviren.app.locator.R.layout.layout_beacon_edit);
    }
}
