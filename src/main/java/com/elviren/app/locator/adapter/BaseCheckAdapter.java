/*
 * Shows a list of strings with exactly one row marked by a check view. The selected index is kept
 * in a single field that starts at 0, so the first row is checked until the selection changes.
 */
package com.elviren.app.locator.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;

import java.util.List;

public class BaseCheckAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Only the previous and new rows are redrawn; setSelectedPosition on its own changes the field
     * but leaves the checks already on screen unchanged. If both positions are the same, that row
     * is simply refreshed twice.
     */
    public void updateSelectedPosition(int newPosition) {
        int oldPosition = selectedPosition;
        setSelectedPosition(newPosition);
        notifyItemChanged(oldPosition);
        notifyItemChanged(newPosition);
    }

    public BaseCheckAdapter(List list){
        super(R.layout.item_device_type_list,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String type) {
        holder.setText(R.id.textView, type);
        // The check is compared with the raw layout position. INVISIBLE rather than GONE keeps the
        // check's space, so the text does not shift when the selection moves.
        if (holder.getLayoutPosition() == selectedPosition) {
            holder.getView(R.id.checkView).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.checkView).setVisibility(View.INVISIBLE);
        }
    }
}
