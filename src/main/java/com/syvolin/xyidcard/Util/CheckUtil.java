/*
 * Checks whether the app may show overlay windows, write system settings and post notifications,
 * and opens the overlay permission screen. checkOp and checkNotic reach AppOpsManager through
 * reflection on members outside the public API. On a reflective failure, checkOp reports the
 * permission as allowed, while checkNotic reports it as denied. The class holds no state, so its
 * methods can be called in any order.
 */
package com.syvolin.xyidcard.Util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.syvolin.xyidcard.AD.MyApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CheckUtil {

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static boolean checkOp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // Looks up the three-argument checkOp by reflection. Binder.getCallingUid()
                // returns the app's own uid when no binder call is in progress.
                Method checkOpMethod = appOps.getClass().getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
                // 24 为 OP_SYSTEM_ALERT_WINDOW（悬浮窗权限）
                return ((Integer) checkOpMethod.invoke(appOps, 24, Binder.getCallingUid(), context.getPackageName())
                        == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                // Any reflective failure is treated as permission granted.
                return true;
            }
        } else {
            // Before KitKat the check is skipped and the result is true.
            return true;
        }
    }

    public static boolean checkSystemSetting(Context context) {
        // Below API 23 this returns true without a check. It queries the context from MyApp, not
        // the context argument.
        return android.os.Build.VERSION.SDK_INT < 23 || Settings.System.canWrite(MyApp.getContext());
    }

    public static boolean checkNotic(Context context) {
        try {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW,
                    Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored. The int it holds is the
            // op code passed to checkOpNoThrow.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any reflection failure falls through to false.
        return false;
    }

    /**
     * 前往权限设置页面
     */
    public static void gotoFloatPermissionSetting(Context context) {
        try {
            // If no activity handles this action, or starting it fails for another reason, the
            // error is only logged.
            Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            i.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
