/*
 * Binds the five views of a NodisturbActivity layout to the activity's fields, each looked up by
 * id and class under a root view, and clears them in unbind. A missing or mistyped view makes the
 * ButterKnife lookup throw during construction. unbind may run only once: it nulls the target
 * reference first and throws if it is already null.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SwitchView;
import com.elviren.app.locator.view.view_07b.TimeView;

public class NodisturbActivity_ViewBinding implements Unbinder {
  private NodisturbActivity target;

  public NodisturbActivity_ViewBinding(NodisturbActivity target) {
    // The activity's decor view is used as the root, so every id in its layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public NodisturbActivity_ViewBinding(NodisturbActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.timeView1 = Utils.findRequiredViewAsType(source, R.id.timeView1, "field 'timeView1'", TimeView.class);
    target.timeView2 = Utils.findRequiredViewAsType(source, R.id.timeView2, "field 'timeView2'", TimeView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    NodisturbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call fails at the null
    // check above.
    this.target = null;

    target.navigationBar = null;
    target.timeView1 = null;
    target.timeView2 = null;
    target.switchView = null;
    target.buttonView = null;
  }
}
