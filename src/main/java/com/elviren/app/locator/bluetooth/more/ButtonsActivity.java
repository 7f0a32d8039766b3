/*
 * Lists the tracker's three programmable buttons (SOS, call 1, call 2) from Bluetooth
 * configuration values and opens an editor for whichever row is tapped. request() names the three
 * button sections, and updateUI turns the inherited map entries for KEY20, KEY21 and KEY22 into
 * ButtonModel rows. A tap sends the row's ButtonModel, together with the inherited type and imei,
 * to ButtonEditActivity under request code 101. onActivityResult puts the returned model back into
 * the adapter, using its id as the row index. ButtonModel holds six ints that travel between the
 * screens as a Parcelable, and its getters turn those ints into labels from the static string
 * arrays.
 */
package com.elviren.app.locator.bluetooth.more;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elviren.app.locator.MyUtils.InsetDivider;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.adapter.ev07b.ButtonsAdapter;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.view.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class ButtonsActivity extends BleDataBaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private ButtonsAdapter adapter;
    /**
     * Indexed by ButtonModel.id, so the order must stay SOS, call 1, call 2 to match ids 0, 1 and
     * 2 set in getDataList. Like the other arrays, it is filled once through UIUtils when the
     * class is loaded.
     */
    public static String[] titles = new String[]{
            UIUtils.getString(R.string.sos),
            UIUtils.getString(R.string.call1),
            UIUtils.getString(R.string.call2)
    };
    /**
     * Indexed by ButtonModel.mode: 0 is long press and 1 is double press. Any other mode value
     * makes getMode throw ArrayIndexOutOfBoundsException.
     */
    public static String[] triggerModes = new String[]{
            UIUtils.getString(R.string.long_press),
            UIUtils.getString(R.string.double_press)
    };
    /**
     * Indexed by ButtonModel.task: 0 means no task, 1 to 10 dial the matching authorized number,
     * and 11 is the SOS task, so task must lie in 0..11.
     */
    public static String[] tasks = new String[]{
            UIUtils.getString(R.string.no_task),
            UIUtils.getString(R.string.dial_1st_authorized_number),
            UIUtils.getString(R.string.dial_2nd_authorized_number),
            UIUtils.getString(R.string.dial_3rd_authorized_number),
            UIUtils.getString(R.string.dial_4th_authorized_number),
            UIUtils.getString(R.string.dial_5th_authorized_number),
            UIUtils.getString(R.string.dial_6th_authorized_number),
            UIUtils.getString(R.string.dial_7th_authorized_number),
            UIUtils.getString(R.string.dial_8th_authorized_number),
            UIUtils.getString(R.string.dial_9th_authorized_number),
            UIUtils.getString(R.string.dial_10th_authorized_number),
            UIUtils.getString(R.string.sos_task)
    };
    /**
     * Indexed by ButtonModel.feedback, which must lie in 0..3, where 3 combines the two feedbacks
     * at 1 and 2.
     */
    public static String[] feedbacks = new String[]{
            UIUtils.getString(R.string.no_feedback),
            UIUtils.getString(R.string.moto),
            UIUtils.getString(R.string.voice),
            UIUtils.getString(R.string.moto_and_voice)
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, getString(R.string.buttons));
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        // The three sections are listed in the same SOS, call 1, call 2 order that getDataList
        // uses for the KEY20, KEY21 and KEY22 groups.
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.SosButtonSetting,
                Constant.BTConfiguration.Call1ButtonSetting,
                Constant.BTConfiguration.Call2ButtonSetting
        };
    }

    @Override
    protected void updateUI() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ButtonsAdapter(getDataList());
        // The row's model goes to the editor, and request code 101 is the one onActivityResult
        // checks.
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {

            Intent intent = new Intent(this, ButtonEditActivity.class);
            intent.putExtra("ButtonModel", (ButtonModel) adapter.getItem(position));
            intent.putExtra("type", type);
            intent.putExtra("imei", imei);
            ButtonModel buttonModel = (ButtonModel) adapter.getItem(position);
            startActivityForResult(intent, 101);
        });
        // With no item animator, a row replaced through setData is redrawn without a change
        // animation.
        recycleView.setItemAnimator(null);
        recycleView.setAdapter(adapter);
        //对recycleView设置分割线
        InsetDivider divider = new InsetDivider.Builder(this)
                .orientation(1)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.line_height))
                .color(getResources().getColor(R.color.lineColor))
                .insets(UIUtils.dip2px(15), 0)
                .overlay(true)
                .build();
        recycleView.addItemDecoration(divider);
    }

    @Override
    protected void updateModel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit, or any other request code, leaves the list untouched.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            ButtonModel buttonModel = (ButtonModel) data.getParcelableExtra("ButtonModel");
            // The model's id is used as the adapter position. This works only because getDataList
            // adds rows in id order, so id 1 is row 1.
            adapter.setData(buttonModel.id, buttonModel);
        }
    }

    /**
     * Builds the three rows from the inherited map, in which every value must be a numeric String.
     * A missing key gives null, and Integer.valueOf then throws NumberFormatException. KEY20 feeds
     * the SOS row, KEY21 the call 1 row and KEY22 the call 2 row.
     */
    private List<ButtonModel> getDataList() {
        int sosEnable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY20_ENABLE"));
        int sosTriggerMode = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY20_MODE"));
        int sosTask = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY20_TASK"));
        int sosPreventDoubleCallTimeout = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY20_TIME"));
        int feedback = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY20_FEEDBACK"));

        int call1Enable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY21_ENABLE"));
        int call1TriggerMode = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY21_MODE"));
        int call1AuthorizedNumber = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY21_TASK"));
        int call1PreventDoubleCallTimeout = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY21_TIME"));
        int call1Feedback = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY21_FEEDBACK"));

        int call2Enable = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY22_ENABLE"));
        int call2TriggerMode = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY22_MODE"));
        int call2AuthorizedNumber = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY22_TASK"));
        int call2PreventDoubleCallTimeout = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY22_TIME"));
        int call2Feedback = Integer.valueOf((String) map.get("EV07B_CMD_CONFIG_KEY22_FEEDBACK"));

        // The first constructor argument is the id, which later selects both the title and the
        // list position.
        ButtonModel sos = new ButtonModel(
                0, sosEnable, sosTriggerMode, sosTask, sosPreventDoubleCallTimeout, feedback
        );
        ButtonModel call1 = new ButtonModel(
                1, call1Enable, call1TriggerMode, call1AuthorizedNumber, call1PreventDoubleCallTimeout, call1Feedback
        );
        ButtonModel call2 = new ButtonModel(
                2, call2Enable, call2TriggerMode, call2AuthorizedNumber, call2PreventDoubleCallTimeout, call2Feedback
        );
        List<ButtonModel> data = new ArrayList<>();
        data.add(sos);
        data.add(call1);
        data.add(call2);
        return data;
    }

    /**
     * Holds one button's settings as raw device integers, with id naming which of the three
     * buttons it is.
     */
    public static class ButtonModel implements Parcelable {
        //0 sos 1 call1 2 call2
        public int id;
        public int enable;
        public int mode;
        public int task;
        public int time;
        public int feedback;

        public ButtonModel(int id, int enable, int mode, int task, int time, int feedback) {
            this.id = id;
            this.enable = enable;
            this.mode = mode;
            this.task = task;
            this.time = time;
            this.feedback = feedback;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Changing the order in
         * one method without the other would swap values such as mode and task.
         */
        protected ButtonModel(Parcel in) {
            id = in.readInt();
            enable = in.readInt();
            mode = in.readInt();
            task = in.readInt();
            time = in.readInt();
            feedback = in.readInt();
        }

        /**
         * Lets Android rebuild a ButtonModel from an Intent extra, such as the one
         * ButtonEditActivity returns.
         */
        public static final Creator<ButtonModel> CREATOR = new Creator<ButtonModel>() {
            @Override
            public ButtonModel createFromParcel(Parcel in) {
                return new ButtonModel(in);
            }

            @Override
            public ButtonModel[] newArray(int size) {
                return new ButtonModel[size];
            }
        };

        /**
         * Each getter uses its field directly as an array index, so the index has to be in range.
         */
        public String getTitle() {
            return titles[id];
        }

        public String getMode() {
            return triggerModes[mode];
        }

        public String getTask() {
            return tasks[task];
        }

        public String getFeedback() {
            return feedbacks[feedback];
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(enable);
            dest.writeInt(mode);
            dest.writeInt(task);
            dest.writeInt(time);
            dest.writeInt(feedback);
        }
    }
}
