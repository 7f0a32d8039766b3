/*
 * Settings and help screen: it sets the bar title, makes four rows start their activities and
 * writes the build's version name into the version row. Views come from the view binding inflated
 * in onCreate.
 */
package com.elviren.app.locator.settings;

import android.content.Intent;
import android.os.Bundle;

import com.elviren.app.locator.BuildConfig;
import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.databinding.ActivitySettingHelpBinding;

/**
 * 设置与帮助: today's alarms, help, language and messages, plus the app version.
 */
public class SettingAndHelpActivity extends BaseActivity {

    ActivitySettingHelpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as the content view before initWidgets, because every
        // listener and text below reaches its views through binding.
        binding = ActivitySettingHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initWidgets();
    }

    private void initWidgets() {
        // Title first, then the rows. Neither step depends on the other.
        initNavigationItems();
        initItems();
    }

    private void initNavigationItems() {
        binding.navigationBar.setText(R.id.title, R.string.setting_and_help);
    }

    /**
     * Each listener starts a plain intent with no extras; the started activity gets only its
     * class.
     */
    private void initItems() {
        // 今日报警
        binding.alarm.setOnClickListener(v -> startActivity(new Intent(this, AlarmInfoListActivity.class)));
        // 帮助
        binding.help.setOnClickListener(v -> startActivity(new Intent(this, HelpActivity.class)));
        // 语言
        binding.language.setOnClickListener(v -> startActivity(new Intent(this, LanguageListActivity.class)));
        // 消息
        binding.news.setOnClickListener(v -> startActivity(new Intent(this, MessageListActivity.class)));
        // 版本号, shown on the right of the row; the row opens nothing.
        binding.version.rightItem.setText(BuildConfig.VERSION_NAME);
    }
}
