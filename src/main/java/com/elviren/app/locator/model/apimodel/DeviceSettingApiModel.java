/*
 * Holds a single string result, read and written only through its getter and setter.
 */
package com.elviren.app.locator.model.apimodel;

public class DeviceSettingApiModel {

    private String returnData;

    public String getReturnData() {
        return returnData;
    }

    public void setReturnData(String returnData) {
        this.returnData = returnData;
    }
}
