/*
 * Information query screen. It lists four query options in a single-choice RecyclerView, and the
 * navigation bar's send item triggers SmsBaseActivity.onClick. getMessage maps the selected row to
 * one SmsHelper request command and packs it.
 */
package com.elviren.app.locator.sms.advanced;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.BaseCheckAdapter;
import com.elviren.app.locator.adapter.LanguageAdapter;
import com.elviren.app.locator.protocol.EV07B.SmsHelper;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceInfoActivity extends SmsBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    BaseCheckAdapter mAdapter;
    /**
     * Replaced in initData by a fixed-size list, so it is never added to after setup.
     */
    private List mdata = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void initData() {
        // Called first so that item and smsHelper are set before the list data is built.
        super.initData();
        // Row order must match the position mapping in getMessage: 0 Status, 1 GPRS, 2 PhoneNum, 3
        // Version.
        mdata = Arrays.asList(
                UIUtils.getString(R.string.query_device_status),
                UIUtils.getString(R.string.query_gprs_status),
                UIUtils.getString(R.string.query_contact_numbers),
                UIUtils.getString(R.string.query_device_info)
        );
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.information_query));
        navigationBar.setText(R.id.right_item, getString(R.string.send));
        // The right item sends through the activity's onClick.
        navigationBar.setOnClickListener(R.id.right_item, this);
        initRecyclerView();
    }

    private void initRecyclerView(){
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // A local variable of the concrete type. It is also stored in the field so that getMessage
        // can read the selection.
        LanguageAdapter mAdapter = new LanguageAdapter(mdata);
        this.mAdapter = mAdapter;
        // Preselecting row 0 means a send without any tap queries the device status.
        mAdapter.setSelectedPosition(0);
        // Every tap moves the single selection to the tapped row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mAdapter.updateSelectedPosition(position));
        recycleView.setAdapter(mAdapter);
        InsetDivider divider = new InsetDivider.Builder(this)
                .orientation(1)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(getResources().getDimensionPixelOffset(R.dimen.tl_line_lOffset), 0)
                .overlay(true).build();
        recycleView.addItemDecoration(divider);
    }

    @Override
    protected String getMessage() {
        // A position outside 0 to 3 falls through and returns null.
        if(mAdapter.getSelectedPosition() == 0){
            return smsHelper.pack(smsHelper.request(SmsHelper.RequestCmd.Status));
        }else if(mAdapter.getSelectedPosition() == 1){
            return smsHelper.pack(smsHelper.request(SmsHelper.RequestCmd.GPRS));
        }else if(mAdapter.getSelectedPosition() == 2){
            return smsHelper.pack(smsHelper.request(SmsHelper.RequestCmd.PhoneNum));
        }else if(mAdapter.getSelectedPosition() == 3){
            return smsHelper.pack(smsHelper.request(SmsHelper.RequestCmd.Version));
        }
        return null;
    }
}
