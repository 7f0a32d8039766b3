/*
 * Drawable that fills its bounds with one solid color, the lineColor resource by default. Its
 * intrinsic height is the set height or, while that is 0, the b1 dimension.
 */
package com.elviren.app.locator.beacon;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;

class Divider extends Drawable {

  int height;
  public void setHeight(int height){
    this.height = height;
  }

  private Paint paint;

  public Divider(int color){
    paint = new Paint();
    paint.setColor(color);
  }

  public Divider(){
    paint = new Paint();
    paint.setColor(UIUtils.getColor(R.color.lineColor));
  }

  @Override
  public int getIntrinsicHeight() {
    // A height of 0 means unset, so 0 itself can never be requested; any other value, negative
    // included, is returned as set.
    return height == 0 ? UIUtils.getDimens(R.dimen.b1) : height;
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawRect(getBounds(), paint);
  }

  /**
   * Alpha and color filters are ignored, which matches the OPAQUE result of getOpacity.
   */
  @Override
  public void setAlpha(int i) {

  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {

  }

  @Override
  public int getOpacity() {
    return PixelFormat.OPAQUE;
  }
}
