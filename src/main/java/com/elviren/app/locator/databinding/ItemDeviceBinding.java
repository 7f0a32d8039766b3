/*
 * Wraps the item_device row, whose root is a SwipeMenuLayout with no children looked up. The
 * binding exposes that single view twice, as getRoot and as menuView.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class ItemDeviceBinding implements ViewBinding {
  private final SwipeMenuLayout rootView;

  public final SwipeMenuLayout menuView;

  private ItemDeviceBinding(SwipeMenuLayout rootView, SwipeMenuLayout menuView) {
    this.rootView = rootView;
    this.menuView = menuView;
  }

  @Override
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  public static ItemDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDeviceBinding bind(View rootView) {
    // No findViewById call follows that would fail on null, and casting null succeeds. Without
    // this check, a null root would yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // menuView and rootView end up as the same object. A root of any other type throws
    // ClassCastException here.
    SwipeMenuLayout menuView = (SwipeMenuLayout) rootView;

    return new ItemDeviceBinding((SwipeMenuLayout) rootView, menuView);
  }
}
