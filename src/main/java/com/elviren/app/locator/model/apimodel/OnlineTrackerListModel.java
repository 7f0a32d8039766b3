/*
 * Pairs a user name with a HashMap from string keys to Boolean flags. The values are boxed, so get
 * on an absent key returns null, and unboxing that into a boolean throws.
 */
package com.elviren.app.locator.model.apimodel;

import java.util.HashMap;

public class OnlineTrackerListModel {

    private HashMap<String, Boolean> activeStatusList;
    private String userName;

    public HashMap<String, Boolean> getActiveStatusList() {
        return activeStatusList;
    }

    public void setActiveStatusList(HashMap<String, Boolean> activeStatusList) {
        this.activeStatusList = activeStatusList;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
