/*
 * Screen for two continuous-location values, an interval and a time, both shown in seconds.
 * updateUI copies them from the inherited map, where they are kept as decimal strings under the
 * KEY45 names, into two steppers. updateModel copies the stepper values back as strings under the
 * same names. request returns the single configuration entry this screen names.
 */
package com.elviren.app.locator.bluetooth.advanced;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;

public class ContinueLocActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView1)
    StepperView stepperView1;
    @BindView(R.id.stepperView2)
    StepperView stepperView2;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.continue_loc_time));

        stepperView1.init(getString(R.string.continue_loc_interval), 10, 600, 10, getString(R.string.sec));
        stepperView2.init(getString(R.string.continue_loc_time), 60, 1800, 600, getString(R.string.sec));
        buttonView.init(getString(R.string.save), null,this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_continue_loc;
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.ContinueLocTime
        };
    }

    @Override
    protected void updateUI() {
        // Both values are parsed from strings, so the map must hold both KEY45 entries as numeric
        // text before this runs; a missing key or other text makes Integer.valueOf throw
        // NumberFormatException.
        int interval = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY45_INTERVAL"));
        int time = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY45_TIME"));

        stepperView1.setValue(interval);
        stepperView2.setValue(time);
    }

    @Override
    protected void updateModel() {
        // Values go back as decimal strings, the same form updateUI parses: a stepper at 120
        // stores "120".
        String interval = String.valueOf(stepperView1.getValue());
        String time = String.valueOf(stepperView2.getValue());

        map.put("EV07B_CMD_CONFIG_KEY45_INTERVAL", interval);
        map.put("EV07B_CMD_CONFIG_KEY45_TIME", time);
    }
}
