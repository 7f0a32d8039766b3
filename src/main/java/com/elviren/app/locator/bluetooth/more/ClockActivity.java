/*
 * Shows the device's alarm clocks as a list and opens ClockEditActivity for the clock that is
 * tapped. The list is the AlarmClock entry of the inherited map, stored under that configuration's
 * numeric value as a String key. Each row is a HashMap of clock fields. When an edit succeeds,
 * onActivityResult replaces the row at the returned position with the returned map.
 */
package com.elviren.app.locator.bluetooth.more;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.ev07b.ClocksAdapter;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ClockActivity extends BleDataBaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private ClocksAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.clock_list);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        // Only the AlarmClock section is requested, and updateUI reads the whole clock list from
        // that one entry.
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.AlarmClock
        };
    }

    @Override
    protected void updateUI() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The cast is unchecked: the entry must be an ArrayList of String-to-String HashMaps, or
        // the cast fails.
        ArrayList<HashMap<String, String>> dataList = (ArrayList<HashMap<String, String>>) map.get(String.valueOf(Constant.BTConfiguration.AlarmClock.getValue()));
        adapter = new ClocksAdapter(dataList);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            Intent intent = new Intent(this, ClockEditActivity.class);
            // The row map is passed as a Serializable extra along with its position, which
            // ClockEditActivity sends back so the right row can be replaced.
            intent.putExtra("map", (Serializable) adapter.getItem(position));
            intent.putExtra("position", position);
            intent.putExtra("type", type);
            intent.putExtra("imei", imei);
            startActivityForResult(intent, 101);
        });
        // With no item animator, a row replaced through setData is redrawn without a change
        // animation.
        recycleView.setItemAnimator(null);
        recycleView.setAdapter(adapter);
        //对recycleView设置分割线
        InsetDivider divider = new InsetDivider.Builder(this)
                .orientation(1)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(UIUtils.dip2px(15), 0)
                .overlay(true)
                .build();
        recycleView.addItemDecoration(divider);
    }

    @Override
    protected void updateModel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == RESULT_OK) {
            HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("map");
            // A missing position extra falls back to 0, the first row.
            int position = data.getIntExtra("position", 0);
            adapter.setData(position, map);
        }
    }
}
