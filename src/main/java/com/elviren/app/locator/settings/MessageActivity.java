/*
 * Shows a paged list of messages with pull-to-refresh and load-more. A messageType of 0 shows the
 * system list under an announcement title; any other value shows the user list under an
 * information title. onResume and the pull gesture reset pageNo to 1 through onRefresh, and
 * reaching the list end advances it. Both then call sendRequest, whose callback merges each page
 * into mdata, the list the adapter shares. A tapped row opens MessageInfoActivity with the
 * message's fields passed as separate extras.
 */
package com.elviren.app.locator.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.MessageAdapter;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.MessageListApiModel;
import com.elviren.app.locator.view.NavigationBar;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

public class MessageActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.navigationBar)
  NavigationBar navigationBar;
  @BindView(R.id.recycleView)
  RecyclerView recycleView;
  @BindView(R.id.refreshView)
  SwipeRefreshLayout refreshView;
  /**
   * 0 selects system messages; every other value selects user messages.
   */
  private int messageType=0;
  private int pageNo=1;
  private int pageSize=10;
  private MessageAdapter mAdapter;
  private List mdata = new LinkedList();
  Boolean hasNext=false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message);
    ButterKnife.bind(this);
    initData();
    initWidgets();
  }

  @Override
  protected void onResume() {
    super.onResume();
    onRefresh();
  }

  private void initData() {
    // A missing extra gives -1; the stack trace is printed and setup goes on, so the screen then
    // behaves as the user list.
    messageType = getIntent().getIntExtra("messageType", -1);
    if (messageType < 0) {
      try {
        throw new Exception("Message type error");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void initWidgets() {
    String title = getString(messageType == 0 ? R.string.announcement : R.string.information);
    navigationBar.setText(R.id.title, title);
    initRecycleView();
  }

  private void initRecycleView() {
    recycleView.setLayoutManager(new LinearLayoutManager(this));

    mAdapter = new MessageAdapter(mdata);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        L.d("onItemClick: ");
        Intent intent = new Intent(MessageActivity.this, MessageInfoActivity.class);
        MessageListApiModel.PageBeanBean.PageDataBean bean= mAdapter.getItem(position);
        // Types other than 0 and 1 pass an empty string.
        intent.putExtra("messageType", messageType == 0 ? "systemMessage" : messageType == 1 ? "userMessage" : "");
        intent.putExtra("messageId", bean.getUserMessageId());
        intent.putExtra("status", bean.getStatus());
        intent.putExtra("title"  , bean.getTitle());
        intent.putExtra("time"  , bean.getCreateTime());
        intent.putExtra("content" , bean.getContent());
        startActivity(intent);
      }
    });
    mAdapter.setOnLoadMoreListener(this,recycleView);
    recycleView.setAdapter(mAdapter);
    InsetDivider build = new InsetDivider.Builder(this)
        .orientation(1)
        .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
        .color(getResources().getColor(R.color.lineColor))
        .overlay(true)
        .build();
    recycleView.addItemDecoration(build);
    refreshView.setOnRefreshListener(this);
  }

  private void sendRequest() {
    // Both calls are built, but only the one picked by messageType is enqueued.
    Call<ApiModel<MessageListApiModel>> systemMessageListCall = Retrofits.instance().getSystemMessageListRes(pageNo, pageSize);
    Call<ApiModel<MessageListApiModel>> userMessageListCall = Retrofits.instance().getUserMessageListRes(pageNo, pageSize);
    Call<ApiModel<MessageListApiModel>> getMessageListCall = messageType == 0
        ? systemMessageListCall
        : userMessageListCall;
    // Kept so the callback knows which page it answers even if pageNo has moved since.
    final int requestPageNo = pageNo;
    getMessageListCall.enqueue(new RequestCallBack<ApiModel<MessageListApiModel>>() {
      @Override
      public void onSuc(Call<ApiModel<MessageListApiModel>> call, ApiModel<MessageListApiModel> body) {
        super.onSuc(call, body);
        // A later page that no longer matches pageNo belongs to a list that was reloaded.
        if (requestPageNo != 1 && requestPageNo != pageNo) {
          return;
        }
        // 关闭下拉刷新动画
        refreshView.setRefreshing(false);
        List<MessageListApiModel.PageBeanBean.PageDataBean> pageData = body.getData().getPageBean().getPageData();
        if (body.getData().getPageBean().isHasNext()){
          mAdapter.loadMoreComplete();
        }else{
          mAdapter.loadMoreEnd();
        }
        // Page 1 replaces the rows, later pages append.
        if (requestPageNo==1){
          mdata.clear();
        }
        mdata.addAll(pageData);
        // The empty layout appears only when no rows remain after the merge.
        if (mdata.size()==0){
          mAdapter.setEmptyView(R.layout.recycle_empty_view);
        }
        mAdapter.notifyDataSetChanged();
        // Mirrors the server flag for the last accepted page.
        hasNext = body.getData().getPageBean().isHasNext();
      }
    });
  }

  @Override
  public void onRefresh() {
    // Returning to page 1 makes the next reply clear the list before adding rows.
    pageNo=1;
    sendRequest();
  }

  @Override
  public void onLoadMoreRequested() {
    // sendRequest reads pageNo, so it is advanced first.
    pageNo++;
    sendRequest();
  }
}
