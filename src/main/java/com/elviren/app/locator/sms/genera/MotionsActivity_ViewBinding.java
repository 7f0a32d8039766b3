/*
 * Assigns a MotionsActivity's navigationBar and recyclerView fields from views found by id, and
 * clears them again on unbind. Each lookup fails with an exception naming the field if the id is
 * missing from the layout or the view has another type. unbind may run only once.
 */
package com.elviren.app.locator.sms.genera;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class MotionsActivity_ViewBinding implements Unbinder {
    private MotionsActivity target;

    @UiThread
    public MotionsActivity_ViewBinding(MotionsActivity target) {
        // The window's decor view is the root of the whole content hierarchy, so the layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MotionsActivity_ViewBinding(MotionsActivity target, View source) {
        this.target = target;
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        // The layout id is recycleView while the field is recyclerView; the lookup goes by the id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MotionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.recyclerView = null;
    }
}
