/*
 * An EditText that draws a trailing icon inside its right padding: a password eye toggle when the
 * input type was text-password at construction, otherwise a clear button. onDraw calls
 * resetPadding on every pass, which decides whether an icon is shown and widens the right padding
 * to reserve room for it. onTouchEvent then treats an ACTION_UP inside that padding strip as a tap
 * on the icon. Text changes and focus changes invalidate the view so the padding and icon are
 * worked out again.
 */
package com.elviren.app.locator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.R;

public class CustomEditText extends AppCompatEditText {

    /**
     * Set once in init. It is true only when the input type is exactly TYPE_CLASS_TEXT |
     * TYPE_TEXT_VARIATION_PASSWORD, and the input type changes made by the eye toggle never alter
     * it.
     */
    private boolean showPwdEye;
    /**
     * Non-null only after resetPadding has found the field focused with text in clear-button mode.
     * onTouchEvent and onDraw both check it for null before using it.
     */
    private Bitmap clearBut;
    private Bitmap clearButShow;
    private Bitmap passwordEye, passwordEyeInvisible, passwordEyeVisible;
    private Paint bitmapPaint;

    private int rightPadding;
    /**
     * Right padding captured in init before any icon space is added, so resetPadding can grow from
     * it and return to it.
     */
    private int initPaddingRight;

    private int rightOffset;//右边距
    /**
     * Added to the reserved width in resetPadding, but not used when positioning the drawn icon.
     */
    private int leftOffet;

    private boolean focused = false;//控件是否获取焦点
    private Context context;

    public CustomEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        showPwdEye = getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        leftOffet = rightOffset = getResources().getDimensionPixelSize(R.dimen.drawable_padding);
        clearButShow = ((BitmapDrawable) getResources().getDrawable(R.drawable.cleared)).getBitmap();
        passwordEyeInvisible = ((BitmapDrawable) getResources().getDrawable(R.drawable.unvisible)).getBitmap();
        passwordEyeVisible = ((BitmapDrawable) getResources().getDrawable(R.drawable.visible)).getBitmap();
        passwordEye = passwordEyeInvisible;
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        initPaddingRight = getPaddingRight();//初始右padding值
        initTextChange();
    }

    private void initTextChange() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the right padding strip. resetPadding widens it only while focused with
        // text (or while focused in eye mode); otherwise it is the original right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() - (getMeasuredWidth() - rightPadding) >= 0) {
            // In eye mode, exact text-password switches to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            // and any other type switches back to text-password. Each switch puts the cursor back
            // at the end of the text and swaps the eye bitmap.
            if (showPwdEye) {
                L.d("眼睛区域被点击了");
                if (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    setSelection(getText().length());
                    passwordEye = passwordEyeVisible;
                    invalidate();
                } else {
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    setSelection(getText().length());
                    passwordEye = passwordEyeInvisible;
                    invalidate();
                }
            } else if (clearBut != null && focused) {
                // resetPadding's else branch leaves clearBut untouched, so it is nulled here.
                // Otherwise the cross would still be drawn while the field stays focused with
                // empty text.
                setText("");
                clearBut = null;
                invalidate();
            }
        }
        // The event is always passed on, so normal EditText touch handling also runs for taps on
        // the icon.
        return super.onTouchEvent(event);
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Stored for resetPadding and onDraw, which show icons only while the field is focused.
        this.focused = focused;
        invalidate();
    }


    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
        invalidate();
    }

    public void setLeftOffset(int offset) {
        this.leftOffet = offset;
        invalidate();
    }

    /**
     * Worked example: focused, with text, not in eye mode, initPaddingRight 10, a 40 px clear
     * bitmap and both offsets 8 gives 10 + 0 + 40 + 8 + 8 = 66, so taps at x >= width - 66 hit the
     * icon. Unfocused, or empty outside eye mode, the padding falls back to initPaddingRight.
     */
    private void resetPadding() {
        if ((getText().toString().length() > 0 || showPwdEye) && focused) {
            clearBut = showPwdEye ? null : clearButShow;
            int eyeWidth = showPwdEye ? passwordEye.getWidth() : 0;
            int clearButWidth = clearBut != null ? clearBut.getWidth() : 0;
            rightPadding = initPaddingRight + eyeWidth + clearButWidth + rightOffset + leftOffet;
        } else {
            rightPadding = initPaddingRight;
        }
        setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Shifting by the scroll offset keeps the icons pinned to the right edge while long text
        // scrolls horizontally.
        canvas.translate(getScrollX(), 0);
        resetPadding();
        // The icon is placed rightOffset from the right edge and centred vertically. The eye takes
        // precedence over the clear button, and neither is drawn without focus.
        if (showPwdEye && focused)
            canvas.drawBitmap(passwordEye, getMeasuredWidth() - passwordEye.getWidth() - rightOffset, (getMeasuredHeight() - passwordEye.getHeight()) / 2, bitmapPaint);
        else if (clearBut != null && focused)
            canvas.drawBitmap(clearBut, getMeasuredWidth() - clearBut.getWidth() - rightOffset, (getMeasuredHeight() - clearBut.getHeight()) / 2, bitmapPaint);
        canvas.restore();
    }

}
