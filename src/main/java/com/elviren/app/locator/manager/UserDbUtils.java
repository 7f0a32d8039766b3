/*
 * Reads and updates the local users table through a DBHelper passed into each call, and tracks
 * per-user login state in the isLogin, isLogOut and autoLogin columns. setLogin with a UserBean
 * updates or inserts a whole profile by userId and marks it logged in. setLogOut and setExpired
 * clear the login flag by user name, while getPassword, isLogin and canLogin each read the first
 * row matching a user name. Projection arrays are built lazily into static fields. isLogin also
 * caches the writable database statically, so the first database it obtains serves all its later
 * calls.
 */
package com.elviren.app.locator.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.elviren.app.locator.Constant.L;
import com.elviren.app.locator.MyApplication;
import com.elviren.app.locator.MyUtils.DataSource;
import com.elviren.app.locator.model.apimodel.UserinfoApiModel;

public class UserDbUtils {

    /**
     * Assigned only inside isLogin, either on the main thread or by the task it posts there. It is
     * never reset in this class.
     */
    private static SQLiteDatabase database;
    private static String[] passwordProjection;
    private static String[] canLoginParams;

    /**
     * Sets isLogin to 0 and isLogOut to 1 on every row with this user name, then clears the name
     * DataSource holds if it is the same name. Returns true when at least one row changed. The
     * DataSource name is cleared even when no row matched.
     */
    public static boolean setLogOut(String userName, final DBHelper dbHelper) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UserContact.User.IS_LOGIN, 0);
        values.put(UserContact.User.IS_LOGOUT, 1);
        final int updateValue = db.update(UserContact.TABLE_USER, values, UserContact.User.USER_NAME + " = ?", new String[]{userName});
        if (userName.equals(DataSource.shareInstance().getUserName())) {
            DataSource.shareInstance().setUserName(null);
        }
        return updateValue > 0;
    }

    /**
     * Unlike setLogOut, clears only isLogin and leaves isLogOut and the DataSource name alone. The
     * row then reads as not logged in without being marked as a logout.
     */
    public static boolean setExpired(String userName, final DBHelper dbHelper) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UserContact.User.IS_LOGIN, 0);
        final int updateValue = db.update(UserContact.TABLE_USER, values, UserContact.User.USER_NAME + " = ?", new String[]{userName});
        return updateValue > 0;
    }

    /**
     * Marks an existing row logged in by userId. The int id is concatenated into the where clause.
     * Returns false when no row has that id, since this overload never inserts.
     */
    public static boolean setLogin(int userId, final DBHelper dbHelper) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(UserContact.User.IS_LOGIN, 1);
        values.put(UserContact.User.IS_LOGOUT, 0);

        final int updateValue = db.update(UserContact.TABLE_USER, values, UserContact.User.USER_ID + " = " + userId, null);
        return updateValue > 0;
    }

    /**
     * Updates or inserts by userId: the existence query below decides which one runs. Either way
     * isLogin becomes 1, isLogOut becomes 0, autoLogin follows the flag and operationTime gets the
     * current epoch milliseconds.
     */
    public static boolean setLogin(UserinfoApiModel.UserBean data, final DBHelper dbHelper, boolean autoLogin) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(UserContact.User.IS_LOGIN, 1);
        values.put(UserContact.User.IS_LOGOUT, 0);
        values.put(UserContact.User.USER_ID, data.getUserId());
        values.put(UserContact.User.PARENT_ID, data.getParentId());
        values.put(UserContact.User.PARENT_NAME, data.getParentName());
        values.put(UserContact.User.LEVEL_CODE, data.getLevelCode());
        values.put(UserContact.User.USER_NAME, data.getUserName());
        values.put(UserContact.User.PASSWORD, data.getPassword());
        values.put(UserContact.User.SALT, data.getSalt());
        values.put(UserContact.User.USER_EMAIL, data.getUserEmail());
        values.put(UserContact.User.STATUS, data.getStatus());
        values.put(UserContact.User.USER_ICON, data.getUserIcon());
        values.put(UserContact.User.USER_ICON_TIME, data.getUserIconTime());
        values.put(UserContact.User.GENDER, data.getGender());
        values.put(UserContact.User.COUNTRY, data.getCountry());
        values.put(UserContact.User.LOGIN_TIME_ZONE, data.getLoginTimeZone());
        values.put(UserContact.User.TIME_ZONE_OFFSET, data.getTimeZoneOffset());
        values.put(UserContact.User.LOCALE, data.getLocale());
        values.put(UserContact.User.PHONE_NUMBER, data.getPhoneNumber());
        values.put(UserContact.User.ADDRESS, data.getAddress());
        values.put(UserContact.User.DESCRIPTION, data.getDescription());
        values.put(UserContact.User.CREATE_TIME, data.getCreateTime());
        values.put(UserContact.User.UPDATE_TIME, data.getUpdateTime());
        values.put(UserContact.User.ROLES, data.getRoles());
        values.put(UserContact.User.AUTO_LOGIN, autoLogin ? 1 : 0);
        values.put(UserContact.User.OPERATION_TIME, System.currentTimeMillis());

        // Only tells whether a row with this userId exists; the selected user name is never read.
        final Cursor cursor = db.query(UserContact.TABLE_USER, new String[]{UserContact.User.USER_NAME}, UserContact.User.USER_ID + " = " + data.getUserId(), null, null, null, null);
        if (cursor.moveToFirst()) {
            int updateValue = db.update(UserContact.TABLE_USER, values, UserContact.User.USER_ID + " = " + data.getUserId(), null);
            cursor.close();
            return updateValue > 0;
        } else {
            //如果使用 _ID 来替代 userId的插入需要转换成长整型 设置_ID值
            values.put(UserContact.User._ID, values.getAsLong(UserContact.User.USER_ID));
            // insert returns the new rowid, or -1 on failure, so any successful insert yields
            // true.
            final long insertValue = db.insert(UserContact.TABLE_USER, null, values);
            cursor.close();
            return insertValue > 0;

        }
    }


    /**
     * Returns the password column of the first row with this user name, or null when no row
     * matches. The stored value may itself be null.
     */
    public static String getPassword(String userName, final DBHelper dbHelper) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (passwordProjection == null) {
            passwordProjection = new String[]{UserContact.User.PASSWORD};
        }
        final Cursor cursor = db.query(UserContact.TABLE_USER, passwordProjection, UserContact.User.USER_NAME + " = ?", new String[]{userName}, null, null, null);
        if (cursor.moveToFirst()) {
            final String password = cursor.getString(cursor.getColumnIndexOrThrow(UserContact.User.PASSWORD));
            L.d("");
            cursor.close();
            return password;
        } else {
            L.d("There is no user name called \"" + userName + "\"");
            cursor.close();
            return null;
        }
    }

    private static String[] isLoginProjection;

    /**
     * Returns true only when the first row with this user name has isLogin equal to 1. Off the
     * main thread with no cached database, it posts the open to the main thread. It then returns
     * false if that task has not yet set the field. Once the database is cached, later calls query
     * it from any thread.
     */
    public static boolean isLogin(final String userName, final DBHelper dbHelper) {
        if (database == null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                database = dbHelper.getWritableDatabase();
            } else {
                L.e("database could not be retrieved because it's not main thread");
                MyApplication.getAppMainThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        database = dbHelper.getWritableDatabase();
                    }
                });
            }
        }
        if (database == null) {
            return false;
        }
        if (isLoginProjection == null) {
            isLoginProjection = new String[]{UserContact.User.IS_LOGIN};
        }
        final Cursor cursor = database.query(UserContact.TABLE_USER, isLoginProjection, UserContact.User.USER_NAME + " = ?", new String[]{userName}, null, null, null);
        if (cursor.moveToFirst()) {
            final boolean isLogin = cursor.getInt(cursor.getColumnIndexOrThrow(UserContact.User.IS_LOGIN)) == 1 ? true : false;
            if (isLogin) {
                L.d("Get " + userName + " is login");
            } else {
                L.d("Get " + userName + " not login");
            }
            cursor.close();
            return isLogin;
        } else {
            cursor.close();
            L.d("Could not find " + userName + " in database");
            return false;
        }
    }

    /**
     * Copies the user name, password and both login flags of the first matching row into a
     * CanLoginPackage, or returns null when the name is not found. A flag counts as true only when
     * it is stored as 1.
     */
    public static CanLoginPackage canLogin(final String inputUserName, final DBHelper dbHelper) {
        if (canLoginParams == null) {
            canLoginParams = new String[]{UserContact.User.USER_NAME, UserContact.User.PASSWORD, UserContact.User.IS_LOGIN, UserContact.User.AUTO_LOGIN};
        }
        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        final Cursor cursor = db.query(UserContact.TABLE_USER, canLoginParams, UserContact.User.USER_NAME + " = ?", new String[]{inputUserName}, null, null, null);
        if (cursor.moveToFirst()) {
            final int userNameIndex = cursor.getColumnIndexOrThrow(UserContact.User.USER_NAME);
            final int passwordIndex = cursor.getColumnIndexOrThrow(UserContact.User.PASSWORD);
            final int isLoginIndex = cursor.getColumnIndexOrThrow(UserContact.User.IS_LOGIN);
            final int autoLoginIndex = cursor.getColumnIndexOrThrow(UserContact.User.AUTO_LOGIN);
            final CanLoginPackage clp = new CanLoginPackage(cursor.getInt(isLoginIndex) == 1, cursor.getInt(autoLoginIndex) == 1, cursor.getString(userNameIndex), cursor.getString(passwordIndex));
            cursor.close();
            return clp;
        } else {
            L.d(inputUserName + " was not found from Database");
            cursor.close();
            return null;
        }
    }

    /**
     * Plain holder for the values canLogin reads; all four fields are public and mutable.
     */
    public static class CanLoginPackage {
        public boolean isLogin;
        public boolean autoLogin;
        public String userName;
        public String password;

        public CanLoginPackage(boolean isLogin, boolean autoLogin, String userName, String password) {
            this.isLogin = isLogin;
            this.autoLogin = autoLogin;
            this.userName = userName;
            this.password = password;
        }
    }
}
