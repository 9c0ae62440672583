package com.brabevel.yypermissionlibrary.SDK;

/**
 * 替身（stand-in）：代替厂商 yypermissionlibrary 的权限结果回调。
 */
public interface OnPerListener {
    void result(boolean isGranted, String permission);
}
