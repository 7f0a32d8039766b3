/*
 * Wraps the fragment_bmap layout, whose LinearLayout root holds a single map view exposed as bMap.
 * inflate builds the root, attaches it to the parent only on request and passes it to bind. bind
 * requires the bMap child and otherwise throws an exception that names its resource.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.elviren.app.locator.R;

public final class FragmentBmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView bMap;

  private FragmentBmapBinding(@NonNull LinearLayout rootView, @NonNull MapView bMap) {
    this.rootView = rootView;
    this.bMap = bMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout root;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBmapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bMap;
      // findViewById searches the whole subtree under rootView, so bMap may be nested at any
      // depth.
      MapView bMap = rootView.findViewById(id);
      if (bMap == null) {
        break missingId;
      }

      return new FragmentBmapBinding((LinearLayout) rootView, bMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
