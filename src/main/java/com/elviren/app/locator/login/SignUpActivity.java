/*
 * Registers a new account with username, email, email verification code and password. The code
 * button starts the same static, shared 60-second countdown used by the reset screen. A clickable
 * link in the policy text opens PrivacyActivity. formatCheck gates signUp. On success signUp saves
 * the credentials, tells a running LoginActivity to log in automatically, returns the credentials
 * as the activity result and closes the screen two seconds later.
 */
package com.elviren.app.locator.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.SharedPreferencesHelper;
import com.elviren.app.locator.MyUtils.SoftKeyboardUtils;
import com.elviren.app.locator.MyUtils.SpannableStringUtils;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.EmptyModel;
import com.elviren.app.locator.model.apimodel.RegisterUserApiModel;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class SignUpActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.usernameTf)
    CustomEditText usernameTf;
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
    @BindView(R.id.privacyPolicyTf)
    TextView privacyPolicyTf;
    @BindView(R.id.signUpBtn)
    Button signUpBtn;


    /**
     * These keys are used both for SharedPreferences entries and for the result intent extras.
     */
    public static final String USER_NAME = "USER_NAME";
    public static final String PASSWORD = "PASSWORD";
    private static final int DRAWABLE_RIGHT = 2;
    private Disposable timerDisposable;
    /**
     * Static, so the remaining countdown is shared across instances of this screen.
     */
    private static int maxTime = 60;
    private static int curTime = 60;

    /**
     * 输入项名称，按校验类型索引
     */
    private String[] getTipTypes(){
        // Index 0 is email, 1 is password and 2 is user name. These match the id passed to
        // checkAndTips.
        return new String[]{
                getResources().getString(R.string.email),
                getResources().getString(R.string.password),
                getResources().getString(R.string.user_name)};
    }
    /**
     * 输入错误提示，按校验类型索引
     */
    private String[] getTipContents(){
        return new String[]{
                getResources().getString(R.string.mailbox_error_tip),
                getResources().getString(R.string.password_error_tip),
                getResources().getString(R.string.username_error_tip)};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        initWidgets();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // curTime is reset only if the timer is still running. A finished countdown has already
        // restored it to maxTime.
        if (timerDisposable != null && !timerDisposable.isDisposed()){
            timerDisposable.dispose();
            curTime = maxTime;
        }
    }

    /**
     * Span for the underlined privacy policy part of privacyPolicyTf; clicking it opens
     * PrivacyActivity.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {                    // 重写此方法可以修改点击的文本样式
            // The link colour comes from the application context's resources, not from this
            // activity.
            ds.setColor(Utils.getContext().getResources().getColor(R.color.colorPrimary));  //超链接文本颜色
            ds.setUnderlineText(true);  //显示超链接的下划线
        }

        @Override         //点击事件
        public void onClick(View widget) {
            L.d("事件触发了");
            Intent intent = new Intent(SignUpActivity.this, PrivacyActivity.class);
            SignUpActivity.this.startActivity(intent);
        }
    };

    /**
     * The policy text is the head string followed by the underlined clickable string.
     * LinkMovementMethod is needed for the TextView to deliver clicks to the ClickableSpan.
     */
    private void initWidgets(){
        String privacyPolicyHead = getString(R.string.privacy_policy_head);
        privacyPolicyTf.setText(SpannableStringUtils.getBuilder(privacyPolicyHead)
                .append(getString(R.string.privacy_policy_underline))
                .setClickSpan(clickableSpan)
                .create());
        privacyPolicyTf.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void sendEmail(){
        String emailStr = emailTf.getText().toString();
        // An invalid email shows a tip and returns before showing the HUD or sending anything.
        if (!checkAndTips(emailStr, 0)) return;
        SVProgressHUD svProgressHUD = new SVProgressHUD(this);
        UIUtils.setShowingHud(svProgressHUD);
        svProgressHUD.show();
        Retrofits.instance().sendEmail(emailStr).enqueue(
                new RequestCallBack<ApiModel<EmptyModel>>(){
                    @Override
                    public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> apiModels) {
                        super.onSuc(call,apiModels);
                        // Disables the button and counts down once a second on the main thread. At
                        // curTime 0 the button is re-enabled, the timer is disposed and curTime
                        // returns to 60.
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

    private void setEmailCodeBtnState(Boolean state){
        if(state){
            emailCodeBtn.setEnabled(false);
            emailCodeBtn.setAlpha(0.5f);
            // With curTime 42, the label becomes "<regain_get>(42s)" formatted in the default
            // locale.
            String format = String.format(Locale.getDefault(), "%s(%ds)", getString(R.string.regain_get), curTime);
            emailCodeBtn.setText(format);
        }else{
            emailCodeBtn.setText(R.string.get_verification_code);
            emailCodeBtn.setEnabled(true);
            emailCodeBtn.setAlpha(1f);
        }
    }

    private void signUp(){
        // The request includes the device language from Utils.getLocal along with the form values.
        String language = Utils.getLocal(this);
        String username = usernameTf.getText().toString();
        String email = emailTf.getText().toString() ;
        String code = emailCodeTf.getText().toString();
        String password = passwordTf.getText().toString();
        String confirmPwd = confirmPwdTf.getText().toString();
        SVProgressHUD svProgressHUD = new SVProgressHUD(this);
        UIUtils.setShowingHud(svProgressHUD);
        svProgressHUD.show();
        Call<ApiModel<RegisterUserApiModel>> signUpCall = Retrofits.instance().signUp(language,username, email, code, password);
        // The clone is what gets enqueued, so signUpCall itself is never executed.
        Call<ApiModel<RegisterUserApiModel>> signUpClone = signUpCall.clone();
        signUpClone.enqueue(new RequestCallBack<ApiModel<RegisterUserApiModel>>() {
            @Override
            public void onSuc(Call<ApiModel<RegisterUserApiModel>> call,ApiModel<RegisterUserApiModel> data) {
                super.onSuc(call,data);
                // Saves the username and password for later logins; the password goes through
                // SharedPreferencesHelper.putPassword.
                SharedPreferencesHelper.put(SignUpActivity.this,SignUpActivity.USER_NAME,username);
                SharedPreferencesHelper.putPassword(SignUpActivity.this,SignUpActivity.PASSWORD,password);
                // If a LoginActivity is still registered with MyApplication, it is told to log in
                // automatically.
                LoginActivity loginActivity = (LoginActivity) MyApplication.getActivity(LoginActivity.class);
                if (loginActivity != null){
                    loginActivity.shouldAutoLogin();
                }
                // The result intent returns the same username and password under the USER_NAME and
                // PASSWORD keys.
                Intent intent = new Intent(SignUpActivity.this,LoginActivity.class);
                intent.putExtra(SignUpActivity.USER_NAME,username);
                intent.putExtra(SignUpActivity.PASSWORD,password);
                setResult(RESULT_OK,intent);
                DataSource.shareInstance().registered = true;
                Toast.makeText(SignUpActivity.this,R.string.sign_up_suc,Toast.LENGTH_LONG).show();
                // finish is posted 2000 ms later on the main thread handler, so the screen stays
                // up while the success toast shows.
                MyApplication.getAppMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },2000);
            }
        });
    }

    /**
     * Checks run in order: email format, password format, confirmation match, then user name
     * format. The first failure shows one toast and stops.
     */
    private boolean formatCheck(){
        if (!checkAndTips(emailTf.getText().toString(), 0)) return false;
        if (!checkAndTips(passwordTf.getText().toString(), 1)) return false;
        if (!passwordTf.getText().toString().equals(confirmPwdTf.getText().toString())) {
            Toast.makeText(this, getResources().getString(R.string.error_pwd_inconsistent), Toast.LENGTH_LONG).show();
            return false;
        }
        if (!checkAndTips(usernameTf.getText().toString(), 2)) return false;
        return true;
    }

    /**
     * isLegal returning -1 shows the field-specific tip. Returning -2 shows the field name plus
     * the common error tip. Other values pass. id must be 0, 1 or 2 to index the tip arrays.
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

    /**
     * Tapping the parent layout hides the keyboard. The sign-up button registers only after
     * formatCheck passes. The code button requests a verification email.
     */
    @OnClick({ R.id.signUpBtn, R.id.emailCodeBtn, R.id.ll_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_parent:
                SoftKeyboardUtils.hideSoftKeyboard(this);
                break;
            case R.id.signUpBtn:
                if(formatCheck()){
                    signUp();
                }
                break;
            case R.id.emailCodeBtn:
                sendEmail();
                break;
        }
    }
}
