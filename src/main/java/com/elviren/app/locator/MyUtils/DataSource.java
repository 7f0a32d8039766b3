package com.elviren.app.locator.MyUtils;

import android.content.Context;

import com.elviren.app.locator.MyApplication;

/**
 * App-wide state shared by the screens. The current user's name is also kept in the preferences,
 * so that LoginActivity can offer auto-login after the app was restarted; mapType and registered
 * last as long as the process.
 */
public class DataSource {

    private static final String KEY_USER_NAME = "userName";

    private static DataSource instance;

    /**
     * The logged-in user, null when nobody is. Write it through setUserName so it is saved.
     */
    public String userName;
    /**
     * 0 Google Maps, 1 Baidu Map. Switched by MapActivity's map-type button.
     */
    public int mapType = 0;
    /**
     * Set after a sign-up; DashBoardActivity then opens PreAddDeviceActivity once and clears it.
     */
    public boolean registered = false;

    private DataSource() {
        Context context = MyApplication.getApplication();
        if (context != null) {
            userName = (String) SharedPreferencesHelper.get(context, KEY_USER_NAME, null);
        }
    }

    public static synchronized DataSource shareInstance() {
        if (instance == null) {
            instance = new DataSource();
        }
        return instance;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * null forgets the saved name.
     */
    public void setUserName(String userName) {
        this.userName = userName;
        Context context = MyApplication.getApplication();
        if (context != null) {
            SharedPreferencesHelper.put(context, KEY_USER_NAME, userName);
        }
    }
}
