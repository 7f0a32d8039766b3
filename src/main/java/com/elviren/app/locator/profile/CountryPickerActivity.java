/*
 * Hosts a country-picker fragment under a titled navigation bar and hands the chosen country back
 * to the screen that started it for a result. onCreate binds views before initWidgets runs,
 * because the navigationBar field is null until ButterKnife.bind fills it.
 */
package com.elviren.app.locator.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.juanpabloprado.countrypicker.CountryPicker;
import com.juanpabloprado.countrypicker.CountryPickerListener;

/**
 * 国家选择
 */
public class CountryPickerActivity extends BaseActivity {

	@BindView(R.id.navigationBar)
	NavigationBar navigationBar;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_country_picker);
		ButterKnife.bind(this);

		initWidgets();
	}

	//视图初始化
	private void initWidgets() {
		initNavigationItems();
	}

	private void initNavigationItems() {
		navigationBar.setText(R.id.title, R.string.country);

		// The fragment replaces whatever the container holds. Its listener puts only the country
		// name in the result, under the extra country, drops the code, and finishes the screen.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.container, CountryPicker.getInstance(new CountryPickerListener() {
					@Override
					public void onSelectCountry(String name, String code) {
						Intent intent = new Intent();
						intent.setClass(CountryPickerActivity.this, ProfileModifyActivity.class);
						intent.putExtra("country", name);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				}))
				.commit();
	}

}
