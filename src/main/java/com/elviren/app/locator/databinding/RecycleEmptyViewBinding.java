/*
 * Wraps the recycle_empty_view layout, a LinearLayout root with one TextView, tvRound. inflate
 * builds the view and passes it to bind, which finds tvRound by id and throws a
 * NullPointerException naming the id if it is not found.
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

public final class RecycleEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRound;

  private RecycleEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRound) {
    this.rootView = rootView;
    this.tvRound = tvRound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the root element are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecycleEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root; attaching to parent happens by
    // hand below.
    View root = inflater.inflate(R.layout.recycle_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecycleEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can name it.
      id = R.id.tv_round;
      TextView tvRound = rootView.findViewById(id);
      if (tvRound == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails with ClassCastException.
      return new RecycleEmptyViewBinding((LinearLayout) rootView, tvRound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
