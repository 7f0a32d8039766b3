/*
 * Shows a left text and a right text side by side. The right text can take a click listener, the
 * primary colour and a trailing icon. The init overloads all lead into the four-argument one, and
 * setText and getText act only on the right text.
 */
package com.elviren.app.locator.view.view_07b;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;

/**
 * Inside this package the class name hides android.widget.TextView, so the fields spell out the
 * full name.
 */
public class TextView extends RelativeLayout {
    @BindView(R.id.leftTv)
    android.widget.TextView leftTv;
    @BindView(R.id.rightTv)
    android.widget.TextView rightTv;

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainView = mInflater.inflate(R.layout.item_07b_text, this, true);

        ButterKnife.bind(this, mainView);
    }

    public void init(String leftText, String rightText, int highlight) {
        init(leftText, rightText, null, highlight);
    }

    public void init(final String leftText, final String rightText, final int highlight, Drawable drawable, View.OnClickListener listener) {
        init(leftText, rightText, listener, highlight);
        // drawable must not be null. It is drawn at half its intrinsic size, so 48 by 48 becomes
        // 24 by 24; the bounds must be set because setCompoundDrawables uses them as given.
        drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2));
        rightTv.setCompoundDrawables(null, null, drawable, null);
        rightTv.setCompoundDrawablePadding(UIUtils.dip2px(10));
    }

    public void init(final String leftText, final String rightText, final View.OnClickListener listener, final int highlight) {
        leftTv.setText(leftText);
        rightTv.setText(rightText);
        // A null listener or a highlight other than 1 leaves the earlier listener or colour in
        // place.
        if (listener != null) rightTv.setOnClickListener(listener);
        if (highlight == 1) rightTv.setTextColor(UIUtils.getColor(R.color.colorPrimary));
    }

    public void setText(String text) {
        rightTv.setText(text);
    }

    public String getText() {
        return rightTv.getText().toString();
    }

}
