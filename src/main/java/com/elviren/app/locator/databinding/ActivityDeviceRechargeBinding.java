/*
 * Gives typed access to the views of the device recharge layout, whose root is a ScrollView.
 * inflate builds the layout and passes it to bind, which looks up twenty-two views by id in a
 * fixed order and builds the binding only when every one is found. The views include a check box,
 * a recharge button, four RelativeLayouts named oneMonth, threeMonth, sixMonth and oneYear, and a
 * pair of tv_ texts for each of those four names. When any lookup fails, bind stops at that view
 * and throws NullPointerException naming its resource.
 */
package com.elviren.app.locator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.StatusBar;

@SuppressWarnings("unused")
public final class ActivityDeviceRechargeBinding implements ViewBinding {
  /**
   * The inflated ScrollView; getRoot returns it, and bind casts the root to this type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView descLabel;

  @NonNull
  public final CircleImageView iconView;

  /**
   * Found by id inside the root, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * oneMonth, threeMonth, sixMonth and oneYear are each looked up on their own; this class sets up
   * no link between them and their tv_ texts.
   */
  @NonNull
  public final RelativeLayout oneMonth;

  @NonNull
  public final RelativeLayout oneYear;

  /**
   * The only Button among the bound views; bind treats it as required like every other view.
   */
  @NonNull
  public final Button recharge;

  @NonNull
  public final RelativeLayout sixMonth;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final RelativeLayout threeMonth;

  @NonNull
  public final TextView tvOneMonth;

  @NonNull
  public final TextView tvOneMonthOffer;

  @NonNull
  public final TextView tvOneYear;

  @NonNull
  public final TextView tvOneYearOffer;

  @NonNull
  public final TextView tvSixMonth;

  @NonNull
  public final TextView tvSixMonthOffer;

  /**
   * tvState is one of the thirteen TextViews, all looked up by id and each required.
   */
  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvThreeMonth;

  @NonNull
  public final TextView tvThreeMonthOffer;

  /**
   * Stores the twenty-two views as given; the constructor is private, so bind in this class is its
   * only caller.
   */
  private ActivityDeviceRechargeBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkBox,
      @NonNull RelativeLayout content, @NonNull TextView descLabel,
      @NonNull CircleImageView iconView, @NonNull LinearLayout llParent,
      @NonNull NavigationBar navigationBar, @NonNull RelativeLayout oneMonth,
      @NonNull RelativeLayout oneYear, @NonNull Button recharge, @NonNull RelativeLayout sixMonth,
      @NonNull StatusBar statusBar, @NonNull TextView textLabel, @NonNull RelativeLayout threeMonth,
      @NonNull TextView tvOneMonth, @NonNull TextView tvOneMonthOffer, @NonNull TextView tvOneYear,
      @NonNull TextView tvOneYearOffer, @NonNull TextView tvSixMonth,
      @NonNull TextView tvSixMonthOffer, @NonNull TextView tvState,
      @NonNull TextView tvThreeMonth, @NonNull TextView tvThreeMonthOffer) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.content = content;
    this.descLabel = descLabel;
    this.iconView = iconView;
    this.llParent = llParent;
    this.navigationBar = navigationBar;
    this.oneMonth = oneMonth;
    this.oneYear = oneYear;
    this.recharge = recharge;
    this.sixMonth = sixMonth;
    this.statusBar = statusBar;
    this.textLabel = textLabel;
    this.threeMonth = threeMonth;
    this.tvOneMonth = tvOneMonth;
    this.tvOneMonthOffer = tvOneMonthOffer;
    this.tvOneYear = tvOneYear;
    this.tvOneYearOffer = tvOneYearOffer;
    this.tvSixMonth = tvSixMonth;
    this.tvSixMonthOffer = tvSixMonthOffer;
    this.tvState = tvState;
    this.tvThreeMonth = tvThreeMonth;
    this.tvThreeMonthOffer = tvThreeMonthOffer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView attaches the root afterwards, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a view is absent the break leaves id at that
    // view, e.g. tv_state if every view before it was found.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.descLabel;
      TextView descLabel = rootView.findViewById(R.id.descLabel);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.iconView;
      CircleImageView iconView = rootView.findViewById(R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      // Looked up by id rather than taken from the root, so ll_parent must exist as its own view
      // inside the ScrollView.
      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(R.id.ll_parent);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      NavigationBar navigationBar = rootView.findViewById(R.id.navigationBar);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.oneMonth;
      RelativeLayout oneMonth = rootView.findViewById(R.id.oneMonth);
      if (oneMonth == null) {
        break missingId;
      }

      id = R.id.oneYear;
      RelativeLayout oneYear = rootView.findViewById(R.id.oneYear);
      if (oneYear == null) {
        break missingId;
      }

      id = R.id.recharge;
      Button recharge = rootView.findViewById(R.id.recharge);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.sixMonth;
      RelativeLayout sixMonth = rootView.findViewById(R.id.sixMonth);
      if (sixMonth == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBar statusBar = rootView.findViewById(R.id.statusBar);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = rootView.findViewById(R.id.textLabel);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.threeMonth;
      RelativeLayout threeMonth = rootView.findViewById(R.id.threeMonth);
      if (threeMonth == null) {
        break missingId;
      }

      // The tv_ lookups run in a fixed order, so among several missing texts only the first one,
      // in this order, is reported.
      id = R.id.tv_oneMonth;
      TextView tvOneMonth = rootView.findViewById(R.id.tv_oneMonth);
      if (tvOneMonth == null) {
        break missingId;
      }

      id = R.id.tv_oneMonthOffer;
      TextView tvOneMonthOffer = rootView.findViewById(R.id.tv_oneMonthOffer);
      if (tvOneMonthOffer == null) {
        break missingId;
      }

      id = R.id.tv_oneYear;
      TextView tvOneYear = rootView.findViewById(R.id.tv_oneYear);
      if (tvOneYear == null) {
        break missingId;
      }

      id = R.id.tv_oneYearOffer;
      TextView tvOneYearOffer = rootView.findViewById(R.id.tv_oneYearOffer);
      if (tvOneYearOffer == null) {
        break missingId;
      }

      id = R.id.tv_sixMonth;
      TextView tvSixMonth = rootView.findViewById(R.id.tv_sixMonth);
      if (tvSixMonth == null) {
        break missingId;
      }

      id = R.id.tv_sixMonthOffer;
      TextView tvSixMonthOffer = rootView.findViewById(R.id.tv_sixMonthOffer);
      if (tvSixMonthOffer == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(R.id.tv_state);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_threeMonth;
      TextView tvThreeMonth = rootView.findViewById(R.id.tv_threeMonth);
      if (tvThreeMonth == null) {
        break missingId;
      }

      // The last of the twenty-two lookups; passing it means every view was found.
      id = R.id.tv_threeMonthOffer;
      TextView tvThreeMonthOffer = rootView.findViewById(R.id.tv_threeMonthOffer);
      if (tvThreeMonthOffer == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException even after every
      // lookup succeeded.
      return new ActivityDeviceRechargeBinding((ScrollView) rootView, checkBox, content, descLabel,
          iconView, llParent, navigationBar, oneMonth, oneYear, recharge, sixMonth, statusBar,
          textLabel, threeMonth, tvOneMonth, tvOneMonthOffer, tvOneYear, tvOneYearOffer, tvSixMonth,
          tvSixMonthOffer, tvState, tvThreeMonth, tvThreeMonthOffer);
    }
    // Reached only through a break; the numeric id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
