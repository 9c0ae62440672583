package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * 替身（stand-in）：代替厂商 yypermissionlibrary 的 YYPerUtils。已有权限答 true；
 * 没有就向系统申请、提示 tips 并答 false。
 */
public class YYPerUtils {

    public static void sd(Activity activity, String tips, OnPerListener listener) {
        check(activity, Manifest.permission.READ_EXTERNAL_STORAGE, tips, listener);
    }

    public static void camera(Activity activity, String tips, OnPerListener listener) {
        check(activity, Manifest.permission.CAMERA, tips, listener);
    }

    private static void check(Activity activity, String permission, String tips, OnPerListener listener) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, permission);
        } else {
            activity.requestPermissions(new String[]{permission}, 1);
            Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
            listener.result(false, permission);
        }
    }
}
