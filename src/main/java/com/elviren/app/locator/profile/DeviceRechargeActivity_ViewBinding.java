/*
 * Binds DeviceRechargeActivity's views and click handlers. Each field is looked up by id in the
 * source view, and a missing view or a wrong type fails at once with the quoted field name in the
 * message. The four period tiles all go to onViewClicked(View), which switches on the view id,
 * while the recharge button goes to the no-argument overload. Clickable views are also kept in
 * fields of their own, so unbind can remove their listeners after clearing the target. unbind
 * works only once.
 */
package com.elviren.app.locator.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CircleImageView;
import com.elviren.app.locator.view.NavigationBar;

public class DeviceRechargeActivity_ViewBinding implements Unbinder {
	private DeviceRechargeActivity target;

	private View oneMonthClick;
	private View threeMonthClick;
	private View sixMonthClick;
	private View oneYearClick;
	private View rechargeClick;

	@UiThread
	public DeviceRechargeActivity_ViewBinding(DeviceRechargeActivity target) {
		// Uses the window decor view as the search root, so setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DeviceRechargeActivity_ViewBinding(DeviceRechargeActivity target, View source) {
		this.target = target;

		// Reused for each clickable view: the view is found, cast into the target field,
		// remembered for unbind, and then given a listener.
		View view;
		target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
		target.iconView = Utils.findRequiredViewAsType(source, R.id.iconView, "field 'iconView'", CircleImageView.class);
		target.textLabel = Utils.findRequiredViewAsType(source, R.id.textLabel, "field 'textLabel'", TextView.class);
		target.descLabel = Utils.findRequiredViewAsType(source, R.id.descLabel, "field 'descLabel'", TextView.class);
		target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
		view = Utils.findRequiredView(source, R.id.oneMonth, "field 'oneMonth' and method 'onViewClicked'");
		target.oneMonth = Utils.castView(view, R.id.oneMonth, "field 'oneMonth'", RelativeLayout.class);
		oneMonthClick = view;
		// DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls the
		// handler only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.threeMonth, "field 'threeMonth' and method 'onViewClicked'");
		target.threeMonth = Utils.castView(view, R.id.threeMonth, "field 'threeMonth'", RelativeLayout.class);
		threeMonthClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.sixMonth, "field 'sixMonth' and method 'onViewClicked'");
		target.sixMonth = Utils.castView(view, R.id.sixMonth, "field 'sixMonth'", RelativeLayout.class);
		sixMonthClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.oneYear, "field 'oneYear' and method 'onViewClicked'");
		target.oneYear = Utils.castView(view, R.id.oneYear, "field 'oneYear'", RelativeLayout.class);
		oneYearClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
		target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", Button.class);
		rechargeClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				// The recharge button maps to the overload with no arguments, which checks the
				// inputs and then requests a payment URL.
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DeviceRechargeActivity target = this.target;
		// A second unbind throws, because the first call sets target to null here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigationBar = null;
		target.iconView = null;
		target.textLabel = null;
		target.descLabel = null;
		target.tvState = null;
		target.oneMonth = null;
		target.threeMonth = null;
		target.sixMonth = null;
		target.oneYear = null;
		target.checkBox = null;
		target.recharge = null;

		// The listeners are removed so these views no longer reach the activity through the
		// anonymous listener classes.
		oneMonthClick.setOnClickListener(null);
		oneMonthClick = null;
		threeMonthClick.setOnClickListener(null);
		threeMonthClick = null;
		sixMonthClick.setOnClickListener(null);
		sixMonthClick = null;
		oneYearClick.setOnClickListener(null);
		oneYearClick = null;
		rechargeClick.setOnClickListener(null);
		rechargeClick = null;
	}
}
