/*
 * Edits one of two device buttons over SMS, chosen by the position extra. Position 0 sets the SOS
 * button's trigger mode and duration, and position 1 sets the side button's task and duration.
 * Both rows open a shared options picker: the item list is swapped into arrayList just before the
 * picker is shown, and the picker callback writes the chosen text back into the row that opened
 * it. getMessage maps the displayed texts back to indexes in the bluetooth ButtonsActivity arrays
 * and packs the matching smsHelper command.
 */
package com.elviren.app.locator.sms.more;

import android.view.View;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.SwitchView;
import com.elviren.app.locator.view.view_07b.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class ButtonEditActivity extends SmsBaseActivity {

    /**
     * Divisor that turns the seek bar's integer value into seconds for display, so a value of 20
     * shows as 2.0s.
     */
    private static final float scale = 10f;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.modeTv)
    TextView modeTv;
    @BindView(R.id.taskTv)
    TextView taskTv;
    @BindView(R.id.seekBar)
    SeekBarView seekBar;
    @BindView(R.id.feedTv)
    TextView feedTv;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;
    /**
     * Which button is being edited. Any value other than 0 or 1 leaves the rows unconfigured and
     * makes getMessage return null.
     */
    private int position = 0;
    private OptionsPickerView<String> optionsPickerView;
    /**
     * The list currently loaded in the picker. The selection callback indexes into it, so it must
     * be replaced before each show call.
     */
    private ArrayList<String> arrayList;

    @Override
    protected void initData() {
        super.initData();
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void setUpUI() {
        // The view passed to show() comes back as v, which lets one picker serve both the mode row
        // and the task row.
        optionsPickerView = new OptionsPickerBuilder(ButtonEditActivity.this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            TextView tvOptions = (TextView) v;
            String tx = arrayList.get(options1);
            tvOptions.setText(tx);
            if (position == 1) {
                // The duration is hidden when the first task is selected
                int mode = 0;
                if (options1 != 0) {
                    mode = 1;
                }
                int visibility = View.VISIBLE;
                if (mode == 0) {
                    visibility = View.GONE;
                }
                seekBar.setVisibility(visibility);
            }
        })
                .setTextColorCenter(UIUtils.getColor(R.color.colorPrimaryDark))
                .setCancelColor(UIUtils.getColor(R.color.colorPrimary))
                .setSubmitColor(UIUtils.getColor(R.color.colorPrimary))
                .setSelectOptions(0)
                .build();
        if (position == 0) {
            navigationBar.setText(R.id.title, getString(R.string.sos_button_setting));
            modeTv.init(getString(R.string.trigger_mode), com.elviren.app.locator.bluetooth.more.ButtonsActivity.triggerModes[0], view -> {
                arrayList = new ArrayList<>(Arrays.asList(com.elviren.app.locator.bluetooth.more.ButtonsActivity.triggerModes));

                optionsPickerView.setPicker(arrayList);
                // Preselects the wheel at the row's current text, so reopening the picker starts
                // at the last choice.
                optionsPickerView.setSelectOptions(arrayList.indexOf(modeTv.getText()));
                optionsPickerView.show(modeTv);
            }, 1);
            taskTv.setVisibility(View.GONE);
            // The range is 10 to 100 with a start of 20, labelled 1.0s to 10.0s through the scale
            // divisor. getMessage reads getValue, not the formatted label.
            seekBar.init(getString(R.string.time), 10, 100, 20, value1 -> String.format("%.1fs", value1 / scale), 0);
            feedTv.setVisibility(View.GONE);
            switchView.setVisibility(View.GONE);

        } else if (position == 1) {
            navigationBar.setText(R.id.title, getString(R.string.call1_button_setting));
            modeTv.setVisibility(View.GONE);
            taskTv.init(getString(R.string.task), com.elviren.app.locator.bluetooth.more.ButtonsActivity.tasks[1], view -> {
                arrayList = getTaskList();
                optionsPickerView.setPicker(arrayList);
                optionsPickerView.setSelectOptions(arrayList.indexOf(taskTv.getText()));
                optionsPickerView.show(taskTv);
            }, 1);

            seekBar.init(getString(R.string.time), 10, 100, 20, value1 -> String.format("%.1fs", value1 / scale), 0);
            feedTv.setVisibility(View.GONE);
            switchView.setVisibility(View.GONE);
        }

        buttonView.init(null, this);
    }

    private ArrayList<String> getTaskList() {
        ArrayList<String> strings = new ArrayList<>(Arrays.asList(com.elviren.app.locator.bluetooth.more.ButtonsActivity.tasks));
        // Only the side-button branch calls this, so that row's choices always lack the last task.
        if (position != 0) {
            strings.remove(strings.size() - 1);
        }
        return strings;
    }

    @Override
    protected String getMessage() {

        // Adds 1 so that the first trigger mode is sent as 1. Text that is not in the array gives
        // indexOf -1, and so 0.
        int triggerMode = Arrays.asList(com.elviren.app.locator.bluetooth.more.ButtonsActivity.triggerModes).indexOf(modeTv.getText()) + 1;
        int duration = seekBar.getValue();
        // The task index stays zero-based. It is computed on both branches, although only the
        // side-button command uses it.
        int task = Arrays.asList(com.elviren.app.locator.bluetooth.more.ButtonsActivity.tasks).indexOf(taskTv.getText());
        if (position == 0) {
            return smsHelper.pack(smsHelper.setSosMode(triggerMode, duration));
        } else if (position == 1) {
            return smsHelper.pack(smsHelper.setSideButton(task, duration));
        }
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_button_edit;
    }

}
