/*
 * Binds AlarmSearchActivity's five view fields from its layout and routes clicks on the two time
 * fields and the search button to its onViewClicked. The three clickable views are kept in fields
 * so that unbind can remove their listeners after nulling the activity's fields; each binding can
 * be unbound only once.
 */
package com.elviren.app.locator.map;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.NavigationBar;

import org.angmarch.views.NiceSpinner;

public class AlarmSearchActivity_ViewBinding implements Unbinder {
    private AlarmSearchActivity target;

    private View startTimeClickView;
    private View endTimeClickView;
    private View searchClickView;

    public AlarmSearchActivity_ViewBinding(AlarmSearchActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public AlarmSearchActivity_ViewBinding(final AlarmSearchActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", NavigationBar.class);
        target.tvAlarmType = Utils.findRequiredViewAsType(source, R.id.tv_alarmType, "field 'tvAlarmType'", NiceSpinner.class);
        View view;
        // A single lookup serves both the field and the click handler; castView fails with a
        // message naming the field if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
        startTimeClickView = view;
        // The listener is debouncing, so a rapid double tap reaches onViewClicked once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
        endTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmSearchActivity target = this.target;
        // Clearing target first makes any repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.tvAlarmType = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.btnSearch = null;

        // Removing the listeners drops their references to the activity, which each anonymous
        // listener holds through the captured target.
        startTimeClickView.setOnClickListener(null);
        startTimeClickView = null;
        endTimeClickView.setOnClickListener(null);
        endTimeClickView = null;
        searchClickView.setOnClickListener(null);
        searchClickView = null;
    }
}
