/*
 * Holds direct references to the views of the item_alarm row so callers skip repeated lookups.
 * Either inflate overload builds the layout and passes the new root to bind. bind finds each child
 * by ID, checks it, and builds the immutable holder through the private constructor. The root
 * RelativeLayout also serves as the content field, so both fields point at the same view.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;

public final class ItemAlarmBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout content;

  public final CircleImageView ivAlarm;

  public final TextView tvAlarmTime;

  public final TextView tvDateTime;

  public final TextView tvReadState;

  public final TextView tvTypeName;

  private ItemAlarmBinding(RelativeLayout rootView, RelativeLayout content,
      CircleImageView ivAlarm, TextView tvAlarmTime, TextView tvDateTime, TextView tvReadState,
      TextView tvTypeName) {
    this.rootView = rootView;
    this.content = content;
    this.ivAlarm = ivAlarm;
    this.tvAlarmTime = tvAlarmTime;
    this.tvDateTime = tvDateTime;
    this.tvReadState = tvReadState;
    this.tvTypeName = tvTypeName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAlarmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAlarmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach. The parent only supplies layout params, and the view
    // is added by addView just below when requested. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAlarmBinding bind(View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a failed lookup leaves id naming that
    // view. For example, if tv_alarmTime is absent, id is R.id.tv_alarmTime when the break jumps
    // out, and the exception message carries that resource name.
    missingId: {
      // The root itself becomes content, so rootView must be a RelativeLayout or this cast throws
      // ClassCastException before any lookup runs.
      RelativeLayout content = (RelativeLayout) rootView;
      id = R.id.iv_alarm;
      CircleImageView ivAlarm = rootView.findViewById(id);
      if (ivAlarm == null) {
        break missingId;
      }
      id = R.id.tv_alarmTime;
      TextView tvAlarmTime = rootView.findViewById(id);
      if (tvAlarmTime == null) {
        break missingId;
      }
      id = R.id.tv_dateTime;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }
      id = R.id.tv_readState;
      TextView tvReadState = rootView.findViewById(id);
      if (tvReadState == null) {
        break missingId;
      }
      id = R.id.tv_typeName;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }
      return new ItemAlarmBinding((RelativeLayout) rootView, content, ivAlarm, tvAlarmTime,
          tvDateTime, tvReadState, tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
