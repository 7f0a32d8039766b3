/*
 * Shows nearby site items through data binding. When the row layout is layout_nearby_site, each
 * view holder wraps an inflated LayoutNearbySiteBinding, and convert hands the item to that
 * binding, which fills the row's views.
 */
package com.elviren.app.locator.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.chooseSite.NearbySiteItem;
import com.elviren.app.locator.databinding.LayoutNearbySiteBinding;

import java.util.List;

public class NearbyLocationAdapter extends BaseQuickAdapter<NearbySiteItem, NearbyLocationAdapter.MyViewHolder> {
    public NearbyLocationAdapter(int layoutResId, @Nullable List<NearbySiteItem> data) {
        super(layoutResId, data);
    }

    public NearbyLocationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected MyViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Only this layout id gets a binding, and any other layout id goes to the library's
        // default holder creation.
        if (layoutResId == R.layout.layout_nearby_site) {
            // The binding is inflated with attachToRoot false because the RecyclerView attaches
            // the row view itself.
            LayoutNearbySiteBinding binding = DataBindingUtil.inflate(LayoutInflater
                    .from(parent.getContext()), layoutResId, parent, false);
            return new MyViewHolder(binding);
        }
        return super.createBaseViewHolder(parent, layoutResId);
    }

    @Override
    protected void convert(MyViewHolder helper, NearbySiteItem item) {
        helper.bind(item);
    }

    /**
     * Keeps the binding next to the root view so that binding an item needs no child view lookups.
     */
    static class MyViewHolder extends BaseViewHolder {
        LayoutNearbySiteBinding binding;

        public MyViewHolder(LayoutNearbySiteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(NearbySiteItem item) {
            binding.setItem(item);
        }
    }
}
