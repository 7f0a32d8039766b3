/*
 * BaseQuickAdapter with its three constructors passed straight through. convert does nothing, so
 * rows appear as inflated unless a subclass overrides it.
 */
package com.elviren.app.locator.beacon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MultiSelectionAdapter<T, K extends BaseViewHolder>
    extends BaseQuickAdapter<T, K> {

  public MultiSelectionAdapter(int layoutResId, List<T> data) {
    super(layoutResId, data);
  }

  public MultiSelectionAdapter(List<T> data) {
    super(data);
  }

  public MultiSelectionAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(K helper, T item) {

  }

}
