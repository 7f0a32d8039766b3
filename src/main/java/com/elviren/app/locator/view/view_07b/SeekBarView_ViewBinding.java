/*
 * Looks up the four child views of a SeekBarView by id, stores them in its package-visible fields,
 * and clears them again on unbind. The one-argument constructor searches the target itself as the
 * source view.
 */
package com.elviren.app.locator.view.view_07b;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;

public class SeekBarView_ViewBinding implements Unbinder {
  private SeekBarView target;

  public SeekBarView_ViewBinding(SeekBarView target) {
    this(target, target);
  }

  public SeekBarView_ViewBinding(SeekBarView target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or the view is not of
    // the requested type.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", android.widget.TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SeekBar.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", android.widget.TextView.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    SeekBarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.sb = null;
    target.tv2 = null;
    target.separator = null;
  }
}
