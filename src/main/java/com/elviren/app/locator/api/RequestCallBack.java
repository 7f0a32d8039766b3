/*
 * Routes Retrofit results to three handlers: success, service failure and expired login.
 * onResponse reads the body only for HTTP 200 and branches on the API code in it; other statuses
 * and network failures show a toast and go to onServiceFail with a null body. The default handlers
 * clear the progress HUD and log, and onCookieExpired marks the stored user as expired and asks
 * the current activity to log in again. Subclasses override the handlers, while onResponse and
 * onFailure are final so this routing stays fixed.
 */
package com.elviren.app.locator.api;

import android.text.TextUtils;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.UserDbUtils;
import com.elviren.app.locator.model.apimodel.ApiModel;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestCallBack<T extends ApiModel> implements Callback<T>, RequestHandle<T> {

    private static final int RESULT_ERROR_UNKNOWN = 10998;
    private static final int RESULT_ERROR_OTHER = 11000;

    private static final int RESULT_ERROR_LOGIN = 10001;//登录凭证

    private static final int RESULT_OK = 10000;
    //权限(没有权限时)
    private static final int RESULT_ERROR_PERMISSION = 10002;

    public RequestCallBack() {
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // Only status 200 reads the body; for example a 500 toasts the HTTP message and calls
        // onServiceFail with null.
        if (response.code() == 200) {//返回数据正常
            T result = response.body();
            int code = result.getCode();
            String msg = result.getMsg();

            L.d("====> " + result.toString());
            L.d("====> " + code);

            // Any code other than RESULT_OK and RESULT_ERROR_LOGIN, including
            // RESULT_ERROR_PERMISSION, ends in onServiceFail with the parsed body.
            if (code == RESULT_OK) {
                //请求成功
                onSuc(call, result);
            }
            else if (code == RESULT_ERROR_LOGIN) {
                //未认证 即未登录(会话过期)
                onCookieExpired();
            }
            else {
                //service 错误
                onServiceFail(call, result);
            }
        }
        else {
            L.d(response.message());
            UIUtils.showToastSafe(response.message());
            onServiceFail(call, null);
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {
        // A null throwable leads to no toast and no handler call.
        if (throwable != null) {
            String msg;
            // Timeouts show the localized timeout text; other errors show the exception's own
            // localized message.
            if (throwable instanceof SocketTimeoutException) {
                msg = UIUtils.getString(R.string.request_timeout);
            }
            else {
                msg = throwable.getLocalizedMessage();
            }

            throwable.printStackTrace();
            L.d(msg);
            UIUtils.showToastSafe(msg);
            //网络请求错误
            onServiceFail(call, null);
        }
    }

    private void showSucPrompt() {
        L.d("request successful");
    }

    private void showServerFailPrompt() {
        L.d("Server request failed");
    }

    private void showFailPrompt() {
        L.d("request failed");
    }

    private void showUnknownError() {
        L.d("Unknown Error");
    }

    @Override
    public void onSuc(Call<T> call, T t) {
        showSucPrompt();
        UIUtils.setShowingHud(null);
    }

    @Override
    public void onServiceFail(Call<T> call, T t) {
        showFailPrompt();
        // A null body gives an empty toast message, since the HTTP message was already shown by
        // the caller.
        doFail(t == null ? "" : t.getMsg());
    }

    private void doFail(String msg) {
        UIUtils.setShowingHud(null);
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void onCookieExpired() {
        //set logout
        DBHelper helper = DBHelper.getInstance();
        String userName = DataSource.shareInstance().userName;

        // With no stored user name the database step is skipped, but the relogin step still runs.
        if (!TextUtils.isEmpty(userName)) {
            if (UserDbUtils.setExpired(userName, helper)) {
                L.d("set logout when " + userName + " is expired");
            }
        }

        //relogin
        if (MyApplication.currentActivity() != null && MyApplication.currentActivity() instanceof BaseActivity) {
            // Relogin only happens when the foreground activity is a BaseActivity; otherwise
            // nothing is shown.
            BaseActivity activity = (BaseActivity) MyApplication.currentActivity();
            if (activity != null) {
                activity.relogin();
            }
        }
    }
}
