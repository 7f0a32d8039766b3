package com.elviren.app.locator.model.apimodel;

/**
 * The data of uploadUserIcon.json: where the new picture is served and its time,
 * read the way UserBean's iconPath and userIconTime are (GlideUrl and cache signature).
 */
public class UploadUserIconApiModel {

    private String iconPath;
    private String userIconTime;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getUserIconTime() {
        return userIconTime;
    }

    public void setUserIconTime(String userIconTime) {
        this.userIconTime = userIconTime;
    }
}
