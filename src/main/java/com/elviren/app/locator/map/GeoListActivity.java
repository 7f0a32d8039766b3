/*
 * Shows a tracker's geofences in a swipe-to-refresh list and opens the circle or polygon editor to
 * add or edit one. The tracker record arrives as the "PageDataBean" extra in initData. Every
 * editor launched from here receives it, along with the "lat"/"lng" extras, and sendRequest reads
 * its IMEI, so that extra must be present. onResume triggers onRefresh, so each return from an
 * editor reloads the whole list. Each successful response refills the shared mdata list the
 * adapter was built on, then calls notifyDataSetChanged. A delete passes through a confirmation
 * dialog and a server request, and the row is removed only once the server reports success.
 */
package com.elviren.app.locator.map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.elviren.app.locator.adapter.GeoListAdapter;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.EmptyModel;
import com.elviren.app.locator.model.apimodel.PageGeofenceListApiModel;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.view.NavigationBar;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class GeoListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final int PAGE_SIZE = 10;
    private GeoListAdapter mAdapter;
    /**
     * Incremented by onLoadMoreRequested and reset to 1 by onRefresh.
     */
    private int pageNo = 1;
    private int pageSize = PAGE_SIZE;
    private PopupWindow popupWindow;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;
    private TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean;
    /**
     * Backing list handed to GeoListAdapter in initRecycleView; sendRequest clears and refills it
     * in place so the adapter shows the new rows after notifyDataSetChanged, which is why it is
     * changed in place rather than reassigned.
     */
    private List mdata = new LinkedList();
    Boolean hasNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_list);
        ButterKnife.bind(this);
        initData();
        initWidgets();
        initRecycleView();
    }

    private void initData() {
        // Without extras pageDataBean stays null, and sendRequest dereferences it on the first
        // onResume.
        if (getIntent().getExtras() != null) {
            pageDataBean = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getExtras().get("PageDataBean");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return from an editor, so added, edited or deleted
        // geofences appear without a manual pull-to-refresh.
        onRefresh();
    }

    protected void initWidgets() {
        initNavigationItem();
        initRecycleView();
    }

    private void initNavigationItem() {
        navigationBar.setText(R.id.title, R.string.geofence_list);

        navigationBar.setIcon(R.id.right_item, R.drawable.add);
        // A tap on the add icon dismisses a popup that is showing; otherwise it builds and shows a
        // fresh one, so a second tap closes the menu.
        navigationBar.setOnClickListener(R.id.right_item, view -> {
            if (this.popupWindow != null) {
                if (this.popupWindow.isShowing()) {
                    this.popupWindow.dismiss();
                } else {
                    this.showPopupWindow(view);
                }
            } else {
                this.showPopupWindow(view);
            }
        });
    }

    /**
     * Builds a new PopupWindow on each call and stores it in popupWindow, which fix and round
     * dismiss before starting an editor; the -16 x offset shifts the menu left of the anchor.
     */
    private void showPopupWindow(View anchor) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_window_geo, null);
        TextView tvRound = contentView.findViewById(R.id.tv_round);
        TextView tvFix = contentView.findViewById(R.id.tv_fix);
        tvRound.setOnClickListener(this::round);
        tvFix.setOnClickListener(this::fix);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Returning false means no touch is consumed here, so each touch goes on to the popup's
        // normal handling.
        popupWindow.setTouchInterceptor((v, event) -> false);
        Drawable drawable = UIUtils.getDrawable(R.drawable.sign_btn_normal);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.showAsDropDown(anchor, -16, 0);
    }

    /**
     * Opens the polygon editor for a new geofence; unlike the item-click path, no "geofenceId" or
     * "rangeMap" extra is sent.
     */
    private void fix(View v) {
        popupWindow.dismiss();
        Intent intent = new Intent(this, AddPolygonGeofenceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PageDataBean", pageDataBean);
        intent.putExtras(bundle);
        intent.putExtra("lat", getIntent().getDoubleExtra("lat", 0));
        intent.putExtra("lng", getIntent().getDoubleExtra("lng", 0));
        startActivity(intent);
    }

    /**
     * Same as fix but opens the circle editor.
     */
    private void round(View v) {
        popupWindow.dismiss();
        Intent intent = new Intent(this, AddCircleGeofenceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PageDataBean", pageDataBean);
        intent.putExtras(bundle);
        intent.putExtra("lat", getIntent().getDoubleExtra("lat", 0));
        intent.putExtra("lng", getIntent().getDoubleExtra("lng", 0));
        startActivity(intent);
    }

    /**
     * Turns a stored range string into a map with "type" (String), "radius" (double) and "latlng"
     * (List of LatLng). JSON such as {"type":"Polygon","latlng":[{"lat":22.5,"lng":113.9}]} is
     * tried first; Gson reads numbers in an untyped Map as Double, which is why the casts to
     * double succeed. A missing radius, lat or lng becomes 0.
     */
    private Map<String, Object> parseRange(String range) {
        Map<String, Object> map = new HashMap<>(); //type:String,radius:double,latlng:List[LatLng]
        double radius = 0;
        List<LatLng> latLngs = new ArrayList<>();
        String type = "";
        try {
            Map json = new Gson().fromJson(range, Map.class);
            type = (String) json.get("type");
            radius = json.get("radius") == null ? 0 : (double) json.get("radius");
            map.put("radius", radius);
            List latlng = (List) json.get("latlng");
            if (latlng == null || latlng.size() == 0) {
                //do nothing
            } else {
                for (Object o : latlng) {
                    Map ll = (Map) o;
                    Double lat = ll.get("lat") == null ? 0 : (Double) ll.get("lat");
                    Double lng = ll.get("lng") == null ? 0 : (Double) ll.get("lng");
                    LatLng latLng = new LatLng(lat, lng);
                    latLngs.add(latLng);
                }
            }
        } catch (JsonSyntaxException e) {
            //兼容
            String[] s = range.split("\\|");//type|latlng;latlng;latlng;radius | radius
            // Non-JSON text falls back to the pipe format: a token containing a comma is a point
            // with longitude first, a token without one is the radius. For example
            // "Polygon|113.9,22.5;114.0,22.6" gives type "Polygon", points (22.5, 113.9) and
            // (22.6, 114.0), and radius 0. Text without "|" throws ArrayIndexOutOfBoundsException
            // at s[1], and a non-numeric token throws NumberFormatException; neither is caught
            // here.
            type = s[0];
            String[] split = s[1].split(";");
            for (String s1 : split) {
                if (s1.contains(",")) {//latlng
                    String lng = s1.split(",")[0];//经度
                    String lat = s1.split(",")[1];//纬度
                    LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                    latLngs.add(latLng);
                } else {
                    radius = Double.parseDouble(s1);
                }
            }
        }


        // Filled after both branches so the map always carries all three keys; radius is put again
        // because the fallback branch only sets the local variable.
        map.put("type", type);
        map.put("latlng", latLngs);
        map.put("radius", radius);
        return map;
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GeoListAdapter(mdata);
        // Opens the editor that matches the stored shape, prefilled from the item: only the type
        // "Polygon" selects the polygon editor, and anything else, including a null type, goes to
        // the circle editor. The parsed range travels as the "rangeMap" extra, which works because
        // HashMap is Serializable.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            L.d("onItemClick: ");
            PageGeofenceListApiModel.PageDataBean item = mAdapter.getItem(position);
            Map<String, Object> ranges = parseRange(item.getRange());
            String type = (String) ranges.get("type");

            Class cls = null;
            if (type != null && type.equals("Polygon")) {
                cls = AddPolygonGeofenceActivity.class;
            } else {
                //circle
                cls = AddCircleGeofenceActivity.class;
            }
            Intent intent = new Intent(this, cls);
            Bundle bundle = new Bundle();
            bundle.putSerializable("PageDataBean", pageDataBean);
            intent.putExtras(bundle);
            intent.putExtra("lat", getIntent().getDoubleExtra("lat", 0));
            intent.putExtra("lng", getIntent().getDoubleExtra("lng", 0));
            intent.putExtra("geofenceId", item.getGeofenceId());
            intent.putExtra("geofenceName", item.getGeofenceName());
            intent.putExtra("condition", item.getCondition());
            intent.putExtra("checkSms", item.isCheckSMS());
            intent.putExtra("state", item.getState());
            intent.putExtra("rangeMap", (Serializable) ranges);
            startActivity(intent);
        });
        // Scrolling to the end calls onLoadMoreRequested; each response then calls
        // loadMoreEnd(false), marking that no further pages follow.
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
        setMenuItemClickListeners();
    }

    private void setMenuItemClickListeners() {
        mAdapter.setOnDelClickListener(mOnDelClickListener);
    }

    /**
     * Shows a confirmation dialog, and only its positive button sends the delete request. The row
     * is removed from the adapter's data only in onSuc, using the position captured when the menu
     * item was clicked, so that position must still point at the same row when the server answers.
     */
    private GeoListAdapter.OnMenuItemClickListener mOnDelClickListener = new GeoListAdapter.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(GeoListActivity.this);
            alertDialog.setTitle(R.string.geo_sure_to_delete);
            alertDialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PageGeofenceListApiModel.PageDataBean geo = (PageGeofenceListApiModel.PageDataBean) adapter.getItem(position);
                    int geofenceId = geo.getGeofenceId();
                    Retrofits.instance().deleteGeofenceRes(geofenceId).enqueue(new RequestCallBack<ApiModel<EmptyModel>>(){
                        @Override
                        public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> model) {
                            super.onSuc(call, model);
                            adapter.getData().remove(position);
                            adapter.notifyDataSetChanged();
                            UIUtils.showToastSafe(R.string.delete_suc);
                        }
                    });
                }
            });
            alertDialog.setNegativeButton(R.string.cancel, null);
            alertDialog.show();
        }
    };

    /**
     * Shows a progress HUD registered with UIUtils, then fetches the geofence list for the
     * tracker's IMEI. On success it ends the refresh spinner and the load-more state, replaces
     * mdata, and sets the empty view when no geofences come back. Only onSuc is overridden here,
     * so failure handling is left to RequestCallBack.
     */
    private void sendRequest() {
        String imei = pageDataBean.getTrackerIMEI();
        SVProgressHUD hud = new SVProgressHUD(this);
        UIUtils.setShowingHud(hud);
        hud.show();
        Retrofits.instance().getPageGeofenceListRes(imei).enqueue(new RequestCallBack<ApiModel<PageGeofenceListApiModel>>(){
            @Override
            public void onSuc(Call<ApiModel<PageGeofenceListApiModel>> call, ApiModel<PageGeofenceListApiModel> model) {
                super.onSuc(call, model);
                List<PageGeofenceListApiModel.PageDataBean> pageData = model.getData().getPageData();
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd(false);
                refreshView.setRefreshing(false);
                // Clearing before addAll makes each response replace the list instead of
                // appending, so both refresh and load-more end with a single copy of the server's
                // list.
                mdata.clear();
                mdata.addAll(pageData);
                if (mdata.size() == 0) {
                    mAdapter.setEmptyView(R.layout.recycle_empty_view);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resets paging before reloading; onResume also goes through here.
        pageNo = 1;
        sendRequest();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo += 1;
        sendRequest();
    }
}
