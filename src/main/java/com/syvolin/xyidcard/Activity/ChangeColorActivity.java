/*
 * Screen that replaces the background colour of a person photo. The photo comes from the path in
 * the "imgPath" extra. It is matted against the stored background colour as soon as the screen
 * opens, and again each time a new colour is picked. Results arrive on a callback and are moved
 * onto the UI thread before the shared mBitmapResult field and the image view change. The title
 * bar menu writes that bitmap to an app file, passes its path to EditIDCardActivity.noticSystem,
 * adds a history row and closes.
 */
package com.syvolin.xyidcard.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brabevel.peoplemattinglibrary.YYPeopleMattingSDK;
import com.brabevel.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;
import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.Bean.SQL.DrawBean;
import com.syvolin.xyidcard.Bean.SQL.DrawBeanSqlUtil;
import com.syvolin.xyidcard.R;
import com.syvolin.xyidcard.Util.DataUtil;
import com.syvolin.xyidcard.Util.ImgUtil;
import com.syvolin.xyidcard.Util.TimeUtils;

public class ChangeColorActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private ImageView mIdImg;
    private Button mBtBg;
    private String mImgPath;
    private Bitmap mBitmapResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_color);
        initView();
        // Read after initView and before resloveData, which decodes this path.
        mImgPath = getIntent().getStringExtra("imgPath");
        resloveData();
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdImg = (ImageView) findViewById(R.id.id_img);
        mBtBg = (Button) findViewById(R.id.bt_bg);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onMenuClick(View v) {
                // Stays null until the first matting succeeds; a later failure keeps the previous
                // result.
                if (mBitmapResult == null) {
                    ToastUtil.warning("图片尚未处理完成");
                    return;
                }
                // An empty returned path counts as a failed save, and the screen stays open.
                String bitPath = ImgUtil.saveBitmpToAPPFile(mBitmapResult, TimeUtils.createID());
                if (TextUtils.isEmpty(bitPath)) {
                    ToastUtil.err("保存失败！");
                    return;
                }
                EditIDCardActivity.noticSystem(bitPath);
                ToastUtil.success("已保存到系统相册");
                // The same path fills both path slots of the history row, and a second createID
                // call supplies its id.
                DrawBeanSqlUtil.getInstance().add(new DrawBean(null, TimeUtils.createID(), bitPath, bitPath));
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
        mBtBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored colour. The chosen one is stored before
                // resloveData reads it back, so the new matting uses it.
                YYColorPickerSDK.getInstance().choseColor(ChangeColorActivity.this, DataUtil.getBgColor(MyApp.getContext()), true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int colorInt, String colorStr) {
                        DataUtil.setBgColor(MyApp.getContext(), colorInt);
                        resloveData();
                    }
                });
            }
        });
    }

    /**
     * 按底色抠图
     */
    private void resloveData() {
        // The file is decoded again on every call, so each colour change mattes the unedited photo
        // rather than the previous result.
        YYPeopleMattingSDK.getInstance().startMattingByColor(this, BitmapFactory.decodeFile(mImgPath), DataUtil.getBgColor(MyApp.getContext()), new YYPeopleMattingSDK.OnMattingResult() {
            @Override
            public void result(final boolean isSuccess, float useTime, final Bitmap resultBitmap, final String message) {
                // The callback is not assumed to run on the UI thread, so the field and the view
                // are only touched inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            mBitmapResult = resultBitmap;
                            mIdImg.setImageBitmap(mBitmapResult);
                        } else {
                            ToastUtil.err(message);
                        }
                    }
                });
            }
        });
    }
}
