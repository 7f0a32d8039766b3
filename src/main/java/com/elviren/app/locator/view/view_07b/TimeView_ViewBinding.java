/*
 * Binds a TimeView's title and TimePicker by id and nulls both fields in unbind, which may run
 * only once before it throws IllegalStateException.
 */
package com.elviren.app.locator.view.view_07b;

import android.view.View;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;

public class TimeView_ViewBinding implements Unbinder {
  private TimeView target;

  public TimeView_ViewBinding(TimeView target) {
    this(target, target);
  }

  public TimeView_ViewBinding(TimeView target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", android.widget.TextView.class);
    // The lookup fails if the timePicker id is absent or the view is not a TimePicker.
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
  }

  @Override
  public void unbind() {
    TimeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timePicker = null;
  }
}
