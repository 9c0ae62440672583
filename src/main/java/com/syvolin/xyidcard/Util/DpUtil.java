/*
 * Converts dp to px, rounding half up, e.g. 10 dp at density 2.75 gives 28.
 */
package com.syvolin.xyidcard.Util;

import android.content.Context;

public class DpUtil {

    // dp 转 px
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
