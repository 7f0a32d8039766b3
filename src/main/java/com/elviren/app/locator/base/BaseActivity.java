/*
 * Base class for the app's activities. It wraps each activity's base context with the locale from
 * LocalManager before resources load. When resizeScreen allows it and the device has a navigation
 * bar, it applies the WorkaroundUtil layout adjustment. It also offers fragment helpers that
 * remember one current fragment and creates a Glide loader lazily. relogin handles an expired
 * session with a dialog: refreshing logs in again through Utils, reconnects the websocket, records
 * the login off the main thread and notifies MyDevicesActivity and the shared UI handler.
 * Cancelling records a logout off the main thread, then posts navigation to LoginActivity through
 * the main-thread handler.
 */
package com.elviren.app.locator.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.PermissionUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.MyUtils.WorkaroundUtil;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.login.LaunchActivity;
import com.elviren.app.locator.login.LoginActivity;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.LocalManager;
import com.elviren.app.locator.manager.UserDbUtils;
import com.elviren.app.locator.manager.WebSocketManager;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.LoginApiModel;
import com.elviren.app.locator.tracker.MyDevicesActivity;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class BaseActivity extends FragmentActivity implements PermissionUtils.OnPermissionListener {
    /**
     * The fragment last shown by addSingleFragment or addFragment; the next such call hides it.
     * replaceFragment leaves it unchanged.
     */
    private Fragment mFragment;
    /**
     * Stays null until getImageLoader first runs, so subclasses should go through that method
     * rather than read the field.
     */
    protected RequestManager mImageLoader;
    protected boolean is07B = false;
    /**
     * Set in onDestroy and checked by relogin as one more reason not to show its dialog.
     */
    boolean isDestroyStatys = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android.R.id.content is the root that holds the layout passed to setContentView, and it
        // is the view handed to the workaround.
        View contentview = this.findViewById(android.R.id.content);

        // resizeScreen returns true here, so subclasses override it to false to skip the
        // navigation-bar workaround.
        if (resizeScreen() && WorkaroundUtil.checkDeviceHasNavigationBar(this)) {
            WorkaroundUtil.assistActivity(contentview);
        }
    }

    /**
     * Shows fragment in container id and hides the previously remembered one, adding fragment
     * first if needed. The result is that only one tracked fragment is visible at a time.
     */
    protected void addSingleFragment(@IdRes int id, Fragment fragment) {
        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // An already-added fragment is only shown, because adding the same instance twice
            // makes the FragmentManager throw.
            if (fragment.isAdded()) {
                if (mFragment != null) {
                    transaction.hide(mFragment).show(fragment);
                } else {
                    transaction.show(fragment);
                }
            } else {
                if (mFragment != null) {
                    transaction.hide(mFragment).add(id, fragment);
                } else {
                    transaction.add(id, fragment);
                }
            }
            mFragment = fragment;
            // commit() is asynchronous and throws IllegalStateException if called after the
            // activity has saved its state.
            transaction.commit();
        }
    }

    /**
     * Same as addSingleFragment except that a fragment being added for the first time goes in
     * without hiding the previous one, so both stay visible in the container.
     */
    protected void addFragment(@IdRes int id, Fragment fragment) {
        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            if (fragment.isAdded()) {
                if (mFragment != null) {
                    transaction.hide(mFragment).show(fragment);
                } else {
                    transaction.show(fragment);
                }
            } else {
                transaction.add(id, fragment);
            }
            mFragment = fragment;
            transaction.commit();
        }
    }

    /**
     * Removes whatever fragments sit in the container and adds fragment. mFragment is not updated,
     * so the show and hide helpers still refer to the earlier fragment.
     */
    protected void replaceFragment(@IdRes int id, Fragment fragment) {
        if (fragment != null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(id, fragment);
            transaction.commit();
        }
    }

    /**
     * Created on first call and reused afterwards. Glide.with(this) ties the loads to this
     * activity's lifecycle, and synchronized keeps two threads from each creating one.
     */
    public synchronized RequestManager getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = Glide.with(this);
        }
        return mImageLoader;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource this activity resolves uses the locale chosen by
        // LocalManager.
        super.attachBaseContext(LocalManager.setLocale(newBase));
    }

    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's current size in pixels and returns only the width.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        // Same metrics as getScreenWidth, returning only the height.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Hook for subclasses. Returning false keeps onCreate from applying the navigation-bar
     * workaround.
     */
    protected boolean resizeScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The system back handling, which normally finishes the activity, runs only when
        // backPressed returns false.
        if (!backPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyStatys = true;
    }

    /**
     * Default back behavior: marks the result as cancelled for any caller waiting on
     * startActivityForResult and lets the activity finish. Overrides return true to consume the
     * press.
     */
    public boolean backPressed() {
        setResult(RESULT_CANCELED);
        return false;
    }

    /**
     * Builds a session-expired dialog with refresh and cancel actions, then shows it only if the
     * activity is still alive.
     */
    public void relogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        builder.setTitle(R.string.session_expired);
        builder.setPositiveButton(R.string.refresh, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Logs in again for the current session. onSuc and onServiceFail run through
                // RequestCallBack, so they call super first to keep its shared handling.
                Utils.refreshSessionWithCallBack(new RequestCallBack<ApiModel<LoginApiModel>>() {
                    @Override
                    public void onSuc(Call<ApiModel<LoginApiModel>> call, ApiModel<LoginApiModel> response) {
                        super.onSuc(call, response);
                        // The websocket is reconnected only after a new session exists.
                        WebSocketManager.getInstance().connect();

                        int userId = response.getData().getUserId();
                        // The database write runs on a separate thread to keep disk work off the
                        // callback's thread. The result is only logged.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                boolean res = UserDbUtils.setLogin(userId, DBHelper.getInstance());
                                if (res) {
                                    L.d("mark login successfully");
                                } else {
                                    L.d("mark login failed");
                                }
                            }
                        }).start();

                        // Looks up a live MyDevicesActivity in the application's activity list,
                        // which may be a different activity from this one. When none exists, the
                        // lookup returns null and the step is skipped.
                        MyDevicesActivity activity = (MyDevicesActivity) MyApplication.getActivity(MyDevicesActivity.class);
                        if (activity != null) {
                            activity.endRefresh();
                            activity.onSessionRefreshed();
                        }

                        Toast.makeText(BaseActivity.this, R.string.refresh_suc, Toast.LENGTH_LONG).show();
                        // Broadcasts the refresh to whatever handles SESSION_REFRESHED on the
                        // shared UI handler.
                        UIUtils.getHandler().sendEmptyMessage(Utils.SESSION_REFRESHED);
                    }

                    @Override
                    public void onServiceFail(Call<ApiModel<LoginApiModel>> call, ApiModel<LoginApiModel> response) {
                        super.onServiceFail(call, response);

                        // On failure, the refresh is ended only when this activity is itself
                        // MyDevicesActivity. Unlike the success path, other instances are not
                        // looked up.
                        if (BaseActivity.this instanceof MyDevicesActivity) {
                            MyDevicesActivity deviceActivity = (MyDevicesActivity) BaseActivity.this;
                            deviceActivity.endRefresh();
                        }

                        Toast.makeText(BaseActivity.this, R.string.refresh_fail, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        // The user name, DBHelper and main handler are read here before the background thread
        // starts, and the thread uses these captured values.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            DBHelper dbHelper = DBHelper.getInstance();
            String userName = DataSource.shareInstance().getUserName();
            Handler handler = MyApplication.getAppMainThreadHandler();
            // The weak reference lets the thread skip navigation if the handler has been
            // collected.
            WeakReference<Handler> reference = new WeakReference<>(handler);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean res = UserDbUtils.setLogOut(userName, dbHelper);
                    if (res) {
                        L.d("Set " + userName + " logout successfully");
                    } else {
                        L.d("Set " + userName + " logout failed");
                    }

                    // The app moves to LoginActivity only when the logout write succeeded. On
                    // failure the user stays on this screen with the dialog dismissed.
                    if (res) {
                        Handler handlerTemp = reference.get();
                        if (handlerTemp != null) {
                            handlerTemp.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted to the main-thread handler so the activity starts on
                                    // the UI thread. This activity is not finished here.
                                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }).start();

            dialog.dismiss();
        });

        boolean showDialog = true;
        // Showing a dialog for an activity that is finishing or destroyed makes the window manager
        // throw. These checks, including the lifecycle state and the onDestroy flag, keep the
        // dialog from appearing in those states.
        if (isDestroyed() || isFinishing()) {
            showDialog = false;
        } else {
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                L.d("activity destroy");
                showDialog = false;
            } else if (isDestroyStatys) {
                L.d("destroy called");
                showDialog = false;
            }
        }

        if (showDialog) {
            builder.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionUtils can call back onPermissionGranted or
        // onPermissionDenied on this listener.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPermissionDenied(String[] deniedPermissions) {

    }

    /**
     * Starts LaunchActivity with the boolean extra "exist" set to true and finishes this activity.
     */
    public void existDirectly() {
        Intent mIntent = new Intent(this, LaunchActivity.class);
        mIntent.putExtra("exist", true);
        startActivity(mIntent);
        finish();
    }
}
