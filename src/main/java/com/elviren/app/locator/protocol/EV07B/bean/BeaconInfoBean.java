/*
 * Holds one beacon entry (enabled flag, index, coordinates, MAC and name) and converts it between
 * an Android Parcel, a HashMap keyed by EV07B_CMD_BEACON_* strings, and an ordering by index.
 * getMap writes the MAC through MacFormatter and the name with its outer spacing removed, while
 * the map constructor reads the values back as stored. Parcel reads and writes must keep the same
 * field order.
 */
package com.elviren.app.locator.protocol.EV07B.bean;

import android.bluetooth.BluetoothAdapter;
import android.os.Parcel;
import android.os.Parcelable;

import com.elviren.app.locator.MyUtils.MacFormatter;
import com.elviren.app.locator.MyUtils.RemoveSpacingUtil;

import java.util.HashMap;
import java.util.Objects;

/**
 * Beacon对象
 */
public class BeaconInfoBean implements Comparable<BeaconInfoBean>, Parcelable {
    public boolean enabled = false;
    /**
     * setIndex rejects negatives, but the Parcel and map constructors store the read value
     * directly.
     */
    private int index = 0;
    public double latitude;
    public double longitude;
    protected String mac;
    private String baconName;

    /**
     * Reads in writeToParcel's order: a byte for enabled, an int, two doubles, then two strings.
     */
    protected BeaconInfoBean(Parcel in) {
        enabled = in.readByte() != 0;
        index = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        mac = in.readString();
        baconName = in.readString();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * index不允许为负数
     * @param index
     */
    public void setIndex(int index) {
        if(index < 0){
            throw new RuntimeException("index could not less than zero");
        }
        this.index = index;
    }

    public static final Creator<BeaconInfoBean> CREATOR = new Creator<BeaconInfoBean>() {
        @Override
        public BeaconInfoBean createFromParcel(Parcel in) {
            return new BeaconInfoBean(in);
        }

        @Override
        public BeaconInfoBean[] newArray(int size) {
            return new BeaconInfoBean[size];
        }
    };

    public String getMac() {
        return mac;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 转为大写并校验MAC地址，无效时抛出异常
     * @param mac
     */
    public void setMac(String mac) {
        mac = mac.toUpperCase();//字母改为大写
        // Uppercasing first matters because checkBluetoothAddress accepts only uppercase hex in
        // colon form. Dashes are swapped for colons only for the check, so the stored value keeps
        // its dashes. A null argument throws NullPointerException.
        if(BluetoothAdapter.checkBluetoothAddress(mac.replace("-",":"))){
            this.mac = mac;
        }
        else{
            throw new RuntimeException("invalid mac");
        }
    }

    public String getBaconName() {
        return baconName;
    }

    public void setBaconName(String baconName) {
        this.baconName = baconName;
    }

    public BeaconInfoBean(HashMap<String, Object> value_map) {
        String enabledStr = (String) value_map.get("EV07B_CMD_BEACON_ENABLED");
        // A missing enabled, index or latitude entry throws NullPointerException, and non-numeric
        // text throws NumberFormatException; only "1" counts as enabled.
        this.enabled = Integer.parseInt(Objects.requireNonNull(enabledStr)) == 1;
        String indexStr = (String) value_map.get("EV07B_CMD_BEACON_INDEX");
        this.index = Integer.parseInt(Objects.requireNonNull(indexStr));
        this.baconName = (String) value_map.get("EV07B_CMD_BEACON_DESCRIPTION");
        this.mac = (String) value_map.get("EV07B_CMD_BEACON_MAC");
        String latStr = (String) value_map.get("EV07B_CMD_BEACON_LAT");
        this.latitude = Double.valueOf(Objects.requireNonNull(latStr));
        String lngStr = (String) value_map.get("EV07B_CMD_BEACON_LNG");
        // Double.parseDouble also throws NullPointerException on a missing longitude.
        this.longitude = Double.parseDouble(lngStr);
    }

    public BeaconInfoBean(String mac) {
        this.mac = mac;
        // Double.MIN_VALUE is the smallest positive double, not a negative one, so these read as
        // near-zero coordinates.
        this.latitude = Double.MIN_VALUE;
        this.longitude = Double.MIN_VALUE;
    }

    /**
     * 对象转换成map
     */
    public HashMap<String, Object> getMap() {
        HashMap<String, Object> value_map = new HashMap<>();
        value_map.put("EV07B_CMD_BEACON_ENABLED", enabled?"1":"0");
        value_map.put("EV07B_CMD_BEACON_INDEX", String.valueOf(index));
        value_map.put("EV07B_CMD_BEACON_DESCRIPTION", RemoveSpacingUtil.removeSideSpacing(baconName));
        value_map.put("EV07B_CMD_BEACON_MAC", MacFormatter.getFormattedMac(mac));
        value_map.put("EV07B_CMD_BEACON_LAT", String.valueOf(latitude));
        value_map.put("EV07B_CMD_BEACON_LNG", String.valueOf(longitude));
        return value_map;
    }

    @Override
    public int compareTo(BeaconInfoBean other) {
        // Orders ascending by index; for example, index 2 against index 5 gives -1, and equal
        // indexes compare as 0.
        if (other.index < index) {
            return 1;
        }
        else if (other.index == index) {
            return 0;
        }
        else {
            return -1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(index);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(mac);
        dest.writeString(baconName);
    }

    @Override
    public String toString() {
        return "BeaconInfoBean{" +
                "enabled=" + enabled +
                ", index=" + index +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", mac='" + mac + '\'' +
                ", baconName='" + baconName + '\'' +
                '}';
    }
}
