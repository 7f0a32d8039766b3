/*
 * Connects TrackHistorySearchActivity's navigation bar, two time fields and search button to its
 * fields. Taps on the three clickable views all go to the activity's single onViewClicked, which
 * receives the tapped view and switches on its id. Each clickable view is kept in its own field so
 * unbind can remove its listener. unbind also nulls the activity's fields and throws if called a
 * second time.
 */
package com.elviren.app.locator.map;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class TrackHistorySearchActivity_ViewBinding implements Unbinder {
  private TrackHistorySearchActivity target;

  /**
   * One field per clickable view, each read only by unbind.
   */
  private View startTimeClickableView;
  private View endTimeClickableView;
  private View searchClickableView;

  public TrackHistorySearchActivity_ViewBinding(TrackHistorySearchActivity target) {
    // Uses the activity's window decor view as the lookup root, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TrackHistorySearchActivity_ViewBinding(final TrackHistorySearchActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    View view;
    // This required lookup fails with an exception naming the field and method if the layout lacks
    // the id.
    view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    startTimeClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view itself, because the activity tells the three views apart by
        // view.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    endTimeClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    searchClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackHistorySearchActivity target = this.target;
    // Because target is nulled before the fields, any later unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.btnSearch = null;

    // Each listener is removed so the views stop holding anonymous classes that reference the
    // activity.
    startTimeClickableView.setOnClickListener(null);
    startTimeClickableView = null;
    endTimeClickableView.setOnClickListener(null);
    endTimeClickableView = null;
    searchClickableView.setOnClickListener(null);
    searchClickableView = null;
  }
}
