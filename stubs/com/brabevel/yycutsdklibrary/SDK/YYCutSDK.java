package com.brabevel.yycutsdklibrary.SDK;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 替身（stand-in）：代替厂商 yycutsdklibrary 的 YYCutSDK。
 * cutBySize 以图片中心裁出 width:height 比例的最大区域，再缩放到 width × height，同步回调。
 */
public class YYCutSDK {
    private static final YYCutSDK ourInstance = new YYCutSDK();

    public static YYCutSDK getInstance(Activity activity) {
        return ourInstance;
    }

    public void cutBySize(String path, boolean isFixed, int width, int height, OnYYCutListener listener) {
        Bitmap src = BitmapFactory.decodeFile(path);
        if (src == null) {
            listener.result(false, "图片读取失败", null);
            return;
        }
        int w = Math.min(src.getWidth(), src.getHeight() * width / height);
        int h = Math.min(src.getHeight(), src.getWidth() * height / width);
        Bitmap cut = Bitmap.createBitmap(src, (src.getWidth() - w) / 2, (src.getHeight() - h) / 2, w, h);
        listener.result(true, "裁剪成功", Bitmap.createScaledBitmap(cut, width, height, true));
    }

    public interface OnYYCutListener {
        void result(boolean isSuceess, String msg, Bitmap finalBitmap);
    }
}
