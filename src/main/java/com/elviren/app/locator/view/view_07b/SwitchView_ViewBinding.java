/*
 * Fills a SwitchView's label and Switch fields from the source view by id and nulls them on
 * unbind, which throws IllegalStateException if called a second time.
 */
package com.elviren.app.locator.view.view_07b;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;

public class SwitchView_ViewBinding implements Unbinder {
  private SwitchView target;

  public SwitchView_ViewBinding(SwitchView target) {
    this(target, target);
  }

  public SwitchView_ViewBinding(SwitchView target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", android.widget.TextView.class);
    // Fails if sw1 is missing or is not a Switch.
    target.sw1 = Utils.findRequiredViewAsType(source, R.id.sw1, "field 'sw1'", Switch.class);
  }

  @Override
  public void unbind() {
    SwitchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.sw1 = null;
  }
}
