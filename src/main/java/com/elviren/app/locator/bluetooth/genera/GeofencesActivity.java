/*
 * Shows the geofences read from a device configuration as a list and opens GeofenceActivity to
 * edit one of them. request names only the AlertGEO configuration, and updateUI takes the list
 * stored under that entry's numeric value in the inherited map and hands it to an adapter. A tap
 * starts the editor for a result, passing the row's data and its position, and a successful result
 * replaces that row in the adapter. updateModel is empty.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.ev07b.GeofencesAdapter;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class GeofencesActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private GeofencesAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_recycler_view;
    }


    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.geofence_list));
    }

    @Override
    protected void updateModel() {

    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.AlertGEO};
    }

    @Override
    protected void updateUI() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The key is the configuration value as text, so a value of 7 would be looked up as "7";
        // the entry must be an ArrayList holding one HashMap per geofence.
        ArrayList<HashMap<String, Object>> geofencesList = (ArrayList<HashMap<String, Object>>) map.get(String.valueOf(Constant.BTConfiguration.AlertGEO.getValue()));
        adapter = new GeofencesAdapter(geofencesList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(GeofencesActivity.this, GeofenceActivity.class);
            // The row map must be Serializable to travel as an intent extra.
            intent.putExtra("map", (Serializable) adapter.getItem(position));
            intent.putExtra("position", position);
            // The inherited type and imei are forwarded unchanged, and lat and lng fall back to -1
            // when the launching intent did not carry them.
            intent.putExtra("type", type);
            intent.putExtra("imei", imei);
            intent.putExtra("PageDataBean", getIntent().getSerializableExtra("PageDataBean"));
            intent.putExtra("lat", getIntent().getDoubleExtra("lat", -1));
            intent.putExtra("lng", getIntent().getDoubleExtra("lng", -1));
            // Request code 101 ties this launch to the check in onActivityResult.
            startActivityForResult(intent, 101);
        });
        // With no item animator, a row replaced after editing redraws without a change animation.
        recycleView.setItemAnimator(null);
        recycleView.setAdapter(adapter);
        InsetDivider divider = new InsetDivider.Builder(this)
                .orientation(1)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(UIUtils.dip2px(15), 0)
                .overlay(true)
                .build();
        recycleView.addItemDecoration(divider);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled edit, leaves the list untouched.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            HashMap<String, Object> strArr = (HashMap<String, Object>) data.getSerializableExtra("map");
            // The editor is expected to echo back the position it received; a missing extra falls
            // back to row 0.
            int post = data.getIntExtra("position", 0);
            adapter.setData(post, strArr);
        }
    }
}
