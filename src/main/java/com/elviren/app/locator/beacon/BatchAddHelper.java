/*
 * Runs a batch screen that collects beacons through an adapter list. The screen's mode comes from
 * the intent and sets its title, its list rows and whether more rows can be added. setUpUI must
 * run first, because it stores the binding and builds the adapter that the list methods use. Row
 * clicks go to the subclass through onGoScan. Location arrives by a broadcast after
 * registerService binds the location service; a failed fix starts a permission request and then a
 * new location request. onDestroy unregisters the receiver and drops the pending focus message.
 */
package com.elviren.app.locator.beacon;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.PermissionUtils;
import com.elviren.app.locator.MyUtils.SoftKeyboardUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.databinding.ActivityBeaconBatchAddBinding;
import com.elviren.app.locator.databinding.BeaconPendingAddBinding;
import com.elviren.app.locator.databinding.BeaconQrAddBinding;
import com.elviren.app.locator.databinding.LayoutBatchAddEmptyBinding;
import com.elviren.app.locator.model.MyLocation;
import com.elviren.app.locator.view.view_07b.BeaconItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BatchAddHelper implements IBatchAddHelper {

    /**
     * Mode values read from the "addType" extra into batchAddType; they differ from the row view
     * types in MyAdapter, which start at 2.
     */
    public static int ADD_QR = 0;
    public static int ADD_MANUALLY = 1;
    public static int ADD_BLE = 2;

    public static String ADD_TYPE = "addType";

    ActivityBeaconBatchAddBinding binding;

    private RecyclerView pendingAdd;
    int batchAddType;

    MyAdapter myAdapter;

    /**
     * Shared with the adapter as its data list, so changes made here must be followed by a notify
     * call.
     */
    List<MyListItem> items;
    BroadcastReceiver broadcastReceiver;
    /**
     * Counts retried location requests; each retry after a granted permission sends the next value
     * as a string, so the first retry sends "1".
     */
    int requestIdentifier = 0;

    ShowKeyboard showKeyboard;

    /**
     * Order matters: initType must set batchAddType before initAddList gives it to the empty view
     * and before the title is picked. The first row is focused 200 ms later, after the list has
     * had a chance to lay out.
     */
    @Override
    public void setUpUI(Object binding1) {
        binding = (ActivityBeaconBatchAddBinding) binding1;
        pendingAdd = binding.rvPendingAdd;
        initType();
        initAddList();

        // Only QR and manual modes allow more rows to be added; Bluetooth mode does not.
        if (batchAddType == ADD_QR || batchAddType == ADD_MANUALLY) {
            binding.setCanCycleAdd(true);
        } else {
            binding.setCanCycleAdd(false);
        }

        String title = getTitle(batchAddType);
        binding.setTitle(title);

        showKeyboard = new ShowKeyboard();
        showKeyboard.requestFocus();
    }


    /**
     * The null check lets a location choice that arrives before setUpUI be dropped without a
     * crash.
     */
    public void onLocationChosen(double lat, double lng) {
        if (binding != null)
            binding.setLatLng(new double[]{lat, lng});
    }

    /**
     * Does nothing if row 0 is not laid out or has no beaconName field, for example when the list
     * is empty and only the empty view shows.
     */
    public void requestFirstViewFocus() {

        View child = binding.rvPendingAdd.getLayoutManager().findViewByPosition(0);
        if (child != null) {
            AppCompatEditText editText = child.findViewById(R.id.beaconName);
            if (editText != null) {
                SoftKeyboardUtils.showSoftKeyboard(getActivity());
                editText.requestFocus();
            }
        }
    }

    /**
     * Posts the 200 ms focus message again, but only after setUpUI has created the handler.
     */
    public  void requestFirstFocusDelay() {
        if (showKeyboard != null) {
            showKeyboard.requestFocus();
        }
    }

    public int getBatchAddType() {
        return batchAddType;
    }

    void initAddList() {
        pendingAdd.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The empty view is told the mode so it can show the message for that mode.
        LayoutBatchAddEmptyBinding emptyBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_batch_add_empty, pendingAdd, false);
        emptyBinding.setType(batchAddType);
        View emptyView = emptyBinding.getRoot();
        View footerView = getLayoutInflater().inflate(R.layout.add_button, pendingAdd, false);

        // Keeps a list given earlier through setItems; otherwise starts an empty one.
        if (items == null) items = new ArrayList<>(20);
        myAdapter = new MyAdapter(items);
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Any exception from a row click, such as a stale position, is printed and not
            // rethrown.
            try {
                MyListItem item = items.get(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        items.remove(position);
                        // Deleting the last row cancels the whole screen with RESULT_CANCELED
                        // instead of leaving an empty list.
                        if (items.isEmpty()) {
                            getActivity().setResult(Activity.RESULT_CANCELED);
                            getActivity().finish();
                        } else {
                            adapter.notifyItemRemoved(position);
                        }
                        break;
                    case R.id.nameClear:
                        item.setBaconName(null);
                        break;
                    case R.id.layout_mac:
                        onGoScan(item);
                        break;
                    case R.id.macClear:
                        item.setMac(null);
                        break;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        pendingAdd.setAdapter(myAdapter);
        InsetDivider itemDecoration = new InsetDivider.Builder(getActivity())
                .orientation(1)
                .dividerHeight(UIUtils.getDimens(R.dimen.b1))
                .color(UIUtils.getColor(R.color.lineColor))
                .insets(0, 0)
                .overlay(true).build();
        pendingAdd.addItemDecoration(itemDecoration);
        myAdapter.setEmptyView(emptyView);
        myAdapter.setFooterView(footerView);
    }

    /**
     * Takes a mode value, not a row type; any value other than 0, 1 or 2 gives an empty title.
     */
    String getTitle(int batchIndex) {

        switch (batchIndex) {
            case 0:
                return UIUtils.getString(R.string.qr_beacon_title);
            case 1:
                return UIUtils.getString(R.string.manual_input_title);
            case 2:
                return UIUtils.getString(R.string.blue_beacon_title);
        }
        return "";
    }

    void initType() {
        Intent intent = getIntent();
        // With no extra, batchAddType keeps its default of 0, which is QR mode.
        if (intent.hasExtra(ADD_TYPE)) {
            batchAddType = intent.getIntExtra(ADD_TYPE, 0);
        }
    }

    @Override
    public boolean isItemsEmpty() {
        // Needs items to be set by initAddList or setItems first.
        return items.size() == 0;
    }

    /**
     * If the adapter already exists, the new list replaces its data; otherwise initAddList picks
     * it up later.
     */
    public void setItems(List<MyListItem> items) {
        this.items = items;
        if (myAdapter != null) {
            myAdapter.setNewData(items);
        }
    }

    public List<MyListItem> getItems() {
        return items;
    }

    /**
     * Updates the bound location first, then tells the subclass.
     */
    private void locationGet(double lat, double lng) {
        binding.setLatLng(new double[]{lat, lng});
        onLocationGet(lat, lng); //位置获取通知子类
    }

    public boolean isAddQr() {
        return batchAddType == ADD_QR;
    }

    public boolean isManuallyAdd() {
        return batchAddType == ADD_MANUALLY;
    }


    protected abstract void onGoScan(MyListItem item);


    protected abstract Activity getActivity();

    protected abstract LayoutInflater getLayoutInflater();

    protected abstract Intent getIntent();

    /**
     * type picks the row layout through getDefItemViewType. The HashMap, String and Parcel
     * constructors leave it at 0, which gets the editable-row layout with only the name-clear and
     * delete clicks.
     */
    public static class MyListItem extends BeaconItem {
        int type;

        public void setType(int type) {
            this.type = type;
        }

        public MyListItem(int type) {
            super((String) null);
            this.type = type;
        }

        public MyListItem(HashMap<String, Object> data) {
            super(data);
        }

        public MyListItem(String macAddress) {
            super(macAddress);
        }

        protected MyListItem(Parcel in) {
            super(in);
        }
    }

    static class MyViewHolder extends BaseViewHolder {

        BeaconPendingAddBinding binding;
        BeaconQrAddBinding beaconQrAddBinding;

        public MyViewHolder(View view) {
            super(view);
        }


        public MyViewHolder(BeaconPendingAddBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public MyViewHolder(BeaconQrAddBinding beaconQrAddBinding) {
            super(beaconQrAddBinding.getRoot());
            this.beaconQrAddBinding = beaconQrAddBinding;
        }


        /**
         * A holder fills only the binding its constructor received; the MAC field is editable only
         * for type 3, manual input.
         */
        public void bind(MyListItem item) {
            if (binding != null) {
                binding.setItem(item);
                binding.setMacEditable(item.type == 3);
            }
            if (beaconQrAddBinding != null) {
                beaconQrAddBinding.setItem(item);
            }
        }
    }

    public static class MyAdapter extends BaseQuickAdapter<MyListItem, MyViewHolder> {

        public static final int TYPE_QR_SCAN = 2;
        public static final int TYPE_MANUALLY_INPUT = TYPE_QR_SCAN + 1;
        public static final int TYPE_BLE = TYPE_MANUALLY_INPUT + 1;


        public MyAdapter(List<MyListItem> data) {
            super(data);
        }

        @Override
        protected int getDefItemViewType(int position) {
            // The item's own type is used as the view type, so rows of different types can sit in
            // one list.
            return getData().get(position).type;
        }

        @NonNull
        @Override
        protected MyViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {

            Context context = parent.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Only QR rows use the QR layout; every other type, 0 included, uses the pending-add
            // layout, which the manual and Bluetooth branches of convert rely on through
            // helper.binding.
            if (viewType == TYPE_QR_SCAN) {
                BeaconQrAddBinding beaconQrAddBinding = DataBindingUtil.inflate(layoutInflater, R.layout.beacon_qr_add, parent, false);
                return new MyViewHolder(beaconQrAddBinding);
            } else {
                BeaconPendingAddBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.beacon_pending_add, parent, false);
                return new MyViewHolder(binding);
            }

        }


        @Override
        protected void convert(@NonNull MyViewHolder helper, MyListItem item) {

            int itemViewType = item.type;
            helper.bind(item);


            // On QR rows, a click on the MAC area goes to onGoScan through the child-click
            // listener.
            if (itemViewType == TYPE_QR_SCAN) {
                helper.addOnClickListener(R.id.layout_mac);
            }
            if (itemViewType == TYPE_MANUALLY_INPUT) {
                helper.addOnClickListener(R.id.macClear);
                helper.binding.etMac.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                // Typing is limited to hex digits and colons, either ASCII or full-width, and the
                // input type asks for capitals.
                helper.binding.etMac.setKeyListener(DigitsKeyListener.getInstance("abcdefABCDEF0123456789:："));
            } else if (itemViewType == TYPE_BLE) {
                //只读
                helper.binding.etMac.setInputType(InputType.TYPE_NULL);
            }
            // Every row type reports name-clear and delete clicks.
            helper.addOnClickListener(R.id.nameClear);
            helper.addOnClickListener(R.id.iv_delete);
        }
    }

    /**
     * 延时让第一项获取焦点，弹出键盘
     */
    class ShowKeyboard extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled; onDestroy removes that same code.
            if (msg.what == 0) {
                requestFirstViewFocus();
            }
        }


        void requestFocus() {
            // The Handler is built without a Looper, so it posts to the Looper of the thread that
            // made it in setUpUI.
            sendEmptyMessageDelayed(0, 200);
        }
    }

    int requestLocation;

    /**
     * Holds 0 unless set elsewhere; it is the request code passed with the location permission
     * request.
     */
    protected int getRequestLocationCode() {
        return requestLocation;
    }

    public abstract MyLocationService.MyBinder getBinder();

    /**
     * The extras name the caller and give the callback tag to the service. The receiver is not
     * exported, so it takes only broadcasts from inside the app.
     */
    public void registerService() {
        Intent intent = new Intent(getActivity(), MyLocationService.class);
        intent.putExtra("description", "BeaconBatchAdd");
        intent.putExtra("tag", getCallbackTag());
        getActivity().bindService(intent, getServiceConnection(), Context.BIND_AUTO_CREATE);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.elviren.locator.LOCATION_GET".equals(intent.getAction())) {
                    int error = intent.getIntExtra("error", 0);
                    // An error of 0 means the broadcast carries a MyLocation whose gps array has
                    // latitude at index 0 and longitude at index 1.
                    if (error == 0) {
                        MyLocation myLocation = intent.getParcelableExtra(MyLocationService.MY_LOCATION);
                        double[] gps = myLocation.getGps();
                        locationGet(gps[0], gps[1]);
                    } else {
                        // Any nonzero error asks for fine location. Once it is granted, location
                        // is requested again if the service is bound; if it is denied, nothing
                        // happens.
                        PermissionUtils.requestPermissions(getActivity(), getRequestLocationCode(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                MyLocationService.MyBinder serviceBinder = getBinder();
                                if (serviceBinder != null)
                                    getBinder().startLocation(String.valueOf(++requestIdentifier));
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions) {

                            }
                        });
                    }
                } else {
                    L.d("receive action " + intent.getAction() + " data " + intent.getData());
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elviren.locator.LOCATION_GET");
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    protected abstract String getCallbackTag();

    public abstract ServiceConnection getServiceConnection();

    /**
     * Appends and notifies the single insert at the new last index, for example index 3 when the
     * list grows to 4; initAddList must have run.
     */
    public void addItem(BatchAddHelper.MyListItem beaconItem) {
        items.add(beaconItem);
        myAdapter.notifyItemInserted(items.size() - 1);
    }

    /**
     * Callback set declared for the batch screen; BatchAddHelper itself does not implement it.
     */
    public interface ClickImplementation {
        void onGoScan(BeaconItem item);

        void onAdd(View view);

        void save(View view);

        void onLocationGet(double lat, double lng);

        void chooseLocation(View view);

        void onMacGet(String mac);
    }

    /**
     * Unregisters only after registerService has made the receiver, and removes any focus message
     * still waiting so it cannot reach a destroyed screen.
     */
    public void onDestroy() {
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        if (showKeyboard != null) {
            showKeyboard.removeMessages(0);
        }
    }

    /**
     * Called from locationGet after the binding's latLng is set.
     */
    public abstract void onLocationGet(double lat, double lng);
}
