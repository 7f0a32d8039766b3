/*
 * Lets the user choose a start and end date-time for a track search, then opens
 * TrackHistoryActivity with those times and the PageDataBean this activity was given. Both time
 * fields share one date-time dialog fragment. The sender field records which field opened it, so
 * the shared confirm callback writes to the right one. Empty fields show hints of today's midnight
 * and the current time, and a search must pass checkFormat before anything is launched.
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

import java.util.Date;
import java.util.TimeZone;

public class TrackHistorySearchActivity extends BaseActivity {
  private static final String TAG_DATETIME_FRAGMENT = "TAG_DATETIME_FRAGMENT";
  private SwitchDateTimeDialogFragment dateTimeFragment;
  /**
   * Set in onViewClicked just before the dialog is shown, and compared by reference in
   * onPositiveButtonClick.
   */
  private TextView sender;
  @BindView(R.id.navigationBar)
  NavigationBar navigationBar;
  @BindView(R.id.tv_startTime)
  TextView tvStartTime;
  @BindView(R.id.tv_endTime)
  TextView tvEndTime;
  @BindView(R.id.btn_search)
  Button btnSearch;
  /**
   * One day in milliseconds, 86,400,000, which fits in an int, so the multiplication does not
   * overflow before widening to long.
   */
  private long dayms = 60 * 60 * 1000 * 24;
  private TrackListApiModel.PageTrackerListBean.PageDataBean pageDataBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_track_history_search);
    // Binding must come before initWidgets, which reads tvStartTime, tvEndTime and navigationBar.
    ButterKnife.bind(this);
    initData();
    initWidgets();
  }

  private void initData() {
    if(getIntent().getExtras() != null) {
      Bundle bundle = getIntent().getExtras();
      // Stays null when the extra is missing, and is forwarded as it is to the next activity.
      pageDataBean = (TrackListApiModel.PageTrackerListBean.PageDataBean) bundle.get("PageDataBean");
    }
  }

  protected void initWidgets() {
    initNavigationItem();
    Date today = new Date();
    // Rounds down to UTC midnight, then shifts by the zone's raw offset to reach local midnight.
    // For UTC+8 at 10:00 local (02:00 UTC), removing the 2 h remainder gives 08:00 local, and
    // subtracting 8 h gives 00:00 local.
    Date dateBefore = new Date(today.getTime()-(today.getTime()%dayms)-TimeZone.getDefault().getRawOffset());
    tvStartTime.setHint(StringUtils.dateToString(dateBefore));
    tvEndTime.setHint(StringUtils.dateToString(today));
    // Initialize
    dateTimeFragment = (SwitchDateTimeDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_DATETIME_FRAGMENT);
    if(dateTimeFragment == null) {
      dateTimeFragment = SwitchDateTimeDialogFragment.newInstance(
          getString(R.string.date_time),
          getString(android.R.string.ok),
          getString(android.R.string.cancel)
      );
    }

    // Assign values
    dateTimeFragment.startAtCalendarView();

    // Set listener for date
    dateTimeFragment.setOnButtonClickListener(new SwitchDateTimeDialogFragment.OnButtonClickListener() {
      @Override
      public void onPositiveButtonClick(Date date) {
        // Date is get on positive button click
        if(sender == tvStartTime) {
          tvStartTime.setText(StringUtils.dateToString(date));
        }
        if(sender == tvEndTime) {
          tvEndTime.setText(StringUtils.dateToString(date));
        }
      }
      @Override
      public void onNegativeButtonClick(Date date) {
      }
    });
  }

  private void initNavigationItem() {
    navigationBar.setText(R.id.title,R.string.history_search);
  }

  @OnClick({R.id.tv_startTime, R.id.tv_endTime, R.id.btn_search})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_startTime:
        sender = tvStartTime;
        // Skips a second show while the dialog is already attached, for example after a quick
        // second tap; sender has still switched to this field.
        if (dateTimeFragment.isAdded()) {
          return;
        }
        dateTimeFragment.show(getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
        break;
      case R.id.tv_endTime:
        sender = tvEndTime;
        if (dateTimeFragment.isAdded()) {
          return;
        }
        dateTimeFragment.show(getSupportFragmentManager(), TAG_DATETIME_FRAGMENT);
        break;
      case R.id.btn_search:
        sender = btnSearch;
        if(!checkFormat()) {
          return;
        }
        Intent intent = new Intent(this, TrackHistoryActivity.class);
        // Passes both the typed text and the hint to StringWithDefault, the same pair that
        // checkFormat has just validated.
        String startTime = StringUtils.StringWithDefault(tvStartTime.getText().toString(), tvStartTime.getHint().toString());
        String endTime = StringUtils.StringWithDefault(tvEndTime.getText().toString(), tvEndTime.getHint().toString());
        Bundle bundle = new Bundle();
        bundle.putSerializable("PageDataBean", pageDataBean);
        intent.putExtras(bundle);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        startActivity(intent);
        break;
    }
  }
  /**
   * Returns false and shows a toast when either time fails to parse or the span is longer than 7
   * days.
   */
  private boolean checkFormat() {
    String startTime = StringUtils.StringWithDefault(tvStartTime.getText().toString(), tvStartTime.getHint().toString());
    String endTime = StringUtils.StringWithDefault(tvEndTime.getText().toString(), tvEndTime.getHint().toString());
    Date startDate = StringUtils.stringToDate(startTime);
    Date endDate = StringUtils.stringToDate(endTime);
    Date now = new Date();
    if (startDate==null || endDate==null ) {
      UIUtils.showToastSafe(R.string.error_date_time_format);
      return false;
    } else if((endDate.getTime() - startDate.getTime())/dayms > 7) {
      UIUtils.showToastSafe(R.string.error_date_time_range);
      return false;
    }
    return true;
  }
}
