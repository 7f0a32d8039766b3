/*
 * Edits the device's working mode, from 1 to 6, and the timing values that go with it. Changing
 * the mode stepper, or loading data in updateUI, runs modeChanged. That method shows the mode's
 * description under the save button and reconfigures, shows or hides the two timing steppers.
 * Modes 4 and 5 keep one work time under KEY0A_INTERVAL; every other mode keeps the upload and
 * lazy-upload pair under KEY44.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.BindView;

import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;

public class ModeActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView1)
    StepperView stepperView1;
    @BindView(R.id.stepperView2)
    StepperView stepperView2;
    @BindView(R.id.stepperView3)
    StepperView stepperView3;
    @BindView(R.id.buttonView)
    ButtonView buttonView;
    private static final int defMode = 1;

    /**
     * Indexed by mode minus one, so mode 1 shows modeTips[0] and mode 6 shows modeTips[5]. The
     * strings are fetched when the activity object is constructed.
     */
    private String[] modeTips = {
            UIUtils.getString(R.string.mode1_description),
            UIUtils.getString(R.string.mode2_description),
            UIUtils.getString(R.string.mode3_description),
            UIUtils.getString(R.string.mode4_description),
            UIUtils.getString(R.string.mode5_description),
            UIUtils.getString(R.string.mode6_description),
    };

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.working_mode));

        // The 1..6 range matches the six tips. The listener truncates the stepper's double to int
        // before modeChanged picks a tip.
        stepperView1.init(getString(R.string.mode), 1, 6, 1, null);
        stepperView1.setValueChangedListener(aDouble -> modeChanged((int) aDouble));
        // modeChanged re-initialises stepperView2 in every branch, so this setup lasts only until
        // a mode is applied. stepperView3 gets no range here.
        stepperView2.init(getString(R.string.work_time), 600, 604800, 3600, getString(R.string.sec));

        buttonView.init(getString(R.string.save), modeTips[0], this);
    }

    private void modeChanged(int mode) {
        // A mode outside 1..6 would index past the array and throw ArrayIndexOutOfBoundsException.
        buttonView.setTips(modeTips[mode - 1]);
        //描述4、5，无界面II，描述1，工作时间，自动上传，自动上传(不运动)
        if (mode == 1) {
            // Hidden, but updateModel saves both upload values from them: they need their ranges.
            stepperView2.init(getString(R.string.auto_upload), 10, Integer.MAX_VALUE, 180, getString(R.string.sec));
            stepperView3.init(getString(R.string.auto_upload_lazy), 300, Integer.MAX_VALUE, 600, getString(R.string.sec));
            stepperView2.setVisibility(View.GONE);
            stepperView3.setVisibility(View.GONE);
        } else if (mode == 2) {
            stepperView2.init(getString(R.string.auto_upload), 10, Integer.MAX_VALUE, 180, getString(R.string.sec));
            stepperView3.init(getString(R.string.auto_upload_lazy), 300, Integer.MAX_VALUE, 600, getString(R.string.sec));
            stepperView2.setVisibility(View.VISIBLE);
            stepperView3.setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            // Mode 3 leaves stepperView3 hidden with whatever range it last had, while updateModel
            // still saves its value as the lazy-upload setting.
            stepperView2.init(getString(R.string.auto_upload), 10, Integer.MAX_VALUE, 180, getString(R.string.sec));
            stepperView2.setVisibility(View.VISIBLE);
            stepperView3.setVisibility(View.GONE);
        } else if (mode == 4 || mode == 5) {
            if (mode == 4) {
                stepperView2.init(getString(R.string.work_time), 600, 604800, 3600, getString(R.string.sec));
            }
            if (mode == 5) {
                // Mode 5 narrows the work time to 60..3600 s, starting at 1800 s. Mode 4 allows
                // 600..604800 s (604800 = 7 × 24 × 3600) and starts at 3600 s.
                stepperView2.init(getString(R.string.work_time), 60, 3600, 1800, getString(R.string.sec));
            }
            stepperView2.setVisibility(View.VISIBLE);
            stepperView3.setVisibility(View.GONE);
        } else if (mode == 6) {
            stepperView2.init(getString(R.string.auto_upload), 10, Integer.MAX_VALUE, 180, getString(R.string.sec));
            stepperView3.init(getString(R.string.auto_upload_lazy), 300, Integer.MAX_VALUE, 600, getString(R.string.sec));
            stepperView2.setVisibility(View.VISIBLE);
            stepperView3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.Mode, Constant.BTConfiguration.Time};
    }

    @Override
    protected void updateUI() {
        int mode = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0A_MODE"));
        // Runs before the values are set, so the steppers already have the stored mode's ranges
        // when the loaded values are put in.
        modeChanged(mode);
        stepperView1.setValue(mode);
        //描述4、5，无界面II，描述1，工作时间，自动上传，自动上传(不运动)
        if (mode == 4 || mode == 5) {
            // Only the keys of the stored mode are parsed: mode 5 reads KEY0A_INTERVAL and skips
            // the KEY44 pair, and mode 2 does the reverse. A required key that is missing throws
            // NumberFormatException.
            int workTime = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0A_INTERVAL"));
            stepperView2.setValue(workTime);
        } else {
            int upload = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY44_UPLOAD"));
            int upload_lazy = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY44_UPLOAD_LAZY"));
            stepperView2.setValue(upload);
            stepperView3.setValue(upload_lazy);
        }
    }

    @Override
    protected void updateModel() {
        int mode = stepperView1.getValue();
        map.put("EV07B_CMD_CONFIG_KEY0A_MODE", String.valueOf(mode));
        // The other group's keys are left in map as they were. Moving from mode 2 to mode 4
        // therefore stores the new interval and keeps the old upload values.
        if (mode == 4 || mode == 5) {
            int workTime = stepperView2.getValue();
            map.put("EV07B_CMD_CONFIG_KEY0A_INTERVAL", String.valueOf(workTime));
        } else {
            int upload = stepperView2.getValue();
            int upload_lazy = stepperView3.getValue();
            map.put("EV07B_CMD_CONFIG_KEY44_UPLOAD", String.valueOf(upload));
            map.put("EV07B_CMD_CONFIG_KEY44_UPLOAD_LAZY", String.valueOf(upload_lazy));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_mode;
    }

}
