/*
 * Lets the user tick data types from Constant.DATA_TYPES and returns the chosen positions to the
 * caller. The starting selection arrives as the "selectedIndexes" integer-list extra and is handed
 * to MultiCheckAdapter. Each item click toggles that position in the adapter's selected list and
 * redraws the row. Tapping the right navigation item returns "selectedIndexes" with RESULT_OK and
 * closes the screen.
 */
package com.elviren.app.locator.map;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.MultiCheckAdapter;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.view.NavigationBar;

import java.util.ArrayList;
import java.util.Arrays;

public class HisDataFilterActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private ArrayList<String> dataList;
    private ArrayList<Integer> selectedIndexes;
    MultiCheckAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        ButterKnife.bind(this);
        initData();
        setUpUI();
    }

    private void initData() {
        selectedIndexes = getIntent().getIntegerArrayListExtra("selectedIndexes");
        // Indexes are positions in this list, so their meaning depends on the order of
        // Constant.DATA_TYPES.
        dataList = new ArrayList<>(Arrays.asList(Constant.DATA_TYPES));//数据源
    }

    private void setUpUI() {
        navigationBar.setText(R.id.title, R.string.data_type);
        navigationBar.setText(R.id.right_item, R.string.sure);
        navigationBar.setOnClickListener(R.id.right_item, view -> this.done());
        initRecyclerView();
    }

    private void initRecyclerView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiCheckAdapter(dataList);
        adapter.setSelectedIndexes(selectedIndexes);
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            // This local shadows the field and works on whatever list the adapter returns.
            ArrayList<Integer> selectedIndexes = this.adapter.getSelectedIndexes();
            if (selectedIndexes.contains(position)) {
                // The (Object) cast selects remove(Object), which removes the value rather than
                // the element at that index: with selection [0, 2], clicking position 2 leaves
                // [0], whereas remove(int) would try index 2 and throw.
                selectedIndexes.remove((Object) position);
            } else {
                selectedIndexes.add(position);
            }
            adapter.notifyItemChanged(position);
        }));
        recycleView.setAdapter(adapter);

        InsetDivider insetDivider = new InsetDivider.Builder(this)
                .orientation(1)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(UIUtils.dip2px(15), 0)
                .overlay(true)
                .build();
        recycleView.addItemDecoration(insetDivider);
    }

    /**
     * Returns the list read in initData under the same extra key; leaving with the back button
     * skips this, so the caller gets RESULT_CANCELED and no data.
     */
    private void done() {
        Intent intent = new Intent();
        intent.putExtra("selectedIndexes", selectedIndexes);
        setResult(RESULT_OK, intent);
        finish();
    }
}
