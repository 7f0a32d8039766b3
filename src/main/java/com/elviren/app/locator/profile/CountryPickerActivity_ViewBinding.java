/*
 * Sets CountryPickerActivity's navigationBar field to the view with that id, failing at once if
 * the view is missing or of another type. The one-argument constructor searches the window's decor
 * view. unbind works only once, because it clears target first and a second call throws.
 */
package com.elviren.app.locator.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class CountryPickerActivity_ViewBinding implements Unbinder {
	private CountryPickerActivity target;

	@UiThread
	public CountryPickerActivity_ViewBinding(CountryPickerActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CountryPickerActivity_ViewBinding(CountryPickerActivity target, View source) {
		this.target = target;

		target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CountryPickerActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigationBar = null;
	}
}
