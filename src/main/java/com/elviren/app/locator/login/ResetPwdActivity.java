/*
 * Lets a user reset a password by email: request a verification code, then submit the code with a
 * new password. sendEmail validates the address, requests the code and runs a one-second countdown
 * that keeps the code button disabled. resetPwd sends the email, code and new password and closes
 * the screen on success. formatCheck must pass before resetPwd runs. The countdown counters are
 * static, so they are shared by every instance of this class, and onDestroy resets them.
 */
package com.elviren.app.locator.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.Constant.L;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.emailTf)
    CustomEditText emailTf;
    @BindView(R.id.emailCodeTf)
    CustomEditText emailCodeTf;
    @BindView(R.id.emailCodeBtn)
    Button emailCodeBtn;
    @BindView(R.id.passwordTf)
    CustomEditText passwordTf;
    @BindView(R.id.confirmPwdTf)
    CustomEditText confirmPwdTf;
    /**
     * Holds the running countdown subscription so it can be stopped when the countdown ends or the
     * screen is destroyed.
     */
    private Disposable timerDisposable;
    /**
     * maxTime is the countdown start in seconds, and curTime is the value still remaining. Both
     * are static, so they outlive a single screen.
     */
    private static int maxTime = 60;
    private static int curTime = 60;


    /**
     * 输入项名称，按校验类型索引
     */
    private String[] getTipTypes(){
        // Index 0 is email and index 1 is password. These match the id passed to checkAndTips and
        // StringUtils.isLegal.
        return new String[]{
                getResources().getString(R.string.email),
                getResources().getString(R.string.password),
        };
    }
    /**
     * 输入错误提示，按校验类型索引
     */
    private String[] getTipContents(){
        // Same indexing as getTipTypes, where index 0 is the email tip and index 1 is the password
        // tip.
        return new String[]{
                getResources().getString(R.string.mailbox_error_tip),
                getResources().getString(R.string.password_error_tip),
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerDisposable != null && !timerDisposable.isDisposed()){
            timerDisposable.dispose();
        }
        // Restoring curTime lets the next screen start its countdown from the full 60 seconds.
        curTime = maxTime;
    }

    @OnClick({ R.id.resetBtn, R.id.emailCodeBtn, R.id.ll_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_parent:
                SoftKeyboardUtils.hideSoftKeyboard(this);
                break;
            case R.id.resetBtn:
                if(formatCheck()){
                    resetPwd();
                }

                break;
            case R.id.emailCodeBtn:
                sendEmail();
                break;
        }
    }
    private void sendEmail(){
        String emailStr = emailTf.getText().toString();
        // An invalid address shows a tip and stops here before any request or progress HUD.
        if (!checkAndTips(emailStr, 0)) return;
        SVProgressHUD svProgressHUD = new SVProgressHUD(this);
        UIUtils.setShowingHud(svProgressHUD);
        svProgressHUD.show();
        Retrofits.instance().sendEmail(emailStr).enqueue(
                new RequestCallBack<ApiModel<EmptyModel>>(){
                    @Override
                    public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> apiModels) {
                        super.onSuc(call,apiModels);
                        // The button is disabled at once, showing the current seconds. After that
                        // it ticks every second on the main thread. For example, with curTime at
                        // 60 the ticks show 59, 58 and so on. On the 60th tick curTime reaches 0,
                        // the button is re-enabled, the timer is disposed and curTime goes back to
                        // 60.
                        setEmailCodeBtnState(curTime > 0);
                        timerDisposable = Observable.interval(1,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(interval->{
                            curTime--;
                            setEmailCodeBtnState(curTime > 0);
                            if(curTime == 0){
                                timerDisposable.dispose();
                                curTime = maxTime;
                            }
                        });
                    }
                }

        );
    }

    /**
     * When state is true, a countdown is running and the button is disabled, half transparent and
     * labelled like "<regain_get>(59s)". When state is false, it is enabled, opaque and shows the
     * get-code label.
     */
    private void setEmailCodeBtnState(Boolean state){
        if(state){
            emailCodeBtn.setEnabled(false);
            emailCodeBtn.setAlpha(0.5f);
            String format = String.format(Locale.getDefault(), "%s(%ds)", getString(R.string.regain_get), curTime);
            emailCodeBtn.setText(format);
        }else{
            emailCodeBtn.setText(R.string.get_verification_code);
            emailCodeBtn.setEnabled(true);
            emailCodeBtn.setAlpha(1f);
        }
    }


    /**
     * Checks run in order: email format, then password format, then password and confirmation
     * equality. The first failure shows its own toast and stops the rest.
     */
    private boolean formatCheck(){
        if (!checkAndTips(emailTf.getText().toString(), 0)) return false;
        if (!checkAndTips(passwordTf.getText().toString(), 1)) return false;
        if (!passwordTf.getText().toString().equals(confirmPwdTf.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.error_pwd_inconsistent), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * isLegal returning -1 shows the field-specific tip. Returning -2 shows the field name
     * followed by the common error tip. Any other value passes. id must be 0 or 1 here to index
     * the tip arrays.
     */
    private boolean checkAndTips(String text, int id){
        int res = StringUtils.isLegal(text,id);
        String tipType = getTipTypes()[id];
        if(res == -1){
            Toast.makeText(this, getTipContents()[id], Toast.LENGTH_LONG).show();
            L.d(tipType);
            return false;
        }else if(res == -2) {
            String content = getResources().getString(R.string.common_error_tip);
            String tip = tipType + " " + content;
            Toast.makeText(this,tip, Toast.LENGTH_LONG).show();
            L.d(tip);
            return false;
        }else{
            return true;
        }
    }

    private void resetPwd(){
        String email = emailTf.getText().toString();
        String verificationCode = emailCodeTf.getText().toString();
        String password = passwordTf.getText().toString();
        String confirmPassword = confirmPwdTf.getText().toString();
        // The request carries the email, the verification code and the new password.
        Call<ApiModel<EmptyModel>> call = Retrofits.instance().resetPwdRes(email, verificationCode, password);
        SVProgressHUD svProgressHUD = new SVProgressHUD(this);
        UIUtils.setShowingHud(svProgressHUD);
        svProgressHUD.show();
        call.enqueue(new RequestCallBack<ApiModel<EmptyModel>>(){
            @Override
            public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> apiModels) {
                super.onSuc(call, apiModels);
                UIUtils.showToastSafe(R.string.reset_pwd_suc);
                // The screen closes only on a successful response.
                finish();
            }
        });

    }
}
