/*
 * Lets the user pick a working mode with a stepper, plus up to two time values in seconds, and
 * encodes them as an SMS text. Changing the mode stepper calls modeChanged, which swaps the
 * button's tip and re-initialises or hides stepperView2 and stepperView3 to suit that mode.
 * getMessage reads the same steppers, following the same per-mode branches, to build the seconds
 * argument for smsHelper.setMode.
 */
package com.elviren.app.locator.sms.more;

import android.view.View;

import butterknife.BindView;

import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;

public class ModeActivity extends SmsBaseActivity {
    /**
     * Starting value for the mode stepper; setUpUI also shows modeTips[0], the tip for mode 1, so
     * the two must agree.
     */
    private static final int defMode = 1;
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
    /**
     * One description per mode, read at index mode - 1, so mode 1 uses entry 0 and mode 6 uses
     * entry 5.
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
    protected int getContentView() {
        return R.layout.activity_07bs_mode;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.working_mode));
        stepperView1.init(getString(R.string.mode), 1, 6, defMode, null);
        stepperView1.setValueChangedListener(d -> modeChanged((int) d));
        // Preset exactly as modeChanged sets it for mode 4: 600, 7 * 24 * 3600 = 604800 and a
        // starting value of 3600.
        stepperView2.init(getString(R.string.work_time), 600, 7 * 24 * 3600, 3600, getString(R.string.sec));
        buttonView.init(modeTips[0], this);
    }

    /**
     * Re-initialises the parameter steppers on every change, so switching modes resets their
     * values to that mode's defaults instead of keeping earlier input. A mode outside 1 to 6
     * throws ArrayIndexOutOfBoundsException at the modeTips lookup.
     */
    private void modeChanged(int mode) {
        buttonView.setTips(modeTips[mode - 1]);

        // Mode 1 takes no seconds parameter, so both parameter steppers are hidden.
        if (mode == 1) {
            stepperView2.setVisibility(View.GONE);
            stepperView3.setVisibility(View.GONE);
        } else if (mode == 2) {
            // Mode 2 is the only mode that shows both steppers, moving and not-moving report
            // times, starting at 180 and 600 seconds.
            stepperView2.init(getString(R.string.moving_reporting_time), 10, Integer.MAX_VALUE, 180, getString(R.string.sec));
            stepperView3.init(getString(R.string.no_moving_reporting_time), 300, Integer.MAX_VALUE, 600, getString(R.string.sec));
            stepperView2.setVisibility(View.VISIBLE);
            stepperView3.setVisibility(View.VISIBLE);
        } else if (mode == 3) {
            stepperView2.init(getString(R.string.moving_reporting_time), 10, Integer.MAX_VALUE, 180, getString(R.string.sec));
            stepperView2.setVisibility(View.VISIBLE);
            stepperView3.setVisibility(View.GONE);
        } else if (mode == 4 || mode == 5) {
            if (mode == 4) {
                stepperView2.init(getString(R.string.work_time), 600, 7 * 24 * 3600, 3600, getString(R.string.sec));
            }
            if (mode == 5) {
                // Mode 5 narrows the work time to 60 and 3600 with a start of 30 * 60 = 1800,
                // against 600, 604800 and 3600 for mode 4.
                stepperView2.init(getString(R.string.work_time), 60, 3600, 30 * 60, getString(R.string.sec));
            }
            stepperView2.setVisibility(View.VISIBLE);
            stepperView3.setVisibility(View.GONE);
        } else if (mode == 6) {
            // 24 * 3600 = 86400 and 70 * 60 = 4200, so mode 6 starts at 4200 seconds.
            stepperView2.init(getString(R.string.work_time), 30, 24 * 3600, 70 * 60, getString(R.string.sec));
            stepperView2.setVisibility(View.VISIBLE);
            stepperView3.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getMessage() {
        // These branches must match those in modeChanged, or a stepper hidden for the chosen mode
        // would be read.
        int mode = stepperView1.getValue();
        // Stays null for mode 1, the only case where setMode gets no seconds text.
        String secondsParam = null;
        if (mode == 2) {
            // For example mode 2 with its defaults 180 and 600 yields "180S,600S"; modes 3 to 6
            // yield a single value, such as "1800S" for mode 5 left at its default.
            secondsParam = stepperView2.getValue() + "S,"
                    + stepperView3.getValue() + "S";
        } else if (mode == 3) {
            secondsParam = stepperView2.getValue() + "S";
        } else if (mode == 4 || mode == 5) {
            secondsParam = stepperView2.getValue() + "S";
        } else if (mode == 6) {
            secondsParam = stepperView2.getValue() + "S";
        }

        return smsHelper.pack(smsHelper.setMode(mode, secondsParam));
    }
}
