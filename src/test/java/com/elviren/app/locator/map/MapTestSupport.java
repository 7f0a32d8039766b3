package com.elviren.app.locator.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.manager.WebSocketManager;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.LastReportDataApiModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.stub.server.TrackerServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * What the map screens' tests share: a server stand-in with an account logged in through the app's
 * own calls and one tracker, the extras MyDevicesActivity's row puts for MapActivity, and waiting
 * for the app's asynchronous work (HTTP, STOMP, Glide) while the main looper runs.
 */
final class MapTestSupport implements AutoCloseable {

    static final String IMEI = "358688000000158";
    static final String NAME = "Bike";

    final TrackerServer server = new TrackerServer();

    /** Starts the server, logs in as the app does and adds the tracker; typeName as the device reports it. */
    MapTestSupport(String typeName, TrackerServer.DeviceHandler device) throws Exception {
        server.start();
        server.createAccount("alice", "alice@example.com", "secret1");
        Constant.END_POINT.setValue(server.endPoint());
        ok(Retrofits.instance().loginRes("alice", "secret1", "en_US", 1, java.util.TimeZone.getDefault().getID()).execute());
        DataSource.shareInstance().setUserName("alice");
        ok(Retrofits.instance().addTrackerRes(text(NAME), text(IMEI), text(""), text("1"), text("13800138000"), null).execute());
        server.setDeviceHandler(IMEI, typeName, device == null ? hex -> null : device);
    }

    /** The tracker's row, as MyDevicesActivity has it from getPageTrackerList.json. */
    TrackListApiModel.PageTrackerListBean.PageDataBean tracker() throws Exception {
        Response<ApiModel<TrackListApiModel>> response =
                Retrofits.instance().getPageTrackListRes(null, "false", 1, 10, null).execute();
        ok(response);
        return response.body().getData().getPageBean().getPageData().get(0);
    }

    /** The extras MyDevicesActivity's row puts for MapActivity (last report, tracker, online IMEIs). */
    Bundle mapExtras() throws Exception {
        Response<ApiModel<LastReportDataApiModel>> last = Retrofits.instance().getLastReportDataRes(IMEI).execute();
        ok(last);
        Bundle bundle = new Bundle();
        ArrayList<String> online = new ArrayList<>();
        online.add(IMEI);
        bundle.putStringArrayList("onlineTrackers", online);
        bundle.putSerializable("RealTimeDataBean", last.body().getData().getRealTimeData());
        bundle.putSerializable("PageDataBean", tracker());
        return bundle;
    }

    /** Opens the STOMP link as the login does. */
    void connectLive() {
        WebSocketManager.getInstance().connect();
        waitFor(() -> WebSocketManager.getInstance().isConnected());
    }

    @Override
    public void close() throws Exception {
        WebSocketManager.getInstance().disconnect();
        server.shutdown();
        Constant.END_POINT.setValue(Constant.DEFAULT_END_POINT);
        DataSource.shareInstance().mapType = 0;
        DataSource.shareInstance().setUserName(null);
        ShadowAddressBook.reset();
    }

    static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    static void ok(Response<? extends ApiModel<?>> response) {
        assertTrue(response.isSuccessful());
        assertEquals(response.body().getMsg(), 10000, response.body().getCode());
    }

    /** Runs the main looper until the condition holds (the app's HTTP and STOMP work runs on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app's request to be answered: its callback drops the progress HUD. */
    static void answered() {
        waitFor(() -> UIUtils.getShowingHud() == null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at (x, y) of the view. */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger pressed at (x0, y0), moved in steps to (x1, y1) and lifted. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /** The activity's fragment of that type, null when it has none. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The map of the activity's Google map fragment, null before there is one. */
    static GoogleMap googleMap(FragmentActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        SupportMapFragment fragment = fragment(activity, SupportMapFragment.class);
        if (fragment != null) {
            fragment.getMapAsync(googleMap -> map[0] = googleMap);
            idle();
        }
        return map[0];
    }

    /** Taps a time field, picks the day so many days back in its date-time dialog and presses OK. */
    static void pickDay(FragmentActivity activity, int field, int daysBack) {
        activity.findViewById(field).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TAG_DATETIME_FRAGMENT")).getDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        datePicker(dialog.getWindow().getDecorView()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible texts under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
