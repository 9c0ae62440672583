/*
 * Starts an activity class with a plain explicit intent that carries no extras.
 */
package com.syvolin.xyidcard.Util;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtil {

    //跳转页面
    public static void skipActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
