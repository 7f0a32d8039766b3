/*
 * Lists the device's buttons and opens ButtonEditActivity for the tapped one. The row index is
 * passed as the position extra, which the editor uses to choose between the SOS setup and the
 * side-button setup, so the order of dataArr must match those position values. The tracker record
 * received in the PageDataBean extra is forwarded unchanged.
 */
package com.elviren.app.locator.sms.more;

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

public class ButtonsActivity extends BaseActivity {

    /**
     * Resolved once when the class loads, so the labels keep the language that was in effect at
     * that moment.
     */
    public static String[] dataArr = {UIUtils.getString(R.string.sos_button), UIUtils.getString(R.string.call1_button)};
    private TrackListApiModel.PageTrackerListBean.PageDataBean item;
    private BaseTextAdapter mAdapter;
    private List<String> mData;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_recycler_view);
        // Binding must follow setContentView and precede setUpUI, which uses the bound navigation
        // bar and recycler view.
        ButterKnife.bind(this);
        initData();
        setUpUI();
    }

    private void initData() {
        item = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getSerializableExtra("PageDataBean");
    }

    private void setUpUI() {
        navigationBar.setText(R.id.title, R.string.buttons);
        initRecyclerView();
    }

    private void initRecyclerView() {

        // Arrays.asList returns a fixed-size list backed by dataArr, so the adapter shows exactly
        // those two labels.
        mData = Arrays.asList(dataArr);


        mAdapter = new BaseTextAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // position is the adapter row index: 0 for the SOS entry and 1 for the call entry.
        mAdapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(this, ButtonEditActivity.class)
                .putExtra("position", position)
                .putExtra("PageDataBean", item)
        ));
        recyclerView.setAdapter(mAdapter);
        InsetDivider dividerLine = new InsetDivider.Builder(this)
                .orientation(1)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(getResources().getDimensionPixelOffset(R.dimen.tl_line_lOffset), 0)
                .overlay(true)
                .build();
        recyclerView.addItemDecoration(dividerLine);
    }

}
