/*
 * Builds SettingItemView with its one-argument constructor and with an attribute set, then checks
 * that its text view takes text and that a touch swaps its inner parent view's background between
 * the pressed and normal colours.
 */
package com.elviren.app.locator.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elviren.app.locator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings row made in code as well as from a layout, and its pressed colour. */
@RunWith(RobolectricTestRunner.class)
public class SettingItemViewTest {

    @Test
    public void rowMadeInCodeShowsItsText() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SettingItemView row = new SettingItemView(activity);
        row.textView.setText("Language");
        assertEquals("Language", row.textView.getText().toString());
    }

    @Test
    public void customColoursShowPressedWhileHeldAndNormalAfter() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Opaque blue as the normal colour and opaque green as the pressed one, matched below
        // against Color.BLUE and Color.GREEN.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.mbg, "#FF0000FF")
                .addAttribute(R.attr.mbg_pressed, "#FF00FF00").build();
        SettingItemView row = new SettingItemView(activity, attrs, 0);
        // While the touch is held the parent shows the pressed colour; ACTION_UP brings back the
        // normal one.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Color.GREEN, ((ColorDrawable) row.parent.getBackground()).getColor());
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(Color.BLUE, ((ColorDrawable) row.parent.getBackground()).getColor());
    }
}
