/*
 * Edits one hardware button's trigger mode, task, timing, feedback and on/off switch, then sends
 * them to the device. The ButtonModel arrives in the launching Intent, and its id (0, 1 or 2)
 * picks both the configuration block asked for in request() and the KEY20, KEY21 or KEY22 map keys
 * written in updateModel(). updateUI() fills the controls from the model. Three text fields share
 * one options picker whose list is swapped on each tap. save() encodes the map, sends it, and on
 * success returns the rebuilt model to the caller with RESULT_OK.
 */
package com.elviren.app.locator.bluetooth.more;

import android.content.Intent;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.SwitchView;
import com.elviren.app.locator.view.view_07b.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 按钮编辑
 */
public class ButtonEditActivity extends BleDataBaseActivity {
    /**
     * 定时精度 0.1秒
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
     * 按键模型
     */
    private ButtonsActivity.ButtonModel buttonModel;
    private OptionsPickerView<String> optionsPickerView;
    private ArrayList<String> arrayList;

    @Override
    protected int getContentView() {
        // buttonModel is set here, before the layout id is returned, so setUpUI and request can
        // already use it. A launch without a "ButtonModel" extra leaves it null, and those calls
        // then fail.
        readEnable = false;
        buttonModel = getIntent().getParcelableExtra("ButtonModel");
        return R.layout.activity_07b_button_edit;
    }

    /**
     * 初始化UI
     */
    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, buttonModel.getTitle() + getString(R.string.button_setting));
        // 1.1 触发模式
        optionsPickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            TextView view = (TextView) v;
            // options1 indexes arrayList, which the tapped field's handler has just replaced with
            // that field's own list. The chosen text goes into whichever view was passed to
            // show().
            view.setText(arrayList.get(options1));
        })
                .setTextColorCenter(UIUtils.getColor(R.color.colorPrimaryDark))
                .setCancelColor(UIUtils.getColor(R.color.colorPrimary))
                .setSubmitColor(UIUtils.getColor(R.color.colorPrimary))
                .setSelectOptions(0)
                .build();
        modeTv.init(getString(R.string.trigger_mode) + ":", ButtonsActivity.triggerModes[0], v -> {
            arrayList = new ArrayList<>(Arrays.asList(ButtonsActivity.triggerModes));
            optionsPickerView.setPicker(arrayList);
            optionsPickerView.setSelectOptions(arrayList.indexOf(modeTv.getText()));
            optionsPickerView.show(modeTv);
        }, 1);

        // 1.2 任务类型
        taskTv.init(getString(R.string.task) + ":", ButtonsActivity.tasks[1], v -> {
            // For buttons other than id 0 the last task is missing, but the other entries keep
            // their positions, so indexOf against the full tasks array in updateModel still yields
            // the right number.
            arrayList = getTaskList();
            optionsPickerView.setPicker(arrayList);
            optionsPickerView.setSelectOptions(arrayList.indexOf(taskTv.getText()));
            optionsPickerView.show(taskTv);
        }, 1);

        // 1.3 定时 传递0.1秒
        seekBar.init(getString(R.string.time) + ":", 10, 100, 20,
                progress -> String.format("%.1fs", ((float) progress) / scale), 0);

        // 1.4 反馈类型
        feedTv.init(getString(R.string.feedback) + ":", ButtonsActivity.feedbacks[0], v -> {
            arrayList = new ArrayList<>(Arrays.asList(ButtonsActivity.feedbacks));
            optionsPickerView.setPicker(arrayList);
            optionsPickerView.setSelectOptions(arrayList.indexOf(feedTv.getText()));
            optionsPickerView.show(feedTv);
        }, 1);
        // 1.5 开关
        switchView.init(getString(R.string._switch), false);

        // 保存
        buttonView.init(getString(R.string.save), null, this);
    }

    /**
     * 非sos按键的任务列表去掉最后一项
     *
     * @return 任务列表
     */
    private ArrayList<String> getTaskList() {
        // The array is copied into an ArrayList so that the removal below is possible and
        // ButtonsActivity.tasks stays unchanged.
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(ButtonsActivity.tasks));
        if (buttonModel.id != 0) {//非sos无法设置立即创建模
            arrayList.remove(arrayList.size() - 1);
        }
        return arrayList;
    }

    /**
     * 读取当前按键对应的设置
     *
     * @return 当前按键的配置项
     */
    @Override
    protected Constant.BTConfiguration[] request() {
        // buttonModel.id indexes this three-entry array: 0 gives SosButtonSetting, 1 gives
        // Call1ButtonSetting and 2 gives Call2ButtonSetting. Any other id throws
        // ArrayIndexOutOfBoundsException.
        return new Constant.BTConfiguration[]{
                (new Constant.BTConfiguration[]{Constant.BTConfiguration.SosButtonSetting,
                        Constant.BTConfiguration.Call1ButtonSetting,
                        Constant.BTConfiguration.Call2ButtonSetting})[buttonModel.id]
        };
    }

    /**
     * 设置页面展示的数据
     */
    @Override
    protected void updateUI() {
        modeTv.setText(buttonModel.getMode());
        // Task code 0x0F (15) is shown as list position 11, and updateModel maps position 11 back
        // to 15, so a device value of 15 survives a round trip. This assignment changes the model
        // itself before it is displayed.
        if (buttonModel.task == 0x0F) {//任务15按11显示
            buttonModel.task = 11;
        }
        taskTv.setText(buttonModel.getTask());
        int time = buttonModel.time;
        seekBar.setValue(time);
        feedTv.setText(buttonModel.getFeedback());
        switchView.setOn(buttonModel.enable != 0);
    }

    @Override
    protected void updateModel() {
        // indexOf matches the shown text against each array entry and gives -1 when nothing
        // matches, and that -1 would then be stored.
        int index = Arrays.asList(ButtonsActivity.triggerModes).indexOf(modeTv.getText());
        int newtask = Arrays.asList(ButtonsActivity.tasks).indexOf(taskTv.getText());
        int task = newtask == 11 ? 15 : newtask;//转换模式

        // time is the raw slider progress in tenths of a second. For example, progress 20 is
        // displayed as "2.0s" by the formatter in setUpUI and stored as 20.
        int time = seekBar.getValue();
        int f = Arrays.asList(ButtonsActivity.feedbacks).indexOf(feedTv.getText());
        int enable = switchView.isOn() ? 1 : 0;
        //不能使用原对象 应该使用model根据界面上的数据去更新
        buttonModel = new ButtonsActivity.ButtonModel(buttonModel.id, enable, index, task, time, f);
        // UI所有数据写入map
        if (buttonModel.id == 0) {
            map.put("EV07B_CMD_CONFIG_KEY20_MODE", String.valueOf(buttonModel.mode));
            map.put("EV07B_CMD_CONFIG_KEY20_TASK", String.valueOf(buttonModel.task));
            map.put("EV07B_CMD_CONFIG_KEY20_TIME", String.valueOf(buttonModel.time));
            map.put("EV07B_CMD_CONFIG_KEY20_FEEDBACK", String.valueOf(buttonModel.feedback));
            map.put("EV07B_CMD_CONFIG_KEY20_ENABLE", String.valueOf(buttonModel.enable));
        }
        if (buttonModel.id == 1) {
            map.put("EV07B_CMD_CONFIG_KEY21_MODE", String.valueOf(buttonModel.mode));
            map.put("EV07B_CMD_CONFIG_KEY21_TASK", String.valueOf(buttonModel.task));
            map.put("EV07B_CMD_CONFIG_KEY21_TIME", String.valueOf(buttonModel.time));
            map.put("EV07B_CMD_CONFIG_KEY21_FEEDBACK", String.valueOf(buttonModel.feedback));
            map.put("EV07B_CMD_CONFIG_KEY21_ENABLE", String.valueOf(buttonModel.enable));
        }
        if (buttonModel.id == 2) {
            map.put("EV07B_CMD_CONFIG_KEY22_MODE", String.valueOf(buttonModel.mode));
            map.put("EV07B_CMD_CONFIG_KEY22_TASK", String.valueOf(buttonModel.task));
            map.put("EV07B_CMD_CONFIG_KEY22_TIME", String.valueOf(buttonModel.time));
            map.put("EV07B_CMD_CONFIG_KEY22_FEEDBACK", String.valueOf(buttonModel.feedback));
            map.put("EV07B_CMD_CONFIG_KEY22_ENABLE", String.valueOf(buttonModel.enable));
        }
    }

    /**
     * 发送保存数据到设备
     */
    @Override
    protected void save() {
        // 1.打开加载圆圈
        SVProgressHUD progressHUD = new SVProgressHUD(this);
        progressHUD.show();
        // 2.1 根据设备的类型 拼装设置数据
        byte[] rs = DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting, getType(), map);
        // 2.2发送数据
        helper.sendData(rs, (service, characteristic, e) -> {
            progressHUD.dismiss();
            // On failure the progress circle is already dismissed, the error text is shown as a
            // toast, and the activity stays open for another try.
            if (e != null) {
                UIUtils.showToastSafe(e.getLocalizedMessage());
                return;
            }
            //返回数据
            Intent intent = new Intent();
            intent.putExtra("ButtonModel", buttonModel);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

}
