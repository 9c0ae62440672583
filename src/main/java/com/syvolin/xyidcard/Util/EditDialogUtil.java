/*
 * Declares only a callback that reports which menu position was clicked.
 */
package com.syvolin.xyidcard.Util;

public class EditDialogUtil {

    public interface OnMenuClickListener {
        void click(int position);
    }
}
