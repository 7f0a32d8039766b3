/*
 * Assigns and clears ButtonView's tvTips and btnSave fields, the way ButterKnife.bind does for
 * that class. The lookups search the source view and throw when an id is missing or has the wrong
 * type. unbind nulls both fields and throws if it is called a second time.
 */
package com.elviren.app.locator.view.view_07b;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;

public class ButtonView_ViewBinding implements Unbinder {
  private ButtonView target;

  public ButtonView_ViewBinding(ButtonView target) {
    this(target, target);
  }

  public ButtonView_ViewBinding(ButtonView target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    ButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.btnSave = null;
  }
}
