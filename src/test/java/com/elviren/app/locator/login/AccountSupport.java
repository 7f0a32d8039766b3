package com.elviren.app.locator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.DataSaveManager;
import com.elviren.app.locator.manager.UserDbUtils;
import com.elviren.app.locator.manager.WebSocketManager;
import com.elviren.stub.server.TrackerServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Retrofit;

/**
 * What the account tests share: the server stand-in on a loopback port of its own with the app's
 * server setting pointed at it, the mails it prints, the main looper run along with the real clock
 * while the network answers, and the app's process-wide state put back between tests.
 */
public final class AccountSupport {

    public final TrackerServer server = new TrackerServer();
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    public AccountSupport() throws Exception {
        resetAppState();
        System.setOut(new PrintStream(new TeeStream(out, log), true));
        server.start();
        Constant.END_POINT.setValue(server.endPoint());
    }

    public void close() throws Exception {
        WebSocketManager.getInstance().disconnect();
        server.shutdown(); // a test may have shut it down before
        System.setOut(out);
        Constant.END_POINT.setValue(Constant.DEFAULT_END_POINT);
        resetAppState();
    }

    /** The last code mailed to the address, as the stand-in's mail log shows it. */
    public String mailedCode(String email) {
        Matcher m = Pattern.compile("\\[mail] to " + Pattern.quote(email) + ": your verification code is (\\d{6})")
                .matcher(log());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("no code mailed to " + email, code);
        return code;
    }

    /** What was printed to the console (the stand-in's log among it). */
    public String log() {
        synchronized (log) {
            return log.toString();
        }
    }

    /** The login screen as the splash opens it. */
    public static LoginActivity startLogin() {
        return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Logs in on the login screen as a user does, remember-me as given; returns what it starts (the
     * dashboard).
     */
    public static Intent logIn(LoginActivity login, String name, String password, boolean remember)
            throws InterruptedException {
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_remember)).setChecked(remember);
        click(login, R.id.btn_login);
        Intent next = nextStarted(login);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The app's process ends and starts again: its memory (singletons, cookies, the live link) is
     * gone, its files (database, preferences, caches) stay.
     */
    public static void restartApp() throws Exception {
        WebSocketManager.getInstance().disconnect();
        resetAppState();
    }

    /**
     * Runs the main looper, its clock going along with the real one, until the condition holds
     * (network answers and the app's delayed posts come through it); fails after 20 s.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Runs the main looper along with the real clock for a while (for what should not come). */
    public static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The next activity the given one starts, once it has started one. */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor("an activity started by " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** A tap on a view (ButterKnife takes the next tap only once the main looper has run). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The app's singletons, which outlive a Robolectric test's Application. */
    public static void resetAppState() throws Exception {
        setStatic(DataSource.class, "instance", null);
        setStatic(DBHelper.class, "dbHelper", null);
        setStatic(UserDbUtils.class, "database", null);
        setStatic(DataSaveManager.class, "dataSaveManager", null);
        setStatic(Retrofits.class, "lastEndPint", null);
        MyApplication.getActivityStack().clear();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private static final class TeeStream extends OutputStream {
        private final OutputStream console;
        private final ByteArrayOutputStream copy;

        TeeStream(OutputStream console, ByteArrayOutputStream copy) {
            this.console = console;
            this.copy = copy;
        }

        @Override
        public void write(int b) throws IOException {
            console.write(b);
            synchronized (copy) {
                copy.write(b);
            }
        }

        @Override
        public void write(byte[] bytes, int off, int len) throws IOException {
            console.write(bytes, off, len);
            synchronized (copy) {
                copy.write(bytes, off, len);
            }
        }
    }
}
