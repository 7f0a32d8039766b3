/*
 * Shows clock settings in a list, one row per map of string values. Each map is parsed into hour,
 * minute, duration, ring and enable values; the row shows the time as HH:MM and is dimmed when
 * disabled.
 */
package com.elviren.app.locator.adapter.ev07b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;

import java.util.HashMap;
import java.util.List;

public class ClocksAdapter extends BaseQuickAdapter<HashMap<String, String>, BaseViewHolder> {
    public ClocksAdapter(List<HashMap<String, String>> data) { super(R.layout.item_07b_clock_set, data); }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, String> item) {
        updateItem(helper, item);
    }

    private void updateItem(BaseViewHolder helper, HashMap<String, String> clock) {
        // Every map must hold all five keys with integer text, since Integer.valueOf throws
        // NumberFormatException on a missing key or non-numeric value.
        int hour = Integer.valueOf(clock.get("EV07B_CMD_CONFIG_KEY0B_HOUR"));
        int min = Integer.valueOf(clock.get("EV07B_CMD_CONFIG_KEY0B_MIN"));
        int time = Integer.valueOf(clock.get("EV07B_CMD_CONFIG_KEY0B_TIME"));
        int ring = Integer.valueOf(clock.get("EV07B_CMD_CONFIG_KEY0B_RING"));
        boolean enable = Integer.valueOf(clock.get("EV07B_CMD_CONFIG_KEY0B_ENABLE")) != 0;

        // Two-digit padding turns hour 7 and minute 5 into "07:05".
        helper.setText(R.id.titleTv,String.format("%02d:%02d", hour, min) );
        // The number is followed by the text of R.string.s, so 30 shows as 30 plus that suffix.
        helper.setText(R.id.timeTv, time + mContext.getString(R.string.s));
        helper.setText(R.id.typeTv, String.valueOf(ring));
        if(!enable){
            helper.setAlpha(R.id.content, 0.5f);
        }else{
            helper.setAlpha(R.id.content, 1f);
        }
    }
}
