package com.elviren.app.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.NotificationHelper;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.login.DashBoardActivity;
import com.elviren.app.locator.login.LoginActivity;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.MyFirebaseMessagingService;
import com.elviren.app.locator.manager.UserDbUtils;
import com.elviren.app.locator.manager.WebSocketManager;
import com.elviren.stub.server.TrackerServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Test support: the server stand-in on its own loopback port, a login through the app's login
 * screen, screens started from the intents the app starts, and the app's static state reset
 * after the test.
 */
public final class UserRig implements AutoCloseable {

    public final TrackerServer server = new TrackerServer();
    public int userId;

    public UserRig() throws Exception {
        server.start();
        Constant.END_POINT.setValue(server.endPoint());
    }

    /** Makes the account, logs in as a user does and returns the dashboard it opens. */
    public DashBoardActivity login(String name, String email, String password) {
        userId = server.createAccount(name, email, password);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
        return (DashBoardActivity) start(waitForStarted(DashBoardActivity.class));
    }

    /** Adds a tracker to the logged-in account through the app's own call. */
    public void addTracker(String name, String imei) throws Exception {
        MediaType text = MediaType.parse("multipart/form-data");
        int code = Retrofits.instance().addTrackerRes(RequestBody.create(text, name), RequestBody.create(text, imei),
                null, RequestBody.create(text, "1"), RequestBody.create(text, ""), null).execute().body().getCode();
        assertEquals(10000, code);
    }

    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** A user's tap: a touch down and up at the middle of the view, through its window. */
    public static void tap(View view) {
        assertNotNull(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers come back through it). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** No progress box (SVProgressHUD's overlay on the content view) is up: nothing is loading. */
    public static boolean settled(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 1;
    }

    /** The next activity the app started, which must be of the given class. */
    public static Intent waitForStarted(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Starts the screen from the intent the app started it with. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void close() throws Exception {
        WebSocketManager.getInstance().disconnect();
        server.shutdown();
        Constant.END_POINT.setValue(Constant.DEFAULT_END_POINT);
        MyApplication.getActivityStack().clear();
        DBHelper.getInstance().close();
        reset(DataSource.class, "instance");
        reset(DBHelper.class, "dbHelper");
        reset(UserDbUtils.class, "database");
        reset(MyFirebaseMessagingService.class, "dataManager");
        reset(MyFirebaseMessagingService.DataManager.class, "instance");
        reset(NotificationHelper.class, "instance");
        reset(UIUtils.class, "showingHud");
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
