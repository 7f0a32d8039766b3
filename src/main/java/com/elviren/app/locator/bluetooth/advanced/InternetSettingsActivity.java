/*
 * Screen for the device's network settings: the APN with its user name and password, the host IP
 * and port, a transport choice and an on/off flag. updateUI reads these from the inherited map and
 * fills five edit fields, a two-segment control and a switch. The text values are used as plain
 * strings, and the transport and flag are parsed as integers. updateModel reads the widgets back
 * and writes every key again, turning the two integers into decimal strings. request names four
 * configuration entries, while the map keys span KEY40 to KEY43.
 */
package com.elviren.app.locator.bluetooth.advanced;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SegmentView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class InternetSettingsActivity extends BleDataBaseActivity{

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.editView1)
    EditView editView1;
    @BindView(R.id.editView2)
    EditView editView2;
    @BindView(R.id.editView3)
    EditView editView3;
    @BindView(R.id.editView4)
    EditView editView4;
    @BindView(R.id.editView5)
    EditView editView5;
    @BindView(R.id.segmentView)
    SegmentView segmentView;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.internet_settings));

        editView1.init(getString(R.string.apn) + ":", getString(R.string.please_enter_the_parameters));
        editView2.init(getString(R.string.user_name) + ":", getString(R.string.please_enter_the_parameters));
        editView3.init(getString(R.string.password) + ":", getString(R.string.please_enter_the_parameters));
        editView4.init(getString(R.string.host_ip) + ":", getString(R.string.please_enter_the_parameters));
        editView5.init(getString(R.string.host_port) + ":", getString(R.string.please_enter_the_parameters));
        // The segment labels are given in TCP, UDP order. The segment value is exchanged with the
        // KEY43_UDP entry as a bare integer, so both sides must use the same numbering.
        segmentView.init(getString(R.string.data_transfer_protocol), getString(R.string.tcp), getString(R.string.udp), 0);
        switchView.init(getString(R.string.gprs_switch), false);
        // Unlike the other settings screens, the save button here gets a tips string as its second
        // argument instead of null.
        buttonView.init(getString(R.string.save), getString(R.string.internet_settings_tips),this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_internet_settings;
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.Apn,
                Constant.BTConfiguration.ApnUserName,
                Constant.BTConfiguration.ApnPassword,
                Constant.BTConfiguration.Ip
        };
    }

    @Override
    protected void updateUI() {
        // The five text entries are cast straight to String and passed on unchanged, so a missing
        // key reaches setText as null.
        String apn = (String) map.get("EV07B_CMD_CONFIG_KEY40_APN");
        String userName = (String) map.get("EV07B_CMD_CONFIG_KEY41_USER_NAME");
        String password = (String) map.get("EV07B_CMD_CONFIG_KEY42_PASSWORD");
        String ip = (String) map.get("EV07B_CMD_CONFIG_KEY43_IP");
        String port = (String) map.get("EV07B_CMD_CONFIG_KEY43_PORT");
        // The UDP and ENABLE entries must be numeric text, or Integer.valueOf throws
        // NumberFormatException. Any nonzero ENABLE value turns the switch on.
        int udp = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY43_UDP"));
        Boolean enable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY43_ENABLE")) != 0;

        editView1.setText(apn);
        editView2.setText(userName);
        editView3.setText(password);
        editView4.setText(ip);
        editView5.setText(port);
        segmentView.setValue(udp);
        switchView.setOn(enable);
    }

    @Override
    protected void updateModel() {
        String apn = editView1.getText();
        String userName = editView2.getText();
        String password = editView3.getText();
        String ip = editView4.getText();
        String port = editView5.getText();
        int udp = segmentView.getValue();
        // The flag is stored back as "1" or "0". The segment index is stored the same way, so
        // index 1 becomes "1".
        int enable = switchView.isOn() ? 1 : 0;

        map.put("EV07B_CMD_CONFIG_KEY40_APN", apn);
        map.put("EV07B_CMD_CONFIG_KEY41_USER_NAME", userName);
        map.put("EV07B_CMD_CONFIG_KEY42_PASSWORD", password);
        map.put("EV07B_CMD_CONFIG_KEY43_IP", ip);
        map.put("EV07B_CMD_CONFIG_KEY43_PORT", port);
        map.put("EV07B_CMD_CONFIG_KEY43_UDP", String.valueOf(udp));
        map.put("EV07B_CMD_CONFIG_KEY43_ENABLE", String.valueOf(enable));
    }
}
