package com.bumptech.glide;

import android.content.Context;

/**
 * 替身（stand-in）：代替 Glide 图片加载库（其依赖无处可取），只含本应用调用的成员：
 * 把资源图或本地文件解码后放进 ImageView。
 */
public class Glide {

    /**
     * A new manager per call; Glide reuses one per lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
