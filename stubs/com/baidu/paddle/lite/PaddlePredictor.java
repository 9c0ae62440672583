/*
 * Turns an input tensor into a one-channel matte tensor.
 */
package com.baidu.paddle.lite;

import java.util.Arrays;

/**
 * 替身（stand-in）：代替 Paddle Lite 的 PaddlePredictor。不带模型权重，run() 自己由输入张量
 * （1,C,H,W，已归一化）算出人像掩码（1,1,H,W）：颜色接近图片边框主色（中位数）的像素为背景(0)，
 * 其余为人像(1)，中间有一段柔和过渡。
 */
public class PaddlePredictor {
    private final MobileConfig mConfig;
    private final Tensor mInput = new Tensor();
    private final Tensor mOutput = new Tensor();

    private PaddlePredictor(MobileConfig config) {
        mConfig = config;
    }

    public static PaddlePredictor createPaddlePredictor(MobileConfig config) {
        return new PaddlePredictor(config);
    }

    public Tensor getInput(int idx) {
        return mInput;
    }

    public Tensor getOutput(int idx) {
        return mOutput;
    }

    /**
     * Ignores the model and marks pixels by their distance from the median border colour, unlike
     * Paddle Lite, which runs the loaded network.
     */
    public boolean run() {
        long[] shape = mInput.shape();
        int c = (int) shape[1], h = (int) shape[2], w = (int) shape[3], n = w * h;
        float[] in = mInput.getFloatData();
        // 边框颜色：边框像素各通道的中位数
        int m = 2 * (w + h) - 4;
        float[] border = new float[c];
        for (int k = 0; k < c; k++) {
            float[] values = new float[m];
            int j = 0;
            for (int i = 0; i < n; i++) {
                int x = i % w, y = i / w;
                if (y == 0 || x == 0 || y == h - 1 || x == w - 1) {
                    values[j++] = in[k * n + i];
                }
            }
            Arrays.sort(values);
            border[k] = values[m / 2];
        }
        float[] mask = new float[n];
        for (int i = 0; i < n; i++) {
            float d = 0;
            for (int k = 0; k < c; k++) {
                float t = in[k * n + i] - border[k];
                d += t * t;
            }
            // 距离 0.1 以内为背景，0.3 以上为人像（输入范围 -1~1）
            mask[i] = Math.max(0f, Math.min(1f, ((float) Math.sqrt(d) - 0.1f) / 0.2f));
        }
        mOutput.resize(new long[]{1, 1, h, w});
        mOutput.setData(mask);
        return true;
    }
}
