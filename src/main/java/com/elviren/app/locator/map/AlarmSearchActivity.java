/*
 * Collects alarm-history search criteria (an alarm type from a spinner, and a start and end time
 * from one shared date-time picker dialog), then opens AlarmListActivity with them. onCreate binds
 * views first, because every later step uses them. It then reads the tracker bean from the intent,
 * sets up the picker and the default range, and fills the spinner. The sender field records which
 * time field opened the picker, so the dialog's single confirm callback writes to the right one.
 * The search button checks that both times parse before passing them on along with the tracker
 * bean.
 */
package com.elviren.app.locator.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.base.BaseActivity;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.view.NavigationBar;
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.angmarch.views.NiceSpinner;

public class AlarmSearchActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_alarmType)
    NiceSpinner tvAlarmType;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.btn_search)
    Button btnSearch;

    /**
     * Tracker received under the PageDataBean extra; stays null when the intent has no extras and
     * is forwarded to the list screen unchanged.
     */
    private TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean;
    private SwitchDateTimeDialogFragment dateTimeFragment;
    private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
    /**
     * Last control tapped; the picker's confirm callback reads it to choose a field, so a confirm
     * after the search button was tapped fills neither field.
     */
    private TextView sender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_search);
        ButterKnife.bind(this);
        initData();
        initWidgets();
        setAlarms();
    }

    private void initData() {
        if (getIntent().getExtras() != null) {
            pageDataBean = (TrackListApiModel.PageTrackerListBean.PageDataBean) getIntent().getExtras().get("PageDataBean");
        }
    }

    private void setAlarms() {
        // Spinner entries are the values of the alarm map, in that map's iteration order;
        // onViewClicked turns the chosen label back into a key with getInnerKey.
        List<String> dataset = new ArrayList<>(UIUtils.getAlarms().values());
        tvAlarmType.attachDataSource(dataset);
        tvAlarmType.requestLayout();
    }

    protected void initWidgets() {
        initNavigationItem();

        //set default time range
        Date endTime = new Date();
        // Subtracts the time since local midnight, using the zone's raw offset (daylight saving is
        // not counted). Example: at 10:30 local in a +01:00 zone, (now + 3,600,000) % 86,400,000 =
        // 37,800,000 ms (10.5 h), so todayStart lands on local midnight.
        long todayStart = endTime.getTime() - ((endTime.getTime() + TimeZone.getDefault().getRawOffset()) % (1000 * 60 * 60 * 24));
        Date startTime = new Date(todayStart);
        // The default range goes into the hints, not the text, so an untouched field stays empty
        // and its hint is supplied as the fallback at search time.
        tvStartTime.setHint(StringUtils.dateToString(startTime));
        tvEndTime.setHint(StringUtils.dateToString(endTime));

        // Init Date and Time Picker dialog fragment
        dateTimeFragment = (SwitchDateTimeDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_DATETIME_FRAGMENT);
        if (dateTimeFragment == null) {
            dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(getString(R.string.date_time), getString(android.R.string.ok), getString(android.R.string.cancel));
        }

        // Set Date show default
        dateTimeFragment.startAtCalendarView();
        dateTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {
                if (sender == tvStartTime) {
                    tvStartTime.setText(StringUtils.dateToString(date));
                }
                if (sender == tvEndTime) {
                    tvEndTime.setText(StringUtils.dateToString(date));
                }
            }

            @Override
            public void onNegativeButtonClick(Date date) {
            }
        });
    }

    private void initNavigationItem() {
        navigationBar.setText(R.id.title, R.string.alarm_search);
    }

    @OnClick({R.id.tv_startTime, R.id.tv_endTime, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_startTime:
                sender = tvStartTime;
                // Showing a dialog fragment that is already added throws, so a second tap while
                // the picker is open only retargets sender.
                if (dateTimeFragment.isAdded())
                    return;
                dateTimeFragment.show(getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
                break;
            case R.id.tv_endTime:
                sender = tvEndTime;
                if (dateTimeFragment.isAdded())
                    return;
                dateTimeFragment.show(getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
                break;
            case R.id.btn_search:
                sender = btnSearch;
                // Stops here, after a toast, when either time fails to parse.
                if (!checkFormat())
                    return;
                Intent intent = new Intent(this, AlarmListActivity.class);
                String startDate = tvStartTime.getText().toString();
                String endDate = tvEndTime.getText().toString();
                // Uses the same hint fallback as checkFormat, so the values sent are the ones just
                // validated.
                startDate = StringUtils.StringWithDefault(startDate, tvStartTime.getHint().toString());
                endDate = StringUtils.StringWithDefault(endDate, tvEndTime.getHint().toString());
                Bundle bundle = new Bundle();
                bundle.putSerializable("PageDataBean", pageDataBean);
                intent.putExtras(bundle);
                // The spinner's displayed label is converted back to the key passed to the list
                // screen.
                intent.putExtra("alarmType", UIUtils.getInnerKey(tvAlarmType.getText().toString()));
                intent.putExtra("startTime", startDate);
                intent.putExtra("endTime", endDate);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns false when stringToDate yields null for either value; each value is the field's
     * text, passed through StringWithDefault with the hint as the fallback.
     */
    private boolean checkFormat() {
        String startDate = tvStartTime.getText().toString();
        String endDate = tvEndTime.getText().toString();
        startDate = StringUtils.StringWithDefault(startDate, tvStartTime.getHint().toString());
        endDate = StringUtils.StringWithDefault(endDate, tvEndTime.getHint().toString());
        Date startTime = StringUtils.stringToDate(startDate);
        Date endTime = StringUtils.stringToDate(endDate);
        if (startTime == null || endTime == null) {
            UIUtils.showToastSafe(R.string.error_date_time_format);
            return false;
        }
        return true;
    }

}
