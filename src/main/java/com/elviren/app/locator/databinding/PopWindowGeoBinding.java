/*
 * Wraps the pop_window_geo layout: a LinearLayout root holding two TextViews, tvFix and tvRound.
 * inflate creates the view and hands it to bind, which looks up each TextView in order and throws
 * a NullPointerException naming the first id not found.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class PopWindowGeoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFix;

  @NonNull
  public final TextView tvRound;

  private PopWindowGeoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFix,
      @NonNull TextView tvRound) {
    this.rootView = rootView;
    this.tvFix = tvFix;
    this.tvRound = tvRound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowGeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself is returned; when attachToParent is true it is
    // added to parent afterwards.
    View root = inflater.inflate(R.layout.pop_window_geo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowGeoBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in order, tv_fix then tv_round, and id always holds the last one tried. For
    // example, if tv_fix exists but tv_round does not, the second break fires and the message
    // names tv_round.
    missingId: {
      id = R.id.tv_fix;
      TextView tvFix = rootView.findViewById(id);
      if (tvFix == null) {
        break missingId;
      }

      id = R.id.tv_round;
      TextView tvRound = rootView.findViewById(id);
      if (tvRound == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with ClassCastException.
      return new PopWindowGeoBinding((LinearLayout) rootView, tvFix, tvRound);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
