/*
 * Copies tracker status between LastReportDataApiModel.RealTimeDataBean and Entity.RealTimeDevice,
 * in both directions. The two in-place convert methods copy the same fourteen fields, and the two
 * creating ones build a new target and delegate to them. A new field must therefore be added to
 * both copy lists.
 */
package com.elviren.app.locator.MyUtils;

import com.elviren.app.locator.manager.Entity;
import com.elviren.app.locator.model.apimodel.LastReportDataApiModel;

public class ConvertRealTimeDataBeanUtil {

    /**
     * Builds a fresh bean and fills it through the overload below. User id, password and enabled
     * are not read from the device.
     */
    public LastReportDataApiModel.RealTimeDataBean convert(Entity.RealTimeDevice realTimeDevice) {
        LastReportDataApiModel.RealTimeDataBean realTimeDataBean = new LastReportDataApiModel.RealTimeDataBean();
        convert(realTimeDataBean, realTimeDevice);
        return realTimeDataBean;
    }

    /**
     * Overwrites only the fourteen listed fields of convertTo; any other state it holds keeps its
     * value.
     */
    public void convert(LastReportDataApiModel.RealTimeDataBean convertTo, Entity.RealTimeDevice convertFrom) {

        convertTo.setTrackerId(convertFrom.getTrackerId());
        convertTo.setTrackerIMEI(convertFrom.getTrackerIMEI());
        convertTo.setRadius(convertFrom.getRadius());
        convertTo.setWorkMode(convertFrom.getWorkMode());
        convertTo.setGpsStatus(convertFrom.getGpsStatus());
        convertTo.setSignalSize(convertFrom.getSignalSize());
        convertTo.setTrackerIconTime(convertFrom.getTrackerIconTime());
        convertTo.setDataType(convertFrom.getDataType());
        convertTo.setTrackerIconType(convertFrom.getTrackerIconType());

        convertTo.setBattery(convertFrom.getBattery());
        convertTo.setTrackerIcon(convertFrom.getTrackerIcon());
        convertTo.setDateTime(convertFrom.getDateTime());
        convertTo.setLng(convertFrom.getLng());
        convertTo.setLat(convertFrom.getLat());

    }

    /**
     * userId, userPwd and enabled come from the caller rather than the bean. They are set first,
     * and then the shared fields are copied.
     */
    public Entity.RealTimeDevice convert(LastReportDataApiModel.RealTimeDataBean convertFrom, int userId, String userPwd, int enabled) {

        Entity.RealTimeDevice realTimeDevice = new Entity.RealTimeDevice();
        realTimeDevice.setUserId(userId);
        realTimeDevice.setPassword(userPwd);
        realTimeDevice.setEnabled(enabled);
        convert(realTimeDevice, convertFrom);
        return realTimeDevice;
    }

    /**
     * Mirrors the copy above field for field in the opposite direction, leaving userId, password
     * and enabled on convertTo untouched.
     */
    public void convert(Entity.RealTimeDevice convertTo, LastReportDataApiModel.RealTimeDataBean convertFrom) {
        convertTo.setTrackerId(convertFrom.getTrackerId());
        convertTo.setTrackerIMEI(convertFrom.getTrackerIMEI());
        convertTo.setRadius(convertFrom.getRadius());
        convertTo.setWorkMode(convertFrom.getWorkMode());
        convertTo.setGpsStatus(convertFrom.getGpsStatus());
        convertTo.setSignalSize(convertFrom.getSignalSize());
        convertTo.setTrackerIconTime(convertFrom.getTrackerIconTime());
        convertTo.setDataType(convertFrom.getDataType());
        convertTo.setTrackerIconType(convertFrom.getTrackerIconType());

        convertTo.setBattery(convertFrom.getBattery());
        convertTo.setTrackerIcon(convertFrom.getTrackerIcon());
        convertTo.setDateTime(convertFrom.getDateTime());
        convertTo.setLng(convertFrom.getLng());
        convertTo.setLat(convertFrom.getLat());
    }
}
