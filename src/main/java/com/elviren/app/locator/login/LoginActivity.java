/*
 * Runs the login screen: auto-login, the login button and a successful sign-up all end in
 * sendLoginRes. That method RSA-encrypts the typed name and password and sends them with a local
 * token and the device time zone. When the callback's onSuc runs, it stores the user id and raw
 * password, then fetches the profile. The profile callback moves the Firebase topic subscription
 * from the previous user to the new one, connects the WebSocket if needed, saves the user locally
 * and opens the dashboard. DataSource's stored user name is shared state: shouldAutoLogin reads
 * it, and the profile callback overwrites it only after comparing it with the new name.
 */
package com.elviren.app.locator.login;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.RSAUtils;
import com.elviren.app.locator.MyUtils.SharedPreferencesHelper;
import com.elviren.app.locator.MyUtils.SoftKeyboardUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.UserDbUtils;
import com.elviren.app.locator.manager.WebSocketManager;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.LoginApiModel;
import com.elviren.app.locator.model.apimodel.UserinfoApiModel;
import com.elviren.app.locator.view.CustomEditText;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;

/**
 * A login screen that offers login via user name/password.
 */
public class LoginActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate assigns these annotated fields through
     * LoginActivity_ViewBinding, so they stay null until that call and must not be used earlier.
     */
    @BindView(R.id.et_username)
    CustomEditText etUsername;
    @BindView(R.id.et_password)
    CustomEditText etPassword;
    @BindView(R.id.server_setting)
    View serverSetting;
    @BindView(R.id.current_selected)
    TextView currentSelected;
    @BindView(R.id.cb_remember)
    CheckBox cbRemember;
    /**
     * Built lazily on the first tap of the server-setting view and reused on later taps.
     */
    private AlertDialog serverSettingDialog;
    @BindView(R.id.ll_parent)
    View viewBg;

    /**
     * Request code for SignUpActivity; onActivityResult acts only on a result carrying this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_GO_LOGIN = 1;
    String dbPath;

    private HashMap<String, String> testNamePass = new HashMap<>(5);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The server picker starts hidden, so onViewClicked's server-setting branch fires only
        // once this view is made visible.
        serverSetting.setVisibility(View.GONE);
        // Must come after bind, since the posted work reads viewBg and etUsername.
        optimizeBgPic();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every start, not only on creation, so coming back to this screen can send
        // another login when the stored account is marked as logged in.
        shouldAutoLogin();

        // The Firebase token obtained here is only logged; the login request takes its token from
        // Utils.getLocal instead.
        getCurrentRegistrationToken();
    }




    static final String dbName = "test.db";

    /**
     * Copies the test database into dbPath, taking it from the external cache
     * (and deleting the cached copy) or, if there is none, from the assets.
     */
    private void copyTestDb(String dbPath){
        // db becomes the file named dbName in the external cache when one exists; otherwise it
        // stays null and the asset branch below runs.
        File db = null;
        File cacheDir = getExternalCacheDir();
        if (cacheDir != null){
            File[] cacheFiles = cacheDir.listFiles();
            for (File f: cacheFiles) {
                if (dbName.equals(f.getName())){
                    db = f;
                    break;
                }
            }
        }

        File outFile = new File(dbPath + "/" + dbName);

        // A cached copy always replaces an existing database; if the old file cannot be deleted,
        // the method returns and the cached copy stays where it is.
        if (db != null){
            if (outFile.exists()) {
                if (!outFile.delete()) {
                    return;
                }
            }

            // mkdir creates only the last path level, so the parent of dbPath must already exist,
            // or the copy is abandoned.
            File dbDir = new File(dbPath);
            if (!dbDir.exists()){
                boolean mk = dbDir.mkdir();
                if (!mk){
                    return;
                }
            }

            try {
                FileOutputStream fos = null;
                FileInputStream fis = null;

                try {
                    fos = new FileOutputStream(outFile);
                    fis = new FileInputStream(db);
                    byte[] buffer = new byte[1024];
                    int length;

                    // Copies 1024-byte chunks until read returns -1 at end of stream.
                    while (true) {
                        if ((length = fis.read(buffer)) == -1){
                            break;
                        }
                        fos.write(buffer, 0, length);
                    }

                    fos.flush();

                    fos.close();
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } finally {
                // The finally clause deletes the cached source whether or not the copy succeeded,
                // so a failed copy cannot be retried from the cache. The early returns above
                // happen before the try, so they keep the cached file.
                boolean delete = db.delete();
                if (delete){
                    L.d("file delete " + db.getName());
                }
            }
        } else {
            // Without a cached copy, the bundled asset is copied only when no database exists yet,
            // so assets never overwrite an existing file.
            if (!outFile.exists()){
                AssetManager assetManager = getAssets();

                try{
                    InputStream in = assetManager.open(dbName);
                    FileOutputStream out = new FileOutputStream(outFile);
                    int read = -1;
                    byte b[] = new byte[1024];
                    while ((read = in.read(b)) != -1) {
                        out.write(b, 0, read);
                    }

                    out.flush();
                    out.close();
                    in.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not go to a previous screen; it hands off to BaseActivity's existDirectly.
        existDirectly();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks Google Play services first, because the Firebase instance-id call depends on them;
     * when they are unavailable, a toast is shown and no token is requested.
     */
    private void getCurrentRegistrationToken() {
        int versionCode = GoogleApiAvailability.getInstance().getClientVersion(this);
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        int version = GoogleApiAvailability.getInstance().getApkVersion(this);
        if (available == ConnectionResult.SUCCESS) {
            L.d("google client version " + versionCode
                    + " available " + available
                    + " apk version " + version
                    + " google service version" + GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    // On failure it returns before getResult, which throws for a task that did not
                    // succeed.
                    if (!task.isSuccessful()){
                        L.d("getInstanceId(token) failed " + task.getException());
                        showGetTokenError();
                        return;
                    }
                    L.d("get token " + task.getResult().getToken());
                }
            });
        } else {
            UIUtils.showToastSafe(R.string.google_service_not_available);
        }
    }

    private void showGetTokenError() {

    }

    private void optimizeBgPic() {
        // Posting defers the work until after layout, when viewBg has a measured size; a zero
        // width or height skips it and leaves the layout's own background.
        viewBg.post(new Runnable() {
            @Override
            public void run() {
                int w = viewBg.getWidth();
                int h = viewBg.getHeight();
                if (w <= 0 || h <= 0) return;
                // Fills a bitmap the size of the parent with white, then draws the login drawable
                // across the full width with its height scaled in proportion, so any area below
                // the image stays white.
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Drawable drawable =  getResources().getDrawable(R.drawable.login_background);
                Paint p = new Paint();
                p.setColor(Color.WHITE);
                canvas.drawPaint(p);
                int pw = drawable.getIntrinsicWidth();
                int ph = drawable.getIntrinsicHeight();
                // Example: a 1080-pixel-wide view and a 720x540 drawable give a scale of 1.5 and
                // bounds 0,0,1080,810.
                drawable.setBounds(0,0,w, (int) (ph * (1.f * w / pw)));
                drawable.draw(canvas);
                Drawable draw1 = new BitmapDrawable(getResources(), bitmap);
                viewBg.setBackground(draw1);
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams)  etUsername.getLayoutParams();
                // Places the user-name field 0.634 of the width plus 10 pixels from the top; for w
                // = 1080 that is 684.72 + 10, truncated to 694.
                mp.topMargin = (int) (w * (0.634f) + 10);
                etUsername.setLayoutParams(mp);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Looks up the last user name kept in DataSource in the local database; with no name or no
     * record it returns and leaves the fields empty. A record marked as logged in fills in the
     * saved password and sends login at once. Otherwise the password is filled only when autoLogin
     * was set, and the user must tap login.
     */
    public void shouldAutoLogin() {
        String userName = DataSource.shareInstance().getUserName();
        if (TextUtils.isEmpty(userName))return;
        UserDbUtils.CanLoginPackage clp = UserDbUtils.canLogin(userName, DBHelper.getInstance());
        if (clp == null)return;

        String name = clp.userName;
        String pwd = clp.password;
        etUsername.setText(name);
        cbRemember.setChecked(clp.autoLogin);
        if (clp.isLogin) {
            etPassword.setText(pwd);
            // userName was already checked as non-empty above, so only an empty stored password
            // stops the automatic login here.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
                sendLoginRes();
            }
        } else {
            if (clp.autoLogin) {
                etPassword.setText(pwd);
            }
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_reset_pwd, R.id.ll_parent,
            R.id.server_setting})
    public void onViewClicked(View view) {
        // One handler for all five annotated views, chosen by view id.
        switch (view.getId()) {
            case R.id.btn_login:
                sendLoginRes();
                break;
            case R.id.btn_register:
                Intent intent = new Intent(this, SignUpActivity.class);
                // Started for a result so that a successful sign-up can hand the new credentials
                // to onActivityResult.
                startActivityForResult(intent, REQUEST_GO_LOGIN);
                break;
            case R.id.btn_reset_pwd:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.ll_parent:
                SoftKeyboardUtils.hideSoftKeyboard(this);
                break;
            case R.id.server_setting:
                // The first tap creates and shows the dialog; later taps show it again only if it
                // is not already showing.
                if (serverSettingDialog == null) {
                    createServerSetting();
                    serverSettingDialog.show();
                }
                if (!serverSettingDialog.isShowing()) {
                    serverSettingDialog.show();
                }
                break;
        }
    }

    public void createServerSetting() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The tapped item's index picks the server base URL; indices above 2 change nothing.
        builder.setItems(R.array.server, (dialog, which) -> {
            L.d("" + which);
            if (which == 0) {
                setDomain("https://www.tracker-portal.example/");
            } else if (which == 1) {
                setDomain("http://203.0.113.10:8080/tracking/");
            } else if (which == 2){
                setDomain("http://203.0.113.20:8180/tracking/");
            }
        });
        serverSettingDialog = builder.create();
    }

    private void setDomain(String domain) {
        L.d(domain);
        // Ignores an empty domain and one equal to the current END_POINT, so picking the active
        // server again leaves the label untouched.
        if (!TextUtils.isEmpty(domain) && !domain.equals(Constant.END_POINT.getValue())) {
            currentSelected.setText(domain);
            List<String> list = new ArrayList<>();
            list.add(DataSource.shareInstance().getUserName());
            // The label is set before END_POINT in the same branch, so currentSelected and
            // END_POINT change together.
            Constant.END_POINT.setValue(domain);
        }
    }

    /**
     * Reads whatever the fields hold at call time, so callers fill them first, as shouldAutoLogin
     * and onActivityResult do. The raw password is captured here and reused by both callbacks.
     */
    private void sendLoginRes() {
        String user_name = etUsername.getText().toString();
        String raw_passWord = etPassword.getText().toString();
        String encryptName = RSAUtils.encryptRSAToString(user_name);
        String encryptPassword = RSAUtils.encryptRSAToString(raw_passWord);
        String token = Utils.getLocal(this);
        SVProgressHUD hud = new SVProgressHUD(this);
        // The HUD is passed to UIUtils.setShowingHud; nothing in this method dismisses it
        // directly.
        UIUtils.setShowingHud(hud);
        hud.showWithStatus(getString(R.string.login));
        L.d("timeZone " + TimeZone.getDefault().getID());
        // Sends the encrypted name, the encrypted password, the local token, a constant 2 and the
        // device time-zone id, such as Europe/Berlin.
        Retrofits.instance().loginRes(encryptName, encryptPassword, token, 2, TimeZone.getDefault().getID())
                .enqueue(new RequestCallBack<ApiModel<LoginApiModel>>(){
            @Override
            public void onSuc(Call<ApiModel<LoginApiModel>> call, ApiModel<LoginApiModel> module) {
                // The user id and raw password are stored before the profile request, so they are
                // kept even if that second call never reaches onSuc.
                SharedPreferencesHelper.put(LoginActivity.this, "userId", module.getData().getUserId());
                SharedPreferencesHelper.putPassword(LoginActivity.this, "password", raw_passWord);
                //get person profile
                Retrofits.instance().getUserInfoRes("userId", module.getData().getUserId())
                        .enqueue(new RequestCallBack<ApiModel<UserinfoApiModel>>(){
                    @Override
                    public void onSuc(Call<ApiModel<UserinfoApiModel>> call, ApiModel<UserinfoApiModel> module) {
                        super.onSuc(call, module);
                        MyApplication.getApplication().resetDeviceId();
                        UserinfoApiModel.UserBean userBean = module.getData().getUser();
                        String currentUserName = userBean.getUserName();
                        String lastUserName = DataSource.shareInstance().getUserName();
                        // When a different user logged in last time, that user's topic is
                        // unsubscribed, so the old account's pushes stop reaching this device; the
                        // same user keeps the subscription.
                        if (lastUserName != null && !lastUserName.isEmpty()) {
                            if (!lastUserName.equals(currentUserName)){
                                List<String> localTags = new ArrayList<>();
                                localTags.add(lastUserName);
                                L.d("oldtag: " + lastUserName
                                        + "\nnewtag: " + currentUserName
                                        + "\n");
                                unsubscribeTopic(lastUserName);
                            }
                        }

                        boolean isConnected = WebSocketManager.getInstance().isConnected();
                        // Connects only when not already connected, so repeated logins do not open
                        // a second WebSocket connection.
                        if (!isConnected) {
                            WebSocketManager.getInstance().connect();
                            L.d("connect to websocket");
                        } else {
                            Log.d("LoginActivity", "avoid reconnection");
                        }
                        // Puts the raw password on the bean before saving, so the stored row has
                        // the password that shouldAutoLogin later fills in.
                        userBean.setPassword(raw_passWord);
                        subscribeTopic(currentUserName);
                        // cbRemember is read when the profile arrives, not when login was sent.
                        boolean setLogin = UserDbUtils.setLogin(userBean, DBHelper.getInstance(), cbRemember.isChecked());
                        if (setLogin){
                            L.d("Save user info of " + currentUserName + "successfully");
                        } else {
                            L.d("Save user info of " + currentUserName + " failed");
                        }
                        // Overwritten only after the comparison above, so lastUserName still held
                        // the previous account during that check.
                        DataSource.shareInstance().setUserName(currentUserName);
                        Intent intent = new Intent(LoginActivity.this, DashBoardActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole bean, password included, reaches DashBoardActivity under the
                        // key userBean.
                        bundle.putSerializable("userBean", userBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * subscribe to the user name topic
     * @param currentUserName current user name
     */
    private void subscribeTopic(String currentUserName) {
        FirebaseMessaging.getInstance().subscribeToTopic(currentUserName)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // The outcome is only logged; login goes on either way.
                        if (!task.isSuccessful()) {
                            L.d("subscribe failed");
                        } else {
                            L.d("subscribe success");
                        }
                    }
                });
    }

    /**
     * Unsubscribe a topic with user name
     * @param topics the topic to unsubscribe
     */
    private void unsubscribeTopic(String ... topics) {
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        // Null and empty names are skipped, and the result of each unsubscribe is not checked.
        for (String topic: topics) {
            if (topic != null && !topic.isEmpty()) {
                firebaseMessaging.unsubscribeFromTopic(topic);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name and password returned by sign-up fill the fields, and login starts at once.
        if (requestCode == REQUEST_GO_LOGIN && resultCode == RESULT_OK) {
            try {
                String userName = data.getStringExtra("USER_NAME");
                String password = data.getStringExtra("PASSWORD");
                etPassword.setText(password);
                etUsername.setText(userName);
                sendLoginRes();
            } catch (Exception e) {
                throw new RuntimeException("Get Login params from Sign up failed!");
            }
        }
    }
}
