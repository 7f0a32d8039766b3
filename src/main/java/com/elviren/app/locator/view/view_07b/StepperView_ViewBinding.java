/*
 * Attaches a StepperView's label, stepper and suffix label from the inflated layout by id, and
 * releases those references in unbind.
 */
package com.elviren.app.locator.view.view_07b;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.talretia.widget.numbereditor.NumberEditText;

import com.elviren.app.locator.R;

public class StepperView_ViewBinding implements Unbinder {
  private StepperView target;

  /**
   * Uses the target itself as the view to search.
   */
  public StepperView_ViewBinding(StepperView target) {
    this(target, target);
  }

  public StepperView_ViewBinding(StepperView target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", android.widget.TextView.class);
    target.stepper = Utils.findRequiredViewAsType(source, R.id.stepper, "field 'stepper'", NumberEditText.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", android.widget.TextView.class);
  }

  @Override
  public void unbind() {
    StepperView target = this.target;
    // Guards against a second unbind: the first call sets target to null, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.stepper = null;
    target.tv2 = null;
  }
}
