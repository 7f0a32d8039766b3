/*
 * Binds a SegmentView's label and two radio buttons by id and nulls those fields on unbind. unbind
 * may run once; a second call throws IllegalStateException because target is already null.
 */
package com.elviren.app.locator.view.view_07b;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;

public class SegmentView_ViewBinding implements Unbinder {
  private SegmentView target;

  public SegmentView_ViewBinding(SegmentView target) {
    this(target, target);
  }

  public SegmentView_ViewBinding(SegmentView target, View source) {
    this.target = target;

    // Lookups search the source view, which the one-argument constructor sets to the target
    // itself; a missing or wrongly typed view fails here.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", android.widget.TextView.class);
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button1, "field 'button1'", RadioButton.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SegmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.button1 = null;
    target.button2 = null;
  }
}
