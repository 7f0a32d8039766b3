/*
 * Home screen after login. It shows the user's name and avatar, opens the device, add-device,
 * profile and settings screens, and handles logout and exit. onCreate sizes a status-bar spacer
 * from window insets and, right after registration, forwards once to PreAddDeviceActivity.
 * onResume refetches the user record by the stored id, and updateUI fills the views. Back reopens
 * LaunchActivity with exist=true, which makes that instance finish itself in onNewIntent.
 */
package com.elviren.app.locator.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.SharedPreferencesHelper;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.bluetooth.BlueToothActivity;
import com.elviren.app.locator.bluetooth.genera.FirmwareUpdateActivity;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.UserDbUtils;
import com.elviren.app.locator.manager.WebSocketManager;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.UserinfoApiModel;
import com.elviren.app.locator.profile.UserInfoActivity;
import com.elviren.app.locator.settings.SettingAndHelpActivity;
import com.elviren.app.locator.tracker.MyDevicesActivity;
import com.elviren.app.locator.view.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;

public class DashBoardActivity extends BaseActivity {

    private static String TAG="MainActivity";

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iconView)
    CircleImageView iconView;
    @BindView(R.id.statusBar)
    View statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        // The insets are read in the attach callback because getRootWindowInsets returns null
        // while the view is detached.
        statusBar.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
               // getRootWindowInsets exists only from API 23, so on older devices the spacer keeps
               // its layout height.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
               {
                   layoutParams.height = statusBar.getRootWindowInsets().getStableInsetTop();
                   statusBar.setLayoutParams(layoutParams);
                   // Stores the same top inset on the application object.
                   MyApplication.getApplication().setCutoutTop(statusBar.getRootWindowInsets().getStableInsetTop());
               }

            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
       initData();
        // The registered flag is cleared after the forward, so later creations of this screen skip
        // it.
        if (DataSource.shareInstance().registered)
        {
            Intent intent=new Intent(this,PreAddDeviceActivity.class);
            Bundle bundle=new Bundle();
            // Passes on the userBean from this screen's own intent. It is null if that extra was
            // absent.
            bundle.putSerializable("userBean",(UserinfoApiModel.UserBean)getIntent().getSerializableExtra("userBean"));
            intent.putExtras(bundle);
            this.startActivity(intent);
            // Zero animation ids suppress the transition to the pre-add screen.
            overridePendingTransition(0,0);
            DataSource.shareInstance().registered=false;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch is repeated on every resume, so name and avatar reflect server data whenever
        // the screen returns to the front.
        getLastUserinfo();
    }

    @Override
    public void onBackPressed() {
        existDirectly();
    }

    @Override
    public void existDirectly() {
        Intent intent = new Intent(this, LaunchActivity.class);
        intent.putExtra("exist",true);
        startActivity(intent);
        finish();
    }

    private void initData() {

    }


    private void sendRequest()
    {
        Retrofits.instance().loginOutRes().enqueue(new RequestCallBack<>());
    }

    private void getLastUserinfo() {
        // If no id was saved, the default -1 is sent as the userId.
        int id = (int) SharedPreferencesHelper.get(this,"userId", -1);
        Retrofits.instance().getUserInfoRes("userId", id).enqueue(new RequestCallBack<ApiModel<UserinfoApiModel>>() {
            @Override
            public void onSuc(Call<ApiModel<UserinfoApiModel>> call, ApiModel<UserinfoApiModel> apiModel) {
                super.onSuc(call, apiModel);
                UserinfoApiModel.UserBean userBean = apiModel.getData().getUser();
                updateUI(userBean);
            }
        });
    }

    /**
     * The avatar is loaded only when a session string exists, while the user name is always set.
     */
    private void updateUI(UserinfoApiModel.UserBean userBean){
        String str = Utils.getSession();
        if (!TextUtils.isEmpty(str)) {
            // The session is sent as a Cookie header on the icon request.
            GlideUrl glideUrl = new GlideUrl(userBean.getIconPath(), new LazyHeaders.Builder().addHeader("Cookie", str).build());
            // The icon time becomes Glide's cache signature, so a changed time bypasses the cached
            // resource while an unchanged one reuses it.
            String iconTime=StringUtils.safeString(userBean.getUserIconTime());
            // The listener sets the drawable itself and returns false, so Glide also delivers the
            // image into iconView as usual.
            Glide.with(Utils.getContext()).load(glideUrl).placeholder(R.drawable.user_info).error(R.drawable.user_info).diskCacheStrategy(DiskCacheStrategy.RESOURCE).signature(new ObjectKey(iconTime)).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    iconView.setImageDrawable(resource);
                    return false;
                }
            }).into(iconView);
        }
        tvUsername.setText(userBean.getUserName());
    }

    /**
     * A single handler covers four views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.myDevice, R.id.addDevice, R.id.userInfo, R.id.settingsAndHelp})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.myDevice:
                startActivity(new Intent(this, MyDevicesActivity.class));
                break;
            case R.id.addDevice:
                startActivity(new Intent(this, BlueToothActivity.class));
                break;
            case R.id.userInfo:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.settingsAndHelp:
                startActivity(new Intent(this, SettingAndHelpActivity.class));
                break;
            default:{ }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is consumed here: the activity finishes and starts LaunchActivity with
        // exist=true, the same as existDirectly.
        if(keyCode== KeyEvent.KEYCODE_BACK)
        {
            this.finish();
           startActivity(new Intent(this,LaunchActivity.class).putExtra("exist",true));
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @OnClick(R.id.logout)
    public void onViewClicked() {
        new ArrayList<String>().add(DataSource.shareInstance().getUserName());

        String userName=DataSource.shareInstance().getUserName();

        // The helper is fetched on the UI thread and captured by the worker thread below.
        DBHelper dbHelper=DBHelper.getInstance();
        if (!TextUtils.isEmpty(userName))
        {

            // The database update runs off the UI thread and its outcome is only logged. The
            // screen finishes without waiting for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                   boolean result= UserDbUtils.setLogOut(userName,dbHelper);
                   if (result)
                   {
                       L.d("User click log out ,and have marked logout");
                   }
                   else
                   {
                       L.d("User click log out,however mark logout failed");
                   }
                }
            }).start();

        }
        // Logs out on the server whether or not a local user name was found.
        sendRequest();
        // Disconnects only if the socket is currently connected; onDestroy repeats the same check.
        if (WebSocketManager.getInstance().isConnected())
        {
            WebSocketManager.getInstance().disconnect();
        }
       finish();
    }

    /**
     * The View parameter lets this method serve as a click handler.
     */
    public  void goFirmWareUpdate(View view)
    {
        Intent intent = new Intent(this, FirmwareUpdateActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Any socket still open is closed when the screen is destroyed, whatever the reason.
        if (WebSocketManager.getInstance().isConnected())
        {
            WebSocketManager.getInstance().disconnect();
        }
        super.onDestroy();
    }
}
