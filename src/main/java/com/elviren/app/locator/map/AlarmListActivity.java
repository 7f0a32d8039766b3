/*
 * Lists one tracker's alarms in pages of ten, with pull-to-refresh and load-more. The tracker and
 * optional filters come from the intent. onResume and pull-to-refresh request page 1, and
 * load-more raises pageNo. Each response replaces the list for page 1 or appends to mdata
 * otherwise; mdata is the list the adapter shows. Tapping a row opens AlarmInfoActivity with that
 * alarm.
 */
package com.elviren.app.locator.map;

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
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.AlarmListAdapter;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.AlarmListApiModel;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.view.NavigationBar;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

public class AlarmListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private AlarmListAdapter mAdapter;
    /**
     * Page to request next; 1 means a refresh that replaces the list.
     */
    private int pageNo = 1;


    private TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean;
    /**
     * Raw list handed to the adapter at construction; responses change it in place and then notify
     * the adapter.
     */
    private List mdata = new LinkedList<AlarmListApiModel.PageBeanBean.PageDataBean>();
    private String alarmTypeName;
    private String startTime;
    private String endTime;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    private int pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_list);
        ButterKnife.bind(this);
        initWidgets();
        // Widgets are set up before the data, so the adapter exists before onResume sends the
        // first request.
        initData();
    }

    protected void initWidgets() {
        initNavigationItem();
        initRecycleView();
    }

    private void initData() {
        if(getIntent().getExtras()!=null) {
            pageDataBean = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getExtras().get("PageDataBean");

            // Without a tracker no request is ever sent; sendRequest just stops the refresh
            // spinner.
            if(pageDataBean==null) {
                UIUtils.showToastSafe(R.string.no_data);
                return;
            }

            // Filters are null when absent from the intent and are passed to the request
            // unchanged.
            alarmTypeName = getIntent().getStringExtra("alarmType");
            startTime = getIntent().getStringExtra("startTime");
            endTime = getIntent().getStringExtra("endTime");
        }
    }

    private void initNavigationItem() {
        navigationBar.setText(R.id.title, R.string.alarm_list);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AlarmListAdapter(mdata);
        mAdapter.setOnItemClickListener((adapter,view,position) -> {
            L.d("onItemClick: ");
            Intent intent = new Intent(this,AlarmInfoActivity.class);
            AlarmListApiModel.PageBeanBean.PageDataBean item = mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // This key must match the one AlarmInfoActivity reads.
            bundle.putSerializable("AlarmListApiModel.PageBeanBean.PageDataBean",item);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        mAdapter.setOnLoadMoreListener(this, recycleView);

        recycleView.setAdapter(mAdapter);
        RecyclerView.ItemDecoration decoration = new InsetDivider.Builder(this)
                .orientation(RecyclerView.VERTICAL)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .overlay(true)
                .build();
        recycleView.addItemDecoration(decoration);
        refreshView.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including on return from AlarmInfoActivity.
        onRefresh();
    }

    // *********************************************************************
    // AlarmListRequest
    private void sendRequest() {
        // Stops the refresh spinner when no tracker was given.
        if (pageDataBean == null) {
            refreshView.setRefreshing(false);
            return;
        }
        String imei = pageDataBean.getTrackerIMEI();
        // Captures the page at send time, because pageNo can change before the response arrives
        // and the captured page 1 decides whether to clear.
        final int requestPage = pageNo;

        SVProgressHUD hud = new SVProgressHUD(this);
        // The HUD is registered with UIUtils and shown while the request runs.
        UIUtils.setShowingHud(hud);
        hud.show();

        // Sends the tracker IMEI, the optional type and time filters, the page and the page size.
        Retrofits.instance().getAlarmListRes(imei, alarmTypeName, startTime, endTime, requestPage, pageSize, "dateTime")
                .enqueue(new RequestCallBack<ApiModel<AlarmListApiModel>>() {
                    @Override
                    public void onSuc(Call<ApiModel<AlarmListApiModel>> call, ApiModel<AlarmListApiModel> data) {
                        super.onSuc(call, data);
                        refreshView.setRefreshing(false);
                        List<AlarmListApiModel.PageBeanBean.PageDataBean> list = data.getData().getPageBean().getPageData();

                        // Page 1 replaces the list and later pages append; after pages 1 and 2 (20
                        // rows), a refresh leaves only the new first 10.
                        if (requestPage == 1) {
                            mdata.clear();
                        }
                        mdata.addAll(list);
                        // The empty view is set only when no rows exist at all.
                        if (mdata.size()==0) {
                            mAdapter.setEmptyView(R.layout.recycle_empty_view);
                        }
                        mAdapter.notifyDataSetChanged();
                        // hasNext decides whether load-more stays active; loadMoreEnd stops
                        // further load-more requests until the adapter is reset.
                        if(data.getData().getPageBean().isHasNext()) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    // *********************************************************************
    // Refresh Data

    @Override
    public void onRefresh() {
        // Reset so that the response clears the old rows.
        pageNo = 1;
        sendRequest();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before sending, so sendRequest asks for the next page.
        pageNo++;
        sendRequest();
    }
}
