/*
 * Binds GenderPickerActivity's navigation bar and list by id, failing at once on a missing view or
 * a wrong type. It also reads the male and female strings from the resources of the source view's
 * context. unbind clears the two view fields, works only once, and leaves the strings set.
 */
package com.elviren.app.locator.profile;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class GenderPickerActivity_ViewBinding implements Unbinder {
	private GenderPickerActivity target;

	@UiThread
	public GenderPickerActivity_ViewBinding(GenderPickerActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GenderPickerActivity_ViewBinding(GenderPickerActivity target, View source) {
		this.target = target;

		target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
		target.recyleView = Utils.findRequiredViewAsType(source, R.id.recyleView, "field 'recyleView'", RecyclerView.class);
		// The strings are read here during binding, so they are ready when initData adds them to
		// mdata after ButterKnife.bind.
		Resources res = source.getContext().getResources();
		target.male = res.getString(R.string.male);
		target.female = res.getString(R.string.female);
	}

	@Override
	@CallSuper
	public void unbind() {
		GenderPickerActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigationBar = null;
		target.recyleView = null;
	}
}
