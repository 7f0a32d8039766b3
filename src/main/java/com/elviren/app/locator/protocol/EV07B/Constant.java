package com.elviren.app.locator.protocol.EV07B;

/**
 * EV07B 蓝牙协议常量
 * <p>
 * A frame's body starts with a cmd byte (BTService, or BTOperation for the configuration
 * requests the app sends) followed by elements [1+n][key][n bytes]. The element keys are the
 * values of BTDataCommand, BTSystemControl, BTFirmwareUpdate or BTConfiguration, depending on
 * the cmd.
 */
public class Constant {

    /**
     * Coordinates travel as degrees times 10^7 in a four-byte little-endian int.
     */
    public static final int E7 = 10000000;

    /**
     * The cmd byte of a frame. 0x02 and 0x03 are also the configuration requests, see BTOperation.
     */
    public enum BTService {
        /**
         * 数据指令: locate commands from the app, uploads from the tracker (0x23 asks the phone for
         * its location).
         */
        Data(0x01),
        /**
         * 配置数据: the settings a SaveSetting carries and the tracker's answer to a ReadSetting.
         */
        Config(0x02),
        /**
         * 固件升级: one BTFirmwareUpdate key with its value.
         */
        FirmwareUpdate(0x04),
        /**
         * 系统控制: one BTSystemControl key, no value.
         */
        SystemControl(0x05),
        /**
         * 应答: the first element's key is a BTReturnCode; Success acknowledges the request.
         */
        NegativeRes(0x7F);

        private int value;

        public int getValue() {
            return value;
        }

        BTService(int value) {
            this.value = value;
        }
    }

    /**
     * The key of the first element of a NegativeRes frame. Any code other than Success is an
     * error.
     */
    public enum BTReturnCode {
        Success(0x00),
        /**
         * Never sent by the tracker: the app reports it when no answer came within the timeout.
         */
        TimeOut(0xFF);

        private int value;

        public int getValue() {
            return value;
        }

        BTReturnCode(int value) {
            this.value = value;
        }
    }

    /**
     * Firmware update steps, the element key of a FirmwareUpdate frame. Query answers with the
     * tracker's state (one of these values), followed by the 4-byte offset when that state is
     * Write; Write carries a 4-byte offset and the data, and is answered with the next offset,
     * or with a plain Success once the image is complete.
     */
    public enum BTFirmwareUpdate {
        Query(0x00),
        Init(0x01),
        Write(0x02),
        Validate(0x03);

        private int value;

        public int getValue() {
            return value;
        }

        BTFirmwareUpdate(int value) {
            this.value = value;
        }

        /**
         * @return the step with this value, or null for a value no step has
         */
        public static BTFirmwareUpdate getInstance(int value) {
            for (BTFirmwareUpdate update : values()) {
                if (update.value == value) {
                    return update;
                }
            }
            return null;
        }
    }

    /**
     * Configuration requests; the value is the frame's cmd byte.
     */
    public enum BTOperation {
        /**
         * 读取设置: elements carry the keys alone; the tracker answers with a Config frame.
         */
        ReadSetting(0x03),
        /**
         * 保存设置: sent as a Config frame; the tracker keeps the values and answers Success.
         */
        SaveSetting(0x02);

        private int value;

        public int getValue() {
            return value;
        }

        BTOperation(int value) {
            this.value = value;
        }
    }

    /**
     * Element keys of the Data frames the app sends (no value).
     */
    public enum BTDataCommand {
        /**
         * 单次定位
         */
        SingleLocate(0x21),
        /**
         * 连续定位
         */
        ContinueLocate(0x22);

        private int value;

        public int getValue() {
            return value;
        }

        BTDataCommand(int value) {
            this.value = value;
        }
    }

    /**
     * Element keys of SystemControl frames (no value).
     */
    public enum BTSystemControl {
        /**
         * 重启
         */
        DeviceReboot(0x01),
        /**
         * 关机
         */
        PowerOff(0x02),
        /**
         * 清除数据
         */
        ResetAllRecord(0x03),
        /**
         * 找设备
         */
        FindMe(0x04);

        private int value;

        public int getValue() {
            return value;
        }

        BTSystemControl(int value) {
            this.value = value;
        }
    }

    /**
     * Configuration keys. A setting's fields are named EV07B_CMD_CONFIG_KEYxx_NAME, xx being the
     * key in hex; the beacons' fields are named EV07B_CMD_BEACON_NAME. DataParseHelper holds the
     * layout of each key's value.
     * <p>
     * A configuration's bit in a type mask (BleDataBaseActivity.getType, DataHelper) is
     * 1 &lt;&lt; ordinal(), so new keys go at the end.
     */
    public enum BTConfiguration {
        // 设备信息, read only
        ModuleNumber(0x01),
        FirmwareVersion(0x02),
        Imei(0x03),
        ICCID(0x04),
        Mac(0x05),
        SettingTime(0x06),
        RunTime(0x07),
        // 基本设置
        InitializeMileage(0x09),
        Mode(0x0A),
        /**
         * One element per alarm clock.
         */
        AlarmClock(0x0B),
        NoDisturb(0x0C),
        PasswordProtect(0x0D),
        TimeZone(0x0E),
        EnableControl(0x0F),
        RingToneVolume(0x10),
        MicVolume(0x11),
        SpeakVolume(0x12),
        DeviceName(0x13),
        // 按键
        SosButtonSetting(0x20),
        Call1ButtonSetting(0x21),
        Call2ButtonSetting(0x22),
        // 电话
        /**
         * One element per authorized number.
         */
        AuthorizeContacts(0x30),
        SmsReplyPrefixText(0x31),
        SosOption(0x32),
        PhoneSwitches(0x33),
        // 网络
        Apn(0x40),
        ApnUserName(0x41),
        ApnPassword(0x42),
        Ip(0x43),
        Time(0x44),
        ContinueLocTime(0x45),
        // 报警
        AlertPower(0x50),
        /**
         * One element per geofence.
         */
        AlertGEO(0x51),
        AlertMotion(0x52),
        AlertNoMotion(0x53),
        AlertSpeed(0x54),
        AlertTilt(0x55),
        AlertFallDown(0x56),
        /**
         * One element per beacon.
         */
        BeaconList(0x60);

        private int value;

        public int getValue() {
            return value;
        }

        BTConfiguration(int value) {
            this.value = value;
        }
    }
}
