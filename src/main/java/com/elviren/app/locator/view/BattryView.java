/*
 * Draws a battery indicator: a bitmap resource painted at the view's top-left corner, then a
 * filled bar whose height scales with energyPercent. Each setter stores its value and calls
 * reDraw, which schedules invalidate through the handler so onDraw runs again with the new colour,
 * level or bitmap.
 */
package com.elviren.app.locator.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.elviren.app.locator.R;

public class BattryView extends View {
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view.
     */
    final Handler handler = new Handler();
    private Paint mPaint;
    private int paintColor;
    /**
     * Percentage of the usable height to fill. It is not clamped, so values outside 0 to 100 go
     * straight into the rectangle maths.
     */
    private int energyPercent = 20;
    private int drawableId = R.drawable.battry_image_unbind;

    public int getPaintColor() {
        return paintColor;
    }


    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        mPaint.setColor(this.paintColor);
        reDraw();
    }

    public int getEnergyPercent() {
        return energyPercent;
    }

    public void setEnergyPercent(int energyPercent) {
        this.energyPercent = energyPercent;
        reDraw();
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        reDraw();
    }

    public BattryView(Context context) {
        this(context, null);
    }

    public BattryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BattryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.gray));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.STROKE);
        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(drawableId)).getBitmap();
        canvas.drawBitmap(bitmap, 0, 0, mPaint);
        // The fill uses the height minus 6 pixels. With a measured height of 106 and 20 percent,
        // 20 / 100.0 * 100 gives 20, so the rectangle runs from y 85 to y 103 and is inset 8
        // pixels from each side.
        float powerInfoHeight = (float) (energyPercent / 100.0 * (getMeasuredHeight() - 6));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(8, getMeasuredHeight() - powerInfoHeight - 1, getMeasuredWidth() - 8, getMeasuredHeight() - 3, mPaint);
    }

    private void reDraw() {
        // The new thread only posts invalidate back to the handler, so the redraw request always
        // lands on the handler's thread, whichever thread called the setter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                });
            }
        }).start();
    }
}
