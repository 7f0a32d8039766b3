/*
 * Lists beacon items in a RecyclerView through BaseQuickAdapter, binding each row with data
 * binding rather than manual view lookups. The layout id passed to a constructor is remembered, so
 * that only views inflated from that layout get a LayoutBeaconInfoBinding. convert then pushes
 * each BeaconItem into that binding and registers two clickable children for the adapter's
 * child-click callback.
 */
package com.elviren.app.locator.adapter.ev07b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;
import com.elviren.app.locator.databinding.LayoutBeaconInfoBinding;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import java.util.List;

public class BeaconListAdapter extends BaseQuickAdapter<BeaconItem, BeaconListAdapter.MyViewHolder> {
    /**
     * Kept so createBaseViewHolder can tell this adapter's own row layout from any other layout
     * the base class asks for.
     */
    private int layoutResId;

    public interface BeaconClickListener{
        void onClick(BeaconItem beaconItemModel);
    }

    public BeaconListAdapter(int layoutResId, List<BeaconItem> data) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
    }

    public BeaconListAdapter(int layoutResId) {
        super(layoutResId);
        this.layoutResId = layoutResId;
    }

    @Override
    protected MyViewHolder createBaseViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    protected MyViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // A matching id is inflated through DataBindingUtil so the holder carries a binding; other
        // ids fall back to the base class and get a holder without one.
        if (layoutResId == this.layoutResId) {
            LayoutBeaconInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    layoutResId, parent, false);
            return new MyViewHolder(binding);
        } else {
            return super.createBaseViewHolder(parent, layoutResId);
        }
    }

    @Override
    protected void convert(MyViewHolder helper, BeaconItem item) {
        helper.bind(item);
        // Taps on the delete button and on the row root are reported through the adapter's item
        // child click listener, so one listener has to tell the two view ids apart.
        helper.addOnClickListener(R.id.deleteBeacon);
        helper.addOnClickListener(R.id.rootView);
    }

    static class MyViewHolder extends BaseViewHolder {
        LayoutBeaconInfoBinding beaconInfoBinding;
        public MyViewHolder(View view) {
            super(view);
        }

        public MyViewHolder(LayoutBeaconInfoBinding binding) {
            super(binding.getRoot());
            beaconInfoBinding = binding;
        }

        public void bind(BeaconItem model){
            // The binding is null when the holder was built from a plain View, and bind then does
            // nothing.
            if (beaconInfoBinding != null) {
                beaconInfoBinding.setItem(model);
            }
        }
    }
}
