package com.elviren.app.locator.MyUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * System bar sizes, and the layout workaround BaseActivity applies on devices with a navigation
 * bar: the content is sized to the part of the window that is really visible, so neither the
 * navigation bar nor the soft keyboard covers its bottom.
 */
public class WorkaroundUtil {

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * Whether the device shows an on-screen navigation bar (rather than hardware keys).
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * @param content the activity's android.R.id.content. Its child is set by setContentView
     *                after this call, so the child is looked up on each layout pass.
     */
    public static void assistActivity(View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
                    return;
                }
                View child = ((ViewGroup) content).getChildAt(0);
                int usableHeightNow = computeUsableHeight(content);
                // No visible frame yet (window not attached or not measured): keep the layout
                if (usableHeightNow <= 0 || usableHeightNow == usableHeightPrevious) {
                    return;
                }
                usableHeightPrevious = usableHeightNow;
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params != null && params.height != usableHeightNow) {
                    params.height = usableHeightNow;
                    child.requestLayout();
                }
            }
        });
    }

    /**
     * From the top of content down to the bottom of the visible window frame, which ends above
     * the navigation bar and the soft keyboard.
     */
    private static int computeUsableHeight(View content) {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        return r.bottom - location[1];
    }

    private static int getSystemDimension(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
