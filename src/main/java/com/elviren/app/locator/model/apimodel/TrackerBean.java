/*
 * Describes one tracker device and its owner: numeric id, owner id and name, type, IMEI, display
 * name, SIM card, icon details, remark, timestamps, status, car info, online flag and alarm email
 * flag. Every field is private with a matching getter and setter and no checks, so values pass
 * through exactly as set. Unlike TrackerInfoApiModel.TrackerBean, this class keeps trackerTypeId,
 * isAlarmEmail, trackerStatus, trackerCarInfo and isOnline as strings, so code moving data between
 * the two types must convert those fields.
 */
package com.elviren.app.locator.model.apimodel;

import java.io.Serializable;

/**
 * Serializable, so a whole tracker record can be passed as one object; every field is a primitive
 * or a String, and both serialize without extra work.
 */
public class TrackerBean implements Serializable {

    /**
     * trackerId is an int, so an unset id reads as 0, while the String fields read as null.
     */
    private int trackerId;
    private String userId;
    private String userName;
    private String trackerTypeId;
    private String trackerTypeName;
    private String trackerIMEI;
    private String trackerName;
    private String trackerSIMCard;
    private String trackerIcon;
    private int trackerIconType;
    private String trackerIconTime;
    private String remark;
    /**
     * createTime and updateTime are kept as strings; this class neither parses nor compares them.
     */
    private String createTime;
    private String updateTime;
    private String trackerStatus;
    private String trackerCarInfo;
    /**
     * isOnline and isAlarmEmail are strings rather than booleans, so callers must compare their
     * text instead of testing a flag.
     */
    private String isOnline;
    private String isAlarmEmail;


    public int getTrackerId() {
        return trackerId;
    }

    public void setTrackerId(int trackerId) {
        this.trackerId = trackerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTrackerTypeId() {
        return trackerTypeId;
    }

    public void setTrackerTypeId(String trackerTypeId) {
        this.trackerTypeId = trackerTypeId;
    }

    public String getTrackerTypeName() {
        return trackerTypeName;
    }

    public void setTrackerTypeName(String trackerTypeName) {
        this.trackerTypeName = trackerTypeName;
    }

    public String getTrackerIMEI() {
        return trackerIMEI;
    }

    public void setTrackerIMEI(String trackerIMEI) {
        this.trackerIMEI = trackerIMEI;
    }

    public String getTrackerName() {
        return trackerName;
    }

    public void setTrackerName(String trackerName) {
        this.trackerName = trackerName;
    }

    public String getTrackerSIMCard() {
        return trackerSIMCard;
    }

    public void setTrackerSIMCard(String trackerSIMCard) {
        this.trackerSIMCard = trackerSIMCard;
    }

    public String getTrackerIcon() {
        return trackerIcon;
    }

    public void setTrackerIcon(String trackerIcon) {
        this.trackerIcon = trackerIcon;
    }

    public int getTrackerIconType() {
        return trackerIconType;
    }

    public void setTrackerIconType(int trackerIconType) {
        this.trackerIconType = trackerIconType;
    }

    public String getTrackerIconTime() {
        return trackerIconTime;
    }

    public void setTrackerIconTime(String trackerIconTime) {
        this.trackerIconTime = trackerIconTime;
    }

    public String getIsAlarmEmail() {
        return isAlarmEmail;
    }

    public void setIsAlarmEmail(String isAlarmEmail) {
        this.isAlarmEmail = isAlarmEmail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTrackerStatus() {
        return trackerStatus;
    }

    public void setTrackerStatus(String trackerStatus) {
        this.trackerStatus = trackerStatus;
    }

    public String getTrackerCarInfo() {
        return trackerCarInfo;
    }

    public void setTrackerCarInfo(String trackerCarInfo) {
        this.trackerCarInfo = trackerCarInfo;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }
}
