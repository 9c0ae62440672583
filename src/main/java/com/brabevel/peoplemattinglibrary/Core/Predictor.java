/*
 * Wraps a Paddle Lite predictor for one photo-to-mask pass. init builds the predictor from
 * model.nb in the configured model directory. setInputImage keeps three copies: the photo, the
 * photo scaled to the model's input size, and the background. runModel fills the input tensor from
 * the scaled copy, runs and times the model, then hands the full-size photo, the first output
 * tensor and the background to Visualize.draw. Call init, then setInputImage, then runModel, and
 * read the results through the getters.
 */
package com.brabevel.peoplemattinglibrary.Core;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.paddle.lite.MobileConfig;
import com.baidu.paddle.lite.PaddlePredictor;
import com.baidu.paddle.lite.PowerMode;
import com.baidu.paddle.lite.Tensor;

import java.io.File;

/**
 * 推理：加载 Paddle Lite 模型，喂入预处理后的图片，取出掩码交给 Visualize 合成
 */
public class Predictor {
    private Config mConfig = new Config();
    private PaddlePredictor mPaddlePredictor;
    private Bitmap mInputImage;//输入图像
    private Bitmap mScaledImage;//尺度归一化图像
    private Bitmap mBgImage;//背景图像
    private Bitmap mOutputImage;//输出图像
    private String mOutputResult = "";
    private float mInferenceTime;

    public boolean init(Context appCtx, Config config) {
        MobileConfig mobileConfig = new MobileConfig();
        mobileConfig.setModelFromFile(config.modelPath + File.separator + "model.nb");
        mobileConfig.setThreads(config.cpuThreadNum);
        // The mode name is upper-cased before the PowerMode lookup, so lower-case settings still
        // match; a name with no matching constant makes valueOf throw IllegalArgumentException.
        mobileConfig.setPowerMode(PowerMode.valueOf(config.cpuPowerMode.toUpperCase()));
        mPaddlePredictor = PaddlePredictor.createPaddlePredictor(mobileConfig);
        mConfig = config;
        return isLoaded();
    }

    public boolean isLoaded() {
        return mPaddlePredictor != null;
    }

    public void setInputImage(Bitmap image, Bitmap bg) {
        mInputImage = image.copy(Bitmap.Config.ARGB_8888, true);
        // inputShape is read as [batch, channels, height, width]: index 3 gives the target width
        // and index 2 the target height.
        mScaledImage = Bitmap.createScaledBitmap(mInputImage, (int) mConfig.inputShape[3], (int) mConfig.inputShape[2], true);
        mBgImage = bg.copy(Bitmap.Config.ARGB_8888, true);
    }

    public boolean runModel(Preprocess preprocess, Visualize visualize, boolean isTrans) {
        Tensor inputTensor = mPaddlePredictor.getInput(0);
        inputTensor.resize(mConfig.inputShape);
        preprocess.toArray(mScaledImage);
        inputTensor.setData(preprocess.inputData);

        // Only run() is timed; tensor filling and drawing fall outside the measurement.
        long start = System.currentTimeMillis();
        // On failure the previous output image, result text and time stay unchanged.
        if (!mPaddlePredictor.run()) {
            return false;
        }
        mInferenceTime = System.currentTimeMillis() - start;

        // The mask is drawn against the unscaled copy, so the output keeps the input's size.
        mOutputImage = visualize.draw(mInputImage, mPaddlePredictor.getOutput(0), mBgImage, isTrans);
        mOutputResult = "推理耗时：" + mInferenceTime + "ms";
        return true;
    }

    public Bitmap outputImage() {
        return mOutputImage;
    }

    public String outputResult() {
        return mOutputResult;
    }

    public float inferenceTime() {
        return mInferenceTime;
    }

    public void releaseModel() {
        // With the reference dropped, isLoaded turns false and init must run again before the next
        // runModel.
        mPaddlePredictor = null;
    }
}
