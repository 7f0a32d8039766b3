/*
 * Builds the SMS command for one authorized contact slot from a slot stepper, a phone number field
 * and three switches that all start on. getMessage reads every input and asks smsHelper for either
 * the set command or the delete command for that slot. It then wraps the chosen command with
 * pack().
 */
package com.elviren.app.locator.sms.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class ContactEditActivity extends SmsBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView)
    StepperView stepperView;
    @BindView(R.id.editView)
    EditView editView;
    @BindView(R.id.switchView1)
    SwitchView switchView1;
    @BindView(R.id.switchView2)
    SwitchView switchView2;
    @BindView(R.id.switchView3)
    SwitchView switchView3;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07bs_contact_edit;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.set_contact_number));
        stepperView.init(getString(R.string.set_contact_number), 1, 10, 1, null);
        editView.init(getString(R.string.phone_number), getString(R.string.phone_number));
        switchView1.init(getString(R.string.receive_alarm_via_sms), true);
        switchView2.init(getString(R.string.receive_alarm_via_phone), true);
        switchView3.init(getString(R.string.enable), true);
        buttonView.init(getString(R.string.set_contact_num_tips), this);
    }

    @Override
    public String getMessage() {
        int index = stepperView.getValue();
        String phoneNum = editView.getText();
        int smsOnoff = switchView1.getValue();
        int phoneOnoff = switchView2.getValue();
        // The third switch is read as a boolean, while the other two are passed on as int values.
        boolean isOn = switchView3.isOn();

        // Both commands are always built and one is discarded: with the switch on the set command
        // is kept, and with it off the delete command for the same index is kept. The call flag is
        // passed before the SMS flag.
        String msg = smsHelper.setAuthorizedNumber(index, phoneOnoff, smsOnoff, phoneNum);
        String msg2 = smsHelper.delAuthorizedNumber(index);
        msg = isOn ? msg : msg2;

        return smsHelper.pack(msg);
    }
}
