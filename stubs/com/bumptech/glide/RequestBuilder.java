/*
 * Loads an image into a view at once, unlike Glide, which loads asynchronously.
 */
package com.bumptech.glide;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/**
 * 替身（stand-in）：Glide 的 RequestBuilder，见 Glide。同步加载，不做缓存。
 */
public class RequestBuilder {
    private final Object mModel;
    private RequestOptions mOptions = new RequestOptions();

    RequestBuilder(Object model) {
        mModel = model;
    }

    public RequestBuilder apply(RequestOptions options) {
        mOptions = options;
        return this;
    }

    public void into(ImageView view) {
        if (mOptions.isFitCenter()) {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if (mModel instanceof Integer) {
            view.setImageResource((Integer) mModel);
        } else {
            view.setImageBitmap(BitmapFactory.decodeFile((String) mModel));
        }
    }
}
