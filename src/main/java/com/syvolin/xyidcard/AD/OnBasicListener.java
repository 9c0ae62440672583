/*
 * Callback that receives a success flag and a descriptive message.
 */
package com.syvolin.xyidcard.AD;

public interface OnBasicListener {
    void result(boolean flag, String msg);
}
