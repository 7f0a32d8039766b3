/*
 * Lists five language names, marks the current one, and on a tap switches the app locale. After
 * switching, it restarts every other open activity so they pick up the change. It then refreshes
 * the session and closes itself once that call succeeds. Row positions are matched by index
 * against Utils.getLocals(), so the names built in initData and that array must share one order.
 */
package com.elviren.app.locator.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.Utils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.LanguageAdapter;
import com.elviren.app.locator.api.RequestCallBack;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.manager.LocalManager;
import com.elviren.app.locator.model.apimodel.ApiModel;
import com.elviren.app.locator.view.NavigationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class LanguageListActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recyleView)
    RecyclerView recycleView;

    /**
     * Replaced in initData by a fixed-size list before the adapter is created.
     */
    private List mdata = new ArrayList();
    LanguageAdapter mAdapter;
    /**
     * Index of the checked row; -1 when the current locale is not in Utils.getLocals().
     */
    private int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        ButterKnife.bind(this);
        initData();
        initWidgets();
    }

    private void initData() {
        mdata = Arrays.asList(
            getString(R.string.cn),
            getString(R.string.en),
            getString(R.string.de),
            getString(R.string.fr),
            getString(R.string.es)
        );
        // Finds the row to check by looking up the current locale code in the same array
        // updateLanguage later indexes.
        selectedPosition = Arrays.asList(Utils.getLocals()).indexOf(Utils.getLocal(this));
    }

    private void initWidgets() {
        initNavigationItems();
        initRecycleView();
    }

    private void initNavigationItems() {
        navigationBar.setText(R.id.title, R.string.language_settings);
    }

    private void initRecycleView() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new LanguageAdapter(mdata);
        mAdapter.setSelectedPosition(selectedPosition);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row already checked does nothing, so no language switch or session
                // refresh runs.
                if (selectedPosition == position) return;
                L.d("onItemClick: ");
                // The old row's check view can be null, e.g. when selectedPosition is -1 or that
                // row is not laid out, hence the check.
                View v = adapter.getViewByPosition(recycleView, selectedPosition, R.id.checkView);
                if (v != null) {
                    v.setVisibility(View.INVISIBLE);
                }
                adapter.getViewByPosition(recycleView, position, R.id.checkView).setVisibility(View.VISIBLE);
                selectedPosition = position;
                updateLanguage(position);
                // The screen closes only when the session refresh succeeds; a failed call leaves
                // it open with the new row checked.
                Utils.refreshSessionWithCallBack(new RequestCallBack() {
                    @Override
                    public void onSuc(Call call, ApiModel body) {
                        super.onSuc(call, body);
                        finish();
                    }
                });
            }
        });
        recycleView.setAdapter(mAdapter);
        InsetDivider build = new InsetDivider.Builder(this)
                .orientation(1)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(getResources().getDimensionPixelOffset(R.dimen.tl_line_lOffset), 0)
                .overlay(true)
                .build();
        recycleView.addItemDecoration(build);
    }

    private void updateLanguage(int position) {
        Context applicationContext = getApplicationContext();
        String preLanguage = LocalManager.getCurrentLanguage(applicationContext);
        // Only the part before the first underscore is used, so a code such as "de_DE" becomes
        // "de".
        String language = Utils.getLocals()[position].split("_")[0];
        // Stops when the chosen language is already current, so no locale is rewritten and no
        // activity is restarted.
        if (language != null && language.equals(preLanguage)) return;
        LocalManager.setNewLocale(applicationContext, language);
        com.yongchun.library.view.BaseActivity.setLanguage(language);

        // The stack is copied so finishing activities does not change the list being iterated.
        // This screen is taken out of the copy so it stays open for the session callback.
        List<Activity> activitys = new ArrayList<>(MyApplication.getActivityStack());
        activitys.remove(this);
        for (Activity activity : activitys) {
            Intent intent = activity.getIntent();
            // Each other activity is finished and started again from its own intent, so it is
            // rebuilt under the new locale.
            activity.finish();
            activity.startActivity(intent);
        }
    }
}
