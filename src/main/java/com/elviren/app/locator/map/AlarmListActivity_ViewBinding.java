/*
 * Connects AlarmListActivity's navigation bar, list and pull-to-refresh container fields to views
 * in its layout, and clears those fields again in unbind.
 */
package com.elviren.app.locator.map;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class AlarmListActivity_ViewBinding implements Unbinder {
    private AlarmListActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    public AlarmListActivity_ViewBinding(AlarmListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlarmListActivity_ViewBinding(AlarmListActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, so a layout
        // mismatch fails at bind time.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AlarmListActivity target = this.target;
        // Clearing target first means a second unbind throws here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.recycleView = null;
        target.refreshView = null;
    }
}
