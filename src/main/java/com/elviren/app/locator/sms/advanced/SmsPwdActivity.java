/*
 * Edits the device's SMS command password and whether the lock is on, and turns them into the
 * command text. setUpUI shows the stored device record, and getMessage builds the change from that
 * record and the inputs via smsHelper.modifyPwd.
 */
package com.elviren.app.locator.sms.advanced;

import butterknife.BindView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class SmsPwdActivity extends SmsBaseActivity {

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
        return R.layout.activity_07b_sms_pwd;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.password_for_sms_commands));
        editView.init(getString(R.string.password), getString(R.string.please_enter_the_password));
        switchView.init(getString(R.string._switch), false);
        buttonView.init(null, this);

        String pwd = smsHelper.getDevice().password;
        // Any non-zero enable value counts as on.
        Boolean enable = smsHelper.getDevice().enable != 0;
        editView.setText(pwd);
        switchView.setOn(enable);
    }

    @Override
    protected String getMessage() {
        // The stored password is sent only while the stored lock is on, and an empty string is
        // sent otherwise.
        String oldPwd = smsHelper.getDevice().enable != 0 ? smsHelper.getDevice().password : "";
        // With the switch off, the literal "0" is sent as the new password, whatever was typed.
        String newPwd = switchView.getValue() != 0 ? editView.getText() : "0";

        // The old password already leads the text while the lock is on; pack() would put it in
        // front a second time ("123456123456P654321").
        return smsHelper.modifyPwd(oldPwd, newPwd);
    }
}
