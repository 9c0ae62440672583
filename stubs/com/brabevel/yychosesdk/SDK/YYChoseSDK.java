package com.brabevel.yychosesdk.SDK;

import android.app.Activity;
import android.content.Intent;

import com.brabevel.yychosesdk.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * 替身（stand-in）：代替厂商 yychosesdk 的 YYChoseSDK。经 ChoseActivity 打开系统图片选择器，
 * 把选中的图片复制成本地文件交回；取消则回调 onCancel。
 */
public class YYChoseSDK {
    static OnSelectListener mListener;
    private Activity mActivity;

    private YYChoseSDK(Activity activity) {
        mActivity = activity;
    }

    public static YYChoseSDK getInstance(Activity activity) {
        return new YYChoseSDK(activity);
    }

    public void chosePic(boolean isOriginal, int count, OnSelectListener listener) {
        mListener = listener;
        mActivity.startActivity(new Intent(mActivity, ChoseActivity.class));
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }
}
