/*
 * Screen where a signed-in user changes their password. A tap on reset first checks the input on
 * the device. The old password must match the one stored in SharedPreferences under "password",
 * and the new one must pass StringUtils.isLegalPassword. Only then are both sent to the server. On
 * success the stored password is replaced, a toast is shown and the screen closes. Tapping the
 * background hides the keyboard.
 */
package com.elviren.app.locator.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elviren.app.locator.MyUtils.SharedPreferencesHelper;
import com.elviren.app.locator.MyUtils.SoftKeyboardUtils;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.EmptyModel;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;

import retrofit2.Call;

public class ResetUserPwdActivity extends BaseActivity {
    @BindView(R.id.oldPwd)
    CustomEditText oldPwd;
    @BindView(R.id.newPwd)
    CustomEditText newPwd;
    @BindView(R.id.oldPwdTips)
    TextView oldPwdTips;
    @BindView(R.id.newPwdTips)
    TextView newPwdTips;

    public ResetUserPwdActivity() {
    }

    @BindView(R.id.parent)
    LinearLayout parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_user_pwd);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        initNavigationItems();
    }

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;


    private void initNavigationItems() {
        navigationBar.setText(R.id.title, R.string.reset_pwd);
    }



    @OnClick({R.id.parent,R.id.reset})
    public void onViewClicked(View view) {
        // Only these two ids are routed here; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.parent:
                SoftKeyboardUtils.hideSoftKeyboard(this);
                break;
            case R.id.reset:
                if(checkFormat()){
                    reset();
                }
                break;
        }
    }

    /**
     * Stops at the first rule that fails and writes its message into the tip under that field, so
     * at most one tip is set per attempt.
     */
    private boolean checkFormat() {
        if(!SharedPreferencesHelper.matchesPassword(this, "password", oldPwd.getText().toString())){
            oldPwdTips.setText(R.string.old_password_input_error_please_try_again);
            return false;
        }
        // A negative result from isLegalPassword counts as rejected; zero or more passes.
        if(StringUtils.isLegalPassword(newPwd.getText().toString())<0){
            newPwdTips.setText(R.string.at_least_two_combinations_of_numbers_letters_and_characters);
            return false;
        }
        return true;
    }

    private void reset(){
        // Only onSuc is overridden, so the stored password, the toast and finish happen only after
        // the server accepts the change.
        Retrofits.instance().modifyPwdRes(oldPwd.getText().toString(),newPwd.getText().toString()).enqueue(new RequestCallBack<ApiModel<EmptyModel>>() {
            @Override
            public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> response) {
                super.onSuc(call, response);
                // Keeps the local copy in step with the server, so the next old-password check on
                // this screen compares against the new password.
                SharedPreferencesHelper.putPassword(ResetUserPwdActivity.this,"password",newPwd.getText().toString());
                UIUtils.showToastSafe(R.string.modify_suc);
                finish();
            }
        });
    }
}
