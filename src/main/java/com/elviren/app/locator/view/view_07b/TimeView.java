/*
 * Wraps a TimePicker with an optional title and exposes hour and minute as ints. The picker's
 * 24-hour mode follows the device setting once, at construction; init then sets the title and the
 * start time.
 */
package com.elviren.app.locator.view.view_07b;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.R;

public class TimeView extends RelativeLayout {
    @BindView(R.id.titleTv)
    android.widget.TextView titleTv;
    @BindView(R.id.timePicker)
    TimePicker timePicker;

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainView = mInflater.inflate(R.layout.item_07b_time, this, true);

        ButterKnife.bind(this, mainView);

        timePicker.setIs24HourView(DateFormat.is24HourFormat(context));

    }

    public void init(String title, int hour, int min) {
        // A null title hides the title; a non-null one only sets the text and leaves visibility as
        // it is.
        if (title == null) {
            titleTv.setVisibility(GONE);
        } else {
            titleTv.setText(title);
        }
        // The hour is 0..23 whatever the display mode.
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(min);
    }

    public int getHour() {
        return timePicker.getCurrentHour();
    }

    public void setHour(int value){
        timePicker.setCurrentHour(value);
    }

    public int getMin() {
        return timePicker.getCurrentMinute();
    }

    public void setMin(int value){
        timePicker.setCurrentMinute(value);
    }
}
