/*
 * Wraps the fragment_status_bar layout, which has no referenced children, so the binding holds
 * only its LinearLayout root. bind rejects a null root and casts it; inflate attaches to the
 * parent only when asked.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;

public final class FragmentStatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentStatusBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusBarBinding bind(@NonNull View rootView) {
    // The only failure path besides the cast below, since no child lookups take place.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentStatusBarBinding((LinearLayout) rootView);
  }
}
