/*
 * Screen for a device's SOS call options: a hold time, a ring time and how often calling loops. It
 * extends BleDataBaseActivity and supplies the layout, the SosOption item to request, and
 * converters over the inherited map. The loop count is shown as text chosen from an options
 * picker. It is stored as that text's index in the eleven-entry list, where 0 means infinitely and
 * 1 to 10 mean that many times.
 */
package com.elviren.app.locator.bluetooth.more;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.TextView;

import java.util.Arrays;
import java.util.List;

public class SosOptionActivity extends BleDataBaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.stepperView1)
    StepperView stepperView1;
    @BindView(R.id.stepperView2)
    StepperView stepperView2;
    @BindView(R.id.buttonView)
    ButtonView buttonView;
    @BindView(R.id.textView)
    TextView textView;

    private OptionsPickerView optionsPickerView;

    private List<String> list;

    /**
     * Entry order is the stored value: index 0 means infinitely and index n, from 1 to 10, means n
     * times.
     */
    private final String[] dataList = new String[]{
            UIUtils.getString(R.string.loop_infinitely),
            UIUtils.getString(R.string.loop_once),
            UIUtils.getString(R.string.loop_twice),
            UIUtils.getString(R.string.loop_three_times),
            UIUtils.getString(R.string.loop_four_times),
            UIUtils.getString(R.string.loop_five_times),
            UIUtils.getString(R.string.loop_six_times),
            UIUtils.getString(R.string.loop_seven_times),
            UIUtils.getString(R.string.loop_eight_times),
            UIUtils.getString(R.string.loop_nine_times),
            UIUtils.getString(R.string.loop_ten_times),
    };

    /**
     * The default is index 1, the once entry, used both as the picker's start row and as the first
     * text shown.
     */
    private final int selectedIndex =1;

    @Override
    protected void setUpUI() {
        // Arrays.asList wraps dataList, so indexes in list and in dataList match. updateUI indexes
        // dataList and updateModel looks up list, and the two agree.
        list = Arrays.asList(dataList);

        navigationBar.setText(R.id.title, getString(R.string.sos_option));
        stepperView1.init(getString(R.string.holding_talking_time), 0, 65535, 10 * 60, getString(R.string.sec));
        stepperView2.init(getString(R.string.ring_tone_time), 1, 60, 20, getString(R.string.sec));


        // On confirm, only options1 is used, because the picker has one column; the chosen entry
        // becomes the text that updateModel later converts back to an index.
        optionsPickerView = new OptionsPickerBuilder(SosOptionActivity.this, (options1, option2, options3, v) -> {
            String tx = list.get(options1);
            textView.setText(tx);
        })
                .setTextColorCenter(UIUtils.getColor(R.color.colorPrimaryDark))
                .setCancelColor(UIUtils.getColor(R.color.colorPrimary))
                .setSubmitColor(UIUtils.getColor(R.color.colorPrimary))
                .setSelectOptions(selectedIndex)
                .build();

        optionsPickerView.setPicker(list);


        textView.init(getString(R.string.loop_of_calling), list.get(selectedIndex), (v) -> {
            // Positions the picker on the current text before showing it, so it opens at the
            // stored choice, not at the default.
            optionsPickerView.setSelectOptions(list.indexOf(textView.getText()));
            optionsPickerView.show();
        }, 1);



        buttonView.init(getString(R.string.save), null, this);
    }


    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{Constant.BTConfiguration.SosOption};
    }

    @Override
    protected void updateUI() {
        // The three keys must hold decimal text; a missing key passes null to Integer.valueOf,
        // which throws NumberFormatException.
        int time = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY32_HOLD_TIME"));
        int ringsTime = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY32_RINGS_TIME"));
        int cycle = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY32_CYCLE"));


        stepperView1.setValue(time);
        stepperView2.setValue(ringsTime);
        // The modulo keeps a larger cycle inside the list, e.g. 3 shows three times and 12 wraps
        // to 12 % 11 = 1, once.
        textView.setText(dataList[cycle%dataList.length]);
    }

    @Override
    protected void updateModel() {
        String time = String.valueOf(stepperView1.getValue());
        String ringsTime = String.valueOf(stepperView2.getValue());
        // The cycle is saved as the list index of the shown text, e.g. twice gives "2" and
        // infinitely gives "0".
        String cycle = String.valueOf(list.indexOf(textView.getText()));

        map.put("EV07B_CMD_CONFIG_KEY32_HOLD_TIME", time);
        map.put("EV07B_CMD_CONFIG_KEY32_RINGS_TIME", ringsTime);
        map.put("EV07B_CMD_CONFIG_KEY32_CYCLE", cycle);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_07b_sos_option;
    }
}
