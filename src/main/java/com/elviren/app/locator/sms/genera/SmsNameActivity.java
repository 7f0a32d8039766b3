/*
 * Shows a screen where a device name for SMS text is typed and switched on or off, and turns that
 * into an SMS command. setUpUI labels the text field with a trailing colon and a hint. getMessage
 * reads the text and the switch, passes them to smsHelper.setPrefix and returns the packed string.
 */
package com.elviren.app.locator.sms.genera;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SwitchView;

/**
 * 07B sms 内容设置
 */
public class SmsNameActivity extends SmsBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.editView)
    EditView editView;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_sms_name;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title,getString(R.string.name_in_sms));

        editView.init(getString(R.string.device_name)+":",getString(R.string.please_enter_the_name));

        switchView.init(getString(R.string._switch),false);

        buttonView.init(getString(R.string.user_defined_name_in_sms),this);
    }

    @Override
    protected String getMessage() {
        String val = editView.getText();
        int val2 = switchView.getValue();

        // The switch value comes first and the typed text second. The text is passed on as read,
        // with no check here.
        return smsHelper.pack(smsHelper.setPrefix(val2,val));
    }
}
