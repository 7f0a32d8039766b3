/*
 * Binds the tracker settings screen's views to its fields by id and wires two clicks. The
 * constructor looks up each view in the source hierarchy, assigns it into the activity, and routes
 * clicks on the avatar and parent views to onViewClicked. unbind reverses every assignment and
 * listener and may run only once.
 */
package com.elviren.app.locator.tracker;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;
import com.elviren.app.locator.view.NavigationBar;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  private View avatarView;
  private View parentView;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Defaults to the window's decor view, so binding only works after setContentView has placed
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws, and the quoted description names the field
    // in that error.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
    target.tvTrackerName = Utils.findRequiredViewAsType(source, R.id.tv_trackerName, "field 'tvTrackerName'", CustomEditText.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", CustomEditText.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", CustomEditText.class);
    target.tvSimCard = Utils.findRequiredViewAsType(source, R.id.tv_simCard, "field 'tvSimCard'", CustomEditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.notiCheckBox = Utils.findRequiredViewAsType(source, R.id.notiCheckBox, "field 'notiCheckBox'", CheckBox.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", CustomEditText.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'deviceIcon'", ImageView.class);
    target.tvTrackerType = Utils.findRequiredViewAsType(source, R.id.tv_trackerType, "field 'tvTrackerType'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "method 'onViewClicked'");
    avatarView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on the avatar does not
    // open two action sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent, "method 'onViewClicked'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.tvTrackerName = null;
    target.tvImei = null;
    target.tvUsername = null;
    target.tvSimCard = null;
    target.checkBox = null;
    target.notiCheckBox = null;
    target.remark = null;
    target.deviceIcon = null;
    target.tvTrackerType = null;

    // Listeners are removed and the view references dropped so the views no longer call into the
    // activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
