package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

/**
 * 替身（stand-in）：代替厂商 yyviewsdklibrary 的列表选择回调。
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
