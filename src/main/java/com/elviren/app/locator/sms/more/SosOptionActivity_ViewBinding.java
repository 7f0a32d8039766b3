/*
 * Looks up the five SOS screen views by id and stores them in the activity's package-visible
 * fields, then nulls them again on unbind. The one-argument constructor searches the window's
 * decor view, so the activity's layout must already be set when it is called.
 */
package com.elviren.app.locator.sms.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.TextView;

public class SosOptionActivity_ViewBinding implements Unbinder {
  private SosOptionActivity target;

  public SosOptionActivity_ViewBinding(SosOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SosOptionActivity_ViewBinding(SosOptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.stepperView1 = Utils.findRequiredViewAsType(source, R.id.stepperView1, "field 'stepperView1'", StepperView.class);
    target.stepperView2 = Utils.findRequiredViewAsType(source, R.id.stepperView2, "field 'stepperView2'", StepperView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    SosOptionActivity target = this.target;
    // target is cleared on the first unbind, so calling it a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.stepperView1 = null;
    target.stepperView2 = null;
    target.textView = null;
    target.buttonView = null;
  }
}
