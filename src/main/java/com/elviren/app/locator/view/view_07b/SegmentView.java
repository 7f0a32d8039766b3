/*
 * Shows a label above two radio buttons and exposes the choice as an index: 0 for button1 and 1
 * for button2. items holds the buttons in that order after binding, and setValue and getValue both
 * walk it.
 */
package com.elviren.app.locator.view.view_07b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.R;

public class SegmentView extends RelativeLayout {
    @BindView(R.id.tv1)
    android.widget.TextView tv1;
    @BindView(R.id.button1)
    RadioButton button1;
    @BindView(R.id.button2)
    RadioButton button2;

    private RadioButton[] items;

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainView = mInflater.inflate(R.layout.item_07b_segment, this, true);

        ButterKnife.bind(this, mainView);

        // Built after bind, because before bind the button fields are still null.
        items = new RadioButton[]{button1, button2};
    }

    public void init(String name, String segment1, String segment2, int defaultValue) {
        tv1.setText(name);
        button1.setText(segment1);
        button2.setText(segment2);

        setValue(defaultValue);
    }

    public void setValue(int value) {
        for (int i = 0; i < items.length; i++) {
            // Checks only the button at index value; any value outside 0..1, such as -1, leaves
            // both unchecked.
            items[i].setChecked(i == value);
        }
    }

    public int getValue() {
        for (int i = 0; i < items.length; i++) {
            if (items[i].isChecked()) return i;
        }
        // When no button is checked, as after setValue(-1), the result is -1.
        return -1;
    }
}
