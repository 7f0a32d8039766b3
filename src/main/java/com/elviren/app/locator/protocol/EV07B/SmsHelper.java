/*
 * Builds text commands for an EV07B tracker and hands them to the phone's messaging app, addressed
 * to the tracker's SIM number. Most builder methods return only a bare command such as "loc" or
 * "low1,20". Callers collect these and pass them to pack, which joins the non-empty ones with \r\n
 * and prefixes the device password when the stored device record has it enabled. sendSms then
 * opens a compose screen holding that text. addBeacons is the one builder that returns finished
 * messages, splitting a beacon list so each message fits in 140 characters.
 */
package com.elviren.app.locator.protocol.EV07B;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyUtils.ByteUtils;
import com.elviren.app.locator.MyUtils.MacFormatter;
import com.elviren.app.locator.MyUtils.RemoveSpacingUtil;
import com.elviren.app.locator.manager.DBHelper;
import com.elviren.app.locator.manager.Entity;
import com.elviren.app.locator.model.apimodel.TrackListApiModel;
import com.elviren.app.locator.protocol.EV07B.bean.BeaconInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Sms 工具
 */
public class SmsHelper {
    /**
     * Written between commands inside one SMS; simplePack trims the final copy so the text never
     * ends with it.
     */
    private static final String separator = "\r\n";
    /**
     * 上下文, 用于发短信
     */
    private Context mContext;
    /**
     * 目标设备的SIM卡号码
     */
    private String phoneNum;

    /**
     * Source of the SIM number and of the user and tracker ids used to look up the stored device
     * record (and its password) on each pack.
     */
    private TrackListApiModel.PageTrackerListBean.PageDataBean item;

    /**
     * The SIM number is read once here, so later changes to item do not redirect sendSms.
     */
    public SmsHelper(Context context, TrackListApiModel.PageTrackerListBean.PageDataBean item) {
        mContext = context;
        this.item = item;
        phoneNum = item.getTrackerSIMCard();
    }

    /**
     * Read-only queries; request maps each one to a fixed keyword with no arguments.
     */
    public enum RequestCmd {
        Location, Address, Status,
        /**
         * GPRS查询
         */
        GPRS,
        /**
         * 手机号码
         */
        PhoneNum,
        /**
         * 版本
         */
        Version, Findme, Reboot, Flush, Reset
    }

    /**
     * Switchable features; functionControl maps each one to a keyword and appends the on/off
     * digit.
     */
    public enum FunctionType {
        Led,
        Vibrate,
        Beep,
        ListenIn, SosSpeaker, XSpeaker, Agps, GPRS, HangUp, AuthorizedSms, AuthorizedCall, Wifi, Lbs,
        /**
         * 蓝牙定位开关
         */
        BLE,
        /**
         * 后台功能开关
         */
        BK
    }

    // region 发送短信

    public void sendSms(String content) {
        // Logs the hex of the content's bytes in the platform default charset, so line breaks show
        // up as 0d0a.
        L.d("sendSms " + ByteUtils.bytesToHexString(content.getBytes()));
        // ACTION_SENDTO with an smsto: URI opens an SMS app prefilled with the number and body;
        // the user still has to send it.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNum));
        intent.putExtra("sms_body", content);
        // From an Activity the compose screen is started with request code 66, so the result comes
        // back to that Activity's onActivityResult.
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, 66);
        }
        else {
            mContext.startActivity(intent);
        }

    }

    /**
     * 获取设备信息
     */
    public Entity.Device getDevice() {
        if(item == null){
            return null;
        }
        // The device row is keyed by both user id and tracker id; it may be null, and getSMS and
        // packExtraLength then add no password.
        return DBHelper.getInstance().query(item.getUserId(), item.getTrackerId());
    }

    /**
     * 拼接命令，并进行短信打包
     */
    public String pack(List<String> simpleCmdList) {
        // For example, ["loc", "", "status"] becomes "loc\r\nstatus", or "123456loc\r\nstatus"
        // when the device password "123456" is enabled.
        return getSMS(simplePack(simpleCmdList));
    }

    /**
     * 简单打包，使用\r\n拼接
     */
    public String simplePack(List<String> simpleCmdList) {
        if (simpleCmdList.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String str : simpleCmdList) {
            // Null and empty entries are dropped, so no blank lines appear between commands.
            if (isValid(str)) {
                sb.append(str);
                sb.append(separator);
            }
        }
        // Every entry was invalid, so there is no trailing separator to cut.
        if (sb.length() == 0) {
            return "";
        }
        return sb.toString().substring(0, sb.toString().length() - separator.length());
    }

    /**
     * 拼接命令，并进行短信打包
     */
    public String pack(String... simpleCmdList) {
        ArrayList<String> simpleCmdArrayList = new ArrayList<>();
        // Copies the varargs into a list so both pack overloads share one path; a single string
        // comes back unchanged apart from the password prefix.
        simpleCmdArrayList.addAll(Arrays.asList(simpleCmdList));
        return pack(simpleCmdArrayList);
    }

    // endregion 发送短信


    // region 基本设置

    /**
     * 获取短信的完整内容
     * 启用密码时在前面加上设备密码
     *
     * @param content 短信内容
     */
    private String getSMS(String content) {
        Entity.Device device = getDevice();
        if (device != null) {
            String password = device.password;
            boolean pwdEnable = (device.enable != 0);
            // The password is joined directly to the body with no separator. It is added only when
            // the enable flag is non-zero and a password is stored.
            if (pwdEnable && (password != null)) {
                return password + content;
            }
        }
        return content;
    }

    private boolean isValid(String value) {
        return (value != null) && !value.isEmpty();
    }

    /**
     * 设置授权手机号码
     * Ax,callin,sms[,phoneNumber]
     */
    public String setAuthorizedNumber(int o_index, int callin, int sms, String phoneNumber) {
        // For example, (1, 1, 0, null) gives "A1,1,0". Adding a number gives "A1,1,0," followed by
        // that number.
        String command = "A" + o_index + "," + callin + "," + sms;

        if (isValid(phoneNumber)) {
            command += "," + phoneNumber;
        }

        return command;
    }

    /**
     * 删除授权手机号码
     */
    public String delAuthorizedNumber(int o_index) {
        String command = "removeA" + o_index;

        return command;
    }

    /**
     * 设置工作模式
     */
    public String setMode(int o_mode, String parameter) {
        String command = "mode" + o_mode;
        // An empty or null parameter leaves just "modeN".
        if (isValid(parameter)) {
            command += "," + parameter;
        }
        return command;
    }

    /**
     * 设置铃声
     */
    public String setRingtone(int ringtone) {
        return "rt" + ringtone;
    }

    /**
     * 麦克风音量
     */
    public String setMic(int micvolume) {
        return "micvolume" + micvolume;
    }

    /**
     * 扬声器音量
     */
    public String setSpeaker(int speakervolume) {
        return "speakervolume" + speakervolume;
    }

    /**
     * 设置APN
     * S1,apn[,user[,password]]
     * apn 为空时返回空字符串
     */
    public String setApn(String apn, String user, String passwd) {
        String command = "";
        if (isValid(apn)) {
            command = "S1," + apn;
            if (isValid(user)) {
                command += "," + user;
            }
            if (isValid(passwd)) {
                command += "," + passwd;
            }
        }
        return command;
    }


    /**
     * 设置IP
     * IPx,ADDR,PORT
     * x=0 时只发送 IP0
     */
    public String setIp(int o_index, String ip, String port) {
        String command = "IP" + o_index;

        // Address and port are appended only for a non-zero slot and only when both are present;
        // otherwise the result is the bare "IPn".
        if((o_index != 0) && isValid(ip) && isValid(port)){
            command += "," + ip + "," + port;
        }

        return command;
    }

    /**
     * 设置GPRS心跳包
     * GPRSHBx
     */
    public String setHeartBeat(String msTime) {
        // msTime is appended as given, with no unit or validation.
        String command = "GPRSHB" + msTime;

        return command;
    }

    /**
     * 低电量告警
     *
     * x=0: 关闭报警
     */
    public String setLowPowerAlarm(int o_index,int vol) {
        String command = "low" + o_index;

        // Index 0 turns the alarm off, so no voltage is sent; for example, (1, 20) gives
        // "low1,20".
        if(o_index != 0){
            command += "," + vol;
        }
        return command;
    }

    /**
     * 设置开机指令
     */
    public String setPowerOn(int o_index) {
        String command = "poweron" + o_index;
        return command;
    }

    /**
     * 设置关机指令
     */
    public String setPowerOff(int o_index) {
        String command = "poweroff" + o_index;
        return command;
    }

    // endregion 基本设置


    // region 短信请求

    /**
     * 请求信息
     *
     */
    public String request(RequestCmd cmd) {
        String command = "";
        switch (cmd) {
            case Location:
                command = "loc";
                break;
            case Address:
                command = "add";
                break;
            case Status:
                command = "status";
                break;
            case GPRS:
                command = "GPRS?";
                break;
            case PhoneNum:
                command = "A?";
                break;
            case Version:
                command = "v?";
                break;
            case Findme:
                command = "findme";
                break;
            case Reboot:
                command = "reboot";
                break;
            case Flush:
                command = "flush";
                break;
            case Reset:
                command = "reset!";
                break;
            // Unreachable while every RequestCmd constant has a case; it would yield "".
            default:
                break;
        }
        return command;
    }

    /**
     * 设备功能
     * 0: 关闭
     * 1: 开启
     */
    public String functionControl(FunctionType type, int enable) {
        String command = "";
        switch (type) {
            case Led:
                command = "led";
                break;
            case Vibrate:
                command = "vibrate";
                break;
            case Beep:
                command = "beep";
                break;
            case ListenIn:
                command = "l";
                break;
            case SosSpeaker:
                command = "sosspeaker";
                break;
            case XSpeaker:
                command = "xspeaker";
                break;
            case Agps:
                command = "AGPS";
                break;
            case GPRS:
                command = "S";
                break;
            case HangUp:
                command = "hangup";
                break;
            case AuthorizedSms:
                command = "sms";
                break;
            case AuthorizedCall:
                command = "callin";
                break;
            case Wifi:
                command = "wifi";
                break;
            case Lbs:
                command = "lbs";
                break;
            case BLE:
                command = "BLE";
                break;
            case BK:
                command = "BK";
                break;
            default:
                break;
        }
        // The digit follows the keyword directly; for example, Led with 1 gives "led1", and GPRS
        // with 0 gives "S0".
        return command + enable;
    }

    /**
     * 自动接听
     * answer != 0 时发送 answer0,intervalS
     * answer == 0 时发送 answer1
     *
     * @param answer   接听方式
     * @param interval 间隔
     */
    public String setAutoAnswer(int answer, int interval) {
        String command = "";
        if (answer != 0) {
            // For example, answer 1 with interval 10 gives "answer0,10S".
            command = "answer" + 0 + "," + interval + "S";
        }
        else {
            command = "answer" + 1;
        }
        return command;
    }

    /**
     * 超速告警
     */
    public String setOverSpeed(int o_index,int speed) {
        String command = "speed" + o_index;
        if(o_index != 0){
            // For example, (1, 80) gives "speed1,80KM/H"; index 0 gives just "speed0".
            command += "," + speed + "KM/H";
        }
        return command;
    }

    /**
     * 修改密码
     *
     * 格式: 旧密码 + "P" + 新密码
     */
    public String modifyPwd(String oldPwd,String newPwd) {
        // No password prefix is added here beyond what pack adds from the stored record.
        String command = oldPwd + "P" + newPwd;
        return command;
    }

    /**
     * 设置短消息前缀
     *
     * Prefix0  关闭过滤功能
     * Prefix1,内容  设置过滤内容
     */
    public String setPrefix(int o_index,String tips) {
        String command = "Prefix" + o_index;
        if((o_index != 0) ){
            command += "," + tips;
        }
        return command;
    }

    /**
     * 电子围栏
     * geoN,x,radius,countM
     * x=0 时只附带 x
     */
    public String setGeo(int o_index, int x, int radius, int count) {
        String command = "geo" + o_index;
        // A zero x still sends its value, so the result is "geoN,0"; for example, (1, 1, 100, 3)
        // gives "geo1,1,100,3M".
        if (x != 0) {
            command += "," + x;
            command += "," + radius;
            command += "," + count + "M";
        }
        else {
            command += "," + x;
        }
        return command;
    }

    /**
     * 跌倒报警
     *
     * fl0 关闭
     * fl1,y,x 开启跌倒报警
     */
    public String fallDown(int o_index, int x, int y) {
        String command = "fl" + o_index;
        // The y argument is written before x in the output.
        if (o_index != 0) {
            command += "," + y;
            command += "," + x;
        }
        return command;
    }

    /**
     * 倾斜报警
     *
     * tilt0  表示关闭
     * tilt1,x,ys,z  表示开启
     */
    public String setTiltAlarm(int o_index, int x, int y, int z) {
        String command = "tilt" + o_index;
        if (o_index != 0) {
            command += "," + x;
            // Only the middle value carries the "s" suffix; for example, (1, 45, 10, 1) gives
            // "tilt1,45,10s,1".
            command += "," + y + "s";
            command += "," + z;
        }
        return command;
    }

    /**
     * 震动报警
     *
     * MO0   表示关闭
     * MO1,xs,ys,z   开启震动报警功能
     */
    public String setMotionAlarm(int o_index, int x, int y, int z) {
        String command = "MO" + o_index;
        if (o_index != 0) {
            // The first two values carry "s"; for example, (1, 5, 10, 2) gives "MO1,5s,10s,2".
            command += "," + x + "s";
            command += "," + y + "s";
            command += "," + z;
        }
        return command;
    }

    /**
     * 无动作报警
     *
     * NMO0   关闭
     * NMO1,xs,y     开启无动作报警
     */
    public String setNoMotionAlarm(int o_index, int x, int y) {
        String command = "NMO" + o_index;
        if (o_index != 0) {
            command += "," + x + "s";
            command += "," + y;
        }
        return command;
    }

    /**
     * 定时开关机
     *
     * CLKn,enable[,clock,clockEnable[,extra]]
     * enable 为 0 时只发送 CLKn,0
     */
    public String setClock(int o_index, int enable, String clock, int clockEnable, String extra) {
        String command = "CLK" + o_index + "," + enable;
        if (enable != 0) {
            command += "," + clock;
            command += "," + clockEnable;
            // The extra field is dropped when empty; it is read only when enable is non-zero.
            if (!extra.isEmpty()) {
                command += "," + extra;
            }
        }
        return command;
    }

    /**
     * 设置勿扰模式
     *
     * NDx[,开始时间,结束时间]
     */
    public String setNoDisturb(int o_index, String timer, String timer1) {
        String command = "ND" + o_index;
        if (o_index != 0) {
            // Both time strings are sent as given, with no format check.
            command += "," + timer + "," + timer1;
        }
        return command;
    }

    /**
     * 持续定位
     *
     * CLxs,ys
     **/
    public String setContinueLoc(int o_index, int tips) {
        // Both numbers always carry "s"; for example, (10, 60) gives "CL10s,60s".
        String command = "CL" + o_index + "s," + tips + "s";
        return command;
    }

    /**
     * 时区设置
     * timezone 以15分钟为单位，例如 tz+08, tz-01, tz+00:30, tz-00:45
     *
     * @param timezone
     */
    public String setTimeZone(int timezone) {
        // Java integer division rounds toward zero, so -3 gives h = 0 while the sign is taken from
        // timezone itself below.
        int h = (timezone / 4);
        // Counts whole quarter-hours. For example, -3 gives 45, producing "tz-00:45", and 34 gives
        // h = 8 and 30, producing "tz+08:30".
        int min = (15 * Math.abs(timezone % 4));  // 15分钟为单位

        String command;
        if (min != 0) {
            command = String.format(Locale.CHINA, "tz%s%02d:%02d", timezone < 0 ? "-" : "+", Math.abs(h), min);
        }
        else {
            // %+03d writes the sign and two digits; for example, 32 gives "tz+08" and -4 gives
            // "tz-01".
            command = String.format(Locale.CHINA, "tz%+03d", h);
        }
        return command;
    }

    /**
     * 设置接收定位数据的回拨号码
     *
     * @param phoneNumber
     */
    public String setCallBack(String phoneNumber) {
        String command = "callback" + phoneNumber;
        return command;
    }

    /**
     * SOS设置
     * SOSn,x
     */
    public String setSosMode(int o_index, int x) {
        String command = "SOS" + o_index + "," + x;
        return command;
    }

    /**
     * 侧键设置
     * X0 关闭
     * Xn,x 开启
     */
    public String setSideButton(int o_index, int x) {
        String command = "X" + o_index;
        if (o_index != 0) {
            command += "," + x;
        }
        return command;
    }

    /**
     * SOS拨打设置
     * SOSCALLnS,xS
     *
     * @param o_index
     * @param x
     */

    public String setSosCall(int o_index, int x) {
        // For example, (10, 3) gives "SOSCALL10S,3S".
        String command = "SOSCALL" + o_index + "S," + x + "S";
        return command;
    }

    /**
     * SOS循环次数
     *
     */
    public String setSosLoop(int x) {
        return "loop" + x;
    }
    // endregion 短信请求


    /**
     * 将Beacon列表打包成一条或多条短信，每条不超过140个字符
     * @param beaconInfoBeanList
     * @return 列表为空时返回null
     */
    public String[] addBeacons(List<BeaconInfoBean> beaconInfoBeanList, double latitude, double longitude) {
        if ((beaconInfoBeanList == null) || (beaconInfoBeanList.size() == 0)) {
            return null;
        }
        ArrayList<String> commands = new ArrayList<>(10);
        StringBuilder command = null;
        // Space the password prefix will take once pack runs, so each finished message, not just
        // its body, stays within 140 characters.
        int extraLength = packExtraLength();
        // Only the very first beacon skips the ";"; after a split, the overflowing beacon is
        // written straight after the new header, and later ones get ";" again.
        boolean begin = true;
        for (BeaconInfoBean beaconInfoBean : beaconInfoBeanList) {
            if (command == null) {
                command = formatBeaconHeader(latitude,longitude);
            }
            String mac = MacFormatter.getFormattedMac(beaconInfoBean.getMac());
            String baconName = RemoveSpacingUtil.removeSideSpacing(beaconInfoBean.getBaconName());
            String element = "";

            if (begin) {
                begin = false;
            }
            else {
                element += ";";
            }
            element += mac;
            if ((baconName != null) && (baconName.length() > 0)) {
                element += "," + baconName;
            }
            // Counts the leading ";" in element. With a 6-character password, a body of up to 134
            // characters passes.
            if ((command.length() + element.length() + extraLength) <= 140) {
                command.append(element);
            }
            else {
                // The full message is packed, which adds the password, and a new one is started
                // with the current beacon as its first entry.
                commands.add(pack(command.toString()));
                command = formatBeaconHeader(latitude,longitude);
                command.append(mac);
                if ((baconName != null) && (baconName.length() > 0)) {
                    command.append(",");
                    command.append(baconName);
                }
            }
        }
        // Flushes the last partly filled message; it always holds at least one beacon here,
        // because the list was non-empty.
        if (command != null) {
            commands.add(pack(command.toString()));
        }

        return commands.toArray(new String[commands.size()]);
    }

    private StringBuilder formatBeaconHeader(double lat, double lng) {
        // For example, latitude 22.5 and longitude 113.9 give the 14-character "BCS22.5,113.9,",
        // which counts toward every 140-character check.
        return new StringBuilder("BCS").append(lat).append(",").append(lng).append(",");
    }

    /**
     * Uses the same enable-and-non-null test as getSMS, so the reserved length matches what pack
     * prepends.
     */
    private int packExtraLength() {
        int extraLength = 0;
        Entity.Device device = getDevice();
        if (device != null) {
            String password = device.password;
            boolean pwdEnable = (device.enable != 0);
            if (pwdEnable && (password != null)) {
                extraLength += password.length();
            }
        }
        return extraLength;
    }

    /**
     * 删除设备的蓝牙地址
     */
    public String delBeacons() {
        String command = "BCD";
        return command;
    }

}
