/*
 * Reports whether the app was built debuggable by testing FLAG_DEBUGGABLE in its ApplicationInfo
 * flags. If that lookup throws, the error is logged and the result is false.
 */
package com.syvolin.xyidcard.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 测试版本的应用中，需要输出相关信息，以方便日志调试、跟踪；
 * 同时，在正式发布版本的应用中，这些日志信息又是要严格控制的。
 */

public class DebugUtli {
    //内部已经进行异常捕获处理了，调用时不需要单独处理异常
    public static boolean isDebugVersion(Context context) {//应用的“debuggable”状态（调试版本/正式版本）。

        try {
            //检测当前应用的“debuggable”状态（调试版本/正式版本）。
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
