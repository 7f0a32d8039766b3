/*
 * Edits one authorized contact. The row's key/value map and its list index arrive in the launching
 * intent. updateUI copies the number and the SMS and phone flags into the form, and updateModel
 * writes the form back into that same map. save sends the map to the device over Bluetooth as a
 * SaveSetting configuration. Only when the device answers without error does it return the map and
 * index with RESULT_OK, so the caller can replace that row.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SwitchView;

import java.util.HashMap;

public class ContactEditActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.numTv)
    EditView numTv;
    @BindView(R.id.switchView1)
    SwitchView switchView1;
    @BindView(R.id.switchView2)
    SwitchView switchView2;
    @BindView(R.id.switchView3)
    SwitchView switchView3;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    /**
     * Shared by updateUI, updateModel and save; the same instance that updateModel writes into is
     * the one put into the result intent.
     */
    private HashMap<String, String> map;
    /**
     * Index of the edited row in the caller's list, passed through unchanged so the result can be
     * matched back; it defaults to 0 if the extra is absent.
     */
    private int position;

    @Override
    protected int getContentView() {
        readEnable = false;
        // The map comes from the intent extra, not from a device read; a missing extra leaves it
        // null, and the later map.get calls then throw.
        map = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        position = getIntent().getIntExtra("position", 0);
        return R.layout.activity_07b_contact_edit;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.edit_contact_number);
        numTv.init(getString(R.string.phone_number), getString(R.string.please_enter_the_number));

        switchView1.init(getString(R.string.authorized_number), false);
        // The authorized switch is hidden, and updateModel always writes ENABLE as "1" instead of
        // reading it.
        switchView1.setVisibility(View.GONE);
        switchView2.init(getString(R.string.sms_switch), false);
        switchView3.init(getString(R.string.phone_switch), false);

        buttonView.init(getString(R.string.save), getString(R.string.contact_num_tips), this);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.AuthorizeContacts};
    }

    @Override
    protected void updateUI() {
        String number = map.get("EV07B_CMD_CONFIG_KEY30_NUMBER");
        // Flags are stored as decimal strings and any nonzero value means on, e.g. "0" gives false
        // and "2" gives true; a missing or non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        int enableInt = Integer.valueOf(map.get("EV07B_CMD_CONFIG_KEY30_ENABLE"));
        int smsInt = Integer.valueOf(map.get("EV07B_CMD_CONFIG_KEY30_SMS"));
        int phoneInt = Integer.valueOf(map.get("EV07B_CMD_CONFIG_KEY30_PHONE"));
        boolean enable = enableInt != 0;
        boolean sms = smsInt != 0;
        boolean phone = phoneInt != 0;
        // An empty or absent number leaves the field blank, so its hint stays visible.
        if (number != null && !number.isEmpty()) {
            numTv.setText(number);
        }

        switchView1.setOn(enable);
        switchView2.setOn(sms);
        switchView3.setOn(phone);
    }

    @Override
    protected void updateModel() {
        String number = numTv.getText();
        String sms = switchView2.isOn() ? "1" : "0";
        String phone = switchView3.isOn() ? "1" : "0";
        map.put("EV07B_CMD_CONFIG_KEY30_NUMBER", number);
        map.put("EV07B_CMD_CONFIG_KEY30_ENABLE", "1");
        map.put("EV07B_CMD_CONFIG_KEY30_SMS", sms);
        map.put("EV07B_CMD_CONFIG_KEY30_PHONE", phone);
    }

    @Override
    protected void save() {
        SVProgressHUD progressHUD = new SVProgressHUD(this);
        progressHUD.show();
        // Encodes the whole current map, including whatever updateModel last wrote, together with
        // the device type from the base class.
        byte[] bytes = DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting, getType(), map);
        helper.sendData(bytes, (data, content, err) -> {
            progressHUD.dismiss();
            // On failure the HUD is already closed, the error is shown and the screen stays open
            // with the edits, so the user can retry.
            if (err != null) {
                UIUtils.showToastSafe(err.getLocalizedMessage());
                return;
            }
            // Success returns the updated map and the original index; ContactsActivity reads both
            // under request code 101.
            Intent intent = new Intent();
            intent.putExtra("map", map);
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
