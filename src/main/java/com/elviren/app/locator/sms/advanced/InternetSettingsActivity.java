/*
 * Internet settings screen. Five text fields hold the APN credentials and the host address, a
 * switch sets the connection type, and the protocol segment is hidden. getMessage builds an APN
 * command and an IP command and packs both into one message.
 */
package com.elviren.app.locator.sms.advanced;

import android.view.View;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SegmentView;
import com.elviren.app.locator.view.view_07b.SwitchView;

import java.util.ArrayList;

public class InternetSettingsActivity extends SmsBaseActivity {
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
    protected int getContentView() {
        return R.layout.activity_07b_internet_settings;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.internet_settings));
        editView1.init(getString(R.string.apn) + ":", getString(R.string.please_enter_the_parameters));
        editView2.init(getString(R.string.user_name) + ":", getString(R.string.please_enter_the_parameters));
        editView3.init(getString(R.string.password) + ":", getString(R.string.please_enter_the_parameters));
        editView4.init(getString(R.string.host_ip) + ":", getString(R.string.please_enter_the_parameters));
        editView5.init(getString(R.string.host_port) + ":", getString(R.string.please_enter_the_parameters));
        // Set to index 0 and then hidden; getMessage does not read it.
        segmentView.init(getString(R.string.data_transfer_protocol), getString(R.string.tcp), getString(R.string.udp), 0);
        segmentView.setVisibility(View.GONE);
        switchView.init(getString(R.string.gprs_switch), false);
        buttonView.init(getString(R.string.internet_settings_tips), this);
    }

    @Override
    protected String getMessage() {
        // The switch's integer value is passed straight to setIp as the connection type.
        int connectType = switchView.getValue();
        // The texts are passed as entered; there is no checking for empty fields here.
        String apn = editView1.getText();
        String apnUser = editView2.getText();
        String apnPassword = editView3.getText();
        String ip = editView4.getText();
        String port = editView5.getText();
        // The APN command goes in before the IP command, and that is the order handed to pack.
        ArrayList<String> list = new ArrayList<>();
        list.add(smsHelper.setApn(apn, apnUser, apnPassword));
        list.add(smsHelper.setIp(connectType, ip, port));
        return smsHelper.pack(list);
    }
}
