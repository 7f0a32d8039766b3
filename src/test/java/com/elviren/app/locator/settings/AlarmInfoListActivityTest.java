/*
 * Runs the alarm list in a UserRig session: it adds a server alarm on each side of local midnight,
 * opens the list from the settings hub, and checks that only the local day's alarm is listed and
 * that tapping it opens AlarmInfoActivity with the row's bean. The default time zone is changed
 * for the test and put back after each one.
 */
package com.elviren.app.locator.settings;

import static com.elviren.app.locator.UserRig.start;
import static com.elviren.app.locator.UserRig.tap;
import static com.elviren.app.locator.UserRig.waitFor;
import static com.elviren.app.locator.UserRig.waitForStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;
import com.elviren.app.locator.map.AlarmInfoActivity;
import com.elviren.app.locator.model.apimodel.AlarmListApiModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** Today's alarms from the settings hub. */
@RunWith(RobolectricTestRunner.class)
public class AlarmInfoListActivityTest {

    private static final long HOUR = 3600000L;
    private final TimeZone startZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(startZone);
    }

    /**
     * "Today" is the user's day: the phone is put in a zone whose date differs from UTC's right
     * now, with an alarm late yesterday and one today (local times).
     */
    @Test
    public void todaysAlarmsOfTheLocalDay() throws Exception {
        long now = System.currentTimeMillis();
        // Whole hours since UTC midnight.
        int utcHour = (int) (now / HOUR % 24);
        // Pushes local time across midnight: before noon UTC it is -(hour+1), so 05:xx UTC with -6
        // is 23:xx the day before; from noon on it is 24-hour, so 20:xx UTC with +4 is 00:xx the
        // next day, always within -12 to +12.
        int offset = utcHour < 12 ? -(utcHour + 1) : 24 - utcHour;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        // (now + offset hours) modulo a day is the time since local midnight, so subtracting it
        // gives local midnight in epoch milliseconds.
        long localMidnight = now - (now + offset * HOUR) % (24 * HOUR);

        try (UserRig rig = new UserRig()) {
            SettingAndHelpActivity settings = HelpActivityTest.openSettings(rig, "hana");
            rig.addTracker("Dog", "359339077003916");
            // One hour before local midnight: yesterday for the phone, so it must not be listed.
            rig.server.alarm("359339077003916", "Low_Power_Alarm", 52.5, 13.4, localMidnight - HOUR, null);
            // pushed as the list opens, in the same second as the query's end
            rig.server.alarm("359339077003916", "SOS_Alarm", 52.5, 13.4, System.currentTimeMillis(), null);

            tap(settings.findViewById(R.id.alarm));
            AlarmInfoListActivity alarms = (AlarmInfoListActivity) start(waitForStarted(AlarmInfoListActivity.class));
            RecyclerView list = alarms.findViewById(R.id.recycleView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // the short list asks for a next page too, under its progress box
            waitFor("today's alarms", () -> adapter.getData().size() > 0 && UserRig.settled(alarms));
            assertEquals(1, adapter.getData().size());
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Dog", ((TextView) row.findViewById(R.id.tv_deviceName)).getText().toString());
            // The row shows the type with a space for the underscore, while the bean passed to the
            // detail screen keeps SOS_Alarm.
            assertEquals("SOS Alarm", ((TextView) row.findViewById(R.id.tv_typeName)).getText().toString());

            tap(row);
            Intent detail = waitForStarted(AlarmInfoActivity.class);
            AlarmListApiModel.PageBeanBean.PageDataBean bean = (AlarmListApiModel.PageBeanBean.PageDataBean)
                    detail.getSerializableExtra("AlarmListApiModel.PageBeanBean.PageDataBean");
            assertEquals("SOS_Alarm", bean.getAlarmTypeNames());
        }
    }
}
