/*
 * Reads one message from the intent extras, fills the title bar, heading, time and body, then asks
 * the server to mark it read if the extras say it is unread. initData must run before markRead
 * because markRead uses the id, status and type it stores. The server call is asynchronous; its
 * success only updates the local status and logs.
 */
package com.elviren.app.locator.settings;

import android.content.Intent;
import android.os.Bundle;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.R;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.databinding.ActivityMessageInfoBinding;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.EmptyModel;

import retrofit2.Call;

/**
 * 消息详情. Shows the message MessageActivity passes and marks it read on the server when it was
 * unread, so the list shows it as read when it reloads on return.
 */
public class MessageInfoActivity extends BaseActivity {

    /**
     * Message status: 0 unread, 1 read (MessageAdapter greys every status but 0).
     */
    private static final int STATUS_UNREAD = 0;
    private static final int STATUS_READ = 1;

    ActivityMessageInfoBinding binding;

    private String messageType;
    private int messageId;
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        // Runs after initData, which sets messageId, status and messageType.
        markRead();
    }

    private void initData() {
        Intent intent = getIntent();
        // "systemMessage" or "userMessage", as MessageActivity sends it.
        messageType = intent.getStringExtra("messageType");
        // -1 is the no-id value that makes markRead skip the server call.
        messageId = intent.getIntExtra("messageId", -1);
        // A missing status defaults to read, so an intent without it never triggers a server call.
        status = intent.getIntExtra("status", STATUS_READ);

        // Only the exact string "systemMessage" gets the announcement title; any other value,
        // including null, gets the information title.
        String title = getString("systemMessage".equals(messageType) ? R.string.announcement : R.string.information);
        binding.navigationBar.setText(R.id.title, title);
        binding.tvTitle.setText(intent.getStringExtra("title"));
        binding.time.setText(intent.getStringExtra("time"));
        binding.content.setText(intent.getStringExtra("content"));
    }

    //标记为已读
    private void markRead() {
        // Returns early unless the message is unread and has a real id, e.g. status 0 with id 12
        // goes on, while status 1 or id -1 returns.
        if (status != STATUS_UNREAD || messageId < 0) {
            return;
        }
        // enqueue returns at once; the answer arrives later through the callback.
        Retrofits.instance().editMessageStatusRes(messageId, STATUS_READ, messageType).enqueue(new RequestCallBack<ApiModel<EmptyModel>>() {
            @Override
            public void onSuc(Call<ApiModel<EmptyModel>> call, ApiModel<EmptyModel> response) {
                super.onSuc(call, response);
                // Records the new state locally. markRead runs only from onCreate, so this does
                // not cause a second request.
                status = STATUS_READ;
                L.d("message " + messageId + " read");
            }
        });
    }
}
