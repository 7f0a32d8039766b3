package com.elviren.app.locator.model.apimodel;

/**
 * The data of userLogin.json. Only the user id is read; the session itself comes as a cookie.
 */
public class LoginApiModel {

    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
