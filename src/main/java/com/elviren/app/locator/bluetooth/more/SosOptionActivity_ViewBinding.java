/*
 * Looks up five views of SosOptionActivity by resource id and stores them in its package-visible
 * fields, then clears those fields on unbind. The one-argument constructor searches the activity's
 * window decor view, so the content layout must already be set when it runs. The two-argument form
 * searches any given root. Each instance can be unbound only once.
 */
package com.elviren.app.locator.bluetooth.more;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.TextView;

public class SosOptionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled in. unbind sets it to null, which marks this binder as
   * spent.
   */
  private SosOptionActivity target;

  @UiThread
  public SosOptionActivity_ViewBinding(SosOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SosOptionActivity_ViewBinding(SosOptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view there has another
    // type, and puts the quoted field name in the error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.stepperView1 = Utils.findRequiredViewAsType(source, R.id.stepperView1, "field 'stepperView1'", StepperView.class);
    target.stepperView2 = Utils.findRequiredViewAsType(source, R.id.stepperView2, "field 'stepperView2'", StepperView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
  }

  @Override
  public void unbind() {
    SosOptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.stepperView1 = null;
    target.stepperView2 = null;
    target.textView = null;
    target.buttonView = null;
  }
}
