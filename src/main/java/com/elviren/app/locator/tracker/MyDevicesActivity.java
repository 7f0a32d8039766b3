/*
 * Shows a paged, pull-to-refresh list of the trackers for the user name held by DataSource, and
 * keeps each row's online status and last reported data current over STOMP topics from
 * WebSocketManager. Pages come from Retrofits.getPageTrackListRes, and each entry becomes a
 * DeviceBean kept in allDeviceMap by IMEI. That map outlives list reloads, so status that arrives
 * before a page is not lost. When the socket opens, initStatus subscribes to the user's
 * activeStatusInit topic, then to per-user activeStatusUpdate, per-IMEI activeDataInit and, once
 * an init reply names a key, per-key activeDataUpdate; all of these disposables are added to
 * mDisposable, and the per-tracker ones are also indexed in two maps so they can be dropped one
 * tracker at a time. Real-time data is broadcast inside the app and written to DBHelper. On back
 * press it is also saved in bulk by a worker thread, which reports back through
 * ReceiveCacheHandler before the activity finishes.
 */
package com.elviren.app.locator.tracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.Constant.Constant;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.ConvertRealTimeDataBeanUtil;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.DeviceListAdapter;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.Entity;
import com.elviren.app.locator.manager.WebSocketManager;
import com.elviren.app.locator.map.MapActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.EmptyModel;
import com.elviren.app.locator.model.apimodel.LastReportDataApiModel;
import com.elviren.app.locator.model.apimodel.OnlineTrackerListModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.view.NavigationBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Acts as its own load-more and swipe-refresh listener. Both paths end in sendRequest:
 * onLoadMoreRequested with pageNo advanced, and onRefresh with pageNo reset to 1.
 */
public class MyDevicesActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by ButterKnife.bind in onCreate. The three bound views are null before that call, so
     * initWidget must run after it.
     */
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    /**
     * Rows asked for per page. The server's hasNext flag, not this number, decides whether
     * load-more ends.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * The 1-based page of the next request. A value of 1 means the reply rebuilds the list from
     * scratch, and any higher value appends to it.
     */
    private int pageNo = 1;
    private DeviceListAdapter mAdapter;
    /**
     * Rows given to DeviceListAdapter. sendRequest clears this list and appends to it directly,
     * then calls notifyDataSetChanged.
     */
    private ArrayList<DeviceBean> mdata = new ArrayList<>();
    /**
     * The most recent page request, kept so onDestroy can cancel it.
     */
    Call<ApiModel<TrackListApiModel>> call;
    /**
     * Owner id taken from the first entry of a page. A value of 0 means not yet known, and both
     * database writes from socket replies and the back-press save are skipped while it is 0.
     */
    private int userId;
    /**
     * Every DeviceBean by IMEI, including placeholders created from status messages for IMEIs not
     * yet on a loaded page. sendRequest reuses these, so earlier status and observers carry over.
     * Entries are removed only through dropSubscriptions.
     */
    private HashMap<String, DeviceBean> allDeviceMap = new HashMap<>();
    /**
     * Real-time beans read back by LoadCacheThread. The list is filled on the main thread by
     * ReceiveCacheHandler and read by onCacheGet and by the item-click fallback.
     */
    private ArrayList<LastReportDataApiModel.RealTimeDataBean> cacheList = new ArrayList<>();
    /**
     * Created lazily by getHandler. Both worker threads reach it only through a WeakReference.
     */
    private ReceiveCacheHandler handler;

    /**
     * Main-thread receiver for the two worker threads. What 0 adds or replaces a cached bean, and
     * what 1 runs onCacheGet. What 5 dismisses the HUD and finishes the activity.
     * successRefreshGetCache dismisses the HUD and requests the page pageNo currently holds.
     */
    private class ReceiveCacheHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The what-1 check stands apart from the chain below. For 1, none of the later
            // branches match, so only onCacheGet runs.
            if (msg.what == 1) {
                onCacheGet();
            } if (msg.what == 0) {
                if (msg.obj instanceof LastReportDataApiModel.RealTimeDataBean) {
                    LastReportDataApiModel.RealTimeDataBean bean = (LastReportDataApiModel.RealTimeDataBean) msg.obj;
                    // indexOf goes by the bean's equals. A bean equal to one already held replaces
                    // it at the same index instead of being added a second time.
                    int index = cacheList.indexOf(bean);
                    if (index == -1) {
                        cacheList.add(bean);
                    } else {
                        cacheList.set(index, bean);
                    }
                }
            } else if (msg.what == 5) {
                // Pending messages are dropped before finishing, so no queued cache entry or
                // reload is handled afterwards by an activity that is closing.
                removeCallbacksAndMessages(null);
                SVProgressHUD hud = UIUtils.getShowingHud();
                if (hud != null) {
                    hud.dismiss();
                }
                // What 5 is the default completion code of SaveCacheThread, sent after the
                // back-press save. The activity therefore closes only once every row has been
                // passed to the database.
                finish();
            } else if (msg.what == successRefreshGetCache) {
                removeCallbacksAndMessages(null);
                SVProgressHUD hud = UIUtils.getShowingHud();
                if (hud != null) {
                    hud.dismiss();
                }
                sendRequest();
            }

        }
    }

    /**
     * Message code that asks ReceiveCacheHandler to reload after a save. Pass it to
     * saveRealTimeData(int) in place of the default 5.
     */
    private final int successRefreshGetCache = 6;

    /**
     * IMEIs for which a socket reply has already supplied real-time data. onCacheGet does not
     * refresh rows of these, so socket data wins over cached data.
     */
    HashMap<String, Boolean> mapReceiveInit = new HashMap<>();

    /**
     * Worker that writes real-time beans to DBHelper and then posts successWhat to the handler.
     * The thread starts from its constructor, so creating it is enough; the list it is given must
     * not change while it runs.
     */
    private static class SaveCacheThread extends Thread {
        private ArrayList<LastReportDataApiModel.RealTimeDataBean> list;
        private DBHelper dbHelper;
        private int userId;
        private int defaultEnabled;
        private String defaultPass;
        /**
         * Weak, so the activity's handler can be collected while the save is still running. If it
         * is gone, the completion message is skipped.
         */
        WeakReference<Handler> handlerWeakReference;
        /**
         * Code sent on completion. The shorter constructor passes 5, which makes the handler
         * finish the activity.
         */
        private int successWhat = -1;
        public <T> SaveCacheThread(DBHelper  helper, ArrayList<LastReportDataApiModel.RealTimeDataBean> list, int userId, String defaultPass, int defaultEnabled, WeakReference<Handler> handlerWeakReference, int successWhat) {
            this.dbHelper = helper;
            this.list = list;
            this.userId = userId;
            this.defaultEnabled = defaultEnabled;
            this.defaultPass = defaultPass;
            this.handlerWeakReference = handlerWeakReference;
            this.successWhat = successWhat;
            // start is called here, so run() may already be running on the new thread before the
            // caller gets the object back.
            start();
        }

        SaveCacheThread(DBHelper  helper, ArrayList<LastReportDataApiModel.RealTimeDataBean> list, int userId, String defaultPass, int defaultEnabled, WeakReference<Handler> handlerWeakReference) {
            this(helper, list, userId, defaultPass, defaultEnabled, handlerWeakReference, 5);

        }

        @Override
        public void run() {
            // An empty list writes nothing but still sends the completion message below, so the
            // waiting caller is released either way.
            if (!list.isEmpty()) {
                // One device object is refilled for each bean and handed to insertOrUpdate. The
                // user id, password and enabled values set here are the same for all rows.
                Entity.RealTimeDevice device = new Entity.RealTimeDevice();
                device.setUserId(userId);
                device.setPassword(defaultPass);
                device.setEnabled(defaultEnabled);
                for (LastReportDataApiModel.RealTimeDataBean pageDataBean : list) {

                    device.setTrackerId(pageDataBean.getTrackerId());
                    device.setTrackerIMEI(pageDataBean.getTrackerIMEI());
                    device.setTrackerName(pageDataBean.getTrackerName());
                    device.setDateTime(pageDataBean.getDateTime());
                    device.setBattery(pageDataBean.getBattery());
                    device.setTrackerIconType(pageDataBean.getTrackerIconType());
                    device.setTrackerIcon(pageDataBean.getTrackerIcon());
                    device.setTrackerIconTime(pageDataBean.getTrackerIconTime());
                    device.setRadius(pageDataBean.getRadius());
                    device.setLat(pageDataBean.getLat());
                    device.setLng(pageDataBean.getLng());
                    device.setGpsStatus(pageDataBean.getGpsStatus());
                    device.setSignalSize(pageDataBean.getSignalSize());
                    device.setWorkMode(pageDataBean.getWorkMode());
                    dbHelper.insertOrUpdate(device);
                    System.out.println("SaveCacheThread save tracker id " + pageDataBean.getTrackerId() + " imei " + pageDataBean.getTrackerIMEI());

                }
                System.out.println("SaveCacheThread  finished insert " + list.size());
            }
            // Sent after the whole loop, so the receiver acts only once every row has been handed
            // to the database.
            Handler handler = handlerWeakReference.get();
            if (handler != null) {
                handler.sendEmptyMessage(successWhat);

            }
        }
    }

    /**
     * Worker that reads the user's cached real-time rows and posts each one to the handler. The
     * last row is marked with what 1, so onCacheGet runs after the earlier rows have been
     * collected.
     */
    private static class LoadCacheThread extends Thread {
        private DBHelper dbHelper;
        private WeakReference<Handler> handlerWeakReference;
        private int userId;

        LoadCacheThread(WeakReference<Handler> handlerWeakReference, DBHelper dbHelper, int userId) {
            this.handlerWeakReference = handlerWeakReference;
            this.dbHelper = dbHelper;
            this.userId = userId;
            start();
        }


        @Override
        public void run() {
            ArrayList<Entity.RealTimeDevice> data;
            // A null result sends no message at all, and so does an empty list, so onCacheGet is
            // not called in either case.
            if ( (data = dbHelper.queryRealTimData(userId)) != null) {
                int i = 0;
                for (Entity.RealTimeDevice device : data) {
                    Handler handler = handlerWeakReference.get();
                    if (handler != null) {
                        // The last item gets what 1 and all others get 0. For three rows, i = 0
                        // and 1 give 0 and i = 2 gives 1. The handler is looked up for each row,
                        // so messages stop once it has been collected.
                        handler.obtainMessage(data.size() - 1 <= i ? 1 : 0, device).sendToTarget();
                    }
                    i++;
                }
                System.out.println("LoadCacheThread get list size " + data.size());
            }
        }

    }
    /**
     * Converts between Entity.RealTimeDevice rows and RealTimeDataBean in both directions. It is
     * shared by sendRequest, initData and updateData.
     */
    ConvertRealTimeDataBeanUtil util = new ConvertRealTimeDataBeanUtil();

    /**
     * Holds every socket subscription. Removing a disposable from it also disposes it, and
     * onDestroy disposes all of them at once.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();// 后台获取数据
    /**
     * Maps IMEI to online-status LiveData, filled from the status topics. The outer value is
     * republished only when the map is first filled or keys are added or removed; single status
     * changes are set on the inner LiveData.
     */
    private MutableLiveData<HashMap<String, MutableLiveData<Boolean>>> mutableOnlineMap = new MutableLiveData<>();
    private Disposable initStatusDisposable;
    /**
     * The per-user activeStatusUpdate subscription. updateStatus takes the previous one out of
     * mDisposable when it replaces it.
     */
    private Disposable statusUpdateDisposable;
    /**
     * activeDataUpdate subscriptions keyed by a tracker's initImeiKey, not by its IMEI.
     */
    private HashMap<String, Disposable> dataActiveDisposableHashMap = new HashMap<>();
    /**
     * activeDataInit subscriptions keyed by IMEI. An entry exists while an init reply is still
     * awaited, and initData removes it when the reply arrives.
     */
    private HashMap<String, Disposable> dataActiveInitHashMap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydevices);
        ButterKnife.bind(this);
        // Views must be bound before initWidget. The adapter it creates must exist before
        // observeConnect, whose later initStatus path refreshes rows through it.
        initWidget();
        observeConnect();
        // Loads page 1 right away. Status subscriptions start separately, when the connection
        // reports OPENED or onResume finds it already connected.
        onRefresh();
    }

    /**
     * Returns true only when the id changes. sendRequest calls it with the first entry of each
     * non-empty page.
     */
    public boolean setUserId(int userId) {
        if (this.userId != userId) {
            this.userId = userId;
            return true;
        }
        return false;
    }

    /**
     * Fetches the DBHelper singleton on first use and keeps it for later calls.
     */
    private DBHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = DBHelper.getInstance();
        }
        return dbHelper;
    }
    private DBHelper dbHelper;

    /**
     * Creates the handler on first use, on the calling thread's looper. It is first reached from
     * main-thread code here, so its messages run on the main thread.
     */
    private ReceiveCacheHandler getHandler() {
        if (handler == null) {
            handler = new ReceiveCacheHandler();
        }
        return handler;
    }

    /**
     * Empties cacheList before starting LoadCacheThread for the current userId, so onCacheGet sees
     * only rows from this load.
     */
    private void loadCache() {
        L.d("user id " + userId);
        cacheList.clear();
        new LoadCacheThread(new WeakReference<>(getHandler()), getDbHelper(), userId);
    }

    /**
     * Applies cached real-time beans to the matching DeviceBeans by IMEI. A row is refreshed only
     * when setRealTimeData returns true and mapReceiveInit holds no socket reply for that IMEI.
     * Cached beans whose IMEI is not in allDeviceMap are ignored.
     */
    private void onCacheGet() {
        L.d("onCacheGet list size " + cacheList.size());
        if (!cacheList.isEmpty()) {
            for (LastReportDataApiModel.RealTimeDataBean bean : cacheList) {
                DeviceBean deviceBean = allDeviceMap.get(bean.getTrackerIMEI());
                if (deviceBean != null) {
                    boolean setResult = deviceBean.setRealTimeData(bean);
                    // p is the row index in the adapter, or -1 if the device is known but not on a
                    // loaded page.
                    int p = getPosition(deviceBean.getImei().getValue());
                    if (p != -1) {
                        Integer trackerId = mAdapter.getData().get(p).getTrackerId().getValue();
                        if (trackerId != null) {
                            LastReportDataApiModel.RealTimeDataBean realTimeData = deviceBean.getRealTimeData();
                            // A missing tracker id, or the value "0", is filled from the list row,
                            // so later saves carry the row's id. Any other id is left as it is.
                            if (realTimeData.getTrackerId() == null || realTimeData.getTrackerId().equals("0")) {
                                L.d("update tracker id imei " + " " + realTimeData.getTrackerIMEI() + " " + " tracker id " + trackerId);
                                realTimeData.setTrackerId(trackerId.toString());
                            }
                        }
                    }
                    if (setResult) {
                        Boolean aBoolean = mapReceiveInit.get(bean.getTrackerIMEI());
                        if (aBoolean != null && aBoolean) {

                        } else {
                            if (p != -1) {
                                // The same DeviceBean is set back at p and then passed as the
                                // payload of notifyItemChanged.
                                mAdapter.getData().set(p, deviceBean);
                                mAdapter.notifyItemChanged(p, deviceBean);
                            } else {

                                L.d("have not update " + deviceBean.getImei() );
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * IMEIs currently reported online, kept in step by fillMap, differMap and updateStatus. The
     * list is broadcast as a whole and passed to MapActivity.
     */
    private ArrayList<String> onLineTrackers = new ArrayList<>();
    /**
     * Follows WebSocketManager's connection status for the activity's lifetime. On ERROR or
     * CLOSED, every subscription held in the two per-tracker maps is disposed and both maps are
     * emptied; the per-user status subscriptions stay in mDisposable. On OPENED, initStatus runs
     * 3000 ms later on the app's main-thread handler.
     */
    private void observeConnect() {
        WebSocketManager.getInstance().getStatus().observe(this, type -> {
            if (type != null) {
                switch (type) {
                    case ERROR:
                    case CLOSED:
                        for (Map.Entry<String, Disposable> entry : dataActiveDisposableHashMap.entrySet()) {
                            mDisposable.remove(entry.getValue());
                        }
                        for (Map.Entry<String, Disposable> entry : dataActiveInitHashMap.entrySet()) {
                            mDisposable.remove(entry.getValue());
                        }
                        dataActiveDisposableHashMap.clear();
                        dataActiveInitHashMap.clear();
                        break;
                    case OPENED:
                        L.d("unsubscribePath on opened");
                        MyApplication.getAppMainThreadHandler().postDelayed(this::initStatus, 3000);

                        break;
                }
            }
        });
    }

    protected void initWidget() {
        initNavigationItem();
        initRecycleView();
    }

    private void initNavigationItem() {
        navigationBar.setText(R.id.title, R.string.my_devices);
        navigationBar.setIcon(R.id.right_item, R.drawable.add);
        // Opens AddDeviceActivity. onResume reloads page 1 on return, so a newly added tracker
        // appears in the list.
        navigationBar.setOnClickListener(R.id.right_item, view -> {
            L.d("add");
            Intent intent = new Intent(this, AddDeviceActivity.class);
            startActivity(intent);

        });

        navigationBar.setOnClickListener(R.id.left_item, view -> {
            // Back: if any real-time data needs saving, the activity does not close here. A HUD is
            // registered instead, and SaveCacheThread's what-5 message later dismisses it and
            // finishes. With nothing to save, the activity closes at once.
            boolean save = saveRealTimeData();
            if (!save) {
                super.onBackPressed();
            } else {
                // Registered with UIUtils so that the what-5 branch of ReceiveCacheHandler can
                // find it and dismiss it.
                UIUtils.setShowingHud(new SVProgressHUD(this));
            }
        });
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(layoutManager);

        mAdapter = new DeviceListAdapter(mdata);
        // Opens MapActivity for a row. A row without real-time data only shows a toast.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            L.d("onItemClick: ");
            UIUtils.getHandler().sendEmptyMessage(100);
            boolean hasRealData = mAdapter.haveRealDataBean(position);
            if (!hasRealData) {
                UIUtils.showToastSafe(R.string.no_data);
                return;
            }

            Intent intent = new Intent(this, MapActivity.class);
            Bundle bundle = new Bundle();
            // The current list of online IMEIs goes along with the intent.
            bundle.putStringArrayList("onlineTrackers", onLineTrackers);

            LastReportDataApiModel.RealTimeDataBean realTimeData = mAdapter.getData().get(position).getRealTimeData();
            // Falls back to cacheList, matched by IMEI, when the row has no bean of its own. The
            // loop does not stop early, so the last matching entry in cacheList is used.
            if (realTimeData == null && !cacheList.isEmpty()) {
                String trackerIMEI = mAdapter.getItem(position).getPageDataBean().getTrackerIMEI();
                if (trackerIMEI != null) {
                    for (LastReportDataApiModel.RealTimeDataBean bean : cacheList) {
                        if (trackerIMEI.equals(bean.getTrackerIMEI())) {
                            realTimeData = bean;
                        }
                    }
                }
            }
            // If neither source has data, the click does nothing further.
            if (realTimeData != null) {
                bundle.putSerializable("RealTimeDataBean", realTimeData);
                bundle.putSerializable("PageDataBean", mAdapter.getItem(position).getPageDataBean());
                intent.putExtras(bundle);
                SharedPreferences sharedPreferences = getSharedPreferences("preference", Context.MODE_PRIVATE);
                // The first visible row is stored so the next successful page load can scroll back
                // to it. A stored 0 is treated as nothing saved.
                sharedPreferences.edit().putInt("lastPosition", ((LinearLayoutManager) recycleView.getLayoutManager()).findFirstVisibleItemPosition()).apply();
                startActivity(intent);
            }

        });
        // The adapter calls onLoadMoreRequested when the end of the list is reached.
        mAdapter.setOnLoadMoreListener(this, recycleView);
        // 设置菜单被点击的回调
        setMenuItemClickListeners();

        recycleView.setAdapter(mAdapter);
        InsetDivider divider = new InsetDivider.Builder(this)
                .orientation(1)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(getResources().getDimensionPixelSize(R.dimen.divider_inset), 0)
                .overlay(true)
                .build();

        recycleView.addItemDecoration(divider);
        refreshView.setOnRefreshListener(this);
    }

    /**
     * 设置菜单点击事件
     */
    private void setMenuItemClickListeners() {
        // 设置拨号回调
        mAdapter.setOnDailClickListener((adapter, view, position) -> {
            // The SIM number counts only when it is non-null and non-empty. ACTION_DIAL opens the
            // dialer with the number filled in rather than placing the call.
            DeviceBean item = (DeviceBean) adapter.getItem(position);
            if (item.getTrackerSIMCard().getValue() != null && !item.getTrackerSIMCard().getValue().isEmpty()) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + item.getTrackerSIMCard().getValue()));
                startActivity(intent);
            } else {
                UIUtils.showToastSafe(getString(R.string.no_phone));
            }

        });

        // 设置跳转到设置页面的回调
        mAdapter.setOnSetUpClickListener((adapter, view, position) -> {
            // Nothing happens when the row or its page data is missing. The swipe menu is closed
            // only after the activity has been started.
            Intent intent = new Intent(this, SetUpActivity.class);
            DeviceBean mDeviceBean = mAdapter.getItem(position);
            if (mDeviceBean != null && mDeviceBean.getPageDataBean() != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("TrackListApiModel.PageTrackerListBean.PageDataBean", mDeviceBean.getPageDataBean());
                intent.putExtras(bundle);
                startActivity(intent);
                mAdapter.closeMenu();
            }
        });
        // 设置跳转到发短信页面的回调
        mAdapter.setmOnSmslClickListener((adapter, view, position) -> {
            // Same SIM check as for dialing. SmsActivity receives the whole page data bean.
            DeviceBean deviceBean = (DeviceBean) adapter.getItem(position);
            if (deviceBean.getTrackerSIMCard().getValue() != null && !deviceBean.getTrackerSIMCard().getValue().isEmpty()) {
                Intent intent = new Intent(this, SmsActivity.class);
                intent.putExtra("PageDataBean", deviceBean.getPageDataBean());
                startActivity(intent);
            } else {
                UIUtils.showToastSafe(getString(R.string.no_phone));
            }
        });

        // 设置删除按钮的回调
        mAdapter.setOnDelClickListener(new DeviceListAdapter.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Asks for confirmation, then deletes the tracker on the server by tracker id.
                // Local state changes only in onSuc.
                AlertDialog.Builder builder = new AlertDialog.Builder(MyDevicesActivity.this);
                builder.setTitle(R.string.sure_to_delete_device);
                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is the one captured when the menu item was tapped; the row at
                        // that index is read when the confirm button is pressed.
                        DeviceBean deviceBean = (DeviceBean) adapter.getItem(position);
                        Integer id = deviceBean.getTrackerId().getValue();
                        Retrofits.instance().delTrackerRes("trackerId", id)
                                .enqueue(new RequestCallBack<ApiModel<EmptyModel>>() {
                                    @Override
                                    public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> mApiModel) {
                                        super.onSuc(call, mApiModel);
                                        // 删除该条记录，并更新界面
                                        mAdapter.getData().remove(position);
                                        mAdapter.notifyDataSetChanged();
                                        // dropSubscriptions disposes the tracker's socket streams
                                        // and removes its DeviceBean. The LiveData observers are
                                        // then removed so later status does not reach the bean,
                                        // and the cached real-time row is deleted by tracker id.
                                        dropSubscriptions(deviceBean.getImei().getValue());
                                        deviceBean.isOnLine().removeObservers(MyDevicesActivity.this);
                                        deviceBean.getInitImeiKey().removeObservers(MyDevicesActivity.this);
                                        Integer trackerId = deviceBean.getTrackerId().getValue();
                                        getDbHelper().deleteRealTimeData(trackerId);
                                        UIUtils.showToastSafe(R.string.delete_suc);

                                    }
                                });
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            }
        });
    }

    /**
     * 停止刷新
     */
    public void endRefresh() {
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
    }

    /**
     * Connects a DeviceBean's LiveData to socket subscriptions and then requests its init data.
     * The online observer is created once per bean and kept on it, so repeated calls from
     * sendRequest do not stack observers. The initImeiKey observer is removed and added again on
     * each call, so one is attached at a time.
     */
    private void addObserver(DeviceBean bean) {
        if (bean.onLineObserver == null) {
            bean.onLineObserver = result -> {
                if (result != null) {
                    // Online: ask for fresh init data. Offline: dispose any pending init
                    // subscription, under the IMEI and under the initImeiKey, and clear the key.
                    if (result) {
                        L.d("on line " + bean.getImei().getValue() );
                        initData(bean);
                    } else {
                        String initImeiKey = bean.getImei().getValue();

                        if (!TextUtils.isEmpty(initImeiKey)) {
                            L.d("offline " + bean.getImei().getValue() );
                            Disposable remove = dataActiveInitHashMap.remove(initImeiKey);
                            if (remove != null) {
                                mDisposable.remove(remove);
                            }

                            String key = bean.getInitImeiKey().getValue();
                            if (!TextUtils.isEmpty(key)) {
                                remove = dataActiveInitHashMap.remove(key);
                                if (remove != null) {
                                    mDisposable.remove(remove);
                                }
                            }
                            // The key observer below ignores an empty key, so no update
                            // subscription starts until an init reply sets a new key.
                            bean.updateInitImeiKey(null);
                        }

                    }
                }
            };

            bean.isOnLine().observe(this, bean.onLineObserver);
        }

        bean.getInitImeiKey().removeObservers(this);
        // A non-empty key starts the per-key activeDataUpdate subscription in updateData, which
        // replaces an earlier one under the same key.
        bean.getInitImeiKey().observe(this, (initImeiKey) -> {
            if (!TextUtils.isEmpty(initImeiKey)) {
                updateData(bean, initImeiKey);

            }
        });

        // Runs whatever the online state, so every bean passed in gets an activeDataInit
        // subscription.
        initData(bean);
    }

    /**
     * Requests page pageNo and shows a HUD while it runs. Page 1 replaces mdata and later pages
     * append to it. Each entry becomes or updates a DeviceBean, takes cached real-time data from
     * DBHelper when a row exists, and gets its observers through addObserver.
     */
    private void sendRequest() {
        String userName = DataSource.shareInstance().getUserName();
        L.d("===>" + userName);
        SVProgressHUD progressHUD = new SVProgressHUD(this);
        UIUtils.setShowingHud(progressHUD);
        progressHUD.show();
        // Example: load-more sends page 2, then a pull-to-refresh resets pageNo to 1. The late
        // page-2 reply has requestedPage 2 and pageNo 1, so it is dropped in the callback.
        final int requestedPage = pageNo;
        call = Retrofits.instance().getPageTrackListRes("userName", "false", pageNo, PAGE_SIZE, userName);
        call.enqueue(new RequestCallBack<ApiModel<TrackListApiModel>>() {
            @Override
            public void onSuc(Call<ApiModel<TrackListApiModel>> call, ApiModel<TrackListApiModel> mApiModel) {
                super.onSuc(call, mApiModel);
                // A later page that no longer matches pageNo belongs to a list that was reloaded.
                if (requestedPage != 1 && requestedPage != pageNo) {
                    return;
                }
                refreshView.setRefreshing(false);
                List<TrackListApiModel.PageTrackerListBean.PageDataBean> pageData = mApiModel.getData().getPageBean().getPageData();
                // Only a page-1 reply clears the rows, so load-more replies append to what is
                // already shown.
                if (requestedPage == 1) {
                    mdata.clear();
                }
                if (pageData != null && !pageData.isEmpty()) {
                    setUserId(pageData.get(0).getUserId());

                    // 构建device
                    for (TrackListApiModel.PageTrackerListBean.PageDataBean bean : pageData) {
                        DeviceBean deviceBean = null;
                        // An existing bean, possibly a placeholder made by a status message, is
                        // reused so its online state and observers carry over.
                        if (allDeviceMap.containsKey(bean.getTrackerIMEI())) {
                            deviceBean = allDeviceMap.get(bean.getTrackerIMEI()) ;
                        }
                        // The database row for this IMEI receives the server's tracker id before
                        // any cached data is read back.
                        getDbHelper().updateTrackerId(bean.getTrackerId(), bean.getTrackerIMEI());

                        if (deviceBean == null) {
                            deviceBean = new DeviceBean();
                            deviceBean.setPageDataBean(bean);
                            // A new bean must have taken its IMEI from setPageDataBean. An empty
                            // IMEI stops with a RuntimeException instead of storing a bean without
                            // a key.
                            if (TextUtils.isEmpty((CharSequence) deviceBean.getImei().getValue())) { // init 失败
                                throw new RuntimeException("imei set failed  " + bean.getTrackerIMEI());
                            }
                            allDeviceMap.put(bean.getTrackerIMEI(), deviceBean);
                        } else {
                            deviceBean.setPageDataBean(bean);
                        }

                        Entity.RealTimeDevice device = new Entity.RealTimeDevice();
                        // queryRealTimData fills device and returns true when a cached row exists
                        // for the IMEI. That row becomes the bean's real-time data until a socket
                        // reply replaces it.
                        if (getDbHelper().queryRealTimData(device, bean.getTrackerIMEI())) {
                            L.d("use cache real time data " + bean.getTrackerIMEI());
                            deviceBean.setRealTimeData(util.convert(device));


                        }
                        addObserver(deviceBean);

                        deviceBean.setPageDataBean(bean);
                        mdata.add(deviceBean);
                    }
                }

                // The empty view is set only when no rows exist after the merge.
                if (mdata.size() == 0) {
                    mAdapter.setEmptyView(R.layout.recycle_empty_view);
                }
                mAdapter.notifyDataSetChanged();
                // hasNext decides whether load-more stays active or shows its end state.
                if (mApiModel.getData().getPageBean().isHasNext()) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }

                SharedPreferences sharedPreferences = getSharedPreferences("preference", Context.MODE_PRIVATE);
                int y = sharedPreferences.getInt("lastPosition", 0);
                // The list position saved when opening the map is restored once and then removed,
                // so later loads do not jump back to it.
                if (y != 0) {
                    recycleView.scrollToPosition(y);
                    sharedPreferences.edit().remove("lastPosition").apply();
                }
            }

            @Override
            public void onServiceFail(Call<ApiModel<TrackListApiModel>> call, ApiModel<TrackListApiModel> mApiModel) {
                // On failure the spinner stops and load-more shows its failure state.
                refreshView.setRefreshing(false);
                super.onServiceFail(call, mApiModel);
                mAdapter.loadMoreFail();

            }

            @Override
            public void onCookieExpired() {
                // Only the spinner is stopped here; RequestCallBack's own handling runs after it.
                refreshView.setRefreshing(false);
                super.onCookieExpired();
            }
        });

    }
    /**
     * Re-subscribes to the user's activeStatusInit topic. Any existing subscription on that path
     * is unsubscribed first. initStatusInternal runs when that completes, when it fails, or right
     * away when nothing needs unsubscribing. Does nothing without a user name.
     */
    private void initStatus() {
        String userName = DataSource.shareInstance().getUserName();
        if (userName == null) {
            return ;
        }

        Log.d("MyDevicesActivity", "initStatus ");
        String filePath = "/app/" + userName + "/activeStatusInit";
        Completable unsubscribePath = WebSocketManager.getInstance().getmStompClient().unsubscribePath(filePath);
        if (unsubscribePath != null) {
            unsubscribePath.subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {

                    L.d( "unsubscribePath onSubscribe");
                }

                @Override
                public void onComplete() {
                    L.d( "unsubscribePath onComplete");
                    initStatusInternal();
                }

                @Override
                public void onError(Throwable e) {
                    L.d( "unsubscribePath onError");
                    e.printStackTrace();
                    initStatusInternal();
                }
            });
        } else {
            L.d( "unsubscribePath do not need unsubscribePath");
            initStatusInternal();
        }
    }

    /**
     * Subscribes to activeStatusInit and, on each reply, rebuilds online state and restarts data
     * subscriptions. subscribeOn moves the subscription to the io scheduler, and observeOn brings
     * results to the main thread, where the maps and the adapter are changed.
     */
    private void initStatusInternal() {
        // 根据userName 订阅消息，返回activeStatusList <imei, status>
        String userName = DataSource.shareInstance().getUserName();
        if (TextUtils.isEmpty(userName)) {
            L.d( "unsubscribePath user name null");
            return;
        }
        String filePath = "/app/" + userName + "/activeStatusInit";
        try {
            initStatusDisposable = WebSocketManager.getInstance().topic(filePath)
                    .map(message -> {
                        return (ApiModel<OnlineTrackerListModel>) new Gson().fromJson(message.getPayload(), new TypeToken<ApiModel<OnlineTrackerListModel>>() {
                        }.getType());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                                // Order matters. updateTrackers first builds or updates the
                                // IMEI-to-LiveData map. subscribeOnlineChange then observes its
                                // new entries. updateStatus subscribes to incremental changes for
                                // the user name the reply carries.
                                updateTrackers(result.getData().getActiveStatusList());
                                subscribeOnlineChange(mutableOnlineMap);
                                updateStatus(result.getData().getUserName());
                                // Each known device without a pending init subscription has its
                                // initImeiKey cleared and asks for init data again. Devices that
                                // already have one pending are left to it.
                                for(Map.Entry<String, DeviceBean> entry: allDeviceMap.entrySet()) {
                                    if (!dataActiveInitHashMap.containsKey(entry.getKey())) {
                                        TextUtils.isEmpty((CharSequence) entry.getValue().getImei().getValue());
                                        entry.getValue().updateInitImeiKey(null); // 修改initImeiKey
                                        initData(entry.getValue());
                                    }
                                }
                            }, throwable -> {
                                L.e("unsubscribePath websocketError:" + throwable.getMessage() + " ");
                                throwable.printStackTrace();
                            }
                    );
            // Added to mDisposable so that onDestroy ends it.
            mDisposable.add(initStatusDisposable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Merges a full status snapshot into mutableOnlineMap. When the map is missing or empty, it is
     * filled from scratch. Otherwise differMap applies the changes, and the outer LiveData and the
     * online broadcast are sent only if differMap reports added or removed keys. Example: a first
     * snapshot {A: true, B: false} gives the map {A, B}, onLineTrackers [A] and one broadcast.
     */
    private void updateTrackers(HashMap<String, Boolean> result) {
        HashMap<String, MutableLiveData<Boolean>> mapData = mutableOnlineMap.getValue();
        boolean update = false;

        if (mapData == null) {
            mapData = new HashMap<String, MutableLiveData<Boolean>>(result.size());
            update = true;
        } else if ( mapData.isEmpty()) {
            update = true;
        }

        if (update) {
            fillMap(result, mapData);
            mutableOnlineMap.setValue(mapData);

            sendNotification(onLineTrackers);
        } else {
            if (differMap(result, mapData)) {
                mutableOnlineMap.setValue(mapData);
                sendNotification(onLineTrackers);
            }
        }
    }

    /**
     * Attaches one observer to each inner status LiveData that has none yet, so repeated calls
     * only cover new IMEIs. LiveData hands its current value to a new observer once the activity
     * is active, so a fresh entry is acted on right away.
     */
    private void subscribeOnlineChange(MutableLiveData<HashMap<String, MutableLiveData<Boolean>>> mutableMap) {
        // The adapter's row list is captured once. The observers scan it when they fire, so they
        // see the rows present at that moment.
        List<DeviceBean> list = mAdapter.getData();

        // The outer LiveData is observed again only when a different instance is passed in or it
        // has no observer yet, so repeated calls do not add a second list-refresh observer.
        if (mutableOnlineMap == null || mutableOnlineMap != mutableMap || !mutableMap.hasObservers()) {
            mutableOnlineMap = mutableMap;
            mutableOnlineMap.observe(this, stringMutableLiveDataHashMap -> {
                mAdapter.notifyDataSetChanged();
            });
        }
        HashMap<String, MutableLiveData<Boolean>> map = mutableMap.getValue();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, MutableLiveData<Boolean>> mutableLiveDataEntry : map.entrySet()) {
                String key = mutableLiveDataEntry.getKey();
                if (!TextUtils.isEmpty(key) && !mutableLiveDataEntry.getValue().hasObservers()) {
                    mutableLiveDataEntry.getValue().observe(this, aBoolean -> {
                        DeviceBean valueBean = null;
                        // p ends as the index of the matching row and is used only when a match
                        // was found.
                        int p = 0;
                        for (DeviceBean bean: list) {
                            if (key.equals(bean.getImei().getValue())) {
                                valueBean = bean;
                                break;
                            }
                            p++;
                        }
                        if (valueBean != null) {
                            // Online: request init data and mark the bean online. Offline or null:
                            // dispose the live update stream under the bean's initImeiKey and mark
                            // the bean offline.
                            if (aBoolean != null && aBoolean) {
                                initData(valueBean);
                                valueBean.updateIsOnLine(true);
                            } else {
                                Disposable disposable = dataActiveDisposableHashMap.remove( valueBean.getInitImeiKey().getValue());
                                if (disposable != null) {
                                    disposable.dispose();
                                    mDisposable.remove(disposable);
                                }
                                valueBean.updateIsOnLine(false);
                            }
                        }

                        if (valueBean != null) {
                            mAdapter.notifyItemChanged(p, valueBean);
                            // A null status changes nothing more. Otherwise any init subscription
                            // stored under the initImeiKey is disposed, and an online status
                            // starts init again.
                            if (aBoolean != null) {
                                Disposable disposable = dataActiveInitHashMap.remove(valueBean.getInitImeiKey().getValue());
                                if (disposable != null) {
                                    disposable.dispose();
                                    mDisposable.remove(disposable);
                                }

                                if (!aBoolean) {
                                    disposable = dataActiveDisposableHashMap.remove( valueBean.getInitImeiKey().getValue());
                                    if (disposable != null) {
                                        disposable.dispose();
                                        mDisposable.remove(disposable);
                                    }
                                } else {
                                    initData(valueBean);

                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Subscribes to the tracker's activeDataInit topic and stores the subscription under its IMEI.
     * The first reply with data does several things: it sets the bean's real-time data, refreshes
     * its row, broadcasts and saves the data, and ends this subscription. It also sets
     * initImeiKey, which makes addObserver's key observer start the live update stream.
     */
    private void initData(DeviceBean valueBean) {
        // 订阅数据，删除就队列，map
        L.d("activeDataInit " + valueBean.getImei());
        TextUtils.isEmpty((CharSequence) valueBean.getImei().getValue());
        // The previous init subscription of this IMEI is dropped first, so the topic is
        // subscribed anew and the server answers it again.
        Disposable old = dataActiveInitHashMap.remove(valueBean.getImei().getValue());
        if (old != null) {
            mDisposable.remove(old);
        }
        String filePath =
                "/app/" + valueBean.getImei().getValue() + "/activeDataInit";
        try {
            Disposable disposable = WebSocketManager.getInstance().topic(filePath)
                    .map(message -> {
                        return (ApiModel<LastReportDataApiModel>) new Gson().fromJson(message.getPayload(), new TypeToken<ApiModel<LastReportDataApiModel>>() {
                        }.getType());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                                LastReportDataApiModel.RealTimeDataBean bean = result.getData().getRealTimeData();
                                if (bean != null) {
                                    String imei = valueBean.getImei().getValue();
                                    // Recorded first, so onCacheGet will not later overwrite this
                                    // row with cached data.
                                    mapReceiveInit.put(imei, true);

                                    if (valueBean.setRealTimeData(bean)) { // 设置数据
                                        sendNotification(bean);
                                        // The broadcast and the row refresh happen only when
                                        // setRealTimeData reports true.
                                        int p = getPosition(valueBean.getImei().getValue());
                                        if (p != -1) {
                                            Integer trackerId = mAdapter.getData().get(p).getTrackerId().getValue();
                                            if (trackerId != null) {
                                               DeviceBean realDevice = allDeviceMap.get(imei);
                                               if (realDevice != null) {
                                                   LastReportDataApiModel.RealTimeDataBean realTimeData = realDevice.getRealTimeData();
                                                   if (realTimeData != null) {
                                                       // The stored data takes the row's tracker id, as
                                                       // text, whenever the two differ. A bean that was
                                                       // just set but reads back null stops with a
                                                       // RuntimeException.
                                                       if (realTimeData.getTrackerId() == null || !realTimeData.getTrackerId().equals(trackerId.toString())) {
                                                           L.d("update tracker id  imei " + imei + " tracker id " + trackerId);
                                                           realTimeData.setTrackerId(trackerId.toString());
                                                       }
                                                   } else {
                                                       throw new RuntimeException("real time data set failed");
                                                   }
                                               }
                                            }
                                            mAdapter.notifyItemChanged(p, valueBean);
                                        } else {
                                            L.d("position not get " + valueBean.getImei());
                                        }
                                    }

                                    // Saved only once userId is known from a page reply, with
                                    // Constant.SMS_PWD_DEFAULT and 0 passed in as SaveCacheThread
                                    // is given them.
                                    if (userId != 0) {
                                        Entity.RealTimeDevice device = util.convert(bean, userId, Constant.SMS_PWD_DEFAULT, 0); // 保存device
                                        getDbHelper().insertOrUpdate(device);
                                    }

                                    // The init subscription is one-shot: it is removed and
                                    // disposed once data arrives. A reply without data leaves it
                                    // running.
                                    Disposable disposable1 = dataActiveInitHashMap.remove(valueBean.getImei().getValue());
                                    if (disposable1 != null) {
                                        mDisposable.remove(disposable1);
                                    }

                                    // The key comes from the reply, not from the bean. Setting it
                                    // triggers updateData through the observer in addObserver.
                                    valueBean.updateInitImeiKey(result.getData().getImei());
                                } else {
                                    L.e("Bean is null");
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                L.e("websocketError:" + throwable.getMessage());
                            }
                    );

            // Stored after subscribing. Replies are delivered through the main-thread scheduler,
            // so when this runs on the main thread the put happens before the callback above can
            // remove the entry.
            mDisposable.add(disposable);
            dataActiveInitHashMap.put(valueBean.getImei().getValue(), disposable);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }



    /**
     * Subscribes to /user/<imei>/activeDataUpdate for live reports, where imei is the initImeiKey
     * from an init reply. Each report is marked as received and broadcast. It is applied to the
     * row when setRealTimeData returns true, and saved once userId is known.
     */
    private void updateData(DeviceBean  valueBean, String imei) {

        try {
            Disposable activeDataUpdate = WebSocketManager.getInstance().topic("/user/" + imei  + "/activeDataUpdate")
                    .map(message -> {
                        return (LastReportDataApiModel.RealTimeDataBean) new
                                Gson().fromJson(message.getPayload(), new TypeToken<LastReportDataApiModel.RealTimeDataBean>() {
                        }.getType());
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        mapReceiveInit.put(valueBean.getImei().getValue(), true);

                        // The broadcast happens for every report, even when setRealTimeData
                        // reports no change.
                        sendNotification(data);
                        if (valueBean.setRealTimeData(data) ) {
                            int p = getPosition(valueBean.getImei().getValue());
                            if (p != -1) {
                                mAdapter.notifyItemChanged(p, valueBean);
                            }
                        }

                        if (userId != 0) {
                            Entity.RealTimeDevice device = util.convert(data, userId, Constant.SMS_PWD_DEFAULT, 0); // 保存device
                            getDbHelper().insertOrUpdate(device);
                        }
                    }, throwable -> L.e("websocketError:" + throwable.getMessage()));
            mDisposable.add(activeDataUpdate);
            // One update stream is kept per key. A different earlier stream is taken out of
            // mDisposable, which disposes it.
            Disposable oldUpdate = dataActiveDisposableHashMap.put(imei, activeDataUpdate);
            if (oldUpdate != null && oldUpdate != activeDataUpdate) {
                mDisposable.remove(oldUpdate);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Linear scan of the adapter rows by IMEI. Returns -1 for an empty IMEI or when nothing
     * matches.
     */
    private int getPosition(String imei) {
        List<DeviceBean> data = mAdapter.getData();
        int i = 0;
        if (!TextUtils.isEmpty(imei)) {
            for (; i < data.size(); i++) {
                if (imei.equals(data.get(i).getImei().getValue()) ) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Builds a fresh map from a full snapshot. onLineTrackers is reset to the IMEIs whose value is
     * true, each key gets its own LiveData, and each device bean is updated.
     */
    private void fillMap(HashMap<String, Boolean> result, HashMap<String, MutableLiveData<Boolean>> mapData) {
        onLineTrackers.clear();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            // A null value counts as offline.
            if ( entry.getValue() != null &&  entry.getValue()  && !onLineTrackers.contains(entry.getKey())) {
                onLineTrackers.add(entry.getKey()) ;
            }

            mapData.put(entry.getKey(), new MutableLiveData<>(entry.getValue()));
            updateDeviceOnline(entry);
        }
    }

    /**
     * Marks a bean online or offline by IMEI. For an IMEI not yet loaded, a placeholder bean is
     * created so the status is kept until its page arrives. An empty IMEI after updateImei stops
     * with a RuntimeException. The row is refreshed only if it is on a loaded page.
     */
    private void updateDeviceOnline(Map.Entry<String, Boolean> entry) {
        DeviceBean bean = null;
        if (allDeviceMap.containsKey(entry.getKey())) {
            bean = allDeviceMap.get(entry.getKey());
        }
        if (bean == null) {
            bean = new DeviceBean();
            bean.updateImei(entry.getKey());

            if (TextUtils.isEmpty(bean.getImei().getValue())) {
                throw new RuntimeException("imei update failed :key " + entry.getKey());
            }

            allDeviceMap.put(entry.getKey(), bean);
        }

        bean.updateIsOnLine(entry.getValue());
        int p = getPosition(entry.getKey());

        if (p != -1) {
            mAdapter.notifyItemChanged(p, bean);
        }
    }

    /**
     * Same as the entry form, except that an empty IMEI is only logged and the bean is still
     * stored under the key.
     */
    private void updateDeviceOnline(String key, Boolean value) {
        DeviceBean bean = null;
        if (allDeviceMap.containsKey(key)) {
            bean = allDeviceMap.get(key);
        }
        if (bean == null) {
            bean = new DeviceBean();
            bean.updateImei(key);
            if (TextUtils.isEmpty(bean.getImei().getValue())) {
                L.d("imei update failed");

            }
            allDeviceMap.put(key, bean);
        }

        bean.updateIsOnLine(value);
        int p = getPosition(key);
        if (p != -1) {
            mAdapter.notifyItemChanged(p, bean);
        }
    }


    /**
     * Drops the tracker's init and live-data subscriptions and its entry in allDeviceMap.
     */
    private void dropSubscriptions(String imei) {
        Disposable remove = dataActiveInitHashMap.remove(imei);
        if (remove != null) {
            mDisposable.remove(remove);
        }
        // 如果存在的话，就删除订阅数据
        DeviceBean removedBean = allDeviceMap.remove(imei);
        if (removedBean != null) {
            // The live update stream is keyed by the bean's initImeiKey, so it is found through
            // the removed bean.
            String initImeiKey = removedBean.getInitImeiKey().getValue();
            if (!TextUtils.isEmpty(initImeiKey)) {
                remove = dataActiveDisposableHashMap.remove(initImeiKey);
                if (remove != null) {
                    mDisposable.remove(remove);
                }
            }
        }
    }

    /**
     * Applies a new full snapshot to an existing map and returns true when keys were added or
     * removed. Changed values are set on the existing LiveData, which reaches the observers from
     * subscribeOnlineChange, but they do not count as a change. A key missing from the snapshot is
     * removed in two rounds: first its value becomes null and its subscriptions are dropped, and
     * only a later snapshot that still lacks it removes the key.
     */
    private boolean differMap(HashMap<String, Boolean> result, HashMap<String, MutableLiveData<Boolean>> mapData) {
        boolean have = false;
        ArrayList<String> list = null;
        for (Map.Entry<String, MutableLiveData<Boolean>> entry : mapData.entrySet()) {
            Boolean value = entry.getValue().getValue();

            if (result.containsKey(entry.getKey())) {

                Boolean target = result.get(entry.getKey());
                if (target == null || !target) {
                    onLineTrackers.remove(entry.getKey());
                }
                // Null-aware change test: null against null counts as equal, and null against a
                // value counts as different.
                if (target == null ? value != null : !target.equals(value)) {
                    entry.getValue().setValue(target);
                    updateDeviceOnline(entry.getKey(), target);
                }

            } else {
                onLineTrackers.remove(entry.getKey());
                // Example: map {A: true} and snapshot {}. This round sets A to null, drops its
                // streams and returns false. The next empty snapshot finds null, removes A and
                // returns true.
                if (value == null) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(entry.getKey());
                    have = true;
                } else {
                    entry.getValue().setValue(null);
                    dropSubscriptions(entry.getKey());
                }
            }
        }

        // Keys are collected first and removed after the loop, because removing from mapData while
        // iterating its entry set would throw.
        if (have) {
            for (String item : list) {
                mapData.remove(item);
            }
        }

        // 只是添加新的
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!mapData.containsKey(entry.getKey())) {
                Boolean target = entry.getValue();
                if ( target != null &&  target && !onLineTrackers.contains(entry.getKey()) ) {
                    onLineTrackers.add(entry.getKey());
                }

                // New keys get their own LiveData. subscribeOnlineChange attaches their observers
                // on its next call.
                mapData.put(entry.getKey(), new MutableLiveData<>(entry.getValue()));
                have = true;
            }
        }

        return have;
    }


    /**
     * Publishes one real-time bean inside the app through LocalBroadcastManager, under the
     * RealTimeDataService action with the extra realTimeData.
     */
    private void sendNotification(LastReportDataApiModel.RealTimeDataBean bean) {
        Intent intent = new Intent("com.elviren.app.locator.RealTimeDataService");
        Bundle bundle = new Bundle();
        bundle.putSerializable("realTimeData", bean);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * Logs and publishes the whole list of online IMEIs under the RealStatusService action with
     * the extra onlineTrackers.
     */
    private void sendNotification(ArrayList<String> onLineTrackers) {
        L.d("on line trackers");
        for (String item : onLineTrackers) {
            L.d(item);
        }
        Intent intent = new Intent("com.elviren.app.locator.RealStatusService");
        intent.putStringArrayListExtra("onlineTrackers", onLineTrackers);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Subscribes to the user's activeStatusUpdate topic, replacing any earlier subscription. Each
     * message carries one IMEI and one status. onLineTrackers is broadcast only if it changed, and
     * the IMEI's LiveData is set when its value differs. IMEIs absent from the map are ignored
     * here; new ones enter only through an activeStatusInit snapshot.
     */
    private void updateStatus(String userName1) {
        try {
            Disposable disposable = WebSocketManager.getInstance().topic("/user/" + userName1 + "/activeStatusUpdate")
                    .map(message -> {
                        // Gson maps the JSON object into a HashMap, giving a String for the IMEI
                        // and a Boolean for the status, which the casts below rely on.
                        return (HashMap<String, Object>) new Gson().fromJson(message.getPayload(), new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                                String imei = (String) data.get("imei");
                                Boolean status = (Boolean) data.get("status");
                                L.d("activeStatusUpdate imei:" + imei + " status " + status );
                                boolean update = false;
                                // Example: status true for an IMEI not yet listed adds it and
                                // broadcasts. Status false broadcasts only if remove found the
                                // IMEI. A missing status counts as offline.
                                if (status != null && status) {
                                    if (!onLineTrackers.contains(imei)) {
                                        onLineTrackers.add(imei);
                                        update = true;
                                    }
                                } else {
                                    update = onLineTrackers.remove(imei);
                                }
                                if (update) {
                                    sendNotification(onLineTrackers);
                                }
                                HashMap<String, MutableLiveData<Boolean>> map = mutableOnlineMap.getValue();
                                if (map == null) {
                                    return;
                                }

                                if (map.containsKey(imei)) {
                                    MutableLiveData<Boolean> mutableLiveData = map.get(imei);
                                    if (mutableLiveData == null) {
                                        return;
                                    }
                                    // A null or absent status is stored as false, never as null,
                                    // so this path cannot start the two-round removal in
                                    // differMap.
                                    Boolean shownStatus = mutableLiveData.getValue();
                                    if (shownStatus == null) {
                                        if (status == null || !status) {
                                            mutableLiveData.setValue(false);
                                        } else {
                                            mutableLiveData.setValue(true);
                                        }
                                    } else if (!shownStatus.equals(status)) {
                                        if (status == null || !status) {
                                            mutableLiveData.setValue(false);
                                        } else {
                                            mutableLiveData.setValue(true);
                                        }
                                    }

                                }


                            }, throwable -> L.e("websocketError:" + throwable.getMessage())
                    );
            // The earlier subscription is taken out of mDisposable, which disposes it, so one
            // status stream runs at a time.
            if (statusUpdateDisposable != null) {
                mDisposable.remove(statusUpdateDisposable);
            }
            statusUpdateDisposable = disposable;
            mDisposable.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each resume reloads page 1, so returning from adding a device, setup or the map shows fresh
     * rows. Status subscriptions are rebuilt here only if the socket is already connected;
     * otherwise observeConnect does it on OPENED.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (WebSocketManager.getInstance().isConnected()) {
            L.d("unsubscribePath initStatus");
            initStatus();
        } else {
            L.d( "unsubscribePath not connected");
        }
        onRefresh();
    }

    private boolean saveRealTimeData() {
        // Uses the default code 5, so the handler finishes the activity when the save ends.
        return saveRealTimeData(5);
    }

    /**
     * Collects the real-time data of every device in allDeviceMap, skipping null and beans that
     * are Entity.RealTimeDevice instances. Each bean is stamped with its row's tracker id and
     * handed to SaveCacheThread. Returns true only when a save was started, in which case the
     * handler receives what once it ends. With userId 0 or nothing to save, it returns false and
     * nothing is posted.
     */
    private boolean saveRealTimeData(int what) {
        if (!allDeviceMap.isEmpty()) {
            ArrayList<LastReportDataApiModel.RealTimeDataBean> list = new ArrayList<>(allDeviceMap.size());
             for (Map.Entry<String, DeviceBean> entry : allDeviceMap.entrySet()) {
                 LastReportDataApiModel.RealTimeDataBean realTimeData = entry.getValue().realTimeDataBean;
                 if (realTimeData != null && !(realTimeData instanceof Entity.RealTimeDevice)) {
                     Integer trackerId = entry.getValue().getTrackerId().getValue();
                     if (trackerId != null) {
                         // The stamp is applied to the bean itself before the thread starts, so
                         // the saved row carries the list's tracker id.
                         realTimeData.setTrackerId(trackerId.toString());
                     }
                     list.add(realTimeData);
                 }
            }
            if (!list.isEmpty() && userId != 0) {
                new SaveCacheThread(getDbHelper(), list, userId, Constant.SMS_PWD_DEFAULT, 0, new WeakReference<Handler>(getHandler()), what);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Teardown order: socket streams first, then the adapter, then queued handler messages so
        // that no queued finish or reload is handled, and last the in-flight page request.
        if ( mDisposable != null) {
            mDisposable.dispose();
        }
        mAdapter.dispose();
        if (handler!= null){
            handler.removeCallbacksAndMessages(null);
        }
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page before requesting. The callback drops the reply if pageNo has
        // moved on by the time it arrives.
        pageNo++;
        sendRequest();
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply clear the list, and any later-page reply still in flight
        // is then dropped.
        pageNo = 1;
        sendRequest();

    }

    /**
     * Reloads page 1.
     */
    public void onSessionRefreshed() {
        onRefresh();
    }

    /**
     * Logs a status map's size and how many of its values are true.
     */
    static class MapPrinter {
        public void printMap(HashMap<String, Boolean> map) {
            L.d("printMap " + (map == null ? "map null" : "map size " + map.size()));
            if (map == null) {
                return;
            }
            if (map.isEmpty()) {
                L.d("map empty");
            } else {
                int i = 0;
                for (Map.Entry<String, Boolean> item : map.entrySet()) {
                    if (item.getValue()) {
                        i++;
                    }
                }

                L.d("on line count " +  i);
            }
        }
    }
}
