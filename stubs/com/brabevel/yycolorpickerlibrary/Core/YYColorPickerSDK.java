package com.brabevel.yycolorpickerlibrary.Core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

/**
 * 替身（stand-in）：代替厂商 yycolorpickerlibrary 的 YYColorPickerSDK。
 * 一个列表对话框：0 白色、1 蓝色、2 红色，选中后回调颜色值与 "#RRGGBB"。
 */
public class YYColorPickerSDK {
    private static final YYColorPickerSDK ourInstance = new YYColorPickerSDK();
    private static final int[] COLORS = {Color.WHITE, 0xFF438EDB, Color.RED};

    public static YYColorPickerSDK getInstance() {
        return ourInstance;
    }

    public void choseColor(Activity activity, int current, boolean cancelable, final OnColorListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("选择底色")
                .setCancelable(cancelable)
                .setItems(new String[]{"白色", "蓝色", "红色"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(COLORS[which], String.format("#%06X", COLORS[which] & 0xFFFFFF));
                    }
                }).show();
    }

    public interface OnColorListener {
        void result(int colorInt, String colorStr);
    }
}
