/*
 * Holds the contract for the local users table: its content URI, the column-name constants in
 * User, and the create statement in CREATE_VERSION_1, which is built from those same constants.
 * UserDbUtils reads and writes the table through these constants, so each column name is defined
 * only here.
 */
package com.elviren.app.locator.manager;

import android.net.Uri;

public class UserContact {

    public static final String AUTHORITY = "com.elviren.pet.provider";
    public static final String TABLE_USER = "users";
    public static final Uri USER_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_USER);

    public static final class User {

        /**
         * Primary key of the table. When UserDbUtils inserts a new row, it copies the userId value
         * into this column.
         */
        public static final String _ID = "_ID";
        public static final String USER_ID = "userId";
        public static final String PARENT_ID = "parentId";
        public static final String PARENT_NAME = "parentName";
        public static final String LEVEL_CODE = "levelCode";
        public static final String USER_NAME = "userName";
        public static final String PASSWORD = "password";
        public static final String SALT = "salt";
        public static final String USER_EMAIL = "userEmail";
        public static final String STATUS = "status";
        public static final String USER_ICON = "userIcon";
        public static final String USER_ICON_TIME = "userIconTime";
        public static final String GENDER = "gender";
        public static final String COUNTRY = "country";
        public static final String LOGIN_TIME_ZONE = "loginTimeZone";
        public static final String TIME_ZONE_OFFSET = "timeZoneOffset";
        public static final String LOCALE = "locale";
        public static final String PHONE_NUMBER = "phoneNumber";
        public static final String ADDRESS = "address";
        public static final String DESCRIPTION = "description";
        public static final String CREATE_TIME = "createTime";
        public static final String UPDATE_TIME = "updateTime";
        public static final String ROLES = "roles";
        public static final String AUTO_LOGIN = "autoLogin";
        /**
         * IS_LOGIN, AUTO_LOGIN and IS_LOGOUT are INT columns that UserDbUtils writes as 1 or 0.
         */
        public static final String IS_LOGIN = "isLogin";
        public static final String OPERATION_TIME = "operationTime";
        public static final String IS_LOGOUT = "isLogOut";
        public static final String STATUS_UPDATE_KEY = "statusKey";

    }

    public static class CREATE_VERSION_1 {
        /**
         * Each column name comes from the matching User constant, so changing a constant changes
         * this statement. A table already created from an earlier statement keeps its old columns.
         * _ID is INT PRIMARY KEY NOT NULL and userId is NOT NULL, so an insert lacking either
         * fails.
         */
        public static final String CREATE_USER = "create table "
                + TABLE_USER + "(" + User._ID + " INT PRIMARY KEY NOT NULL,"
                + User.USER_ID + " INT NOT NULL,"
                + User.PARENT_ID + " INT,"
                + User.PARENT_NAME + " TEXT,"
                + User.LEVEL_CODE + " TEXT,"
                + User.USER_NAME + " TEXT,"
                + User.PASSWORD + " TEXT,"
                + User.SALT + " TEXT,"
                + User.USER_EMAIL + " TEXT,"
                + User.STATUS + " TEXT,"
                + User.USER_ICON + " TEXT,"
                + User.USER_ICON_TIME + " TEXT,"
                + User.GENDER + " TEXT,"
                + User.COUNTRY + " TEXT,"
                + User.LOGIN_TIME_ZONE + " TEXT ,"
                + User.TIME_ZONE_OFFSET + " TEXT ,"
                + User.LOCALE + " TEXT,"
                + User.PHONE_NUMBER + " TEXT,"
                + User.ADDRESS + " TEXT,"
                + User.DESCRIPTION + " TEXT,"
                + User.CREATE_TIME + " TEXT,"
                + User.UPDATE_TIME + " TEXT,"
                + User.ROLES + " TEXT,"
                + User.AUTO_LOGIN + " INT,"
                + User.IS_LOGIN + " INT,"
                + User.OPERATION_TIME + " INTEGER,"
                + User.IS_LOGOUT + " INT,"
                + User.STATUS_UPDATE_KEY + " NCHAR(55) "
                + ");";
    }
}
