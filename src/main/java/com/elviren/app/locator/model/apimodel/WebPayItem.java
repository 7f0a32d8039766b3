/*
 * Holds one url string behind a plain getter and setter.
 */
package com.elviren.app.locator.model.apimodel;

public class WebPayItem {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
