/*
 * Lists the two gender strings, marks the entry whose index arrived as selectedPosition, and
 * returns the entry the user taps. initData must run before initWidgets, because the adapter is
 * built over mdata and the position read from the intent. A tap moves the check mark, updates the
 * adapter and finishes with RESULT_OK, carrying the gender text and its index.
 */
package com.elviren.app.locator.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.GenderPickerAdapter;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.view.NavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 性别选择
 */
public class GenderPickerActivity extends BaseActivity {

	@BindView(R.id.navigationBar)
	NavigationBar navigationBar;
	@BindView(R.id.recyleView)
	RecyclerView recyleView;
	@BindString(R.string.male)
	String male;
	@BindString(R.string.female)
	String female;
	/**
	 * Index into mdata: 0 for male and 1 for female. It defaults to 0 when the intent has no such
	 * extra.
	 */
	private int selectedPosition = 0;
	private int actionType = 0;
	private List<String> mdata = new ArrayList<>();
	GenderPickerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_gender_picker);
		ButterKnife.bind(this);
		initData();
		initWidgets();
	}


	private void initData(){
		// The male and female fields are filled by ButterKnife.bind, which onCreate calls before
		// this method.
		selectedPosition = getIntent().getIntExtra("selectedPosition" , 0);
		mdata.add(male);
		mdata.add(female);
	}

	//视图初始化
	private void initWidgets() {
		initNavigationItems();
		initRecycleView();
	}

	private void initNavigationItems() {
		navigationBar.setText(R.id.title, R.string.gender);
	}


	private void initRecycleView() {
		recyleView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new GenderPickerAdapter(mdata);
		mAdapter.setSelectedPosition(selectedPosition);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				L.d("onItemClick: ");
				// The previous row's check view can be null when that row is not laid out, so it
				// is hidden only if it is found.
				View viewByPosition = adapter.getViewByPosition(  recyleView ,selectedPosition , R.id.checkView);
				if (viewByPosition!=null) {
					viewByPosition.setVisibility(View.INVISIBLE);
				}
				viewByPosition = adapter.getViewByPosition(recyleView ,position , R.id.checkView);
				viewByPosition.setVisibility(View.VISIBLE);
				selectedPosition = position;
				mAdapter.setSelectedPosition(position);
				Intent intent = new Intent();
				intent.setClass(GenderPickerActivity.this, ProfileModifyActivity.class);
				// The result carries both the display text, such as the female string for position
				// 1, and the index, under the same selectedPosition key this screen reads on
				// start.
				intent.putExtra("gender",mdata.get(position));
				intent.putExtra("selectedPosition",selectedPosition);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		recyleView.setAdapter(mAdapter);

		// Divider height and colour come from resources. The line is inset from the left by
		// tl_line_lOffset and drawn over the items.
		InsetDivider normal = new InsetDivider.Builder(this)
				.orientation(1)
				.dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
				.color(getResources().getColor(R.color.lineColor))
				.insets(getResources().getDimensionPixelOffset(R.dimen.tl_line_lOffset), 0)
				.overlay(true)
				.build();
		recyleView.addItemDecoration(normal);
	}

}
