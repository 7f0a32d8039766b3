/*
 * Builds the ordered list of entries for a device settings menu, shaped by how the device is
 * reached: network, Bluetooth or SMS. getOperationData appends three titled groups: general, more
 * and advanced. Each group opens with an entry made with the (true, title) form and is followed by
 * item entries, each pairing a label with an icon. Some items are added only for certain
 * connection types, so the list length and each item's index depend on dataType: 30 entries for
 * NET, 34 for BLE, 31 for SMS and 29 for any other value.
 */
package com.elviren.app.locator.model;

import android.content.Context;

import com.elviren.app.locator.R;

import java.util.ArrayList;
import java.util.List;

public class DataServer {
  /**
   * Connection types accepted as dataType; any other value gets only the items shared by all
   * types.
   */
  public static final int NET = 1;
  public static final int BLE = 2;
  public static final int SMS = 3;
  /**
   * The order of the add calls is the order of the list, so inserting or moving an item shifts the
   * index of every entry after it. Context.getDrawable(int) needs API level 21 or newer.
   */
  public static List<OperationSection> getOperationData(Context context, int dataType) {
    List<OperationSection> operationSections=new ArrayList<>();
    operationSections.add(new OperationSection(true, context.getString(R.string.general_settings)));
    // The third Operation argument is null for every item except the beacon setting.
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.contact_num), context.getDrawable(R.drawable.contact_num), null)));
    // Positions differ by type: continue_loc_time sits at index 2 for NET, 3 for SMS and 4 for
    // BLE, because single_locate and continue_loc may come before it.
    if(dataType == BLE || dataType == SMS ) {
      operationSections.add(new OperationSection(new Operation(context.getString(R.string.single_locate), context.getDrawable(R.drawable.single_locate), null)));
    }
    // Continuous locating is offered only over BLE.
    if(dataType == BLE ) {
      operationSections.add(new OperationSection(new Operation(context.getString(R.string.continue_loc), context.getDrawable(R.drawable.continue_locate), null)));
    }
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.continue_loc_time), context.getDrawable(R.drawable.continue_loc_time), null)));
    if(dataType == BLE || dataType == SMS ) {
      operationSections.add(new OperationSection(new Operation(context.getString(R.string.geo_fence), context.getDrawable(R.drawable.geo_fence), null)));
    }
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.low_battery_alarm), context.getDrawable(R.drawable.low_power_alarm), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.fall_down_alarm), context.getDrawable(R.drawable.fall_down_alarm), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.motion_no_motion_alarm), context.getDrawable(R.drawable.motion_nomotion_alarm), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.time_zone), context.getDrawable(R.drawable.time_zone), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.phone_swithes), context.getDrawable(R.drawable.call_whitelist), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.sos_option), context.getDrawable(R.drawable.sos_option), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.volume_control), context.getDrawable(R.drawable.volume_control), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.find_me), context.getDrawable(R.drawable.find_me), null)));
    // The only item given a second drawable, passed as the third argument.
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.beacon_setting), context.getDrawable(R.drawable.beacon_none), context.getDrawable(R.drawable.beacon_ture))));

    // The more group has the same ten items for every dataType.
    operationSections.add(new OperationSection(true, context.getString(R.string.more_settings)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.work_mode), context.getDrawable(R.drawable.work_mode), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.init_mileage), context.getDrawable(R.drawable.location_initial), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.sms_name), context.getDrawable(R.drawable.sms_name), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.alarm_clock), context.getDrawable(R.drawable.alarm_clock), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.no_disturb_time), context.getDrawable(R.drawable.no_disturb), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.tilt_alarm), context.getDrawable(R.drawable.tilt_alarm), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.speed_alarm), context.getDrawable(R.drawable.over_speed_alarm), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.buttons), context.getDrawable(R.drawable.btn_set), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.sms_pwd), context.getDrawable(R.drawable.sms_pwd), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.more_function_switch), context.getDrawable(R.drawable.led_control), null)));

    operationSections.add(new OperationSection(true, context.getString(R.string.advanced_settings)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.internet_settings), context.getDrawable(R.drawable.internet_settings), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.heart_beat), context.getDrawable(R.drawable.heart_beat), null)));
    // Firmware update is offered only over BLE.
    if(dataType == BLE ) {
      operationSections.add(new OperationSection(new Operation(context.getString(R.string.firmware_update), context.getDrawable(R.drawable.firmwave_update), null)));
    }
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.clear_data), context.getDrawable(R.drawable.clear_data), null)));
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.reboot), context.getDrawable(R.drawable.reboot), null)));
    // Shutdown is offered for BLE and NET but not SMS. This is the reverse of single_locate and
    // geo_fence, which are left out for NET.
    if( dataType == BLE || dataType == NET) {
      operationSections.add(new OperationSection(new Operation(context.getString(R.string.shutdown), context.getDrawable(R.drawable.power_off), null)));
    }
    operationSections.add(new OperationSection(new Operation(context.getString(R.string.device_information), context.getDrawable(R.drawable.device_status), null)));

    return operationSections;
  }
}
