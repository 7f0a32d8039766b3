/*
 * Shows a label, a NumberEditText stepper and an optional suffix label in a row. init sets the
 * label, the display format, the range, the start value and the suffix; getValue and setValue read
 * and write the stepper's current value as an int.
 */
package com.elviren.app.locator.view.view_07b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.talretia.widget.numbereditor.NumberEditText;

import com.elviren.app.locator.R;

public class StepperView extends LinearLayout {
    @BindView(R.id.tv1)
    android.widget.TextView tv1;
    @BindView(R.id.stepper)
    NumberEditText stepper;
    @BindView(R.id.tv2)
    android.widget.TextView tv2;

    public StepperView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainView = mInflater.inflate(R.layout.item_07b_stepper, this, true);

        ButterKnife.bind(this, mainView);

    }

    public void init(String name, int min, int max, int defaultValue, String suffix) {
        tv1.setText(name);
        // Displays the value cast to int, so any fractional part is dropped: 3.7 shows as 3.
        stepper.setNumberConvertor((v)->(((int) v)+""));
        stepper.setMaxValue(max);
        stepper.setMinValue(min);
        stepper.setCurrentValue(defaultValue);
        // A null suffix hides the suffix label; an empty string keeps it visible with no text.
        if (suffix == null) {
            tv2.setVisibility(GONE);
        } else {
            tv2.setVisibility(VISIBLE);
            tv2.setText(suffix);
        }
    }

    public void setValue(int value) {
        stepper.setCurrentValue(value);
    }

    public int getValue() {
        return (int) stepper.getCurrentValue();
    }

    public void setValueChangedListener(NumberEditText.OnValueChangeListener listener) {
        // A null listener is ignored, so any listener set earlier stays attached.
        if (listener != null) {
            stepper.setOnValueChangeListener(listener);
        }
    }
}
