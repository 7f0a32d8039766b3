package com.elviren.app.locator.tracker;

import static com.elviren.app.locator.login.AccountSupport.resetAppState;
import static com.elviren.app.locator.login.AccountSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.login.DashBoardActivity;
import com.elviren.app.locator.login.LoginActivity;
import com.elviren.app.locator.manager.WebSocketManager;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.EmptyModel;
import com.elviren.stub.server.TrackerServer;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;

/**
 * What the device tests share: the server stand-in on its own loopback port, a user logged in
 * through LoginActivity as a user does, the main looper run while waiting for the network, and
 * the app's process-wide state put back afterwards.
 */
public abstract class DevicesTestBase {

    protected TrackerServer server;
    protected DashBoardActivity dashBoard;

    @Before
    public void startServerAndLogIn() throws Exception {
        resetAppState();
        server = new TrackerServer();
        server.start();
        server.createAccount("alice", "alice@mail.test", "secret1");
        Constant.END_POINT.setValue(server.endPoint());
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("alice");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        dashBoard = start(DashBoardActivity.class, nextStarted(login));
        // the login opened the live link (STOMP)
        waitFor("the live link", () -> WebSocketManager.getInstance().getStatus().getValue() == LifecycleEvent.Type.OPENED);
    }

    @After
    public void stopServer() throws Exception {
        // The link is closed and its last event handled before the next test's link opens: a late
        // one would reach the app's WebSocketManager, which then holds the next test's link.
        StompClient link = WebSocketManager.getInstance().getmStompClient();
        AtomicBoolean closed = new AtomicBoolean();
        Disposable events = link.lifecycle().subscribe(event -> closed.set(event.getType() != LifecycleEvent.Type.OPENED));
        WebSocketManager.getInstance().disconnect();
        waitFor("the live link closed", closed::get);
        shadowOf(Looper.getMainLooper()).idle();
        events.dispose();
        server.shutdown();
        // as before any login: no link and no link state
        set(WebSocketManager.getInstance(), WebSocketManager.class, "mStompClient", null);
        set(WebSocketManager.getInstance(), WebSocketManager.class, "mutableStatus", new MutableLiveData<>());
        Constant.END_POINT.setValue(Constant.DEFAULT_END_POINT);
        // Glide keeps its caches (pictures decoded under this test's graphics mode) process-wide
        Glide.tearDown();
        resetAppState();
    }

    private static void set(Object target, Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Adds a tracker to the logged-in account through the app's own api call. */
    protected void addTracker(String name, String imei, String sim) throws Exception {
        MediaType form = MediaType.parse("multipart/form-data");
        ApiModel<EmptyModel> reply = Retrofits.instance().addTrackerRes(RequestBody.create(form, name),
                RequestBody.create(form, imei), RequestBody.create(form, Constant.DEFAULT_ICON),
                RequestBody.create(form, "1"), RequestBody.create(form, sim), null).execute().body();
        assertEquals(reply.getMsg(), 10000, reply.getCode());
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds
     * (network answers come through it).
     */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    protected static Intent nextStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("a screen started by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row of the device list that shows the IMEI, or null. */
    protected static View row(RecyclerView list, String imei) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView desc = list.getChildAt(i).findViewById(R.id.descLabel);
            if (desc != null && imei.equals(desc.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
