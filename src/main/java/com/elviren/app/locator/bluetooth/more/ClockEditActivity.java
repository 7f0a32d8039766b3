/*
 * Edits one alarm clock: hour and minute, ring time, ring type, weekday repeat mask and on/off
 * switch. The clock's field map and list position arrive as extras from ClockActivity. updateUI
 * fills the controls from the map, and updateModel copies the controls back into it. save sends
 * the map to the device as a SaveSetting configuration and, once the device answers, returns the
 * map and position to the list screen. The repeat row opens RepeatActivity, and its result updates
 * repeatVal.
 */
package com.elviren.app.locator.bluetooth.more;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.StringUtils;
import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;
import com.elviren.app.locator.bluetooth.BleDataBaseActivity;
import com.elviren.app.locator.protocol.EV07B.Constant;
import com.elviren.app.locator.protocol.EV07B.DataHelper;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.view.view_07b.ButtonView;
import com.elviren.app.locator.view.view_07b.SeekBarView;
import com.elviren.app.locator.view.view_07b.StepperView;
import com.elviren.app.locator.view.view_07b.SwitchView;
import com.elviren.app.locator.view.view_07b.TextView;
import com.elviren.app.locator.view.view_07b.TimeView;

import java.util.HashMap;

public class ClockEditActivity extends BleDataBaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.timeView)
    TimeView timeView;
    @BindView(R.id.seekBar)
    SeekBarView seekBar;
    @BindView(R.id.stepperView)
    StepperView stepperView;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.buttonView)
    ButtonView buttonView;

    private HashMap<String, String> map;
    private int position;
    /**
     * Indexes 0 to 6 match bits 0 to 6 of the repeat mask, Monday through Sunday. Index 7 is the
     * text used when no day is set.
     */
    private String[] weekDays = new String[]{
            UIUtils.getString(R.string.mon),
            UIUtils.getString(R.string.tue),
            UIUtils.getString(R.string.wed),
            UIUtils.getString(R.string.thu),
            UIUtils.getString(R.string.fri),
            UIUtils.getString(R.string.sat),
            UIUtils.getString(R.string.sun),
            UIUtils.getString(R.string.never)
    };
    /**
     * Weekday bitmask for the repeat setting. It is loaded in updateUI, changed by
     * RepeatActivity's result, and written to the map in updateModel.
     */
    private int repeatVal = 0;

    @Override
    protected int getContentView() {
        // Sets the inherited readEnable flag to false and reads the extras here, so map and
        // position are filled in before the screen is built.
        readEnable = false;
        map = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        position = getIntent().getIntExtra("position", 0);
        return R.layout.activity_07b_clock_edit;
    }

    @Override
    protected void setUpUI() {
        navigationBar.setText(R.id.title, R.string.edit_clock);

        // updateUI later sets the time, ring time, ring type, repeat text and switch controls from
        // the map.
        timeView.init(null, 0, 0);
        seekBar.init(getString(R.string.ring_time), 1, 120, 30, getString(R.string.s));
        stepperView.init(getString(R.string.ring_type), 1, 10, 1, null);
        // The current mask goes to RepeatActivity, and request code 101 brings the new mask back
        // to onActivityResult.
        textView.init(getString(R.string.repeat), getRepeatString(repeatVal), 0, scaleImage(getDrawable(R.drawable.right_arrow), .8f), (view) -> {
            L.d("on click");
            Intent intent = new Intent(this, RepeatActivity.class);
            intent.putExtra("repeat", repeatVal);
            startActivityForResult(intent, 101);
        });
        switchView.init(getString(R.string.clock_switch), false);
        buttonView.init(getString(R.string.save), null, this);
    }

    /**
     * Drawables that are null or not BitmapDrawables are returned unscaled. For example, a 24x24
     * bitmap at ratio 0.8 becomes Math.round(19.2), which gives 19x19, scaled without filtering.
     */
    private Drawable scaleImage(Drawable drawable, float ratio) {
        if ((drawable == null) || !(drawable instanceof BitmapDrawable)) {
            return drawable;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap bitmapOrg = bitmapDrawable.getBitmap();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        int newWidth = Math.round(width * ratio);
        int newHeight = Math.round(height * ratio);
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmapOrg, newWidth, newHeight, false);
        return new BitmapDrawable(getResources(), resizedBitmap);
    }

    @Override
    protected Constant.BTConfiguration[] request() {
        return new Constant.BTConfiguration[]{
                Constant.BTConfiguration.AlarmClock
        };
    }

    @Override
    protected void updateUI() {
        // Every KEY0B value must be a numeric String, or Integer.valueOf throws.
        int hour = Integer.valueOf(map.get("EV07B_CMD_CONFIG_KEY0B_HOUR"));
        int min = Integer.valueOf(map.get("EV07B_CMD_CONFIG_KEY0B_MIN"));
        int time = Integer.valueOf(map.get("EV07B_CMD_CONFIG_KEY0B_TIME"));
        int ring = Integer.valueOf(map.get("EV07B_CMD_CONFIG_KEY0B_RING"));
        repeatVal = Integer.valueOf(map.get("EV07B_CMD_CONFIG_KEY0B_WORKDAY"));
        // Any nonzero ENABLE value counts as on.
        boolean isSwitchOn = Integer.valueOf(map.get("EV07B_CMD_CONFIG_KEY0B_ENABLE")) != 0;
        timeView.setHour(hour);
        timeView.setMin(min);
        seekBar.setValue(time);
        stepperView.setValue(ring);
        textView.setText(getRepeatString(repeatVal));
        switchView.setOn(isSwitchOn);
    }

    /**
     * Adds a space followed by the day name for each set bit among bits 0 to 6, and ignores higher
     * bits. For example, repeat 5 (binary 101) gives " " + mon + " " + wed. An empty result goes
     * to StringUtils.StringWithDefault with weekDays[7] as the default.
     */
    private String getRepeatString(int repeat) {
        StringBuilder resultStringBuilder = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if ((1 << i & repeat) != 0) {
                resultStringBuilder.append(" ");
                resultStringBuilder.append(weekDays[i]);
            }
        }
        String resultString = resultStringBuilder.toString();
        resultString = StringUtils.StringWithDefault(resultString, weekDays[7]);
        return resultString;
    }

    @Override
    protected void updateModel() {
        // Copies every control into the shared map as Strings, writing ENABLE as "1" or "0". save
        // sends the map as it stands, so edits reach the device only after this has run.
        int hour = timeView.getHour();
        int min = timeView.getMin();
        int time = seekBar.getValue();
        int ring = stepperView.getValue();
        String isOn = switchView.isOn() ? "1" : "0";

        map.put("EV07B_CMD_CONFIG_KEY0B_HOUR", String.valueOf(hour));
        map.put("EV07B_CMD_CONFIG_KEY0B_MIN", String.valueOf(min));
        map.put("EV07B_CMD_CONFIG_KEY0B_TIME", String.valueOf(time));
        map.put("EV07B_CMD_CONFIG_KEY0B_RING", String.valueOf(ring));
        map.put("EV07B_CMD_CONFIG_KEY0B_WORKDAY", String.valueOf(repeatVal));
        map.put("EV07B_CMD_CONFIG_KEY0B_ENABLE", isOn);
    }

    @Override
    protected void save() {
        // The progress HUD is dismissed in both branches of the reply callback.
        SVProgressHUD hud = new SVProgressHUD(this);
        hud.show();
        // Builds the SaveSetting command bytes from the whole map for the device type given by
        // getType().
        byte[] orders = DataHelper.getInstance().configuration(Constant.BTOperation.SaveSetting, getType(), map);
        helper.sendData(orders, (cmd, value, error) -> {
            hud.dismiss();
            // On error the screen stays open with a toast, and nothing is returned to the list.
            if (error != null) {
                UIUtils.showToastSafe(error.getLocalizedMessage());
            } else {
                Intent data = new Intent();
                // The saved map and its original position let ClockActivity replace exactly the
                // row that was edited.
                data.putExtra("map", map);
                data.putExtra("position", position);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Only repeatVal and the repeat text change here. The map gets the new mask in
            // updateModel, and a missing extra sets the mask to 0.
            repeatVal = data.getIntExtra("repeat", 0);
            textView.setText(getRepeatString(repeatVal));
        }
    }
}
