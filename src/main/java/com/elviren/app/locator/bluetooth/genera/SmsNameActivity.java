/*
 * Shows and edits the text the device adds to its SMS replies, and whether that text is used,
 * through a text field and a switch. request names the SmsReplyPrefixText item. updateUI fills the
 * views from the inherited map's two KEY31 entries, and updateModel puts the values back under
 * those keys: the text as typed and the switch as decimal text.
 */
package com.elviren.app.locator.bluetooth.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class SmsNameActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.editView)
    EditView editView;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_sms_name;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.name_in_sms);
        editView.init(getString(R.string.device_name) + ":", getString(R.string.please_enter_the_name));
        switchView.init(getString(R.string._switch), false);
        buttonView.init(getString(R.string.save), getString(R.string.user_defined_name_in_sms), this);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.SmsReplyPrefixText,
        };
    }

    @Override
    protected void updateUI() {
        // String.valueOf turns an absent entry into the text "null", and that text then appears in
        // the field.
        String smsText = String.valueOf(map.get("EV07B_CMD_CONFIG_KEY31_TEXT"));
        // Nonzero means on. An absent or non-numeric entry throws NumberFormatException here,
        // after the text has been read but before either view changes.
        boolean enable = Integer.valueOf(String.valueOf(map.get("EV07B_CMD_CONFIG_KEY31_ENABLE"))) != 0;

        editView.setText(smsText);
        switchView.setOn(enable);
    }

    @Override
    protected void updateModel() {
        String smsText = editView.getText();
        // Stored as the decimal text of the switch's int value, which updateUI reads back with its
        // nonzero test.
        int enable = switchView.getValue();

        map.put("EV07B_CMD_CONFIG_KEY31_TEXT", smsText);
        map.put("EV07B_CMD_CONFIG_KEY31_ENABLE", String.valueOf(enable));
    }
}
