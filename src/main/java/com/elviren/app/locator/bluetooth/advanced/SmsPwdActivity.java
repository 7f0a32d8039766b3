/*
 * Screen for the password used by SMS commands and its on/off flag, kept in the inherited map
 * under KEY0D names. updateUI fills a text field and a switch from the map. checkFormat accepts
 * only a six-character password. updateModel writes the switch as "1" or "0", and writes the
 * password only when the field is not empty.
 */
package com.elviren.app.locator.bluetooth.advanced;

import butterknife.BindView;

import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class SmsPwdActivity extends BleDataBaseActivity{

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.editView)
    EditView editView;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.password_for_sms_commands);

        editView.init(getString(R.string.password), getString(R.string.please_enter_the_password));
        switchView.init(getString(R.string._switch), false);
        buttonView.init(getString(R.string.save), null,this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_sms_pwd;
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.PasswordProtect
        };
    }

    @Override
    protected void updateUI() {
        String password = (String) map.get("EV07B_CMD_CONFIG_KEY0D_VALUE");
        // The flag must be numeric text: any nonzero value turns the switch on, and a missing or
        // non-numeric value makes Integer.valueOf throw.
        boolean enable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY0D_ENABLE")) != 0;

        editView.setText(password);
        switchView.setOn(enable);
    }

    @Override
    protected void updateModel() {
        String password = editView.getText();
        String enable = switchView.isOn() ? "1" : "0";

        // An empty field leaves the stored password unchanged. For example, a blank field with the
        // switch off writes only ENABLE "0".
        if (!password.isEmpty()) {
            map.put("EV07B_CMD_CONFIG_KEY0D_VALUE", password);
        }
        map.put("EV07B_CMD_CONFIG_KEY0D_ENABLE", enable);
    }

    @Override
    protected boolean checkFormat() {
        // The test below reduces to length == 6: "123456" returns true, while "" and "12345" both
        // show the error toast and return false.
        String password = editView.getText();

        // the SMS password must be exactly six characters
        if (!(password.isEmpty() || password.length() != 6)) {
            return true;
        } else {
            UIUtils.showToastSafe(R.string.error_sms_pwd);
            return false;
        }
    }
}
