/*
 * Edits the device's initial mileage in meters with one stepper. updateUI parses
 * "EV07B_CMD_CONFIG_KEY09_INIT_MILE" from the shared map into the stepper, and updateModel stores
 * the stepper value back under the same key as decimal text.
 */
package com.elviren.app.locator.bluetooth.more;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;

public class InitMileageActivity extends BleDataBaseActivity {

    @BindView(R.id.stepperView)
    StepperView stepperView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.init_mileage));

        // The range runs from 0 to Integer.MAX_VALUE and starts at 0, so any non-negative int
        // fits.
        stepperView.init(getString(R.string.init_mileage), 0, Integer.MAX_VALUE, 0, getString(R.string.meter));

        buttonView.init(getString(R.string.save), null, this);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.InitializeMileage};
    }

    @Override
    protected void updateUI() {
        // The entry must exist and parse as an int; null or text such as "12.5" throws
        // NumberFormatException. A stored "12345" shows as 12345 and saves back as "12345".
        int initMileage = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY09_INIT_MILE"));
        stepperView.setValue(initMileage);
    }

    @Override
    protected void updateModel() {
        String initMileage = String.valueOf(stepperView.getValue());
        map.put("EV07B_CMD_CONFIG_KEY09_INIT_MILE", initMileage);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_init_mileage;
    }

}
