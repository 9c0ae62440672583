/*
 * Turns the model's matte tensor into an alpha map stretched to the photo's size. It then either
 * uses that map as the photo's transparency or blends the photo over a background bitmap scaled to
 * the same size.
 */
package com.brabevel.peoplemattinglibrary.Core;

import android.graphics.Bitmap;

import com.baidu.paddle.lite.Tensor;

/**
 * 后处理：掩码放大到原图大小，把人像合成到背景上（或透明背景）
 */
public class Visualize {

    public Bitmap draw(Bitmap inputImage, Tensor outputTensor, Bitmap bg, boolean isTrans) {
        float[] mask = outputTensor.getFloatData();
        long[] shape = outputTensor.shape();
        int maskW = (int) shape[3], maskH = (int) shape[2];
        int[] gray = new int[maskW * maskH];
        for (int i = 0; i < gray.length; i++) {
            // Clamps each mask value to 0..1 and stores it as an opaque grey, so 0.5 becomes 128
            // in every channel.
            int v = Math.round(Math.max(0f, Math.min(1f, mask[i])) * 255);
            gray[i] = 0xFF000000 | v << 16 | v << 8 | v;
        }
        Bitmap alphaImage = Bitmap.createBitmap(gray, maskW, maskH, Bitmap.Config.ARGB_8888);

        int width = inputImage.getWidth(), height = inputImage.getHeight(), n = width * height;
        int[] front = new int[n], alpha = new int[n], back = new int[n];
        inputImage.getPixels(front, 0, width, 0, 0, width, height);
        // Scaled with bilinear filtering to the photo size; after this, the low (blue) byte of
        // each pixel serves as the alpha value.
        Bitmap.createScaledBitmap(alphaImage, width, height, true).getPixels(alpha, 0, width, 0, 0, width, height);
        if (!isTrans) {
            Bitmap.createScaledBitmap(bg, width, height, true).getPixels(back, 0, width, 0, 0, width, height);
        }
        for (int i = 0; i < n; i++) {
            int a = alpha[i] & 0xFF;
            if (isTrans) {
                front[i] = a << 24 | front[i] & 0xFFFFFF;
            } else {
                front[i] = 0xFF000000 | mix(front[i], back[i], a, 16) | mix(front[i], back[i], a, 8) | mix(front[i], back[i], a, 0);
            }
        }
        return Bitmap.createBitmap(front, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int mix(int front, int back, int a, int shift) {
        // Blends one channel by weight, e.g. front 200, back 100 and a = 51 give (10200 + 20400) /
        // 255 = 120.
        return ((front >> shift & 0xFF) * a + (back >> shift & 0xFF) * (255 - a)) / 255 << shift;
    }
}
