/*
 * Shows a read-only list of device details: module, IMEI, ICCID, MAC, date-time, run time and
 * firmware version. request names seven BTConfiguration items. updateUI looks each one up in the
 * inherited map, under the decimal text of that item's getValue(), and copies it into one labelled
 * row. updateModel is empty, so nothing goes back.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.TextView;

public class DeviceInfoActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.device_information));
        // Each row starts with an empty value; updateUI fills it in later.
        tv1.init(getString(R.string.module), "", 0);
        tv2.init(getString(R.string.imei), "", 0);
        tv3.init(getString(R.string.iccid), "", 0);
        tv4.init(getString(R.string.mac), "", 0);
        tv5.init(getString(R.string.date_time), "", 0);
        tv6.init(getString(R.string.run_time), "", 0);
        tv7.init(getString(R.string.version), "", 0);
        // The run-time row is still filled by updateUI, but it stays hidden.
        tv6.setVisibility(View.GONE);
    }

    @Override
    protected void updateUI() {
        // Keys are the enum value as text, so an item whose getValue() is 5 is read from key "5".
        // A missing key gives null, and a non-String entry throws ClassCastException at the cast.
        String module = (String) map.get(String.valueOf(Constant.BTConfiguration.ModuleNumber.getValue()));
        String imei = (String) map.get(String.valueOf(Constant.BTConfiguration.Imei.getValue()));
        String iccid = (String) map.get(String.valueOf(Constant.BTConfiguration.ICCID.getValue()));
        String mac = (String) map.get(String.valueOf(Constant.BTConfiguration.Mac.getValue()));
        String date_time = (String) map.get(String.valueOf(Constant.BTConfiguration.SettingTime.getValue()));
        String run_time = (String) map.get(String.valueOf(Constant.BTConfiguration.RunTime.getValue()));
        String version = (String) map.get(String.valueOf(Constant.BTConfiguration.FirmwareVersion.getValue()));
        tv1.setText(module);
        tv2.setText(imei);
        tv3.setText(iccid);
        tv4.setText(mac);
        tv5.setText(date_time);
        // Puts the seconds unit string in parentheses after the raw run-time text, so "120"
        // becomes "120(" + unit + ")".
        tv6.setText(run_time + "(" + getString(R.string.s) + ")");
        tv7.setText(version);
    }

    @Override
    protected void updateModel() {

    }

    @Override
    protected Constant.BTConfiguration[] request() {
        // This order differs from the row order. updateUI reads by key, so reordering this array
        // does not change which row shows which value.
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.ModuleNumber, Constant.BTConfiguration.FirmwareVersion, Constant.BTConfiguration.Imei, Constant.BTConfiguration.ICCID, Constant.BTConfiguration.Mac, Constant.BTConfiguration.SettingTime, Constant.BTConfiguration.RunTime};
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_device_info;
    }

}
