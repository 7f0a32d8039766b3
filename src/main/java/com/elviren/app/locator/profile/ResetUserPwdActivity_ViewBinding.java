/*
 * Binds ResetUserPwdActivity's views and click handlers. The constructor fills in the navigation
 * bar, the two password fields, their tip labels and the parent layout from the given root view.
 * Clicks on the parent layout and the reset button go to onViewClicked through debouncing
 * listeners. Both clickable views are also kept here, so that unbind, which may run once, can
 * remove their listeners after clearing the activity's fields.
 */
package com.elviren.app.locator.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;

public class ResetUserPwdActivity_ViewBinding implements Unbinder {
  private ResetUserPwdActivity target;

  private View parentView;

  private View resetView;

  public ResetUserPwdActivity_ViewBinding(ResetUserPwdActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ResetUserPwdActivity_ViewBinding(final ResetUserPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // the wrong type.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwd'", CustomEditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", CustomEditText.class);
    target.oldPwdTips = Utils.findRequiredViewAsType(source, R.id.oldPwdTips, "field 'oldPwdTips'", TextView.class);
    target.newPwdTips = Utils.findRequiredViewAsType(source, R.id.newPwdTips, "field 'newPwdTips'", TextView.class);
    // The parent layout is both a field and a click source. It is fetched once as a plain View for
    // the listener and then cast for the field, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.parent, "field 'parent' and method 'onViewClicked'");
    target.parent = Utils.castView(view, R.id.parent, "field 'parent'", LinearLayout.class);
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reset button has a handler but no field on the activity, so only resetView holds it.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetUserPwdActivity target = this.target;
    // Clearing target first makes a second call throw rather than act on views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.oldPwdTips = null;
    target.newPwdTips = null;
    target.parent = null;

    // The listeners capture the activity, so removing them drops the views' references to it.
    parentView.setOnClickListener(null);
    parentView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
