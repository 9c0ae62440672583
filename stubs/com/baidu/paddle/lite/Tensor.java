package com.baidu.paddle.lite;

/**
 * 替身（stand-in）：代替 Paddle Lite 的 Tensor，保存形状和 float 数据。
 */
public class Tensor {
    private long[] mShape = new long[0];
    private float[] mData = new float[0];

    public boolean resize(long[] dims) {
        mShape = dims.clone();
        return true;
    }

    public long[] shape() {
        return mShape;
    }

    public boolean setData(float[] buf) {
        mData = buf;
        return true;
    }

    public float[] getFloatData() {
        return mData;
    }
}
