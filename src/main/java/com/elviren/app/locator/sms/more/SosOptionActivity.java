/*
 * Shows an SOS settings screen and turns its inputs into one packed SMS command. setUpUI wires two
 * steppers and a picker-backed text field whose label is the chosen loop count. getMessage reads
 * those widgets and builds two commands, call timing and loop count, then packs them together. The
 * loop count sent is the position of the shown label in dataList, so setUpUI must run before
 * getMessage, since list is only set there.
 */
package com.elviren.app.locator.sms.more;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.sms.SmsBaseActivity;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SOS选项设置
 *
 */
public class SosOptionActivity extends SmsBaseActivity {
    /**
     * Fixed-size list view over dataList, assigned in setUpUI; it is null until then.
     */
    private List<String> list;
    // 默认选中的循环次数索引
    private final int selectedIndex = 1;
    /**
     * Order matters: each label's position is the loop count sent, with position 0 meaning
     * infinite and position 3 meaning three loops. The strings are resolved when the activity
     * object is built.
     */
    private final String[] dataList = {
            UIUtils.getString(R.string.loop_infinitely),//无限次
            UIUtils.getString(R.string.loop_once),//1次
            UIUtils.getString(R.string.loop_twice),//2次
            UIUtils.getString(R.string.loop_three_times),//3次
            UIUtils.getString(R.string.loop_four_times),//4次
            UIUtils.getString(R.string.loop_five_times),//5次
            UIUtils.getString(R.string.loop_six_times),//6次
            UIUtils.getString(R.string.loop_seven_times),//7次
            UIUtils.getString(R.string.loop_eight_times),//8次
            UIUtils.getString(R.string.loop_nine_times),//9次
            UIUtils.getString(R.string.loop_ten_times)//10次
    };
    private OptionsPickerView optionsPickerView;

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView1)
    StepperView stepperView1;
    @BindView(R.id.stepperView2)
    StepperView stepperView2;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    @Override
    protected int getContentView(){
        return R.layout.activity_07b_sos_option;
    }

    @Override
    protected void setUpUI(){
        list = Arrays.asList(dataList);

        navigationBar.setText(R.id.title, getString(R.string.sos_option));

        stepperView1.init(getString(R.string.holding_talking_time), 0, 65535, 600, getString(R.string.sec));
        stepperView2.init(getString(R.string.ring_tone_time), 1, 60, 20, getString(R.string.sec));

        // The picker callback copies the chosen label into textView, and getMessage later reads
        // that text. setSelectOptions(1) matches selectedIndex, the one-loop entry.
        optionsPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> textView.setText(list.get(options1)))
                .setTextColorCenter(UIUtils.getColor(R.color.colorPrimaryDark))
                .setCancelColor(UIUtils.getColor(R.color.colorPrimary))
                .setSubmitColor(UIUtils.getColor(R.color.colorPrimary))
                .setSelectOptions(1).build();
        optionsPickerView.setPicker(list);

        // Each click re-selects the current label's index before showing, so the picker reopens on
        // the last choice rather than on index 1.
        textView.init(getString(R.string.loop_of_calling), list.get(selectedIndex), v -> {
            optionsPickerView.setSelectOptions(list.indexOf(textView.getText()));
            optionsPickerView.show();
        }, 1);

        buttonView.init(null, this);
    }

    @Override
    protected String getMessage(){
        final int holdingTime = stepperView1.getValue();
        final int ringToneTime = stepperView2.getValue();
        // If the label is "twice" this is 2; the infinite label gives 0. Text not found in list
        // would give -1.
        final int loopTimes = list.indexOf(textView.getText());
        ArrayList<String> messages = new ArrayList<>();
        // setSosCall takes ring tone time first and holding time second, the reverse of the
        // stepper order on screen.
        messages.add(smsHelper.setSosCall(ringToneTime, holdingTime));
        messages.add(smsHelper.setSosLoop(loopTimes));
        // Both commands go out as one message string built by pack.
        return smsHelper.pack(messages);
    }

}
