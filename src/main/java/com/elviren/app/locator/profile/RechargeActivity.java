/*
 * Lists each tracker's service time one page at a time. onCreate binds the views, toasts if the
 * start intent reports a payment, and calls onRefresh, which raises refreshCount, resets pageNo to
 * 1 and sends the first request. Filter taps, pull-to-refresh, a RESULT_OK from
 * DeviceRechargeActivity and a paid onNewIntent all go through onRefresh, while the adapter's
 * load-more calls onLoadMoreRequested, which raises pageNo. Each request remembers the filter,
 * page and refreshCount it was sent with, and its answer touches mdata only if the filter and
 * refreshCount still match; page 1 replaces the list and later pages append.
 */
package com.elviren.app.locator.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.TrackerTimeListAdapter;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.PageTrackerTimeListApiModel;
import com.elviren.app.locator.model.apimodel.TrackerBean;
import com.elviren.app.locator.view.NavigationBar;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

/**
 * 充值: the service time of each tracker, paged, filtered by how soon it expires. A row opens
 * DeviceRechargeActivity; a paid recharge comes back through onActivityResult or, from
 * WebPayActivity, through onNewIntent with "result" true, and the list is reloaded.
 */
public class RechargeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;

    /**
     * expiredDay values sent to getPageTrackerTimeList.json: 0 every tracker, n > 0 the trackers
     * whose service ends within n days (not yet ended), -1 those already expired.
     */
    public static final int EXPIRED_DAY_ALL = 0;
    public static final int EXPIRED_DAY_WEEK = 7;
    public static final int EXPIRED_DAY_MONTH = 30;
    public static final int EXPIRED_DAY_EXPIRED = -1;

    /**
     * Only DeviceRechargeActivity is started for a result here, so one code is enough.
     */
    private static final int REQUEST_RECHARGE = 1;
    public static final String KEY_RESULT = "result";

    private TrackerTimeListAdapter mAdapter;
    /**
     * The adapter is built on this list, so sendRequest changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List mdata = new LinkedList();
    /**
     * The filter in force now; onViewClicked changes it and sendRequest compares each answer
     * against it.
     */
    private int expiredDay = EXPIRED_DAY_ALL;
    /**
     * Counts from 1; onLoadMoreRequested raises it before sending and onServiceFail lowers it back
     * after a failed later page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Raised by every onRefresh, so answers sent before the latest refresh are dropped. Example:
     * page 3 sent under count 2 arrives after a pull-to-refresh made it 3, and is ignored.
     */
    private int refreshCount = 0;
    Boolean hasNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initWidgets();
        // Runs before the first load, so a start intent with "result" true shows the toast; the
        // load follows either way.
        handleResult(getIntent());
        onRefresh();
    }

    /**
     * WebPayActivity's done button comes back here with CLEAR_TOP | SINGLE_TOP and "result" true.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent from now on.
        setIntent(intent);
        // Only a paid result reloads; any other new intent leaves the list as it is.
        if (handleResult(intent)) {
            onRefresh();
        }
    }

    private boolean handleResult(Intent intent) {
        // A null intent or a missing extra counts as not paid.
        boolean paid = intent != null && intent.getBooleanExtra(KEY_RESULT, false);
        if (paid) {
            UIUtils.showToastSafe(R.string.pay_suc);
        }
        return paid;
    }

    private void initWidgets() {
        navigationBar.setText(R.id.title, R.string.recharge);
        initRecycleView();
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new TrackerTimeListAdapter(mdata);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            L.d("onItemClick: ");
            // A null row, or a row without a tracker, opens nothing.
            PageTrackerTimeListApiModel.PageBeanBean.PageDataBean bean = mAdapter.getItem(position);
            if (bean == null || bean.getTracker() == null) {
                return;
            }
            // The extras DeviceRechargeActivity reads in initData.
            TrackerBean tracker = bean.getTracker();
            Intent intent = new Intent(this, DeviceRechargeActivity.class);
            intent.putExtra("trackerName", tracker.getTrackerName());
            intent.putExtra("expiredDate", bean.getExpiredDate());
            intent.putExtra("trackerIcon", tracker.getTrackerIcon());
            intent.putExtra("trackerIconType", tracker.getTrackerIconType());
            intent.putExtra("trackerIconTime", tracker.getTrackerIconTime());
            intent.putExtra("imei", tracker.getTrackerIMEI());
            intent.putExtra("status", bean.getStatus());
            // The answer comes back in onActivityResult under REQUEST_RECHARGE.
            startActivityForResult(intent, REQUEST_RECHARGE);
        });
        // Registers onLoadMoreRequested for when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, recycleView);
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

    @OnClick({R.id.button20, R.id.button1, R.id.button2, R.id.button23})
    public void onViewClicked(View view) {
        int day;
        // Any other id falls through to the all filter.
        switch (view.getId()) {
            case R.id.button1://7天内到期
                day = EXPIRED_DAY_WEEK;
                break;
            case R.id.button2://30天内到期
                day = EXPIRED_DAY_MONTH;
                break;
            case R.id.button23://已过期
                day = EXPIRED_DAY_EXPIRED;
                break;
            case R.id.button20://全部
            default:
                day = EXPIRED_DAY_ALL;
                break;
        }
        // Tapping the filter already shown does not reload.
        if (day == expiredDay) {
            return;
        }
        expiredDay = day;
        onRefresh();
    }

    private void sendRequest() {
        // The filter, page and refresh go with the request, so an answer to an older filter or
        // refresh can be told apart and dropped.
        final int requestExpiredDay = expiredDay;
        final int requestPageNo = pageNo;
        final int requestRefreshCount = refreshCount;
        Retrofits.instance().getPageTrackerTimeListRes(requestExpiredDay, requestPageNo, pageSize).enqueue(new RequestCallBack<ApiModel<PageTrackerTimeListApiModel>>() {
            @Override
            public void onSuc(Call<ApiModel<PageTrackerTimeListApiModel>> call, ApiModel<PageTrackerTimeListApiModel> body) {
                super.onSuc(call, body);
                // 关闭下拉刷新动画
                refreshView.setRefreshing(false);
                // Example: the user taps the 7-day filter while page 1 of all trackers is loading;
                // that answer carries 0 against the current 7 and is discarded.
                if (requestExpiredDay != expiredDay || requestRefreshCount != refreshCount) {
                    return;
                }
                PageTrackerTimeListApiModel.PageBeanBean pageBean = body.getData().getPageBean();
                // loadMoreComplete keeps load-more on for the next page; loadMoreEnd stops it
                // after the last page.
                if (pageBean.isHasNext()) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
                // Page 1 replaces the list. Later pages append to it.
                if (requestPageNo == 1) {
                    mdata.clear();
                }
                if (pageBean.getPageData() != null) {
                    mdata.addAll(pageBean.getPageData());
                }
                // The empty view is set only when no rows remain after this page.
                if (mdata.size() == 0) {
                    mAdapter.setEmptyView(R.layout.recycle_empty_view);
                }
                mAdapter.notifyDataSetChanged();
                hasNext = pageBean.isHasNext();
            }

            @Override
            public void onServiceFail(Call<ApiModel<PageTrackerTimeListApiModel>> call, ApiModel<PageTrackerTimeListApiModel> body) {
                super.onServiceFail(call, body);
                refreshView.setRefreshing(false);
                // A failed later page is asked for again on the next load-more.
                if (requestPageNo > 1 && requestExpiredDay == expiredDay && requestRefreshCount == refreshCount) {
                    pageNo = requestPageNo - 1;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The raised count makes any answer still in flight stale, and pageNo 1 makes the new
        // answer replace mdata.
        refreshCount++;
        pageNo = 1;
        sendRequest();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before sending; sendRequest captures the new value with the request.
        pageNo++;
        sendRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DeviceRechargeActivity answers RESULT_OK once the payment is committed: reload the
        // expiry dates.
        if (requestCode == REQUEST_RECHARGE && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
