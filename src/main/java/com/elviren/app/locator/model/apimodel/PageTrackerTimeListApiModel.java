package com.elviren.app.locator.model.apimodel;

import java.util.List;

/**
 * The data of getPageTrackerTimeList.json: {pageBean: {pageData: [...], hasNext}}.
 */
public class PageTrackerTimeListApiModel {

    private PageBeanBean pageBean;

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBeanBean pageBean) {
        this.pageBean = pageBean;
    }

    /**
     * One page of trackers. hasNext tells whether another page follows.
     */
    public static class PageBeanBean {

        private List<PageDataBean> pageData;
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
         * The service time of one tracker: its expiry date and status (0 disabled, 1 enabled,
         * 2 free, as TrackerTimeListAdapter shows them).
         */
        public static class PageDataBean {

            private String expiredDate;
            private int status;
            private TrackerBean tracker;

            public String getExpiredDate() {
                return expiredDate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public TrackerBean getTracker() {
                return tracker;
            }

            public void setTracker(TrackerBean tracker) {
                this.tracker = tracker;
            }
        }
    }
}
