package com.brabevel.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

/**
 * 替身（stand-in）：代替厂商 yyviewsdklibrary 的 YYSDK，只含签名校验与底部列表菜单。
 */
public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    public static YYSDK getInstance() {
        return ourInstance;
    }

    //厂商的签名证书不在我们手里，本应用的签名永远对不上
    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public void showBottomListMenu(Activity activity, String title, final String[] items, final OnSelectListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSelect(which, items[which]);
            }
        }).show();
    }
}
