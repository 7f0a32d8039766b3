/*
 * Binds a RechargeActivity to its layout. The constructor looks up the navigation bar, the list
 * and the pull-to-refresh view by id and stores them in the activity's fields. It then puts a
 * debouncing click listener on each of four buttons, and every listener forwards to the activity's
 * onViewClicked. unbind undoes this by nulling the activity's fields and removing the listeners,
 * and it may run once per binding. The button views are kept here because the activity has no
 * fields for them and unbind must reach them.
 */
package com.elviren.app.locator.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View button20View;

  private View button1View;

  private View button2View;

  private View button23View;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    // All four buttons share one handler, which tells them apart by the clicked view's id; the
    // debouncing listener ignores a click that arrives right after another.
    view = Utils.findRequiredView(source, R.id.button20, "method 'onViewClicked'");
    button20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    button1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onViewClicked'");
    button2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button23, "method 'onViewClicked'");
    button23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.recycleView = null;
    target.refreshView = null;

    // Each anonymous listener captures the activity, so removing the listeners drops the views'
    // references back to it.
    button20View.setOnClickListener(null);
    button20View = null;
    button1View.setOnClickListener(null);
    button1View = null;
    button2View.setOnClickListener(null);
    button2View = null;
    button23View.setOnClickListener(null);
    button23View = null;
  }
}
