/*
 * Walks a tracker's alarm screens against the test server. The search form picks a type and a
 * start day, the list shows the matching alarms ten at a time and loads more on scroll, and a row
 * opens the alarm on a map whose marker window lists its details. MapTestSupport supplies the
 * server, the tracker and the helpers, and ShadowAddressBook answers address lookups from entries
 * put in by the test. The screen qualifiers give every run the same screen size.
 */
package com.elviren.app.locator.map;

import static com.elviren.app.locator.map.MapTestSupport.IMEI;
import static com.elviren.app.locator.map.MapTestSupport.answered;
import static com.elviren.app.locator.map.MapTestSupport.idle;
import static com.elviren.app.locator.map.MapTestSupport.pickDay;
import static com.elviren.app.locator.map.MapTestSupport.tap;
import static com.elviren.app.locator.map.MapTestSupport.texts;
import static com.elviren.app.locator.map.MapTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** Alarms: the search by type and time, the list in pages, the detail on the map, marked read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowAddressBook.class)
public class AlarmTest {

    @Test
    public void searchListAndReadAlarms() throws Exception {
        try (MapTestSupport s = new MapTestSupport("EV07", null)) {
            long now = System.currentTimeMillis();
            // One low-power alarm an hour back, then eleven SOS alarms one to eleven minutes back;
            // the newest, i = 1, lies at 52.50 + 1/1000 = 52.501, the point given an address
            // below.
            s.server.alarm(IMEI, "Low_Power_Alarm", 52.50, 13.30, now - 60 * 60000, null);
            for (int i = 11; i >= 1; i--) {
                s.server.alarm(IMEI, "SOS_Alarm", 52.50 + i / 1000.0, 13.30, now - i * 60000, null);
            }
            ShadowAddressBook.put(52.501, 13.30, "Kantstrasse 1, Berlin");

            // type "SOS alarm" from the spinner, the start a day back
            Bundle bundle = new Bundle();
            bundle.putSerializable("PageDataBean", s.tracker());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmSearchActivity.class).putExtras(bundle);
            AlarmSearchActivity search = Robolectric.buildActivity(AlarmSearchActivity.class, intent).setup().visible().get();
            search.findViewById(R.id.tv_alarmType).performClick();
            // Item 1 of the type popup is the SOS entry, as the next assertion confirms.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
            assertEquals("SOS alarm", ((TextView) search.findViewById(R.id.tv_alarmType)).getText().toString());
            pickDay(search, R.id.tv_startTime, 1);
            search.findViewById(R.id.btn_search).performClick();
            Intent next = shadowOf(search).getNextStartedActivity();
            // The list is asked for the server's type name, not the label shown in the spinner.
            assertEquals("SOS_Alarm", next.getStringExtra("alarmType"));

            // ten on the first page, the eleventh when the list is scrolled to its end
            ActivityController<AlarmListActivity> list = Robolectric.buildActivity(AlarmListActivity.class, next).setup().visible();
            answered();
            RecyclerView rows = list.get().findViewById(R.id.recycleView);
            // The adapter holds one row more than the alarms, hence the minus one; the first page
            // has ten of the eleven SOS alarms, and the low-power alarm never appears because the
            // type filters it out.
            assertEquals(10, rows.getAdapter().getItemCount() - 1);
            // Scrolling to position 10, the end of the first page, asks for the next page, which
            // brings the count to eleven.
            rows.scrollToPosition(10);
            idle();
            answered();
            idle();
            assertEquals(11, rows.getAdapter().getItemCount() - 1);
            rows.scrollToPosition(0);
            idle();
            // Back at the top, the first row is the newest SOS alarm, not yet read.
            List<String> first = texts(rows.getChildAt(0));
            assertEquals("SOS Alarm", first.get(0));
            assertTrue(first.toString(), first.contains("State:Unread"));

            // the newest alarm in detail: its marker's window, and it is read now
            rows.getChildAt(0).findViewById(R.id.content).performClick();
            Intent detail = shadowOf(list.get()).getNextStartedActivity();
            AlarmInfoActivity info = Robolectric.buildActivity(AlarmInfoActivity.class, detail).setup().visible().get();
            assertEquals("SOS Alarm", ((TextView) info.findViewById(R.id.title)).getText().toString());
            View map = ((ViewGroup) info.findViewById(R.id.map)).getChildAt(0);
            // tapped until the marker is there (it is added once the tracker's icon has loaded)
            waitFor(() -> {
                tap(map, map.getWidth() / 2f, map.getHeight() / 2f - 10);
                return !texts(map).isEmpty();
            });
            // The texts are joined so that a failed check prints the whole window; the position
            // comes from the newest alarm, with 13.30 printed as 13.3.
            String window = String.join("\n", texts(map));
            assertTrue(window, window.contains("Device name: Bike"));
            assertTrue(window, window.contains("Lat, Lng: 52.501,13.3"));
            assertTrue(window, window.contains("Alarm type: SOS_Alarm"));
            assertTrue(window, window.contains("Alarm name: SOS Alarm"));
            assertTrue(window, window.contains("Address: Kantstrasse 1, Berlin"));

            // Pausing and resuming the list gives it the chance to show the read state that
            // opening the detail caused, which the row is polled for.
            list.pause().resume();
            waitFor(() -> texts(rows.getChildAt(0)).contains("State:Read"));
        }
    }
}
