/*
 * Connects TrackHistoryActivity's layout views to its fields and routes taps on the play button to
 * its onViewClicked. The constructor looks up each view by id under the given root and stores it
 * on the activity. unbind later nulls those fields and detaches the click listener; it can run
 * once per binding, and a second call throws.
 */
package com.elviren.app.locator.map;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class TrackHistoryActivity_ViewBinding implements Unbinder {
  private TrackHistoryActivity target;

  /**
   * Held only so unbind can remove the click listener installed on the play button.
   */
  private View tvPlayClickableView;

  public TrackHistoryActivity_ViewBinding(TrackHistoryActivity target) {
    // With no root given, the activity's window decor view is the search root, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TrackHistoryActivity_ViewBinding(final TrackHistoryActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tvPlay' and method 'onViewClicked'");
    target.tvPlay = Utils.castView(view, R.id.tv_play, "field 'tvPlay'", ImageButton.class);
    tvPlayClickableView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap does
    // not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvLocationTime = Utils.findRequiredViewAsType(source, R.id.tvLocationTime, "field 'tvLocationTime'", TextView.class);
    target.tvLocationType = Utils.findRequiredViewAsType(source, R.id.tvLocationType, "field 'tvLocationType'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackHistoryActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.seekBar = null;
    target.textView = null;
    target.tvPlay = null;
    target.tvAddress = null;
    target.tvLocationTime = null;
    target.tvLocationType = null;

    // Removing the listener drops the view's hold on the anonymous class, which references the
    // activity.
    tvPlayClickableView.setOnClickListener(null);
    tvPlayClickableView = null;
  }
}
