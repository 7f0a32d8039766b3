/*
 * Opens MessageActivity for one of two message kinds, chosen by which of the two rows is tapped.
 * The kind travels as an int extra named "messageType".
 */
package com.elviren.app.locator.settings;

import android.content.Intent;
import android.os.Bundle;

import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.databinding.ActivityMessageListBinding;

/**
 * 消息列表: system announcements and the user's own messages, each opening MessageActivity.
 */
public class MessageListActivity extends BaseActivity {

    /**
     * The values MessageActivity reads from its "messageType" extra: 0 system, 1 user.
     */
    private static final int TYPE_SYSTEM = 0;
    private static final int TYPE_USER = 1;

    /**
     * Set in onCreate before initWidgets, which reads its views.
     */
    ActivityMessageListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initWidgets();
    }

    private void initWidgets() {
        binding.navigationBar.setText(R.id.title, R.string.information);
        // 公告
        binding.annouce.setOnClickListener(v -> openMessages(TYPE_SYSTEM));
        // 信息
        binding.info.setOnClickListener(v -> openMessages(TYPE_USER));
    }

    /**
     * Every tap builds a new intent, so each tap starts another MessageActivity.
     */
    private void openMessages(int messageType) {
        Intent intent = new Intent(this, MessageActivity.class);
        // Sent as an int, so the receiver has to read it with getIntExtra. For example, tapping
        // info sends 1.
        intent.putExtra("messageType", messageType);
        startActivity(intent);
    }
}
