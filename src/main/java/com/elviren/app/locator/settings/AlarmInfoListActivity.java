/*
 * Shows today's alarm records in a paged list with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped row. onResume and the pull gesture both go through onRefresh, which
 * resets pageNo to 1, while reaching the list end goes through onLoadMoreRequested, which advances
 * it. Both then call sendRequest, which captures the page, asks the server for alarms from local
 * midnight until now, and merges the reply into mdata. mdata is the same list the adapter was
 * built on, so it is edited in place and followed by notifyDataSetChanged.
 */
package com.elviren.app.locator.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.AlarmInfoListAdapter;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.map.AlarmInfoActivity;
import com.elviren.app.locator.model.apimodel.AlarmListApiModel;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.view.NavigationBar;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Call;

public class AlarmInfoListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;

    private AlarmInfoListAdapter mAdapter;
    /**
     * Rows asked for per request; pageSize starts from it and is never changed here.
     */
    private static final int PAGE_SIZE = 10;
    private int pageNo=1;
    private int pageSize=PAGE_SIZE;


    /**
     * Shared with mAdapter as its backing list: page 1 replaces the contents, later pages append.
     */
    private List mdata = new LinkedList();
    Boolean hasNext=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_list);
        ButterKnife.bind(this);
        initWidgets();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, e.g. coming back from AlarmInfoActivity, so the
        // list is reloaded from page 1 each time.
        onRefresh();
    }

    protected void initWidgets() {
        initNavigationItem();
        initRecycleView();
    }

    private void initNavigationItem() {
        navigationBar.setText(R.id.title, R.string.alarm_info);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new AlarmInfoListAdapter(mdata);
        // The tapped row's bean goes to AlarmInfoActivity as a Serializable extra under a fixed
        // string key, which the receiving screen has to read with the same key.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            L.d("onItemClick: ");
            Intent intent = new Intent(this, AlarmInfoActivity.class);
            AlarmListApiModel.PageBeanBean.PageDataBean bean= mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("AlarmListApiModel.PageBeanBean.PageDataBean", bean);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // Binding to recycleView lets the adapter call onLoadMoreRequested when the last row comes
        // into view.
        mAdapter.setOnLoadMoreListener(this,recycleView);
        recycleView.setAdapter(mAdapter);
        InsetDivider build = new InsetDivider.Builder(this)
                .orientation(1)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .overlay(true)
                .build();
        recycleView.addItemDecoration(build);
        refreshView.setOnRefreshListener(this);
    }

    private void sendRequest() {
        // Each request creates its own HUD, registers it through UIUtils and shows it before the
        // call is queued.
        SVProgressHUD hud = new SVProgressHUD(this);
        UIUtils.setShowingHud(hud);
        hud.show();
        // pageNo can move while the call is in flight, so the page actually sent is kept for the
        // callback to compare against.
        final int requestedPage = pageNo;
        Date curDate = new Date();
        // 00:00 local: the local time of day (now plus the zone's offset, daylight saving
        // included) is taken off now.
        Date currentDate = new Date(curDate.getTime() - (curDate.getTime() + TimeZone.getDefault().getOffset(curDate.getTime())) % 86400000);
        // The window runs from that midnight to now, so only today's alarms come back; e.g. at
        // 14:30 local the remainder is 52,200,000 ms and the start becomes 00:00 of the same day.
        Retrofits.instance().getAlarmListRes(
                "all",
                "all",
                StringUtils.dateToString(currentDate),
                StringUtils.dateToString(curDate),
                requestedPage,
                pageSize,
                "dateTime"
        ).enqueue(new RequestCallBack<ApiModel<AlarmListApiModel>>() {
            @Override
            public void onSuc(Call<ApiModel<AlarmListApiModel>> call, ApiModel<AlarmListApiModel> body) {
                super.onSuc(call, body);
                // A later page that no longer matches pageNo belongs to a list that was reloaded.
                if (requestedPage != 1 && requestedPage != pageNo){
                    return;
                }
                List<AlarmListApiModel.PageBeanBean.PageDataBean> pageData = body.getData().getPageBean().getPageData();
                // The server's hasNext decides whether the adapter keeps offering load-more or
                // shows its end footer.
                if (body.getData().getPageBean().isHasNext()){
                    mAdapter.loadMoreComplete();
                }else{
                    mAdapter.loadMoreEnd();
                }
                // 关闭下拉刷新动画
                refreshView.setRefreshing(false);
                // A page-1 reply replaces the list, so a refresh never duplicates rows already
                // shown.
                if (requestedPage==1){
                    mdata.clear();
                }
                mdata.addAll(pageData);
                // The empty layout is set only when the merged list has no rows at all, not when
                // just one later page is empty.
                if (mdata.size()==0){
                    mAdapter.setEmptyView(R.layout.recycle_empty_view);
                }
                mAdapter.notifyDataSetChanged();
                // Records the flag of the last accepted page.
                hasNext = body.getData().getPageBean().isHasNext();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Starting again from page 1 makes the reply clear mdata before adding its rows.
        pageNo=1;
        sendRequest();
    }
    @Override
    public void onLoadMoreRequested() {
        // sendRequest reads pageNo, so it has to be advanced before the call.
        pageNo++;
        sendRequest();
    }
}
