/*
 * Writes debug and error log lines whose tag carries the calling class's simple name, method and
 * line number, read from the current thread's stack trace. Each method skips logging when its
 * message, or its tag where one is passed, is null or empty. The one-argument forms use the fixed
 * tag.
 */
package com.elviren.app.locator.Constant;

import android.text.TextUtils;
import android.util.Log;

public class L {
    private static final String TAG = "ml";

    /**
     * 当前正常调用len的位置是3。如果哪天改变了调用的层级。请改动这个值
     */
    private static final int pos = 3;

    /**
     * 打印信息:[类名.方法名():行号]
     *
     * @param msg
     */
    public static void d(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // On Android the trace starts with the VM's frame, then Thread.getStackTrace, then
            // this method, so index pos is the caller. All three getStackTrace calls run from
            // here, so they agree.
            String fullClassName = Thread.currentThread().getStackTrace()[pos].getClassName();
            // Keeps the text after the last dot, so com.example.ui.MainActivity becomes
            // MainActivity. A name with no dot stays whole because lastIndexOf gives -1.
            String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
            Log.d(TAG + " - " + className + "." + Thread.currentThread().getStackTrace()[pos].getMethodName()
                    + "():" + Thread.currentThread().getStackTrace()[pos].getLineNumber(), msg);
        }

    }

    /**
     * 打印出当前的标签tag信息
     *
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        // The caller's tag replaces the fixed one, giving for example mytag -
        // MainActivity.onCreate():42.
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(tag)) {
            String fullClassName = Thread.currentThread().getStackTrace()[pos].getClassName();
            String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
            Log.d(tag + " - " + className + "." + Thread.currentThread().getStackTrace()[pos].getMethodName()
                    + "():" + Thread.currentThread().getStackTrace()[pos].getLineNumber(), msg);
        }

    }

    public static void e(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            String fullClassName = Thread.currentThread().getStackTrace()[pos].getClassName();
            String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
            Log.e(TAG + " - " + className + "." + Thread.currentThread().getStackTrace()[pos].getMethodName()
                    + "():" + Thread.currentThread().getStackTrace()[pos].getLineNumber(), msg);
        }

    }

    public static void e(String tag, String msg) {
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(tag)) {
            String fullClassName = Thread.currentThread().getStackTrace()[pos].getClassName();
            String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
            Log.e(tag + " - " + className + "." + Thread.currentThread().getStackTrace()[pos].getMethodName()
                    + "():" + Thread.currentThread().getStackTrace()[pos].getLineNumber(), msg);
        }

    }
}
