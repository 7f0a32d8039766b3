/*
 * Gives typed access to the views of the item_alarm_info row. An inflate call creates the view
 * tree and hands its root to bind. bind looks up six children by ID, stops at the first absent
 * one, and otherwise stores them in final fields through the private constructor. The root
 * RelativeLayout is exposed both as getRoot and as content, so the two are one object.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class ItemAlarmInfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout content;

  public final ImageView ivIconView;

  public final TextView tvAlarmTime;

  public final TextView tvDateTime;

  public final TextView tvDeviceName;

  public final TextView tvReadState;

  public final TextView tvTypeName;

  private ItemAlarmInfoBinding(RelativeLayout rootView, RelativeLayout content,
      ImageView ivIconView, TextView tvAlarmTime, TextView tvDateTime, TextView tvDeviceName,
      TextView tvReadState, TextView tvTypeName) {
    this.rootView = rootView;
    this.content = content;
    this.ivIconView = ivIconView;
    this.tvAlarmTime = tvAlarmTime;
    this.tvDateTime = tvDateTime;
    this.tvDeviceName = tvDeviceName;
    this.tvReadState = tvReadState;
    this.tvTypeName = tvTypeName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemAlarmInfoBinding inflate(LayoutInflater inflater) {
    // A null parent with no attaching means the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ItemAlarmInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by addView, so the parent is used only
    // for layout params. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.item_alarm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAlarmInfoBinding bind(View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. If tv_deviceName is not found, the break
    // leaves id equal to R.id.tv_deviceName, and getResourceName turns it into the name shown in
    // the thrown NullPointerException.
    missingId: {
      // content is the root cast to RelativeLayout. A root of another type fails here with
      // ClassCastException, and a null root passes the cast but fails at the first findViewById.
      RelativeLayout content = (RelativeLayout) rootView;
      id = R.id.iv_iconView;
      ImageView ivIconView = rootView.findViewById(id);
      if (ivIconView == null) {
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
      id = R.id.tv_deviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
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
      return new ItemAlarmInfoBinding((RelativeLayout) rootView, content, ivIconView, tvAlarmTime,
          tvDateTime, tvDeviceName, tvReadState, tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
