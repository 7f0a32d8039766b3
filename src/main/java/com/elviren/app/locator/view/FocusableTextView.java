/*
 * A TextView that always reports itself as focused, so TextView behaviour that checks isFocused,
 * such as marquee scrolling, runs without the view holding real focus.
 */
package com.elviren.app.locator.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可以获得焦点的TextView
 */

public class FocusableTextView extends AppCompatTextView {
    public FocusableTextView(Context context) {
        super(context);
    }

    public FocusableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
