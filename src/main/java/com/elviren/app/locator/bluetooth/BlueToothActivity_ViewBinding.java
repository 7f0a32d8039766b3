/*
 * Binds BlueToothActivity's navigationBar and recycleView fields to views found by id under a root
 * view, which defaults to the window's decor view. unbind nulls both fields and the target; a
 * second unbind throws IllegalStateException.
 */
package com.elviren.app.locator.bluetooth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class BlueToothActivity_ViewBinding implements Unbinder {
    private BlueToothActivity target;

    public BlueToothActivity_ViewBinding(BlueToothActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BlueToothActivity_ViewBinding(BlueToothActivity target, View source) {
        this.target = target;
        // ButterKnife fails here with the quoted field name if the id is missing or the view is of
        // another type.
        target.navigationBar = Utils.findRequiredViewAsType(source,
                R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source,
                R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BlueToothActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.navigationBar = null;
        target.recycleView = null;
    }
}
