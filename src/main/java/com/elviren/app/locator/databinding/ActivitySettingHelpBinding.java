/*
 * Holds the views of the activity_setting_help layout in final fields: five SettingItemView rows
 * plus a navigation bar and a status bar, all inside a LinearLayout root. inflate builds the
 * layout and then calls bind, while bind alone wraps a tree the caller already has. bind looks up
 * seven ids in order and throws a NullPointerException naming the first one that is absent.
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
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.SettingItemView;
import com.elviren.app.locator.view.StatusBar;

public final class ActivitySettingHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView alarm;

  @NonNull
  public final SettingItemView help;

  @NonNull
  public final SettingItemView language;

  /**
   * Filled from the root by a cast, not by findViewById, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final SettingItemView news;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final SettingItemView version;

  /**
   * Reachable only from bind, after every view has been found.
   */
  private ActivitySettingHelpBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView alarm, @NonNull SettingItemView help,
      @NonNull SettingItemView language, @NonNull LinearLayout llParent,
      @NonNull NavigationBar navigationBar, @NonNull SettingItemView news,
      @NonNull StatusBar statusBar, @NonNull SettingItemView version) {
    this.rootView = rootView;
    this.alarm = alarm;
    this.help = help;
    this.language = language;
    this.llParent = llParent;
    this.navigationBar = navigationBar;
    this.news = news;
    this.statusBar = statusBar;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to size layout params; attaching is done by addView below, and
    // only when asked. Asking with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_setting_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each findViewById, id is set to the id being sought; on a null result the break
    // carries that value out. With alarm, help and language present but navigationBar missing, id
    // ends as R.id.navigationBar.
    missingId: {
      id = R.id.alarm;
      SettingItemView alarm = rootView.findViewById(id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.help;
      SettingItemView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.language;
      SettingItemView language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      // Comes after the first three lookups, so a missing alarm, help or language view is reported
      // before a non-LinearLayout root would throw ClassCastException here.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.news;
      SettingItemView news = rootView.findViewById(id);
      if (news == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.version;
      SettingItemView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // Every local is non-null here, since each null result left the block.
      return new ActivitySettingHelpBinding((LinearLayout) rootView, alarm, help, language,
          llParent, navigationBar, news, statusBar, version);
    }
    // Reached only by a break; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
