/*
 * Static helpers that read device brand, model and Android release from Build, plus the telephony
 * device id.
 */
package com.syvolin.xyidcard.Util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class PhoneUtil {

    //手机品牌
    public static String getBrand() {
        return Build.BRAND;
    }

    //手机型号
    public static String getModel() {
        return Build.MODEL;
    }

    //系统版本
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //设备号，系统不给时返回空
    public static String getIMEI(Context context) {
        // Any exception, such as a SecurityException without phone-state permission or a null
        // service, gives an empty string, the same as a null id.
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
