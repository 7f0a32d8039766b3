/*
 * Shows and edits a tracker's settings: three phone numbers, a fall-detection switch and a
 * reporting interval. On create it binds the views and sets up the slider, then reads the device
 * item from the intent extras and sends a status request; the reply is parsed by EV07Protocol into
 * a key/value map that fills the controls. Each apply button builds one EV07 command from its
 * control and passes it to setDeviceData, which sends it through the same deviceSettingRes call
 * and reports success or failure from the reply. pageDataBean, set by the first request, supplies
 * the IMEI that every later send needs.
 */
package com.elviren.app.locator.map;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.MyUtils.SoftKeyboardUtils;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.DeviceSettingApiModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.protocol.EV07.EV07Protocol;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;

import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;

public class DeviceSettingActivity extends BaseActivity {
    /**
     * The slider stands for 1 to 60 tens of seconds (10 to 600 s); SeekBar progress starts at 0,
     * so the bar stores the value minus seek_min and getSeekBarProgress adds it back.
     */
    private static final int seek_min = 1;
    private static final int seek_max = 60;
    private static final int seek_default = seek_min;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_phoneA)
    CustomEditText tvPhoneA;
    @BindView(R.id.tv_phoneB)
    CustomEditText tvPhoneB;
    @BindView(R.id.tv_phoneC)
    CustomEditText tvPhoneC;
    @BindView(R.id.sw_fall)
    Switch swFall;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    private TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        // Binding must follow setContentView so the views exist, and initWidgets must follow
        // binding because it uses the bound fields.
        ButterKnife.bind(this);
        initWidgets();
        getLastSettingData();
    }


    private void initWidgets() {
        initNavigationItems();
        // A max of 59 gives positions 0 to 59, which map to values 1 to 60.
        seekBar.setMax(seek_max - seek_min);
        // With the default of 1 the bar sits at 0 and the label reads "10 sec" until the device
        // reply arrives.
        setSeekBarProgress(seek_default);
        setSeekBarProgressText();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This fires on every change, including setProgress from updateUI, which keeps the
                // label in step with the bar.
                setSeekBarProgressText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void initNavigationItems() {
        navigationBar.setText(R.id.title, R.string.device_setting);
    }


    //下发获取设备设置指令
    private void getLastSettingData() {
        // With no extras nothing is sent and pageDataBean stays null, so later apply taps end at
        // the no-data toast in setDeviceData.
        if (getIntent().getExtras() != null) {
            pageDataBean = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().
                    getExtras().get("PageDataBean");
            if (pageDataBean == null) {
                UIUtils.showToastSafe(R.string.no_data);
                return;
            }
        } else {
            return;
        }
        String imei = pageDataBean.getTrackerIMEI();
        // Asks the device for its current settings; the request carries no argument and passes
        // false as the flag.
        String cmd = EV07Protocol.hexString(EV07Protocol.EV07Operation.RequestStatus, null, false);


        SVProgressHUD svProgressHUD = new SVProgressHUD(this);

        UIUtils.setShowingHud(svProgressHUD);

        svProgressHUD.showWithStatus(getString(R.string.fetch_data));
        Retrofits.instance().deviceSettingRes(imei, cmd).enqueue(new RequestCallBack<ApiModel<DeviceSettingApiModel>>() {
            @Override
            public void onSuc(Call<ApiModel<DeviceSettingApiModel>> call, ApiModel<DeviceSettingApiModel> response) {
                // The base callback runs first, then the reply's returnData string is parsed into
                // EV07_* keys.
                super.onSuc(call, response);
                DeviceSettingApiModel data = response.getData();
                String returnData = data.getReturnData();
                HashMap<String, String> params = EV07Protocol.parse(returnData);
                updateUI(params);
            }
        });

    }

    private void setDeviceData(String cmd) {
        // pageDataBean is null when the activity was opened without a device item.
        if (pageDataBean == null) {
            UIUtils.showToastSafe(R.string.no_data);
            return;
        }
        String imei = pageDataBean.getTrackerIMEI();
        SVProgressHUD svProgressHUD = new SVProgressHUD(this);

        UIUtils.setShowingHud(svProgressHUD);

        svProgressHUD.showWithStatus(getString(R.string.setting));
        Retrofits.instance().deviceSettingRes(imei, cmd).enqueue(new RequestCallBack<ApiModel<DeviceSettingApiModel>>() {
            @Override
            public void onSuc(Call<ApiModel<DeviceSettingApiModel>> call, ApiModel<DeviceSettingApiModel> response) {
                super.onSuc(call, response);
                DeviceSettingApiModel data = response.getData();
                String returnData = data.getReturnData();
                HashMap<String, String> params = EV07Protocol.parse(returnData);
                // Success needs EV07_STATE_SUC to equal "ok" exactly; a missing key counts as
                // failure because "ok".equals(null) is false.
                boolean isSuc = "ok".equals(params.get("EV07_STATE_SUC"));
                UIUtils.showToastSafe(isSuc ? R.string.modify_suc : R.string.modify_failed);
            }
        });
    }


    //更新ui界面
    private void updateUI(HashMap<String, String> dataParams) {
        tvPhoneA.setText(dataParams.get("EV07_INQUIRE_NUM_A"));
        tvPhoneB.setText(dataParams.get("EV07_INQUIRE_NUM_B"));
        tvPhoneC.setText(dataParams.get("EV07_INQUIRE_NUM_C"));

        // The flag is a bitmask, and fall detection counts as on only when every bit of its value
        // is set. For example, with a value of 2, a flag of 6 gives 6 & 2 = 2, which is on, while
        // 4 gives 0, which is off. Integer.parseInt throws NumberFormatException if the key is
        // missing or not a number.
        int flag = Integer.parseInt(dataParams.get("EV07_INQUIRE_FLAG"));
        int enableFallValue = EV07Protocol.EV07EnableControl.FallingDetection.getValue();
        boolean isFallOpen = (flag & enableFallValue) == enableFallValue;
        swFall.setChecked(isFallOpen);

        int timeInterval = Integer.parseInt(dataParams.get("EV07_INQUIRE_INTERVAL"));
        // This runs before the new progress is set, so it shows the old value; the listener then
        // refreshes the label once setSeekBarProgress changes the bar.
        setSeekBarProgressText();
        // Seconds become tens, truncated and capped at 60: 125 becomes 12 and shows "120 sec",
        // while 900 becomes 90 and is capped to 60. Values under 10 give 0, so the bar is asked
        // for -1, which SeekBar clamps to 0 and which shows as 10 sec.
        timeInterval = timeInterval / 10;
        if (timeInterval > seek_max) {
            timeInterval = seek_max;
        }
        setSeekBarProgress(timeInterval);
    }

    private void setSeekBarProgressText() {
        // Converts the slider value back to seconds: bar position 5 is value 6, which shows as "60
        // sec".
        int progress = getSeekBarProgress() * 10;
        String timeStr = String.format("%d %s", progress, getString(R.string.sec));
        tvTime.setText(timeStr);
    }

    private void setSeekBarProgress(int time) {
        // Callers pass values from 1 to 60, and the bar stores them as 0 to 59.
        seekBar.setProgress(time - seek_min);
    }

    private int getSeekBarProgress() {
        return seekBar.getProgress() + seek_min;
    }


    private boolean checkFormat(String phone) {
        // Only a result of -1 counts as invalid; any other return value lets the number be sent.
        if (StringUtils.isLegalPhoneNum(phone) == -1) {
            UIUtils.showToastSafe(R.string.phone_error_tip);
            return false;
        }
        return true;
    }

    @OnClick({R.id.apply1, R.id.apply2, R.id.apply3, R.id.apply4, R.id.apply5, R.id.parent})
    public void onViewClicked(View view) {
        // For the parent tap cmd stays null, so that tap only hides the keyboard and sends
        // nothing.
        String cmd = null;
        switch (view.getId()) {
            case R.id.apply1:
                String phone1 = tvPhoneA.getText().toString();
                if (!checkFormat(phone1)) {
                    return;
                }
                // The phone commands pass true as the third argument, while fall detection passes
                // the switch state there instead.
                cmd = EV07Protocol.hexString(EV07Protocol.EV07Operation.SetNumberA, phone1, true);
                break;
            case R.id.apply2:
                String phone2 = tvPhoneB.getText().toString();
                if (!checkFormat(phone2)) {
                    return;
                }
                cmd = EV07Protocol.hexString(EV07Protocol.EV07Operation.SetNumberB, phone2, true);
                break;
            case R.id.apply3:
                String phone3 = tvPhoneC.getText().toString();
                if (!checkFormat(phone3)) {
                    return;
                }
                cmd = EV07Protocol.hexString(EV07Protocol.EV07Operation.SetNumberC, phone3, true);
                break;
            case R.id.apply4:
                // The switch's current on-screen state is sent, whether or not it differs from
                // what the device last reported.
                cmd = EV07Protocol.hexString(EV07Protocol.EV07Operation.FallingDetection, null, swFall.isChecked());
                break;
            case R.id.apply5:
                // Sends the seconds that the label shows, ten times the slider value, zero-padded
                // to three digits, so 6 becomes "060".
                int seconds = getSeekBarProgress() * 10;
                String secondString = String.format(Locale.getDefault(), "%03d", seconds);
                cmd = EV07Protocol.hexString(EV07Protocol.EV07Operation.DataTransmissionInterval, secondString, true);
                break;
            case R.id.parent:
                // Tapping the background closes any keyboard opened by the phone fields.
                SoftKeyboardUtils.hideSoftKeyboard(DeviceSettingActivity.this);
                break;
        }
        if (cmd != null) {
            setDeviceData(cmd);
        }
    }
}
