/*
 * Screen for choosing the weekdays on which something repeats. The caller's choice arrives and
 * leaves as one int extra, "repeat", used as a bitmask: bit i marks the i-th day of the list,
 * Monday as bit 0 through Sunday as bit 6. onCreate reads the mask and builds the day list, then
 * draws the checklist with matching rows ticked. Row taps toggle the adapter's selection. Leaving
 * by back or the navigation bar's left item packs the selection into a mask and always returns it
 * with RESULT_OK.
 */
package com.elviren.app.locator.bluetooth.more;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.MultiCheckAdapter;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.view.NavigationBar;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 重复
 */
public class RepeatActivity extends BaseActivity {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private ArrayList<String> dataList;
    private int repeat;

    private MultiCheckAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        ButterKnife.bind(this);

        // initData must run first, because initRecyclerView needs both dataList and the incoming
        // repeat mask.
        initData();
        setUpUI();
    }

    private void initData() {
        // With no extra, the mask is 0, so no day starts ticked.
        repeat = getIntent().getIntExtra("repeat", 0);

        String[] repeats = new String[]{
                getString(R.string.every_monday),
                getString(R.string.every_tuesday),
                getString(R.string.every_wednesday),
                getString(R.string.every_thursday),
                getString(R.string.every_friday),
                getString(R.string.every_saturday),
                getString(R.string.every_sunday)
        };

        dataList = new ArrayList<>(Arrays.asList(repeats));
    }

    private void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.repeat));
        navigationBar.setOnClickListener(R.id.left_item, (v) -> done());

        initRecyclerView();
    }


    @Override
    public void onBackPressed() {
        done();
    }

    private void done() {
        repeat = getValue();

        Intent intent = new Intent();
        intent.putExtra("repeat", repeat);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * ORs one bit per selected index, e.g. Monday (0) and Wednesday (2) give 1 | 4 = 5, and no
     * selection gives 0.
     */
    private int getValue() {
        int ret = 0;

        for (Integer index : adapter.getSelectedIndexes()) {
            ret |= 1 << index;
        }

        return ret;
    }

    /**
     * Checks only bits 0 to dataList.size() - 1, so for a mask of 5 it returns [0, 2] and ignores
     * any bit above Sunday.
     */
    private ArrayList<Integer> getSelectedIndexes(int repeat) {
        ArrayList<Integer> selectedIndexes = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            if ((1 << i & repeat) != 0) {
                selectedIndexes.add(i);
            }
        }
        return selectedIndexes;
    }


    private void initRecyclerView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiCheckAdapter(dataList);
        adapter.setSelectedIndexes(getSelectedIndexes(repeat));
        adapter.setOnItemClickListener((baseQuickAdapter, view, pos) -> {
            ArrayList<Integer> selectedIndexes = adapter.getSelectedIndexes();

            if (selectedIndexes.contains(pos)) {
                // Wrapping pos in Integer makes this remove by value, not by position.
                selectedIndexes.remove(Integer.valueOf(pos));
            } else {
                selectedIndexes.add(pos);
            }
            // Redraws only the tapped row, so its tick reflects the toggled selection.
            adapter.notifyItemChanged(pos);
        });
        recycleView.setAdapter(adapter);


        InsetDivider itemDecoration = new InsetDivider.Builder(this)
                .orientation(LinearLayoutManager.VERTICAL)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(UIUtils.dip2px(15), 0)
                .overlay(true)
                .build();
        recycleView.addItemDecoration(itemDecoration);
    }
}
