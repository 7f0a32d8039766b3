/*
 * Shows the device's authorized contacts as a list and opens ContactEditActivity for a tapped row.
 * The list comes from the inherited map, stored under the AuthorizeContacts configuration number.
 * Each row is passed out as its own map, along with its position, type and imei. When the edit
 * screen returns RESULT_OK for request 101, the returned map replaces that row in the adapter.
 */
package com.elviren.app.locator.bluetooth.genera;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.ev07b.ContactsAdapter;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ContactsActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private ContactsAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.contact_list);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.AuthorizeContacts};
    }

    @Override
    protected void updateUI() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Raw ArrayList cast: the entry keyed by the AuthorizeContacts value as a string must be a
        // list, or the cast throws ClassCastException; each item is later handed on as a
        // Serializable map.
        ArrayList arr = (ArrayList) map.get(String.valueOf(Constant.BTConfiguration.AuthorizeContacts.getValue()));
        adapter = new ContactsAdapter(arr);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, ContactEditActivity.class);
            intent.putExtra("map", (Serializable) adapter.getItem(position));
            intent.putExtra("position", position);
            intent.putExtra("type", type);
            intent.putExtra("imei", imei);
            startActivityForResult(intent, 101);
        });
        // With no item animator, a row replaced by setData redraws in place without the default
        // change animation.
        recycleView.setItemAnimator(null);
        recycleView.setAdapter(adapter);

        // Thin divider line in the line color, inset by 15 dp converted to pixels on one side and
        // 0 on the other, and drawn over the items.
        InsetDivider divider = new InsetDivider.Builder(this)
                .orientation(LinearLayoutManager.VERTICAL)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(UIUtils.dip2px(15), 0).overlay(true).build();
        recycleView.addItemDecoration(divider);
    }

    /**
     * Nothing to copy back here, because rows are edited and saved on the edit screen.
     */
    @Override
    protected void updateModel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancel, leaves the list unchanged; position falls back to 0
        // if the extra is missing.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            HashMap<String, String> map = (HashMap<String, String>) data.getSerializableExtra("map");
            int position = data.getIntExtra("position", 0);
            adapter.setData(position, map);
        }
    }
}
