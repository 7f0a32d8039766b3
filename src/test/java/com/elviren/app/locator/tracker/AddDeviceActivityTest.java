package com.elviren.app.locator.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.DeviceListAdapter;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest extends DevicesTestBase {

    /** "+" on the list, name, typed IMEI, SIM and an icon from the icon list: the list then shows it. */
    @Test
    public void addsDeviceWithIconFromList() throws Exception {
        MyDevicesActivity devices = start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        devices.findViewById(R.id.right_item).performClick();
        AddDeviceActivity add = start(AddDeviceActivity.class, nextStarted(devices));
        type(add, "My car", "860000000000009", "+4915550100");

        add.findViewById(R.id.deviceIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item1).performClick();
        Intent pickIcon = nextStarted(add);
        IconListActivity icons = start(IconListActivity.class, pickIcon);
        RecyclerView iconList = icons.findViewById(R.id.recyleView);
        iconList.findViewHolderForAdapterPosition(2).itemView.performClick();
        icons.findViewById(R.id.right_item).performClick();
        assertTrue(icons.isFinishing());
        shadowOf(add).receiveResult(pickIcon, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());

        add.findViewById(R.id.right_item).performClick();
        waitFor("the add", add::isFinishing);
        assertEquals(add.getString(R.string.add_device_suc), ShadowToast.getTextOfLatestToast());

        MyDevicesActivity list = start(MyDevicesActivity.class, new Intent(dashBoard, MyDevicesActivity.class));
        DeviceListAdapter adapter = (DeviceListAdapter) ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter();
        waitFor("the list", () -> adapter.getData().size() == 1);
        TrackListApiModel.PageTrackerListBean.PageDataBean added = adapter.getData().get(0).getPageDataBean();
        assertEquals("My car", added.getTrackerName());
        assertEquals("860000000000009", added.getTrackerIMEI());
        assertEquals("+4915550100", added.getTrackerSIMCard());
        assertEquals("point_icon3.png", added.getTrackerIcon());
        assertEquals(1, added.getTrackerIconType());
    }

    /** The form's checks (-2 empty, -1 bad format) and the server refusing an IMEI already added. */
    @Test
    public void refusesBadInputAndTakenImei() throws Exception {
        addTracker("Old car", "860000000000001", "5550101");
        AddDeviceActivity add = start(AddDeviceActivity.class, new Intent(dashBoard, AddDeviceActivity.class));
        add.findViewById(R.id.deviceIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item1).performClick();
        shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK, new Intent().putExtra("iconName", "point_icon7.png"));

        type(add, "", "860000000000001", "5550101");
        assertRefused(add, R.string.ad_common_error_tip);
        type(add, "A name longer than twenty", "860000000000001", "5550101");
        assertRefused(add, R.string.device_name_error_tip);
        type(add, "New car", "86000000000000", "5550101");
        assertRefused(add, R.string.imei_error_tip);
        type(add, "New car", "86000000000000X", "5550101");
        assertRefused(add, R.string.imei_error_tip);
        type(add, "New car", "860000000000001", "55-50101");
        assertRefused(add, R.string.phone_error_tip);

        type(add, "New car", "860000000000001", "5550101");
        add.findViewById(R.id.right_item).performClick();
        waitForToast("This IMEI has already been added");
        assertFalse(add.isFinishing());
    }

    private static void assertRefused(AddDeviceActivity add, int tip) {
        ShadowToast.reset();
        add.findViewById(R.id.right_item).performClick();
        assertEquals(add.getString(tip), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    private static void type(Activity add, String name, String imei, String sim) {
        ((EditText) add.findViewById(R.id.deviceNameTView)).setText(name);
        ((EditText) add.findViewById(R.id.imeiTView)).setText(imei);
        ((EditText) add.findViewById(R.id.simTView)).setText(sim);
    }
}
