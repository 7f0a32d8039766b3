/*
 * Wraps the user record that the userInfo answer returns: the outer model holds one UserBean, read
 * through getUser, and the bean carries the account, profile, picture and time fields under the
 * names the server uses. The bean is Serializable so the whole record can be put into an intent
 * extra, and some fields have setters so screens can change them after loading.
 * ProfileModifyActivity fills its form from these getters and sends the edited values back under
 * the same userId.
 */
package com.elviren.app.locator.model.apimodel;

import java.io.Serializable;

/**
 * The data of userInfo.json.
 */
public class UserinfoApiModel {

    /**
     * Null until the JSON reader fills it; the class offers no setter, and callers such as
     * ProfileModifyActivity call getUser() on it straight away.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    /**
     * The user record. Serializable: it travels in intents as "userBean". password is not sent
     * by the server; LoginActivity sets the typed one before UserDbUtils stores the row.
     */
    public static class UserBean implements Serializable {

        /**
         * userId is the key ProfileModifyActivity sends to editUser.json with the edited fields;
         * parentId, parentName and levelCode have getters only. Every field must stay a primitive,
         * a String or a Serializable type for the intent extra to work.
         */
        private int userId;
        private int parentId;
        private String parentName;
        private String levelCode;
        private String userName;
        private String password;
        private String salt;
        private String userEmail;
        private String status;
        /**
         * ProfileModifyActivity loads iconPath with the session cookie and uses userIconTime as
         * the Glide cache signature, so a changed time makes the picture download again while an
         * unchanged one reuses the cached copy.
         */
        private String userIcon;
        private String userIconTime;
        private String iconPath;
        /**
         * Held as "0" or "1" for the gender picker rows; ProfileModifyActivity reads any other
         * value, null included, as no gender.
         */
        private String gender;
        /**
         * country is shown as stored and sent back unchanged unless a new one is picked.
         */
        private String country;
        private String loginTimeZone;
        private String timeZoneOffset;
        private String locale;
        /**
         * phoneNumber, address and description are edited as free text; of these only the phone
         * number is checked by format before saving.
         */
        private String phoneNumber;
        private String address;
        private String description;
        /**
         * Times stay strings as the server sends them; nothing here parses them.
         */
        private String createTime;
        private String updateTime;
        private String roles;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getParentId() {
            return parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public String getLevelCode() {
            return levelCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getSalt() {
            return salt;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserIconTime() {
            return userIconTime;
        }

        public void setUserIconTime(String userIconTime) {
            this.userIconTime = userIconTime;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getGender() {
            return gender;
        }

        public String getCountry() {
            return country;
        }

        public String getLoginTimeZone() {
            return loginTimeZone;
        }

        public String getTimeZoneOffset() {
            return timeZoneOffset;
        }

        public String getLocale() {
            return locale;
        }

        public void setLocale(String locale) {
            this.locale = locale;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getRoles() {
            return roles;
        }

    }
}
