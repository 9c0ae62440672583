/*
 * Robolectric tests of the matting SDK's three entry points, run on a generated 120x160 portrait.
 * Every call reports through the shared listener, which stores the outcome and counts down mLatch.
 * await blocks up to 20 seconds and then arms a fresh latch, so each SDK call must be followed by
 * await. The first test swaps in a Predictor subclass that counts init calls, to check the model
 * loads once across calls and again after release. The second checks that a recycled or null
 * source is reported as failure with a message.
 */
package com.brabevel.peoplemattinglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.brabevel.peoplemattinglibrary.Core.Config;
import com.brabevel.peoplemattinglibrary.Core.Predictor;
import com.syvolin.xyidcard.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class YYPeopleMattingSDKTest {
    /**
     * Expected colour inside the portrait's figure, for example at (60,130).
     */
    private static final int FIGURE = Color.rgb(40, 30, 30);
    private final YYPeopleMattingSDK mSdk = YYPeopleMattingSDK.getInstance();
    private final Context mContext = RuntimeEnvironment.getApplication();
    private CountDownLatch mLatch;
    private boolean mOk;
    private Bitmap mOut;
    private String mMsg;
    private final YYPeopleMattingSDK.OnMattingResult mListener = new YYPeopleMattingSDK.OnMattingResult() {
        @Override
        public void result(boolean isSuccess, float useTime, Bitmap outputImage, String message) {
            mOk = isSuccess;
            mOut = outputImage;
            mMsg = message;
            mLatch.countDown();
        }
    };

    private Bitmap portrait() throws Exception {
        // Arms a new latch because the listener counts down the current one.
        mLatch = new CountDownLatch(1);
        return BitmapFactory.decodeFile(TestUtil.portrait("p.png", 120, 160).getPath());
    }

    private void await() throws Exception {
        assertTrue(mLatch.await(20, TimeUnit.SECONDS));
        mLatch = new CountDownLatch(1);
    }

    @Test
    public void mattingReplacesBackground() throws Exception {
        final int[] inits = {0};
        // Releasing first makes sure the counting predictor starts from an unloaded model.
        mSdk.release();
        mSdk.predictor = new Predictor() {
            @Override
            public boolean init(Context appCtx, Config config) {
                inits[0]++;
                return super.init(appCtx, config);
            }
        };
        Bitmap src = portrait();
        mSdk.startMattingByColor(mContext, src, Color.BLUE, mListener);
        await();
        assertTrue(mMsg, mOk);
        assertEquals(120, mOut.getWidth());
        assertEquals(160, mOut.getHeight());
        // (60,130) lies inside the figure and keeps its colour, while corner (5,5) takes the
        // requested blue.
        assertEquals(FIGURE, mOut.getPixel(60, 130));
        assertEquals(Color.BLUE, mOut.getPixel(5, 5));

        Bitmap bg = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bg.eraseColor(Color.GREEN);
        mSdk.startMattingByBg(mContext, src, bg, mListener);
        await();
        assertEquals(FIGURE, mOut.getPixel(60, 130));
        // Green at (110,10) is beyond the 30x30 bitmap's own size, so the background has to cover
        // the whole 120x160 output.
        assertEquals(Color.GREEN, mOut.getPixel(110, 10));

        mSdk.startMattingBtTrans(mContext, src, mListener);
        await();
        assertEquals(FIGURE, mOut.getPixel(60, 56));
        // Transparent mode leaves background pixels with zero alpha.
        assertEquals(0, Color.alpha(mOut.getPixel(5, 5)));
        // Three matting calls led to one init: the loaded model was reused.
        assertEquals(1, inits[0]);

        mSdk.release();
        assertFalse(mSdk.predictor.isLoaded());
        // 释放后再抠图：重新加载模型
        mSdk.startMattingByColor(mContext, src, Color.BLUE, mListener);
        await();
        assertTrue(mMsg, mOk);
        assertEquals(2, inits[0]);
    }

    @Test
    public void badSourceAnswersFailure() throws Exception {
        Bitmap src = portrait();
        // A recycled bitmap can't be read, so the SDK must answer with failure rather than throw.
        src.recycle();
        mSdk.startMattingByColor(mContext, src, Color.RED, mListener);
        await();
        assertFalse(mOk);
        assertNull(mOut);
        assertTrue(mMsg.length() > 0);

        // A null source must also come back through the listener as a failure.
        mSdk.startMattingBtTrans(mContext, null, mListener);
        await();
        assertFalse(mOk);
        assertTrue(mMsg.length() > 0);
    }
}
