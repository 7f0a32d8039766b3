package com.elviren.app.locator.model.apimodel;

import java.util.List;

/**
 * The data of getFAQList.json.
 */
public class FaqListApiModel {

    private List<FaqListBean> faqList;

    public List<FaqListBean> getFaqList() {
        return faqList;
    }

    /**
     * One question (title) and its answer (content), both HTML. height and expanded are
     * FaqAdapter's row state; transient, so Gson neither reads nor writes them.
     */
    public static class FaqListBean {

        private String title;
        private String content;
        public transient int height;
        public transient boolean expanded;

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
    }
}
