/*
 * Shows a label beside a Switch and reports its state as a boolean or as 1 and 0. The label and
 * start state come from the switchText and switchChecked XML attributes in the constructor, and
 * init can replace both from code.
 */
package com.elviren.app.locator.view.view_07b;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.R;

public class SwitchView extends RelativeLayout {
    @BindView(R.id.tv1)
    android.widget.TextView tv1;
    @BindView(R.id.sw1)
    Switch sw1;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read and the TypedArray is recycled before inflating; a missing
        // switchText yields resource id 0, which leaves the label as inflated.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchView, 0, 0);

        int nameId = a.getResourceId(R.styleable.SwitchView_switchText, 0);
        boolean defaultValue = a.getBoolean(R.styleable.SwitchView_switchChecked, false);

        a.recycle();

        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainView = mInflater.inflate(R.layout.item_07b_switch, this, true);

        ButterKnife.bind(this, mainView);

        if (nameId != 0) tv1.setText(nameId);
        sw1.setChecked(defaultValue);
    }

    public void init(String name, boolean defaultValue) {
        tv1.setText(name);
        sw1.setChecked(defaultValue);
    }

    /**
     * v is unboxed, so passing null throws a NullPointerException.
     */
    public void setOn(Boolean v) {
        sw1.setChecked(v);
    }

    public boolean isOn() {
        return sw1.isChecked();
    }

    public int getValue() {
        return sw1.isChecked() ? 1 : 0;
    }
}
