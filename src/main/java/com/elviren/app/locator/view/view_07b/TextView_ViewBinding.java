/*
 * Binds the left and right text views of a TextView row by id and clears them in unbind; a second
 * unbind throws IllegalStateException.
 */
package com.elviren.app.locator.view.view_07b;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;

public class TextView_ViewBinding implements Unbinder {
  private TextView target;

  public TextView_ViewBinding(TextView target) {
    // The target also serves as the source to search.
    this(target, target);
  }

  public TextView_ViewBinding(TextView target, View source) {
    this.target = target;

    target.leftTv = Utils.findRequiredViewAsType(source, R.id.leftTv, "field 'leftTv'", android.widget.TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", android.widget.TextView.class);
  }

  @Override
  public void unbind() {
    TextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTv = null;
    target.rightTv = null;
  }
}
