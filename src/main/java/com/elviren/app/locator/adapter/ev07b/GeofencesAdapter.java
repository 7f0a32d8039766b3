/*
 * Shows geofence settings in a list, one row per map. Index, direction, type and enable are parsed
 * from each map, and direction and type pick labels from small string arrays; disabled fences are
 * dimmed.
 */
package com.elviren.app.locator.adapter.ev07b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;

import java.util.HashMap;
import java.util.List;

public class GeofencesAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {
    public GeofencesAdapter(List<HashMap<String, Object>> data) { super(R.layout.item_07b_geofence_set, data); }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        updateItem(helper, item);
    }

    private void updateItem(BaseViewHolder helper, HashMap<String, Object> fence) {
        // Values go through String.valueOf first, so both Integer and String entries parse, while
        // a missing key becomes "null" and throws NumberFormatException.
        int index = Integer.valueOf(String.valueOf(fence.get("EV07B_CMD_CONFIG_KEY51_INDEX")));
        int direction = Integer.valueOf(String.valueOf(fence.get("EV07B_CMD_CONFIG_KEY51_DIRECTION")));
        int type = Integer.valueOf(String.valueOf(fence.get("EV07B_CMD_CONFIG_KEY51_TYPE")));
        boolean enable = Integer.valueOf(String.valueOf(fence.get("EV07B_CMD_CONFIG_KEY51_ENABLE"))) != 0;
        // Direction 0 maps to the out label and 1 to in; type 0 to circle and 1 to polygon. Any
        // value other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        String[] directStr = {mContext.getString(R.string.out), mContext.getString(R.string.in)};
        String[] typeStr = {mContext.getString(R.string.circle), mContext.getString(R.string.polygon)};

        // The stored index counts from zero, so index 0 is shown as the R.string.no_dot text
        // followed by 1.
        helper.setText(R.id.titleTv, mContext.getString(R.string.no_dot) + (index+1));
        helper.setText(R.id.directTv, directStr[direction]);
        helper.setText(R.id.typeTv, typeStr[type]);
        if(!enable){
            helper.setAlpha(R.id.content, 0.5f);
        }else{
            helper.setAlpha(R.id.content, 1f);
        }
    }
}
