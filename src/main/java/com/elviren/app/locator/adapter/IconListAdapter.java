/*
 * Shows image file names as rows, each with its name, an icon that Glide loads from the app's
 * assets, and a check mark on the one row whose layout position equals the stored selection.
 */
package com.elviren.app.locator.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;

import java.util.List;

public class IconListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The selected layout position starts at 0, so the first row is checked until it is changed.
     */
    private int sPostion = 0;

    public IconListAdapter(List data) {
        super(R.layout.item_device_avatar_list, data);
    }

    /**
     * This does not redraw any rows, so the mark moves only after the caller refreshes the
     * adapter.
     */
    public void setsPostion(int sPostion){
        this.sPostion = sPostion;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.textView, item);
        if (helper.getLayoutPosition() == sPostion) {
            helper.getView(R.id.checkView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.checkView).setVisibility(View.INVISIBLE);
        }

        String URL = "file:///android_asset/images/online/" + item;
        Glide.with(Utils.getContext()).load(URL).into((ImageView) helper.getView(R.id.iconView));
    }
}
