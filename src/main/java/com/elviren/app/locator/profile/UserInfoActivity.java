/*
 * Profile screen that shows the signed-in user's icon, name, country, phone and e-mail. On each
 * onResume it asks the server for the user whose id is stored in SharedPreferences. It then
 * repaints the views from the reply and keeps the returned user bean. The navigation bar's right
 * item passes that bean to ProfileModifyActivity and waits for a result; on RESULT_OK the profile
 * is fetched again. The recharge and reset-password rows open their own screens.
 */
package com.elviren.app.locator.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.SharedPreferencesHelper;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.UserinfoApiModel;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.NavigationBar;

import retrofit2.Call;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.parent) LinearLayout parent;
    @BindView(R.id.recharge) LinearLayout recharge;
    @BindView(R.id.navigationBar) NavigationBar navigationBar;
    @BindView(R.id.userIcon) CircleImageView userIcon;
    @BindView(R.id.username) TextView username;
    @BindView(R.id.local) TextView local;
    @BindView(R.id.tv_tel) TextView tvTel;
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.headerView)
    RelativeLayout headerView;
    @BindView(R.id.resetPwd)
    LinearLayout resetPwd;
    /**
     * The last user received from the server. It is null until the first fetch succeeds, and the
     * edit screen receives that null if it is opened earlier.
     */
    private UserinfoApiModel.UserBean userBean;
    /**
     * Request code that links the edit screen's result back to onActivityResult.
     */
    public static final int REQUEST_HEAD_ICON = 101;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initWidegts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means that returning from any screen started here shows the
        // server's latest data.
        getLastUserInfo();
    }

    private void getLastUserInfo(){
        // Uses -1 when no id is stored, and the request is still sent with that value.
        int userId = (int) SharedPreferencesHelper.get(this,"userId",-1);
        Retrofits.instance().getUserInfoRes("userId",userId).enqueue(
            new RequestCallBack<ApiModel<UserinfoApiModel>>() {
                @Override
                public void onSuc(Call<ApiModel<UserinfoApiModel>> call, ApiModel<UserinfoApiModel> response) {
                    super.onSuc(call, response);
                    // The bean is kept so the edit screen gets the same data that is on display.
                    userBean = response.getData().getUser();
                    updateUI(userBean);
                }
            }
        );
    }

    private void updateUI(UserinfoApiModel.UserBean entity){
        // The icon is loaded only when a session exists, because its URL is requested with the
        // session as the Cookie header; the text views are set in either case.
        if(!TextUtils.isEmpty(Utils.getSession())) {
            GlideUrl url = new GlideUrl(entity.getIconPath(),
                new LazyHeaders.Builder().addHeader("Cookie", Utils.getSession()).build());
            // The icon time becomes Glide's cache signature. A changed time forces a fresh
            // download from the same URL, while an unchanged one reuses the cached resource.
            String userIconTime = StringUtils.safeString(entity.getUserIconTime());
            Glide.with(Utils.getContext()).load(url).placeholder(R.drawable.user_info)
                .error(R.drawable.user_info).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .signature(new ObjectKey(userIconTime)).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable arg0,
                    Transition<? super Drawable> arg1) {
                    // The drawable is set by hand in this target instead of being loaded into
                    // userIcon directly.
                    userIcon.setImageDrawable(arg0);
                }
            });
        }
        tvTel.setText(entity.getPhoneNumber());
        tvEmail.setText(entity.getUserEmail());
        local.setText(entity.getCountry());
        username.setText(entity.getUserName());
    }
    private void initWidegts(){
        initNavigationItems();
    }

    private void initNavigationItems(){
        navigationBar.setText(R.id.title, R.string.user_info);
        navigationBar.setIcon(R.id.right_item, R.drawable.set);
        navigationBar.setOnClickListener(R.id.right_item,view -> {
            // Passes the cached bean as a Serializable extra under "userBean"; it is null if no
            // fetch has succeeded yet.
            Intent intent = new Intent(UserInfoActivity.this,ProfileModifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("userBean",userBean);
            intent.putExtras(bundle);
            startActivityForResult(intent,REQUEST_HEAD_ICON);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the edit screen leads to a fetch here. onResume runs after this
        // as well, so an OK result causes two requests in a row.
        if(requestCode == REQUEST_HEAD_ICON && resultCode == Activity.RESULT_OK){
            if(Constant.debug) {
                L.d("Receive profileModity success");
            }

            getLastUserInfo();
        }
    }

    @OnClick({R.id.recharge,R.id.resetPwd})
    public void onViewClicked(View view) {
        // Only the two ids in the OnClick annotation reach this switch.
        switch (view.getId()) {
            case R.id.recharge://充值
                startActivity(new Intent(UserInfoActivity.this,RechargeActivity.class));
                break;
            case R.id.resetPwd:
                startActivity(new Intent(UserInfoActivity.this,ResetUserPwdActivity.class));
                break;
        }
    }
}
