/*
 * Binds the title bar and the list view of a GeofencesActivity layout to the activity's fields and
 * clears both on unbind. Either id missing, or bound to a view of the wrong type, makes
 * construction throw IllegalStateException.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

public class GeofencesActivity_ViewBinding implements Unbinder {
    private GeofencesActivity target;

    public GeofencesActivity_ViewBinding(GeofencesActivity target) {
        // Searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public GeofencesActivity_ViewBinding(GeofencesActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GeofencesActivity target = this.target;
        // Unbinding twice throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.recycleView = null;
    }
}
