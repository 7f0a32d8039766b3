/*
 * Checks that MultiSmsSend hands its texts to the messaging app one per tap on save. A tap sends
 * either the text the user picked or, with no pick, the next unsent one. The screen finishes with
 * RESULT_OK once all three texts are sent. The DBHelper singleton is reset before and after each
 * test so that no state carries between runs.
 */
package com.elviren.app.locator.sms;

import static com.elviren.app.locator.sms.SmsTrackers.idle;
import static com.elviren.app.locator.sms.SmsTrackers.sentText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.elviren.app.locator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Several texts sent one by one, as the beacon screens hand them over. */
@RunWith(RobolectricTestRunner.class)
public class MultiSmsSendTest {

    @Before
    public void setUp() throws Exception {
        // Closes and clears the static DBHelper so this test's Application gets a fresh instance.
        SmsTrackers.resetDb();
    }

    @After
    public void tearDown() throws Exception {
        SmsTrackers.resetDb();
    }

    @Test
    public void eachTapSendsTheSelectedTextAndItFinishesWhenAllAreSent() {
        String[] texts = {"BCS22.5,114.0,AA:BB:CC:DD:EE:01", "BCS22.5,114.0,AA:BB:CC:DD:EE:02", "BCS22.5,114.0,AA:BB:CC:DD:EE:03"};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiSmsSend.class)
                .putExtra("PageDataBean", SmsTrackers.tracker())
                .putExtra("sms", texts);
        // The screen is made visible so that the ListView lays out its children; idle then runs
        // the work posted to the main looper.
        MultiSmsSend screen = Robolectric.buildActivity(MultiSmsSend.class, intent).setup().visible().get();
        idle();
        ListView list = screen.findViewById(R.id.listView);
        // The list has one child more than there are texts: 4 children for these 3 texts.
        assertEquals(texts.length + 1, list.getChildCount());

        // With nothing picked yet, the first save sends the first text.
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(texts[0], sentText(screen));
        // the user picks the third text before the second
        list.getChildAt(2).performClick();
        idle();
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(texts[2], sentText(screen));
        // One text is still unsent at this point, so the screen must stay open.
        assertFalse(screen.isFinishing());
        // a sent text can't be picked again
        list.getChildAt(0).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        // Child 0 was tapped after its text had already gone, so save sends the only remaining
        // text, texts[1].
        assertEquals(texts[1], sentText(screen));
        assertTrue(screen.isFinishing());
        // After the third of three texts is sent, the screen finishes and reports RESULT_OK to its
        // caller.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
