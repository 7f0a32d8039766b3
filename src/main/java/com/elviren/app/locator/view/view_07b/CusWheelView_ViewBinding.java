/*
 * Assigns and clears CusWheelView's titleTv and wheelView fields, the way ButterKnife.bind does
 * for that class. Each lookup searches the source view and throws, naming the field, when the id
 * is missing or has the wrong type. unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.elviren.app.locator.view.view_07b;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.elviren.app.locator.R;

public class CusWheelView_ViewBinding implements Unbinder {
  private CusWheelView target;

  public CusWheelView_ViewBinding(CusWheelView target) {
    this(target, target);
  }

  public CusWheelView_ViewBinding(CusWheelView target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
  }

  @Override
  public void unbind() {
    CusWheelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.wheelView = null;
  }
}
