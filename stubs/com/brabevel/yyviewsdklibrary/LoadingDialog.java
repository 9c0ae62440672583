package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 替身（stand-in）：代替厂商 yyviewsdklibrary 的 LoadingDialog，一个系统 ProgressDialog（本就居中显示）。
 */
public class LoadingDialog {
    private static ProgressDialog mDialog;

    public static void show(Activity activity, DialogType type, boolean cancelable, String msg) {
        hidden();
        mDialog = new ProgressDialog(activity);
        mDialog.setCancelable(cancelable);
        mDialog.setMessage(msg);
        mDialog.show();
    }

    public static void hidden() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public enum DialogType {
        CENTER
    }
}
