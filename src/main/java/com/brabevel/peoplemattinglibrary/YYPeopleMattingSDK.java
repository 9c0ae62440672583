/*
 * Replaces the background behind people in a bitmap. Each request runs on
 * MattingBackgroundExecutor and reports through an OnMattingResult callback. The three public
 * entry points differ only in the background bitmap they pass on: a white canvas with the
 * transparency flag set, a bitmap from the caller, or a canvas filled with one color. Each one
 * compares a fixed set of model settings with the shared config and, if any differ, reinitialises
 * config, preprocess and predictor before calling startMatting. The single instance keeps these
 * objects between calls, so a loaded model is reused until release replaces config.
 */
package com.brabevel.peoplemattinglibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import com.brabevel.peoplemattinglibrary.Core.Config;
import com.brabevel.peoplemattinglibrary.Core.MattingBackgroundExecutor;
import com.brabevel.peoplemattinglibrary.Core.PPUtils;
import com.brabevel.peoplemattinglibrary.Core.Predictor;
import com.brabevel.peoplemattinglibrary.Core.Preprocess;
import com.brabevel.peoplemattinglibrary.Core.Visualize;

/**
 * Reached through getInstance; the private constructor blocks other instances, so every caller
 * shares the same config, predictor, preprocess and visualize.
 */
public class YYPeopleMattingSDK {

    /**
     * Holds the settings that were last passed to init; each start method compares its fixed
     * values against these fields to decide whether to reload.
     */
    Config config = new Config();
    /**
     * Initialised only on the reload path; startMatting checks isLoaded before running inference.
     */
    protected Predictor predictor = new Predictor();
    /**
     * Re-initialised from config whenever the model is reloaded, then passed to predictor.runModel
     * along with visualize.
     */
    Preprocess preprocess = new Preprocess();
    Visualize visualize = new Visualize();

    Uri photoUri;

    private static final String TAG = "YYPeopleMattingSDK";

    /**
     * Created eagerly when the class is initialised, so getInstance never returns null.
     */
    private static final YYPeopleMattingSDK ourInstance = new YYPeopleMattingSDK();

    public static YYPeopleMattingSDK getInstance() {
        return ourInstance;
    }

    private YYPeopleMattingSDK() {}

    /**
     * Mattes src onto a white canvas of the same size and passes true as the transparency flag to
     * runModel. It returns at once. The result arrives later through onMattingResult, which is
     * called on the executor's thread rather than the caller's. On any failure it receives useTime
     * 0 and a null bitmap, and a null callback simply gets nothing.
     */
    public void startMattingBtTrans(Context context,Bitmap src,OnMattingResult onMattingResult){

        MattingBackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // Uses the source's width and height, so the background lines up pixel for
                    // pixel with src.
                    Bitmap bg = Bitmap.createBitmap(src.getWidth(),src.getHeight(),Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bg);
                    canvas.drawColor(Color.WHITE);

                    // Starts false and is ORed with one comparison per setting, so a single
                    // mismatch among the six settings forces a reload.
                    boolean modelNeedReload = false;
                    //模型路路径
                    String modelPath ="image_matting/models/modnet";
                    // Compared ignoring case, so a stored path that differs only in letter case
                    // counts as unchanged.
                    modelNeedReload |= !modelPath.equalsIgnoreCase(config.modelPath);
                    //标签路路径
                    String labelPath ="image_matting/labels/label_list";
                    modelNeedReload |= !labelPath.equalsIgnoreCase(config.labelPath);
                    //CPU线程数
                    int cpuThreadNum =1;
                    modelNeedReload |= cpuThreadNum != config.cpuThreadNum;
                    //CPU工作模式
                    String cpuPowerMode ="LITE_POWER_HIGH";
                    modelNeedReload |= !cpuPowerMode.equalsIgnoreCase(config.cpuPowerMode);
                    //输入颜色形式
                    String inputColorFormat="RGB";
                    modelNeedReload |= !inputColorFormat.equalsIgnoreCase(config.inputColorFormat);
                    //输入形状
                    String inputShape ="1,3,256,256";
                    // Splitting on commas gives four longs: 1, 3, 256 and 256.
                    long[] inputShapeInfo = PPUtils.parseLongsFromString(inputShape, ",");
                    // Lengths are checked first, and the element loop runs only when they match,
                    // so config.inputShape is never indexed past its end. For example, a stored
                    // shape of three values sets the flag and skips the loop.
                    modelNeedReload |= inputShapeInfo.length != config.inputShape.length;
                    if (!modelNeedReload){
                        for (int x=0;x<inputShapeInfo.length;x++){
                            modelNeedReload |= inputShapeInfo[x]!=config.inputShape[x];
                        }
                    }
                    Log.d(TAG, "模型是否有改变：" + modelNeedReload);

                    // Config is set before preprocess and predictor because both of them are
                    // initialised from it.
                    if (modelNeedReload){
                        //重新加载
                        config.init(modelPath,labelPath,cpuThreadNum,cpuPowerMode,inputColorFormat,inputShapeInfo);
                        preprocess.init(config);
                        // Returns whether the model loaded; when it is false, the callback gets
                        // the load-failure message and startMatting is not reached.
                        boolean modelLoaded = predictor.init(context,config);
                        if (modelLoaded){
                            Log.d(TAG, "模型加载成功");
                            startMatting(src,bg,true,onMattingResult);
                        }else{
                            Log.d(TAG, "模型加载失败");
                            if (null!=onMattingResult){
                                onMattingResult.result(false,0,null,"模型加载失败");
                            }
                        }
                    }else{
                        startMatting(src,bg,true,onMattingResult);
                    }


                }catch (Exception e){
                    // Any exception thrown inside the task, such as a null src reaching getWidth,
                    // becomes a failure callback. A null exception message becomes the text "null"
                    // through the string concatenation.
                    if (null!=onMattingResult){
                        onMattingResult.result(false,0,null,""+e.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Follows the same flow as startMattingBtTrans but uses the caller's bg bitmap as given and
     * passes false as the transparency flag. No size check against src is made here.
     */
    public void startMattingByBg(Context context,Bitmap src,Bitmap bg,OnMattingResult onMattingResult){
        MattingBackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    boolean modelNeedReload = false;
                    //模型路路径
                    String modelPath ="image_matting/models/modnet";
                    modelNeedReload |= !modelPath.equalsIgnoreCase(config.modelPath);
                    //标签路路径
                    String labelPath ="image_matting/labels/label_list";
                    modelNeedReload |= !labelPath.equalsIgnoreCase(config.labelPath);
                    //CPU线程数
                    int cpuThreadNum =1;
                    modelNeedReload |= cpuThreadNum != config.cpuThreadNum;
                    //CPU工作模式
                    String cpuPowerMode ="LITE_POWER_HIGH";
                    modelNeedReload |= !cpuPowerMode.equalsIgnoreCase(config.cpuPowerMode);
                    //输入颜色形式
                    String inputColorFormat="RGB";
                    modelNeedReload |= !inputColorFormat.equalsIgnoreCase(config.inputColorFormat);
                    //输入形状
                    String inputShape ="1,3,256,256";
                    long[] inputShapeInfo = PPUtils.parseLongsFromString(inputShape, ",");
                    modelNeedReload |= inputShapeInfo.length != config.inputShape.length;
                    if (!modelNeedReload){
                        for (int x=0;x<inputShapeInfo.length;x++){
                            modelNeedReload |= inputShapeInfo[x]!=config.inputShape[x];
                        }
                    }
                    Log.d(TAG, "模型是否有改变：" + modelNeedReload);

                    if (modelNeedReload){
                        //重新加载
                        config.init(modelPath,labelPath,cpuThreadNum,cpuPowerMode,inputColorFormat,inputShapeInfo);
                        preprocess.init(config);
                        boolean modelLoaded = predictor.init(context,config);
                        if (modelLoaded){
                            Log.d(TAG, "模型加载成功");
                            startMatting(src,bg,false,onMattingResult);
                        }else{
                            Log.d(TAG, "模型加载失败");
                            if (null!=onMattingResult){
                                onMattingResult.result(false,0,null,"模型加载失败");
                            }
                        }
                    }else{
                        startMatting(src,bg,false,onMattingResult);
                    }


                }catch (Exception e){
                    if (null!=onMattingResult){
                        onMattingResult.result(false,0,null,""+e.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Builds an ARGB_8888 canvas the size of src and fills it with bgColor, an ARGB int such as
     * Color.BLUE. It then runs the same reload check and uses the transparency flag false.
     */
    public void startMattingByColor(Context context,Bitmap src,int bgColor,OnMattingResult onMattingResult){
        MattingBackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    Bitmap bg = Bitmap.createBitmap(src.getWidth(),src.getHeight(),Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bg);
                    canvas.drawColor(bgColor);

                    boolean modelNeedReload = false;
                    //模型路路径
                    String modelPath ="image_matting/models/modnet";
                    modelNeedReload |= !modelPath.equalsIgnoreCase(config.modelPath);
                    //标签路路径
                    String labelPath ="image_matting/labels/label_list";
                    modelNeedReload |= !labelPath.equalsIgnoreCase(config.labelPath);
                    //CPU线程数
                    int cpuThreadNum =1;
                    modelNeedReload |= cpuThreadNum != config.cpuThreadNum;
                    //CPU工作模式
                    String cpuPowerMode ="LITE_POWER_HIGH";
                    modelNeedReload |= !cpuPowerMode.equalsIgnoreCase(config.cpuPowerMode);
                    //输入颜色形式
                    String inputColorFormat="RGB";
                    modelNeedReload |= !inputColorFormat.equalsIgnoreCase(config.inputColorFormat);
                    //输入形状
                    String inputShape ="1,3,256,256";
                    long[] inputShapeInfo = PPUtils.parseLongsFromString(inputShape, ",");
                    modelNeedReload |= inputShapeInfo.length != config.inputShape.length;
                    if (!modelNeedReload){
                        for (int x=0;x<inputShapeInfo.length;x++){
                            modelNeedReload |= inputShapeInfo[x]!=config.inputShape[x];
                        }
                    }
                    Log.d(TAG, "模型是否有改变：" + modelNeedReload);

                    if (modelNeedReload){
                        //重新加载
                        config.init(modelPath,labelPath,cpuThreadNum,cpuPowerMode,inputColorFormat,inputShapeInfo);
                        preprocess.init(config);
                        boolean modelLoaded = predictor.init(context,config);
                        if (modelLoaded){
                            Log.d(TAG, "模型加载成功");
                            startMatting(src,bg,false,onMattingResult);
                        }else{
                            Log.d(TAG, "模型加载失败");
                            if (null!=onMattingResult){
                                onMattingResult.result(false,0,null,"模型加载失败");
                            }
                        }
                    }else{
                        startMatting(src,bg,false,onMattingResult);
                    }


                }catch (Exception e){
                    if (null!=onMattingResult){
                        onMattingResult.result(false,0,null,""+e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The final step shared by all three entry points; it runs on the executor thread and sends
     * exactly one callback, either success or failure.
     */
    private void startMatting(Bitmap src,Bitmap bg,boolean isTrans,OnMattingResult onMattingResult){

        // Both bitmaps are handed over before inference, because runModel takes only preprocess,
        // visualize and the flag, not the images.
        predictor.setInputImage(src,bg);
        // The && short-circuits, so runModel is skipped whenever isLoaded reports false.
        boolean modelRan = predictor.isLoaded() && predictor.runModel(preprocess, visualize,isTrans);
        if (modelRan) {
            Log.d(TAG, "抠图成功");
            Bitmap outputImage = predictor.outputImage();
            String outputResult = predictor.outputResult();
            Log.d(TAG, "抠图成功00:" + outputResult);
            if (null!=onMattingResult){
                // Only the success path passes inferenceTime, outputImage and outputResult; each
                // failure path here sends 0 and null instead.
                onMattingResult.result(true,predictor.inferenceTime(),outputImage,outputResult);
            }
        }else{
            Log.d(TAG, "抠图失败");
            if (null!=onMattingResult){
                onMattingResult.result(false,0,null,"抠图失败");
            }
        }
    }

    /**
     * Frees the model through predictor but keeps the predictor object, so a later start call
     * reinitialises the same instance.
     */
    public void release(){
        if (null!=predictor){
            predictor.releaseModel();
        }
        // 配置随之作废，下次抠图重新加载模型
        config = new Config();
    }

    /**
     * Receives the outcome as a success flag, the inference time (0 on failure), the result bitmap
     * or null, and either the predictor's result text or an error message.
     */
    public interface OnMattingResult{
        void result(boolean isSuccess,float useTime,Bitmap outputImage,String message);
    }
}
