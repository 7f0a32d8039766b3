/*
 * Ties ButtonEditActivity's seven annotated view fields to its layout and releases them. The short
 * constructor searches from the window's decor view, and the long one from any supplied root. Each
 * lookup casts the view to the field's type. unbind() works once: it clears the target reference
 * before nulling the fields, so a second call throws IllegalStateException.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.SwitchView;
import com.elviren.app.locator.view.view_07b.TextView;

public class ButtonEditActivity_ViewBinding implements Unbinder {
  private ButtonEditActivity target;

  public ButtonEditActivity_ViewBinding(ButtonEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ButtonEditActivity_ViewBinding(ButtonEditActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw an exception
    // naming the quoted field, and binding stops at that field.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.modeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'modeTv'", TextView.class);
    target.taskTv = Utils.findRequiredViewAsType(source, R.id.taskTv, "field 'taskTv'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBarView.class);
    target.feedTv = Utils.findRequiredViewAsType(source, R.id.feedTv, "field 'feedTv'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    ButtonEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.modeTv = null;
    target.taskTv = null;
    target.seekBar = null;
    target.feedTv = null;
    target.switchView = null;
    target.buttonView = null;
  }
}
