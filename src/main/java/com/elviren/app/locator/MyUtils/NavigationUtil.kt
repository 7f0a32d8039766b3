/*
 * Works out which system bars take height from the current window by comparing the window's
 * visible frame with the display's full height minus the status and navigation bar heights read
 * from system dimension resources. isShowNavBar drives the comparison and calls the three height
 * helpers, which keep no state and can be called in any order.
 */
package com.elviren.app.locator.MyUtils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.WindowManager

class NavigationUtil {
    companion object{
        /**
         * 判断底部导航栏是否显示
         */
        fun isShowNavBar(context: Context?): Int {
            // A null context, or below one that is not an Activity, also yields 3, the same code
            // as the both-bars case.
            if (context == null) return 3
            //应用区域
            val rect = Rect()
            try {
                (context as Activity)
                    .window
                    .decorView
                    .getWindowVisibleDisplayFrame(rect)
            } catch (e: ClassCastException) {
                e.printStackTrace()
                return 3
            }
            //应用区域高度
            val appHeight = rect.height()

            Log.e("zrj", "状态栏高度:"+ getStatusBarHeight())
            Log.e("zrj", "应用区域高度:"+ appHeight)

            Log.e("zrj", "导航栏高度:"+ getNavBarHeight())
            Log.e("zrj", "屏幕物理高度:"+ getRealHeight(context))

            // Example with real height 2340, status bar 80 and nav bar 130: a visible height of
            // 2130 gives 3, 2260 gives 2, 2210 gives 1, anything else 0.
            if (appHeight == getRealHeight(context)-getStatusBarHeight()-getNavBarHeight())
                return 3
            else if (getRealHeight(context)-getStatusBarHeight()==appHeight)
                return 2
            else if (getRealHeight(context)-getNavBarHeight()==appHeight)
                return 1

            return 0
        }

        /**
         * 系统状态栏高度
         */
        fun getStatusBarHeight(): Int {
            val system = Resources.getSystem()
            val identifier = system.getIdentifier("status_bar_height", "dimen", "android")
            return system.getDimensionPixelSize(identifier)
        }

        /**
         * 系统导航栏高度
         */
        fun getNavBarHeight(): Int {
            val system = Resources.getSystem()
            val identifier = system.getIdentifier("navigation_bar_height", "dimen", "android")
            // An identifier of 0 means the resource was not found, so a missing navigation bar
            // dimension counts as height 0.
            return if (identifier != 0)
                system.getDimensionPixelSize(identifier)
            else
                0
        }


        /**
         * 获取屏幕物理高度
         */
        fun getRealHeight(context: Context):Int {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outPoint = Point()
            // getRealSize includes the areas covered by system decorations, unlike the visible
            // frame measured in isShowNavBar.
            windowManager.defaultDisplay.getRealSize(outPoint)
            return outPoint.y
        }
    }

}
