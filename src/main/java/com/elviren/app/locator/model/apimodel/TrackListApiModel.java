/*
 * Holds one page of the tracker list: the outer model wraps a single page bean, which carries the
 * rows in pageData and a hasNext flag telling whether another page follows. Each row is a
 * Serializable bean of tracker and owner fields with plain getters and setters, so a whole row can
 * be put into an intent extra and read back on another screen. Nothing here checks values or asks
 * for pages; the caller reads hasNext and requests the next page itself.
 */
package com.elviren.app.locator.model.apimodel;

import java.io.Serializable;
import java.util.List;

/**
 * The data of getPageTrackerList.json: {pageBean: {pageData: [...], hasNext}}.
 */
public class TrackListApiModel {

    /**
     * Stays null until setPageBean or the JSON reader fills it, so callers reading getPageBean()
     * must be ready for null.
     */
    private PageTrackerListBean pageBean;

    public PageTrackerListBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageTrackerListBean pageBean) {
        this.pageBean = pageBean;
    }

    /**
     * One page of getPageTrackerList.json. hasNext tells whether another page follows.
     */
    public static class PageTrackerListBean {

        /**
         * Held exactly as given: setPageData stores the same list object, and it may be null or
         * empty for a page without rows.
         */
        private List<PageDataBean> pageData;
        /**
         * A primitive, so it reads false when the answer leaves it out, and such a page counts as
         * the last one.
         */
        private boolean hasNext;

        public List<PageDataBean> getPageData() {
            return pageData;
        }

        public void setPageData(List<PageDataBean> pageData) {
            this.pageData = pageData;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        /**
         * One tracker row of the list. Serializable: it travels in intents under
         * "TrackListApiModel.PageTrackerListBean.PageDataBean" to the map, setting and SMS screens.
         */
        public static class PageDataBean implements Serializable {

            /**
             * The row is Serializable, so every field must stay a primitive, a String or another
             * Serializable type, or putting the row into an intent fails. No serialVersionUID is
             * declared, so Java derives one from the class shape and it changes when fields are
             * added or removed.
             */
            private int trackerId;
            private int userId;
            private String userName;
            private String trackerIMEI;
            private String trackerName;
            private String trackerSIMCard;
            private String trackerTypeName;
            private String trackerIcon;
            private int trackerIconType;
            private String trackerIconTime;
            /**
             * Two flags kept as primitives, so a missing value reads as false.
             */
            private boolean isAlarmEmail;
            private boolean isAlarmPush;
            private String remark;

            public int getTrackerId() {
                return trackerId;
            }

            public void setTrackerId(int trackerId) {
                this.trackerId = trackerId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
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

            public String getTrackerTypeName() {
                return trackerTypeName;
            }

            public void setTrackerTypeName(String trackerTypeName) {
                this.trackerTypeName = trackerTypeName;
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

            /**
             * The doubled prefix comes from the field name isAlarmEmail taking the boolean getter
             * form is plus the capitalised name.
             */
            public boolean isIsAlarmEmail() {
                return isAlarmEmail;
            }

            public void setIsAlarmEmail(boolean isAlarmEmail) {
                this.isAlarmEmail = isAlarmEmail;
            }

            /**
             * Named like the field itself, unlike isIsAlarmEmail above; the class offers no setter
             * for this flag, so it is filled only by whatever writes the field.
             */
            public boolean isAlarmPush() {
                return isAlarmPush;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
