/*
 * Offers a two-row menu that opens either the motion alarm editor or the no-motion alarm editor.
 * Unlike those editors, it extends BaseActivity, sets its own layout and binds its views in
 * onCreate. It fills the list from a fixed label array, and a tap forwards the type and imei it
 * was started with to the chosen editor.
 */
package com.elviren.app.locator.bluetooth.genera;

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
import com.elviren.app.locator.view.NavigationBar;

import java.util.Arrays;
import java.util.List;

public class MotionsActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    private List<String> mData;
    private BaseTextAdapter mAdapter;
    /**
     * Resolved once, when the class is first initialized, so the labels keep the language in
     * effect at that moment.
     */
    private static final String[] dataArr = {UIUtils.getString(R.string.motion_alarm),
            UIUtils.getString(R.string.no_motion_alarm)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        // Binding must come before setUpUI, which uses navigationBar and recyclerView.
        ButterKnife.bind(this);
        setUpUI();

    }

    private void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.motion_no_motion_alarm));
        initRecyclerView();

    }

    private void initRecyclerView() {
        // Arrays.asList returns a fixed-size list backed by dataArr, so adding or removing rows
        // throws.
        mData = Arrays.asList(dataArr);
        mAdapter = new BaseTextAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Row 0 opens MotionActivity; any other row opens NoMotionActivity.
            Class clazz = position == 0 ? MotionActivity.class : NoMotionActivity.class;
            // type defaults to 0, and imei to null, when the launching intent lacks them.
            int type = getIntent().getIntExtra("type", 0);
            String imei = getIntent().getStringExtra("imei");
            startActivity(new Intent(this, clazz).putExtra("type", type).putExtra("imei", imei));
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
