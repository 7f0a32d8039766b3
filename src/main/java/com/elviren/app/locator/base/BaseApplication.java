/*
 * Captures process-wide handles when the application starts: the instance itself, a main-thread
 * Handler, the main Looper, the main Thread and its thread id. Lifecycle callbacks then track live
 * activities. Each created activity is pushed on a shared Stack and removed when destroyed, while
 * a counter goes up and down with them. Static accessors expose all of this, and they return null
 * or 0 until onCreate has run.
 */
package com.elviren.app.locator.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.elviren.app.locator.Constant.L;

import java.util.Stack;

public class BaseApplication extends Application {
    private static BaseApplication mContext; // 全局Application实例
    private static Handler mMainThreadHandler; // 主线程Handler
    private static Looper mMainThreadLooper; // 获取到主线程的Looper
    private static Thread mMainThread; // 获取主线程
    private static int mMainThreadId; // 获取主线程的线程id
    /**
     * Holds activities in creation order, oldest first, for as long as each is alive.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    /**
     * Counts activities created minus activities destroyed. It does not track start and stop, so a
     * backgrounded app with live activities still counts as foreground.
     */
    private int appOut = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Application.onCreate runs on the main thread, so this Handler binds to the main looper.
        mMainThreadHandler = new Handler();
        mMainThreadLooper = getMainLooper();
        mMainThread = Thread.currentThread();
        mMainThreadId = Process.myTid();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                L.d(activity.getLocalClassName());
                if (savedInstanceState != null) {
                    L.d(" " + savedInstanceState.toString());
                }
                appOut++;

                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                L.d(activity.getLocalClassName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                L.d(activity.getLocalClassName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                L.d(activity.getLocalClassName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                L.d(activity.getLocalClassName());
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                L.d(activity.getLocalClassName());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                appOut--;
                L.d(activity.getLocalClassName());
                // Returns false when the activity was never recorded, in which case only a log
                // line is written.
                boolean removeRes = activityStack.remove(activity);
                if (!removeRes) {
                    L.d("remove activity " + activity.hashCode() + " " + activity.getClass().getName() + " failed");
                }
            }
        });
    }

    public boolean isForeground() {
        // True while at least one activity exists, whether or not it is visible.
        return appOut != 0;
    }

    public static BaseApplication getApplication() {
        return mContext;
    }

    /**
     * 获取全局的主线程的 Handler
     */
    public static Handler getAppMainThreadHandler() {
        return mMainThreadHandler;
    }

    /**
     * 获取全局的主线程 Looper
     */
    public static Looper getMainThreadLooper() {
        return mMainThreadLooper;
    }

    /**
     * 获取全局的主线程
     */
    public static Thread getMainThread() {
        return mMainThread;
    }

    /**
     * 获取全局的主线程 Id
     */
    public static int getMainThreadId() {
        return mMainThreadId;
    }

    public static Stack<Activity> getActivityStack(){
        return activityStack;
    }

    /**
     * Returns the most recently created activity still alive, which is not necessarily the one on
     * screen, or null when none exist.
     */
    public static Activity currentActivity() {
        if (activityStack.empty()) {
            return null;
        }

        return activityStack.lastElement();
    }

    /**
     * Matches the exact runtime class, not subclasses, and returns the oldest matching instance,
     * or null when none matches.
     */
    public static Activity getActivity(Class<?> className) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(className)) {
                return activity;
            }
        }

        return null;
    }
}
