/*
 * Fills NodisturbActivity's @BindView fields from views in its layout and releases them in unbind.
 * The constructor writes straight into the activity's fields, and unbind may succeed only once.
 */
package com.elviren.app.locator.sms.more;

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
    // Defaults the lookup root to the window's decor view, so the activity's content must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public NodisturbActivity_ViewBinding(NodisturbActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    // Lookups throw on a missing id or a view of the wrong class, naming the field, and stop at
    // that first failure.
    target.timeView1 = Utils.findRequiredViewAsType(source, R.id.timeView1, "field 'timeView1'", TimeView.class);
    target.timeView2 = Utils.findRequiredViewAsType(source, R.id.timeView2, "field 'timeView2'", TimeView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    NodisturbActivity target = this.target;
    // Because target is nulled just after this check, only the first unbind succeeds; later calls
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on its views.
    target.navigationBar = null;
    target.timeView1 = null;
    target.timeView2 = null;
    target.switchView = null;
    target.buttonView = null;
  }
}
