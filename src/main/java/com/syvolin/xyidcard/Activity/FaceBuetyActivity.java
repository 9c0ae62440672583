/*
 * Loads the photo at the imgPath extra and applies skin smoothing at the level set by a seek bar,
 * saving the result from the title bar menu. mBitmapSrc keeps the decoded original and every pass
 * starts from it, so levels replace rather than stack. mBitmapResult holds the latest result and
 * is what gets saved; it is the original itself if no pass has finished. Saving follows the same
 * gallery, history and ad-then-finish steps as the ID photo editor.
 */
package com.syvolin.xyidcard.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.amnix.skinsmoothness.YYSkinSDK;
import com.syvolin.xyidcard.AD.ADSDK;
import com.syvolin.xyidcard.Bean.SQL.DrawBean;
import com.syvolin.xyidcard.Bean.SQL.DrawBeanSqlUtil;
import com.syvolin.xyidcard.R;
import com.syvolin.xyidcard.Util.ImgUtil;
import com.syvolin.xyidcard.Util.RandomUtil;
import com.syvolin.xyidcard.Util.TimeUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

public class FaceBuetyActivity extends BaseActivity {
    private ImageView mIdImg;
    private SeekBar mIdSeekbarSkin;
    private TitleBarView mIdTitleBar;
    private int mSkinNum;
    private Bitmap mBitmapResult;
    /**
     * Decoded original, not reassigned after onCreate; input to every smoothing pass.
     */
    private Bitmap mBitmapSrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_buety);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // Only an ID from TimeUtils.createID() names the file; an empty path means the
                // write failed, so nothing is published or recorded.
                String bitPath = ImgUtil.saveBitmpToAPPFile(mBitmapResult, TimeUtils.createID());
                if (TextUtils.isEmpty(bitPath)) {
                    ToastUtil.err("保存失败！");
                    return;
                }
                // Reuses the editor's static helper to insert the image into MediaStore and
                // trigger a media scan.
                EditIDCardActivity.noticSystem(bitPath);
                ToastUtil.success("已保存到系统相册");
                DrawBeanSqlUtil.getInstance().add(
                        new DrawBean(
                                null,
                                TimeUtils.createID(),
                                bitPath,
                                bitPath));
                // 如果是广点通，则不显示
                if (ADSDK.mIsGDT) {
                    finish();
                } else {

                    List<DrawBean> drawBeans = DrawBeanSqlUtil.getInstance().searchAllRange();
                    // More than one history record and a random pick of 2 lead to an ad, then
                    // finish once it reports back; all other branches finish at once.
                    if (drawBeans.size() > 1) {
                        int randomNum = RandomUtil.getRandomNum(1, 3);
                        if (randomNum == 2) {
                            ADSDK.getInstance().showAD(FaceBuetyActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isADShow) {
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        // The level is only recorded during the drag and applied once on release, so one pass runs
        // per drag.
        mIdSeekbarSkin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mSkinNum = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                skin(mSkinNum);
            }
        });
        mBitmapSrc = BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath"));
        // Until a smoothing pass returns, the result is the original, so saving without moving the
        // slider stores the unchanged photo.
        mBitmapResult = mBitmapSrc;
        mIdImg.setImageBitmap(mBitmapSrc);
    }

    /**
     * 美颜过程
     */
    private void skin(final int skinNum) {
        // The result is posted through runOnUiThread before it touches the view or replaces
        // mBitmapResult.
        YYSkinSDK.getInstance().start(mBitmapSrc, skinNum, new YYSkinSDK.OnBitmapResult() {
            @Override
            public void result(final Bitmap resultBitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBitmapResult = resultBitmap;
                        mIdImg.setImageBitmap(mBitmapResult);
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the smoothing SDK when the screen is destroyed.
        YYSkinSDK.getInstance().destory();
    }

    private void initView() {
        mIdImg = (ImageView) findViewById(R.id.id_img);
        mIdSeekbarSkin = (SeekBar) findViewById(R.id.id_seekbar_skin);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
    }
}
