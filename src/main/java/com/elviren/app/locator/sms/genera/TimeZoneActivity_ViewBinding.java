/*
 * Assigns a TimeZoneActivity's navigation bar, wheel and button fields from views found by id, and
 * nulls them on unbind. Each lookup throws an exception naming the field if the id is missing from
 * the layout or the view has another type. The one-argument constructor searches the window decor
 * view, so it needs the content layout in place.
 */
package com.elviren.app.locator.sms.genera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.CusWheelView;

public class TimeZoneActivity_ViewBinding implements Unbinder {
    private TimeZoneActivity target;

    @UiThread
    public TimeZoneActivity_ViewBinding(TimeZoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeZoneActivity_ViewBinding(TimeZoneActivity target, View source) {
        this.target = target;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.cusWheelView = Utils.findRequiredViewAsType(source, R.id.cusWheelView, "field 'cusWheelView'", CusWheelView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeZoneActivity target = this.target;
        // A repeated unbind finds target already null and throws, so bindings are cleared once
        // only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.cusWheelView = null;
        target.buttonView = null;
    }
}
