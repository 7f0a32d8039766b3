/*
 * Lists FAQ entries fetched from the server in a RecyclerView. onCreateView only inflates and
 * binds. onActivityCreated then builds the adapter and divider and only afterwards starts the
 * request, whose success callback refills the list the adapter holds and tells it to redraw.
 */
package com.elviren.app.locator.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.FaqAdapter;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.base.BaseFragments;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.model.apimodel.FaqListApiModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FaqFragment extends BaseFragments {

    private FaqAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is filled in place and never reassigned, so the
     * adapter always sees the same object.
     */
    private List mdata = new ArrayList();

    private int mHeight = 0;
    private boolean expanded = false;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    Unbinder unbinder;

    public FaqFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initData() {
        // The HUD is shown before the request and handed to UIUtils.setShowingHud; this method
        // keeps no reference of its own to it.
        SVProgressHUD progressHUD = new SVProgressHUD(getContext());
        UIUtils.setShowingHud(progressHUD);
        progressHUD.show();
        Call<ApiModel<FaqListApiModel>> faqListRes = Retrofits.instance().getFaqListRes();
        faqListRes.enqueue(new RequestCallBack<ApiModel<FaqListApiModel>>() {
            @Override
            public void onSuc(Call<ApiModel<FaqListApiModel>> call, ApiModel<FaqListApiModel> model) {
                // The list is cleared before being refilled, so a repeated load replaces the rows
                // rather than appending to them.
                super.onSuc(call, model);
                mdata.clear();
                mdata.addAll(model.getData().getFaqList());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives mdata itself, which is why initData can change the rows by editing
        // that list.
        mAdapter = new FaqAdapter(mdata);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.d("");
            }
        });
        recycleView.setAdapter(mAdapter);
        InsetDivider insetDivider = new InsetDivider.Builder(getContext())
                .orientation(1)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .overlay(true)
                .build();
        recycleView.addItemDecoration(insetDivider);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecycleView must run first: the request callback calls
        // mAdapter.notifyDataSetChanged, and mAdapter is null until initRecycleView creates it.
        initRecycleView();
        initData();
    }
}
