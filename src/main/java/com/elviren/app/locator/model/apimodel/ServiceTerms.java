package com.elviren.app.locator.model.apimodel;

/**
 * The data of getServiceTerms.json. PrivacyActivity also caches it through
 * DataSaveManager, which needs the getters, setters and the no-arg constructor.
 */
public class ServiceTerms {

    private String title;
    private String content;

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
