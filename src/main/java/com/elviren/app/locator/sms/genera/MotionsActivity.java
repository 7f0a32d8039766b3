/*
 * Shows a two-row list that opens MotionActivity or NoMotionActivity for one tracker. onCreate
 * sets the layout, binds the views, reads the tracker record from the launching intent and then
 * builds the list. A row tap forwards that record under the same "PageDataBean" key to the chosen
 * screen.
 */
package com.elviren.app.locator.sms.genera;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.BaseTextAdapter;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.view.NavigationBar;

import java.util.Arrays;
import java.util.List;

public class MotionsActivity extends BaseActivity {

    /**
     * The row labels are fetched once, when the class is first initialized, not each time the
     * screen opens.
     */
    private static final String[] dataArr = {UIUtils.getString(R.string.motion_alarm),
            UIUtils.getString(R.string.no_motion_alarm)};
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    private TrackListApiModel.PageTrackerListBean.PageDataBean item;
    private List<String> mData;
    private BaseTextAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        // Binding must follow setContentView, or the annotated views cannot be found.
        ButterKnife.bind(this);
        initData();
        setUpUI();
    }

    private void initData() {
        // Null if the intent carries no such extra, and it is forwarded as is.
        item = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getSerializableExtra("PageDataBean");
    }

    private void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.motion_no_motion_alarm));
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A fixed-size list backed by the static array, so adding or removing rows through it
        // would throw.
        mData = Arrays.asList(dataArr);
        mAdapter = new BaseTextAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Position 0 opens MotionActivity, and any other position, here just 1, opens
            // NoMotionActivity.
            Class<?> cls = position == 0 ? MotionActivity.class : NoMotionActivity.class;
            startActivity(new Intent(this, cls).putExtra("PageDataBean", item));
        });
        recyclerView.setAdapter(mAdapter);
        InsetDivider divider = new InsetDivider.Builder(this)
                .orientation(1)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(getResources().getDimensionPixelOffset(R.dimen.tl_line_lOffset), 0)
                .overlay(true)
                .build();
        recyclerView.addItemDecoration(divider);
    }
}
