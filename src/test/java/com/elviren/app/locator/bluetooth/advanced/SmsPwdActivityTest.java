package com.elviren.app.locator.bluetooth.advanced;

import static com.elviren.app.locator.bluetooth.TrackerRig.tapOperation;
import static com.elviren.app.locator.bluetooth.TrackerRig.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Switch;

import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BlueToothActivity;
import com.elviren.app.locator.bluetooth.TrackerRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** The SMS password: anything but six characters is refused before it reaches the tracker. */
@RunWith(RobolectricTestRunner.class)
public class SmsPwdActivityTest {

    private TrackerRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new TrackerRig();
    }

    @After
    public void tearDown() throws Exception {
        rig.close();
    }

    @Test
    public void refusesAPasswordThatIsNotSixCharacters() {
        BlueToothActivity bluetooth = rig.connect();
        tapOperation(bluetooth, R.string.sms_pwd);
        SmsPwdActivity screen = TrackerRig.next(bluetooth, SmsPwdActivity.class);
        EditText password = screen.findViewById(R.id.editView).findViewById(R.id.ev1);
        waitFor(() -> "123456".equals(password.getText().toString()));

        ((Switch) screen.findViewById(R.id.switchView).findViewById(R.id.sw1)).setChecked(true);
        for (String refused : new String[]{"", "12345", "1234567"}) {
            password.setText(refused);
            screen.findViewById(R.id.btn_save).performClick();
            TrackerRig.idle();
            assertEquals(screen.getString(R.string.error_sms_pwd), ShadowToast.getTextOfLatestToast());
        }
        assertEquals("\u0000123456", value());

        password.setText("654321");
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Operation Success".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("\u0001654321", value());
    }

    private String value() {
        return new String(rig.tracker.setting(0x0D), StandardCharsets.UTF_8);
    }
}
