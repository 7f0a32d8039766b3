/*
 * Declares the data binding for the activity_choose_location layout: two RecyclerViews, an
 * AutoCompleteTextView, a FrameLayout map container, an InterceptorLayout, a search row, a toolbar
 * and a ConstraintLayout mainView. The tools field holds the binding of an included layout. Two
 * @Bindable properties, an int and an EditorHandler, are read through plain getters, while their
 * setters are abstract. All inflate and bind overloads resolve R.layout.activity_choose_location
 * through ViewDataBinding, using DataBindingUtil's default component unless one is passed.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.EditorHandler;
import com.elviren.app.locator.beacon.chooseSite.InterceptorLayout;

public abstract class ActivityChooseLocationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final AutoCompleteTextView autoCompleteSearch;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final InterceptorLayout nearbyLayout;

  @NonNull
  public final ImageView searchDownArrow;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * A nested binding object rather than a single view; the views of the included layout are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutSwitchingMapBinding tools;

  /**
   * The int defaults to 0 and the EditorHandler to null until their setters run; getHeight and
   * getEditorHandler return whatever the fields currently hold.
   */
  @Bindable
  protected int mHeight;

  @Bindable
  protected EditorHandler mEditorHandler;

  /**
   * Passes the component, root and local field count on to ViewDataBinding, then stores each view
   * and the nested tools binding.
   */
  protected ActivityChooseLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView addressList, AutoCompleteTextView autoCompleteSearch,
      ConstraintLayout mainView, FrameLayout mapContainer, InterceptorLayout nearbyLayout,
      ImageView searchDownArrow, LinearLayout searchLayout, RecyclerView searchList,
      RelativeLayout toolbar, LayoutSwitchingMapBinding tools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressList = addressList;
    this.autoCompleteSearch = autoCompleteSearch;
    this.mainView = mainView;
    this.mapContainer = mapContainer;
    this.nearbyLayout = nearbyLayout;
    this.searchDownArrow = searchDownArrow;
    this.searchLayout = searchLayout;
    this.searchList = searchList;
    this.toolbar = toolbar;
    this.tools = tools;
  }

  public abstract void setHeight(int height);

  public int getHeight() {
    return this.mHeight;
  }

  public abstract void setEditorHandler(EditorHandler editorHandler);

  public EditorHandler getEditorHandler() {
    return this.mEditorHandler;
  }

  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding for the new tree.
    return ViewDataBinding.<ActivityChooseLocationBinding>inflateInternal(inflater, R.layout.activity_choose_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no root and no attachment, through the two-argument overload with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseLocationBinding>inflateInternal(inflater, R.layout.activity_choose_location, null, false, component);
  }

  @NonNull
  public static ActivityChooseLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChooseLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the inherited bind with this layout id to build the binding for an already inflated
    // view, then casts the ViewDataBinding it returns.
    return (ActivityChooseLocationBinding)bind(component, view, R.layout.activity_choose_location);
  }
}
