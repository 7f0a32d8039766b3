/*
 * Builds an SMS command for one alarm clock on the device from the clock number, the on/off
 * switch, the time of day, the ring-type stepper value and the repeat days. The repeat days are
 * held as a seven-bit mask in repeatVal and edited on RepeatActivity. The new mask comes back
 * through onActivityResult and is rendered both as day names for the row and as a 1-based comma
 * list for the message.
 */
package com.elviren.app.locator.sms.more;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import butterknife.BindView;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.more.RepeatActivity;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;
import com.elviren.app.locator.view.view_07b.TextView;
import com.elviren.app.locator.view.view_07b.TimeView;

import java.util.Locale;

public class ClockEditActivity extends SmsBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView2)
    StepperView stepperView2;
    @BindView(R.id.timeView)
    TimeView timeView;
    @BindView(R.id.seekBar)
    SeekBarView seekBar;
    @BindView(R.id.stepperView)
    StepperView stepperView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    /**
     * Indexes 0 to 6 follow the bit positions of the repeat mask, Monday first. Index 7 is the
     * label used when no bit is set.
     */
    private String[] weekDays = {
            UIUtils.getString(R.string.mon), UIUtils.getString(R.string.tue), UIUtils.getString(R.string.wed),
            UIUtils.getString(R.string.thu), UIUtils.getString(R.string.fri), UIUtils.getString(R.string.sat),
            UIUtils.getString(R.string.sun), UIUtils.getString(R.string.never)};
    /**
     * Bit i set means weekday i+1 repeats, so 5 (bits 0 and 2) means Monday and Wednesday, and 0
     * means no repeat.
     */
    private int repeatVal = 0;

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.edit_clock);

        // The clock number runs 1 to 4 and starts at 1; the ring stepper below runs 1 to 10.
        stepperView2.init(getString(R.string.clock_number), 1, 4, 1, null);
        stepperView2.setVisibility(View.VISIBLE);
        timeView.init(null, 0, 0);
        seekBar.init(getString(R.string.ring_time), 1, 120, 30, getString(R.string.s));
        seekBar.setVisibility(View.GONE);
        stepperView.init(getString(R.string.ring_type), 1, 10, 1, null);


        textView.init(getString(R.string.repeat), getRepeatString(repeatVal), 0,
                scaleImage(getDrawable(R.drawable.right_arrow), 0.8f), view -> {
            L.d("on click");
            Intent intent = new Intent(ClockEditActivity.this, RepeatActivity.class);
            intent.putExtra("repeat", repeatVal);
            // Request code 101 is matched in onActivityResult. The current mask goes along so the
            // repeat screen opens with it.
            startActivityForResult(intent, 101);
        });

        switchView.init(getString(R.string.clock_switch), false);
        buttonView.init(getString(R.string.send), null, this);
        seekBar.setVisibility(View.GONE);
    }

    /**
     * Only a BitmapDrawable is resized; any other drawable, or null, is returned as is. With a
     * factor of 0.8, a 24x30 image becomes 19x24, since each side is rounded.
     */
    private Drawable scaleImage(Drawable drawable, float scaleFactor) {
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int scaleWidth = Math.round(drawable.getIntrinsicWidth() * scaleFactor);
            int scaleHeight = Math.round(drawable.getIntrinsicHeight() * scaleFactor);
            bitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, false);
            return new BitmapDrawable(getResources(), bitmap);
        }
        return drawable;
    }

    private String getRepeatString(int repeat) {
        StringBuilder sb = new StringBuilder();
        // Only bits 0 to 6 are read, so any higher bits in repeat are ignored. Each match adds a
        // leading space, so 5 gives a space, the Monday label, a space and the Wednesday label.
        for (int i = 0; i < 7; ++i) {
            int once = 1;
            once = once << i;
            if ((once & repeat) != 0) {
                sb.append(" ").append(weekDays[i]);
            }
        }
        // Falls back to Never when no day is selected
        return StringUtils.StringWithDefault(sb.toString(), weekDays[7]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves repeatVal and the row text unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            repeatVal = data.getIntExtra("repeat", 0);
            textView.setText(getRepeatString(repeatVal));
        }
    }

    @Override
    protected String getMessage() {

        int clock = stepperView2.getValue();
        int clockOn = switchView.getValue();
        // A fixed locale keeps the zero-padded HH:mm digits independent of the device's locale;
        // for example, 7:05 becomes 07:05.
        String time = String.format(Locale.CHINA, "%02d:%02d", timeView.getHour(), timeView.getMin());
        int duration = stepperView.getValue();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; ++i) {
            int once = 1;
            once = once << i;
            if ((once & repeatVal) != 0) {
                // Days are sent 1-based, so mask 5 yields "1,3," before the trailing comma is cut
                // below. An empty mask yields an empty string.
                sb.append(i + 1).append(",");
            }
        }
        String ss = sb.toString();
        if (ss.endsWith(",")) {
            ss = ss.substring(0, ss.length() - 1);
        }
        return smsHelper.pack(smsHelper.setClock(clock, clockOn, time, duration, ss));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_clock_edit;
    }
}
