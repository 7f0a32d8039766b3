/*
 * Hosts a horizontal strip that paints the barBackground drawable across the top of the screen.
 * Its height is set to the cutout top reported by MyApplication. Because debug is always true, a
 * global layout listener also resizes this StatusBar itself to the top of the window's visible
 * display frame whenever that top differs from its current height.
 */
package com.elviren.app.locator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.R;

public class StatusBar extends LinearLayout {
    private Rect rect = new Rect();

    final boolean debug = true;

    public StatusBar(Context context, AttributeSet atts) {
        super(context, atts);
        // The StatusBarStyle default style supplies barBackground when the layout does not set it.
        TypedArray actionbarSizeTypedArray = context.obtainStyledAttributes(atts, R.styleable.StatusBar, 0, R.style.StatusBarStyle);
        int type = actionbarSizeTypedArray.getType(R.styleable.StatusBar_barBackground);
        Drawable drawable = actionbarSizeTypedArray.getDrawable(R.styleable.StatusBar_barBackground);
        actionbarSizeTypedArray.recycle();

        LinearLayout linearLayout = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The WRAP_CONTENT height is replaced right away by the cutout top; the width fills the
        // parent.
        layoutParams.height = MyApplication.getApplication().getCutoutTop();
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackground(drawable);
        addView(linearLayout, layoutParams);
        ButterKnife.bind(this, linearLayout);
        if (debug) {
            // keep the bar height equal to the top of the visible window frame
            linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                // rect still holds the frame from the previous pass (all zeros before the first
                // read), so the comparison uses that earlier top.
                if (rect.top != getLayoutParams().height) {
                    getWindowVisibleDisplayFrame(rect);
                    // Changes the LayoutParams of this StatusBar, not of the inner strip;
                    // requestLayout applies the new height.
                    getLayoutParams().height = rect.top;
                    requestLayout();
                }
            });
        }
    }

}
