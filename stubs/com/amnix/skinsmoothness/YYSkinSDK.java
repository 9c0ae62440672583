package com.amnix.skinsmoothness;

import android.graphics.Bitmap;

/**
 * 替身（stand-in）：代替 skinsmoothness 库的 YYSkinSDK。
 * 在后台线程上磨皮：盒式模糊后按 level/100 与原图混合；level 0 原图返回。destory 中止未完成的任务。
 */
public class YYSkinSDK {
    private static final YYSkinSDK ourInstance = new YYSkinSDK();
    private Thread mThread;

    public static YYSkinSDK getInstance() {
        return ourInstance;
    }

    public void start(final Bitmap src, final int level, final OnBitmapResult listener) {
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap result = level == 0 ? src : smooth(src, level);
                if (!Thread.currentThread().isInterrupted()) {
                    listener.result(result);
                }
            }
        });
        mThread.start();
    }

    private static Bitmap smooth(Bitmap src, int level) {
        int w = src.getWidth(), h = src.getHeight(), r = Math.max(1, Math.min(w, h) / 60);
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] blur = blur(blur(px, w, h, r, 1, w), h, w, r, w, 1);
        for (int i = 0; i < px.length; i++) {
            int out = px[i] & 0xFF000000;
            for (int s = 0; s < 24; s += 8) {
                int a = (px[i] >> s) & 0xFF, b = (blur[i] >> s) & 0xFF;
                out |= (a + (b - a) * level / 100) << s;
            }
            px[i] = out;
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    //沿一个方向的盒式模糊：n 条线，每条 len 个点，点距 step，线距 lineStep
    private static int[] blur(int[] in, int len, int n, int r, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < n; line++) {
            for (int i = 0; i < len; i++) {
                int[] sum = new int[3];
                int count = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, count++) {
                    int c = in[line * lineStep + k * step];
                    sum[0] += c & 0xFF;
                    sum[1] += (c >> 8) & 0xFF;
                    sum[2] += (c >> 16) & 0xFF;
                }
                out[line * lineStep + i * step] = sum[0] / count | (sum[1] / count) << 8 | (sum[2] / count) << 16;
            }
        }
        return out;
    }

    public void destory() {
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    public interface OnBitmapResult {
        void result(Bitmap resultBitmap);
    }
}
