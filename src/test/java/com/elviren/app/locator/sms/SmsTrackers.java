package com.elviren.app.locator.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.Entity;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.tracker.SmsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/** An EV07B tracker row as MyDevicesActivity hands it to the SMS screens, and what a user does there. */
public final class SmsTrackers {
    public static final String SIM = "+15550001";

    private SmsTrackers() {
    }

    /** The tracker bean of a device row (user 7, tracker 42, with a SIM number). */
    public static TrackListApiModel.PageTrackerListBean.PageDataBean tracker() {
        TrackListApiModel.PageTrackerListBean.PageDataBean bean = new TrackListApiModel.PageTrackerListBean.PageDataBean();
        bean.setUserId(7);
        bean.setTrackerId(42);
        bean.setTrackerIMEI("861234567890123");
        bean.setTrackerName("Dad");
        bean.setTrackerSIMCard(SIM);
        return bean;
    }

    /** DBHelper keeps one instance on the first Application; each test has its own. */
    public static void resetDb() throws Exception {
        Field f = DBHelper.class.getDeclaredField("dbHelper");
        f.setAccessible(true);
        DBHelper old = (DBHelper) f.get(null);
        if (old != null) {
            old.close();
        }
        f.set(null, null);
    }

    /** The Device row of the tracker, as the SMS menu's password dialog keeps it. */
    public static void storeDevice(String password, int enable) {
        DBHelper.getInstance().insertOrUpdate(new Entity.Device(7, 42, password, enable));
    }

    /** The intent MyDevicesActivity's SMS button starts. */
    public static Intent smsMenuIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), SmsActivity.class).putExtra("PageDataBean", tracker());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the menu tile that shows this title. */
    public static void tapTile(SmsActivity menu, int titleRes) {
        RecyclerView rv = menu.findViewById(R.id.recycleView);
        String title = menu.getString(titleRes);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            View tile = rv.findViewHolderForAdapterPosition(i).itemView;
            android.widget.TextView label = tile.findViewById(R.id.tv_content);
            if (label != null && title.contentEquals(label.getText())) {
                tile.performClick();
                idle();
                return;
            }
        }
        fail("no tile " + title);
    }

    /** Taps a row of a list screen (Motions, Buttons...). */
    public static void tapRow(Activity screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.recycleView);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Opens the screen that the activity just started, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, next).setup().visible().get();
        idle();
        return screen;
    }

    /** The text handed to the messaging app: smsto:<SIM>, request code 66; returns sms_body. */
    public static String sentText(Activity from) {
        ShadowActivity.IntentForResult sent = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no text handed to the messaging app", sent);
        assertEquals(Intent.ACTION_SENDTO, sent.intent.getAction());
        assertEquals("smsto:" + SIM, sent.intent.getDataString());
        assertEquals(66, sent.requestCode);
        return sent.intent.getStringExtra("sms_body");
    }

    /** Taps the setting screen's save (send) button. */
    public static void save(Activity screen) {
        screen.findViewById(R.id.buttonView).findViewById(R.id.btn_save).performClick();
        idle();
    }
}
