/*
 * Binds LanguageListActivity's navigation bar and list fields to the required views found by id in
 * the window, or in a given root view. unbind clears them together with this binder's reference. A
 * second unbind throws, so each binding is released once.
 */
package com.elviren.app.locator.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class LanguageListActivity_ViewBinding implements Unbinder {
  private LanguageListActivity target;

  public LanguageListActivity_ViewBinding(LanguageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageListActivity_ViewBinding(LanguageListActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    // The layout id is spelled recyleView while the field is recycleView; the two must stay as
    // they are to match.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageListActivity target = this.target;
    // A null reference means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recycleView = null;
  }
}
