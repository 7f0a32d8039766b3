/*
 * Shows contact number settings in a list, one row per map of string values: the number, whether
 * SMS and calls are on as yes or no text, and the row dimmed when the entry is disabled.
 */
package com.elviren.app.locator.adapter.ev07b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;

import java.util.HashMap;
import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<HashMap<String, String>, BaseViewHolder> {
    public ContactsAdapter(List<HashMap<String, String>> data) {
        super(R.layout.item_07b_contact_num, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, String> item) {
        updateItem(helper, item);
    }

    private void updateItem(BaseViewHolder helper, HashMap<String, String> contact) {
        String number = contact.get("EV07B_CMD_CONFIG_KEY30_NUMBER");
        // The SMS, phone and enable keys must hold integer text; any non-zero value counts as true
        // and a missing key throws NumberFormatException.
        boolean sms = Integer.valueOf(contact.get("EV07B_CMD_CONFIG_KEY30_SMS")) != 0;
        boolean phone = Integer.valueOf(contact.get("EV07B_CMD_CONFIG_KEY30_PHONE")) != 0;
        boolean enable = Integer.valueOf(contact.get("EV07B_CMD_CONFIG_KEY30_ENABLE")) != 0;

        // Without a number, titleTv is cleared.
        if (number != null && !number.isEmpty()) {
            helper.setText(R.id.titleTv, number);
        } else {
            // Setting empty text rather than skipping matters because a recycled row would
            // otherwise keep the previous contact's number.
            helper.setText(R.id.titleTv, "");
        }
        helper.setText(R.id.smsTv, bool2String(sms));
        helper.setText(R.id.callTv, bool2String(phone));
        if(!enable){
            helper.setAlpha(R.id.content, 0.5f);
        }else{
            helper.setAlpha(R.id.content, 1f);
        }
    }

    /**
     * Turns a flag into the localized yes or no string, so true shows R.string.yes.
     */
    private String bool2String(boolean value) {
        return value ? mContext.getString(R.string.yes) : mContext.getString(R.string.no);
    }
}
