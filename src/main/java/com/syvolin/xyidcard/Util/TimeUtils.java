/*
 * createID returns strictly increasing IDs based on milliseconds; two calls in the same
 * millisecond T give T and T+1.
 */
package com.syvolin.xyidcard.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static long mLastID;

    //以时间生成唯一ID（同一毫秒内依次加一）
    public static synchronized String createID() {
        mLastID = Math.max(mLastID + 1, System.currentTimeMillis());
        return String.valueOf(mLastID);
    }

    //当前时间
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
