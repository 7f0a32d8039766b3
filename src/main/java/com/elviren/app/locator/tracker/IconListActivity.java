/*
 * Lists the icon file names found in the app's assets folder images/online and lets the user pick
 * one, then returns the choice to the calling screen. The caller passes the current
 * "selectedPosition" extra, which marks the initial row and sets the scroll target. Save stays
 * disabled until a row is tapped. Save then finishes with RESULT_OK and an intent carrying
 * "iconName" and "selectedPosition".
 */
package com.elviren.app.locator.tracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.IconListAdapter;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.view.NavigationBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IconListActivity extends BaseActivity {


    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    /**
     * Replaced by the asset file names in initWidgets, and stays empty when the folder cannot be
     * listed.
     */
    private List mdata = new ArrayList();
    /**
     * Set only by a row tap. Save is enabled only after a tap, so a saved result always carries
     * the name shown in a row.
     */
    private String iconName;
    private int selectedPosition = 0;
    IconListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        ButterKnife.bind(this);

        // initData must run first because initWidgets reads selectedPosition for both the adapter
        // and the scroll.
        initData();
        initWidgets();
    }

    private void initData() {
        selectedPosition = getIntent().getIntExtra("selectedPosition", 0);
    }

    private void initWidgets() {
        initNavigationItems();
        navigationBar.setText(R.id.title, R.string.tl_device_avatar);
        try {
            // When listing fails, no adapter is attached, yet the scroll below still runs.
            mdata = Arrays.asList(getAssets().list("images/online"));
            initRecycleView();
        } catch (IOException e) {
            e.printStackTrace();
        }

        recyleView.smoothScrollToPosition(selectedPosition);
    }

    public void enableRightItem(boolean isEnabledToSave) {
        navigationBar.setEnabled(R.id.right_item, isEnabledToSave);
        if (isEnabledToSave) {
            navigationBar.setTextColor(R.id.right_item, R.color.tl_text_enable_color);
        } else {
            navigationBar.setTextColor(R.id.right_item, R.color.tl_text_disable_color);
        }
    }

    private void initNavigationItems() {
        navigationBar.setText(R.id.right_item, R.string.tl_save);
        navigationBar.setVisibility(R.id.right_item, View.VISIBLE);

        // Starts disabled, so leaving without tapping a row returns no result from this screen.
        enableRightItem(false);
        navigationBar.setOnClickListener(R.id.right_item, view -> {
            Intent intent = new Intent();
            // The class set on the intent does not start anything here; setResult only hands the
            // intent back to whoever started this screen.
            intent.setClass(IconListActivity.this, AddDeviceActivity.class);
            intent.putExtra("iconName", iconName);
            intent.putExtra("selectedPosition", selectedPosition);
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    private void initRecycleView() {
        recyleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IconListAdapter(mdata);
        mAdapter.setsPostion(selectedPosition);

        mAdapter.setOnLoadMoreListener(null, recyleView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            L.d("onItemClick: ");
            // Clears the check mark on the previously selected row when that row's view is found.
            // The null check covers the case where no view is returned for that position.
            View imageView = adapter.getViewByPosition(recyleView, selectedPosition,R.id.checkView);
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
            }
            imageView =  adapter.getViewByPosition(recyleView, position, R.id.checkView);
            imageView.setVisibility(View.VISIBLE);
            selectedPosition = position;
            // Keeps the adapter's position in step with the tap so rows show the right mark.
            mAdapter.setsPostion(selectedPosition);
            enableRightItem(true);
            // The returned name is the text shown in the tapped row, that is, the asset file name.
            iconName = ((TextView) view.findViewById(R.id.textView)).getText().toString();
        });
        recyleView.setAdapter(mAdapter);

        // Draws vertical dividers of line_height, inset on the left by tl_line_lOffset.
        InsetDivider dividerItemDecoration = new InsetDivider.Builder(this)
                .orientation(LinearLayout.VERTICAL)
                .dividerHeight(this.getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(this.getResources().getColor(R.color.lineColor))
                .insets(getResources().getDimensionPixelOffset(R.dimen.tl_line_lOffset),0)
                .overlay(true).build();
        recyleView.addItemDecoration(dividerItemDecoration);
    }
}
