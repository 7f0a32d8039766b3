/*
 * Wraps a single TrackerBean describing one tracker, reached through getTracker and setTracker.
 * The nested TrackerBean has the same name as the top-level TrackerBean in this package, but its
 * field types differ. trackerTypeId is an int and isAlarmEmail a boolean, while trackerStatus,
 * trackerCarInfo and isOnline are plain Object values. It also lacks the owner id and the icon
 * type and time fields, and it is not Serializable.
 */
package com.elviren.app.locator.model.apimodel;

public class TrackerInfoApiModel {

    /**
     * Refers to the nested TrackerInfoApiModel.TrackerBean, not the top-level TrackerBean, because
     * the nested declaration shadows the package-level name inside this class.
     */
    private TrackerBean tracker;

    public TrackerBean getTracker() {
        return tracker;
    }

    public void setTracker(TrackerBean tracker) {
        this.tracker = tracker;
    }

    public static class TrackerBean {

        private int trackerId;
        private String userName;
        /**
         * Primitive int and boolean fields default to 0 and false when never set, so an absent
         * type id or alarm flag cannot be told apart from a real 0 or false.
         */
        private int trackerTypeId;
        private String trackerTypeName;
        private String trackerIMEI;
        private String trackerName;
        private String trackerSIMCard;
        private String trackerIcon;
        private boolean isAlarmEmail;
        private String remark;
        private String createTime;
        private String updateTime;
        /**
         * These three fields are typed as Object, so their getters return whatever was stored, and
         * callers must check the runtime type before casting.
         */
        private Object trackerStatus;
        private Object trackerCarInfo;
        private Object isOnline;

        public int getTrackerId() {
            return trackerId;
        }

        public void setTrackerId(int trackerId) {
            this.trackerId = trackerId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getTrackerTypeId() {
            return trackerTypeId;
        }

        public void setTrackerTypeId(int trackerTypeId) {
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

        /**
         * Named isIsAlarmEmail, with setIsAlarmEmail, after the isAlarmEmail field; callers use
         * these names as they stand.
         */
        public boolean isIsAlarmEmail() {
            return isAlarmEmail;
        }

        public void setIsAlarmEmail(boolean isAlarmEmail) {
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

        public Object getTrackerStatus() {
            return trackerStatus;
        }

        public void setTrackerStatus(Object trackerStatus) {
            this.trackerStatus = trackerStatus;
        }

        public Object getTrackerCarInfo() {
            return trackerCarInfo;
        }

        public void setTrackerCarInfo(Object trackerCarInfo) {
            this.trackerCarInfo = trackerCarInfo;
        }

        public Object getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(Object isOnline) {
            this.isOnline = isOnline;
        }
    }
}
