/*
 * Assigns and clears EditView's tv1 and ev1 fields, the way ButterKnife.bind does for that class.
 * The lookups search the source view and throw when an id is missing or has the wrong type. unbind
 * nulls both fields and throws if it is called a second time.
 */
package com.elviren.app.locator.view.view_07b;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;

public class EditView_ViewBinding implements Unbinder {
  private EditView target;

  public EditView_ViewBinding(EditView target) {
    this(target, target);
  }

  public EditView_ViewBinding(EditView target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.ev1 = Utils.findRequiredViewAsType(source, R.id.ev1, "field 'ev1'", CustomEditText.class);
  }

  @Override
  public void unbind() {
    EditView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.ev1 = null;
  }
}
