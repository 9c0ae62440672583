/*
 * Converts a bitmap already scaled to the model's input size into a planar float array with one
 * block per channel; callers read inputData after toArray returns.
 */
package com.brabevel.peoplemattinglibrary.Core;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 预处理：缩放后的图片转成模型输入（C,H,W 排列，归一化到 -1~1）
 */
public class Preprocess {
    private Config mConfig;
    private int mChannels;
    private int mWidth;
    private int mHeight;

    public float[] inputData;

    public void init(Config config) {
        mConfig = config;
        // The shape is read as N,C,H,W; the channel count must be at most 3, because each pixel
        // supplies only three colour values.
        mChannels = (int) config.inputShape[1];
        mHeight = (int) config.inputShape[2];
        mWidth = (int) config.inputShape[3];
        inputData = new float[mChannels * mWidth * mHeight];
    }

    public void toArray(Bitmap scaledImage) {
        int n = mWidth * mHeight;
        int[] pixels = new int[n];
        scaledImage.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        boolean bgr = "BGR".equalsIgnoreCase(mConfig.inputColorFormat);
        for (int i = 0; i < n; i++) {
            int[] rgb = {Color.red(pixels[i]), Color.green(pixels[i]), Color.blue(pixels[i])};
            for (int c = 0; c < mChannels; c++) {
                // Maps 0..255 to -1..1, so 255 gives 1 and 0 gives -1; with BGR order, channel 0
                // takes the blue value.
                inputData[c * n + i] = (rgb[bgr ? 2 - c : c] / 255f - 0.5f) / 0.5f;
            }
        }
    }
}
