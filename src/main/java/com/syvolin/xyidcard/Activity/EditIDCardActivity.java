/*
 * Shows a photo passed by path, cuts the person out onto the stored background color and crops the
 * result to the stored photo size. The user can then rotate, smooth skin, change color or size,
 * share and save it. resloveData starts again from the file at mImgPath each time, so a color or
 * size change drops any earlier rotation and smoothing. mBitmapResult is the image on screen and
 * the one shared or saved. mBitmapToString is a string snapshot refreshed after matting and
 * rotation, and skin() decodes it, so smoothing levels do not stack. Results from the background
 * matting and smoothing callbacks reach the views through runOnUiThread.
 */
package com.syvolin.xyidcard.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amnix.skinsmoothness.YYSkinSDK;
import com.syvolin.xyidcard.AD.ADSDK;
import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.Bean.SQL.DrawBean;
import com.syvolin.xyidcard.Bean.SQL.DrawBeanSqlUtil;
import com.syvolin.xyidcard.Card.SizeEnum;
import com.syvolin.xyidcard.R;
import com.syvolin.xyidcard.Util.DataUtil;
import com.syvolin.xyidcard.Util.ImgUtil;
import com.syvolin.xyidcard.Util.RandomUtil;
import com.syvolin.xyidcard.Util.TimeUtils;
import com.brabevel.peoplemattinglibrary.YYPeopleMattingSDK;
import com.brabevel.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.brabevel.yycutsdklibrary.SDK.YYCutSDK;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.brabevel.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EditIDCardActivity extends BaseActivity implements View.OnClickListener {


    private TitleBarView mIdTitleBar;
    private PhotoView mIdPhotoView;
    private LinearLayout mBtShare;
    private LinearLayout mBtRotate;
    private LinearLayout mBtBg;
    private LinearLayout mBtSave;
    /**
     * Path of the incoming photo; matting, the share and save file names and the menu delete all
     * work from it.
     */
    private String mImgPath;
    private Bitmap mBitmapSrc;
    /**
     * Image currently on screen, replaced by matting, cropping, rotation and smoothing; share and
     * save write this bitmap.
     */
    private Bitmap mBitmapResult;
    private LinearLayout mBtSize;
    private TextView mBtSizeValue;
    private TextView mSizeValue;
    private SeekBar mIdSeekbarSkin;
    /**
     * Encoded copy of the last matted or rotated image; smoothing decodes it as its input, and a
     * smoothing pass does not update it.
     */
    private String mBitmapToString;
    /**
     * Latest seek bar progress, used as the smoothing level once the drag ends.
     */
    private int mSkinNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_idcard);
        initView();

        mImgPath = getIntent().getStringExtra("imgPath");
        // The plain photo is shown at once so the screen is not empty while matting runs in the
        // background.
        mBitmapResult = BitmapFactory.decodeFile(mImgPath);
        mBitmapToString = ImgUtil.bitmapToString(mBitmapResult);
        mIdPhotoView.setImageBitmap(mBitmapResult);
        resloveData();
        showSize();
        // Progress is only recorded while dragging; smoothing runs once when the finger lifts, not
        // on every step.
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
    }

    private void showSize() {
        SizeEnum sizeEnum = DataUtil.getPhotoSize(MyApp.getContext());
        mSizeValue.setText(sizeEnum.getName());
        mBtSizeValue.setText(sizeEnum.getName());
    }

    private void resloveData() {
        // The dialog stays up until the crop callback or the error branch hides it on the UI
        // thread.
        LoadingDialog.show(EditIDCardActivity.this, LoadingDialog.DialogType.CENTER, false, "处理中……");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The original file is decoded fresh here instead of using mBitmapResult, so each
                // run starts from the unedited photo with the currently stored background color.
                YYPeopleMattingSDK.getInstance().startMattingByColor(EditIDCardActivity.this, BitmapFactory.decodeFile(mImgPath), DataUtil.getBgColor(MyApp.getContext()), new YYPeopleMattingSDK.OnMattingResult() {
                    @Override
                    public void result(boolean isSuccess, float useTime, Bitmap resultBitmap, final String errorMsg) {
                        if (isSuccess) {
                            //色值抠图成功
                            SizeEnum photoSize = DataUtil.getPhotoSize(MyApp.getContext());
                            // The cutter takes a file path, so the matted bitmap is first written
                            // to an app file named temp.
                            String tempImgPath = ImgUtil.saveBitmpToAPPFile(resultBitmap, "temp");
                            final int outWidth = resultBitmap.getWidth();
                            // Output height keeps the chosen size's aspect ratio at the matted
                            // width, rounded to two decimals, then truncated to int by the cast
                            // below; for example a 25 by 35 size with a 500 pixel wide result
                            // gives 35*500/25 = 700.
                            final float outHeight = Float.parseFloat(new DecimalFormat("0.00").format(photoSize.getHeight() * outWidth / photoSize.getWidth()));
                            //开始裁剪到固定的尺寸
                            YYCutSDK.getInstance(EditIDCardActivity.this).cutBySize(tempImgPath, true, outWidth, (int) outHeight, new YYCutSDK.OnYYCutListener() {
                                @Override
                                public void result(boolean isSuceess, String msg, Bitmap finalBitmap) {
                                    mBitmapResult = finalBitmap;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadingDialog.hidden();
                                            mIdPhotoView.setImageBitmap(mBitmapResult);
                                            // Refreshing the snapshot here makes later smoothing
                                            // start from the newly cropped image.
                                            mBitmapToString = ImgUtil.bitmapToString(mBitmapResult);
                                        }
                                    });
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.hidden();
                                    ToastUtil.err(errorMsg);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdPhotoView = (PhotoView) findViewById(R.id.id_photo_view);
        mBtShare = (LinearLayout) findViewById(R.id.bt_share);
        mBtRotate = (LinearLayout) findViewById(R.id.bt_rotate);
        mBtBg = (LinearLayout) findViewById(R.id.bt_bg);
        mBtSave = (LinearLayout) findViewById(R.id.bt_save);
        mBtSize = (LinearLayout) findViewById(R.id.bt_size);
        mBtShare.setOnClickListener(this);
        mBtRotate.setOnClickListener(this);
        mBtBg.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mBtSize.setOnClickListener(this);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // Deletes the incoming photo file before leaving; the back button leaves the file
                // in place.
                File file = new File(mImgPath);
                file.delete();
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        mBtSizeValue = (TextView) findViewById(R.id.bt_size_value);
        mSizeValue = (TextView) findViewById(R.id.size_value);
        mIdSeekbarSkin = (SeekBar) findViewById(R.id.id_seekbar_skin);
    }

    /**
     * Running total of quarter turns, kept to 0, 90, 180 or 270.
     */
    private int mRotation;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_share://分享
                // Written under the original's base name, then handed to the system share sheet.
                String imgPath = ImgUtil.saveBitmpToAPPFile(mBitmapResult, getFileName(new File(mImgPath)));
                share(imgPath);
                break;
            case R.id.bt_rotate://旋转
                mRotation = mRotation + 90;
                // Wraps at a full turn, e.g. 270 + 90 = 360 becomes 0; the bitmap itself is turned
                // a further 90 degrees on every tap regardless.
                if (mRotation >= 360) {
                    mRotation = 0;
                }
                mBitmapResult = ImgUtil.rotateBitMap(mBitmapResult, 90);
                mIdPhotoView.setImageBitmap(mBitmapResult);
                // Snapshot refreshed so a later smoothing pass keeps the rotation.
                mBitmapToString = ImgUtil.bitmapToString(mBitmapResult);
                break;
            case R.id.bt_bg: //底色
                // The picker opens on the stored color; choosing one stores it and reruns the
                // whole matting and crop, which drops rotation and smoothing.
                YYColorPickerSDK.getInstance().choseColor(EditIDCardActivity.this, DataUtil.getBgColor(MyApp.getContext()), true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int colorInt, String colorStr) {
                        DataUtil.setBgColor(MyApp.getContext(), colorInt);
                        resloveData();
                    }
                });
                break;
            case R.id.bt_save: //保存
                String bitPath = ImgUtil.saveBitmpToAPPFile(mBitmapResult, TimeUtils.createID() + getFileName(new File(mImgPath)));
                // An empty path means the write failed, so nothing is published to the gallery or
                // recorded in history.
                if (TextUtils.isEmpty(bitPath)) {
                    ToastUtil.err("保存失败！");
                    return;
                }
                noticSystem(bitPath);
                ToastUtil.success("已保存到系统相册");
                // Records the saved file in the history table, with the same path in both path
                // fields.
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
                    // Without the flag, an ad is considered only when more than one history record
                    // exists and the random pick equals 2; every branch ends in finish, in the ad
                    // case after the ad reports back.
                    List<DrawBean> drawBeans = DrawBeanSqlUtil.getInstance().searchAllRange();
                    if (drawBeans.size() > 1) {
                        int randomNum = RandomUtil.getRandomNum(1, 3);
                        if (randomNum == 2) {
                            ADSDK.getInstance().showAD(EditIDCardActivity.this, false, new ADSDK.OnADFinishListener() {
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
                break;
            case R.id.bt_size: //选择尺寸
                // Labels are built in values() order, so the chosen menu position indexes straight
                // back into values; a size of 25 by 35 reads name:25*35mm.
                final SizeEnum[] values = SizeEnum.values();
                List<String> strs = new ArrayList<>();
                for (SizeEnum sizeEnum : values) {
                    strs.add(sizeEnum.getName() + ":" + sizeEnum.getWidth() + "*" + sizeEnum.getHeight() + "mm");
                }
                String[] sizeArr = strs.toArray(new String[strs.size()]);
                YYSDK.getInstance().showBottomListMenu(EditIDCardActivity.this, null, sizeArr, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The size is stored first, then both labels refresh, then matting reruns
                        // so the crop uses the new ratio.
                        DataUtil.setPhotoSize(MyApp.getContext(), values[position]);
                        showSize();
                        resloveData();
                    }
                });
                break;
        }
    }

    /**
     * 刷新相册
     */
    public static void noticSystem(String imgPath) {
        // Publishes a saved image in two independent steps: inserting it into the MediaStore
        // images table, then asking the media scanner to index the file. The inner catch lets the
        // scan broadcast go out even if the insert fails. The method is static and uses the
        // application context, so other screens can call it.
        try {
            File file = new File(imgPath);
            // 媒体扫描只认 file Uri（该广播不受 Android 7.0 的 file Uri 限制）
            Uri uri = Uri.fromFile(file);
            try {
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取文件名字不带后缀
     * get file name not .suffix
     */
    public String getFileName(File file) {
        String name = file.getName();
        // Keeps everything before the last dot, e.g. a.b.png gives a.b; the name must contain a
        // dot, since lastIndexOf returns -1 otherwise and substring throws.
        return name.substring(0, name.lastIndexOf("."));
    }

    /**
     * 文件分享
     */
    private void share(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtil.err("分享失败！");
            return;
        }
        Uri uri;
        // From API 24 a file Uri may not be passed to another app, so a content Uri from
        // FileProvider is used; its authority, package name plus .fileprovider, must match the
        // provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));
        } else {
            uri = Uri.fromFile(new File(imgPath));

        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intent = Intent.createChooser(shareIntent, "分享到");
        // The chooser is started from the application context, not this activity, which Android
        // only allows with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    /**
     * 美颜过程
     */
    private void skin(final int skinNum) {
        // The input is the encoded snapshot, not mBitmapResult, so each level applies to the
        // matted image rather than to the previous smoothing result.
        Bitmap stringToBitMap = ImgUtil.stringToBitMap(mBitmapToString);
        YYSkinSDK.getInstance().start(stringToBitMap, skinNum, new YYSkinSDK.OnBitmapResult() {
            @Override
            public void result(final Bitmap resultBitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the on-screen image changes; the snapshot stays as it was.
                        mBitmapResult = resultBitmap;
                        mIdPhotoView.setImageBitmap(mBitmapResult);
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the smoothing SDK's resources when the screen goes away.
        YYSkinSDK.getInstance().destory();
    }

}
