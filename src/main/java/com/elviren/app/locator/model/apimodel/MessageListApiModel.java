/*
 * Models one page of system or user messages: MessageListApiModel holds a PageBeanBean whose
 * pageData list carries the records and whose hasNext flag says whether another page follows. Gson
 * maps the JSON keys to these fields by name and leaves Java defaults for absent keys.
 */
package com.elviren.app.locator.model.apimodel;

import java.util.List;

/**
 * The data of getSystemMessageList.json and getUserMessageList.json:
 * {pageBean: {pageData: [...], hasNext}}.
 */
public class MessageListApiModel {

    private PageBeanBean pageBean;

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBeanBean pageBean) {
        this.pageBean = pageBean;
    }

    /**
     * One page of messages. hasNext tells whether another page follows.
     */
    public static class PageBeanBean {

        /**
         * Null, not empty, when the page has no pageData key.
         */
        private List<PageDataBean> pageData;
        /**
         * A missing key leaves false, so the page counts as the last.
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
         * One system or user message. status 0 is unread; userMessageId is what
         * editMessageStatus.json takes.
         */
        public static class PageDataBean {

            /**
             * No setter, yet Gson fills it directly; a missing key leaves 0.
             */
            private int userMessageId;
            private String title;
            private String content;
            private String createTime;
            /**
             * A missing key leaves 0, so the message counts as unread under the rule above.
             */
            private int status;

            public int getUserMessageId() {
                return userMessageId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                // Changes only this object; nothing in this class sends the new status.
                this.status = status;
            }
        }
    }
}
