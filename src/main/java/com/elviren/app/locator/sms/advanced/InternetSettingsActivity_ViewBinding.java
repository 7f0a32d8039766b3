/*
 * Wires the nine view fields of InternetSettingsActivity to views in its layout and clears them
 * again. The constructor looks up each view by id under a root view and assigns it straight into
 * the activity's package-visible fields, and unbind() nulls them all. Because the lookups happen
 * in the constructor, the content view must be set first, and unbind() may run only once per
 * binder.
 */
package com.elviren.app.locator.sms.advanced;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.EditView;
import com.elviren.app.locator.view.view_07b.SegmentView;
import com.elviren.app.locator.view.view_07b.SwitchView;

public class InternetSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), so a second call finds it null and throws.
     */
    private InternetSettingsActivity target;

    public InternetSettingsActivity_ViewBinding(InternetSettingsActivity target) {
        // Searches from the window's decor view, which holds the whole content view that was set.
        this(target, target.getWindow().getDecorView());
    }

    public InternetSettingsActivity_ViewBinding(InternetSettingsActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not of that class, and the quoted name goes
        // into the error text.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.editView1 = Utils.findRequiredViewAsType(source, R.id.editView1, "field 'editView1'", EditView.class);
        target.editView2 = Utils.findRequiredViewAsType(source, R.id.editView2, "field 'editView2'", EditView.class);
        target.editView3 = Utils.findRequiredViewAsType(source, R.id.editView3, "field 'editView3'", EditView.class);
        target.editView4 = Utils.findRequiredViewAsType(source, R.id.editView4, "field 'editView4'", EditView.class);
        target.editView5 = Utils.findRequiredViewAsType(source, R.id.editView5, "field 'editView5'", EditView.class);
        target.segmentView = Utils.findRequiredViewAsType(source, R.id.segmentView, "field 'segmentView'", SegmentView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
        target.buttonView = Utils.findRequiredViewAsType(source, R.id.buttonView, "field 'buttonView'", ButtonView.class);
    }

    @Override
    public void unbind() {
        InternetSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.editView1 = null;
        target.editView2 = null;
        target.editView3 = null;
        target.editView4 = null;
        target.editView5 = null;
        target.segmentView = null;
        target.switchView = null;
        target.buttonView = null;
    }
}
