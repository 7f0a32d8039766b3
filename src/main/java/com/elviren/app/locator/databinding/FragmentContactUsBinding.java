/*
 * Wraps the fragment_contact_us layout: a LinearLayout root with email and website text views.
 * Callers either inflate a fresh copy or bind a root that is already inflated; both paths end in
 * bind. bind resolves email and then website and throws with the first missing name, so the
 * binding it returns never holds a null view.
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

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView website;

  private FragmentContactUsBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull TextView website) {
    this.rootView = rootView;
    this.email = email;
    this.website = website;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent, so the view is added here and bind
    // always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.website;
      // Reached only when email was found, so a failure here names website.
      TextView website = rootView.findViewById(id);
      if (website == null) {
        break missingId;
      }

      return new FragmentContactUsBinding((LinearLayout) rootView, email, website);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
