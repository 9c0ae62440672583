/*
 * Shows the user's saved images one per page, loaded from DrawBeanSqlUtil, with a top bar giving
 * the file path and a position counter and a bottom bar of actions. showViewPager loads the
 * records, builds one PreImgFragment per record and sets a fresh adapter. The page listener keeps
 * mPosition and mDrawBean pointing at the visible record, and the buttons act on them. Save adds
 * the file to the system gallery, share sends it through a chooser, and rotate rewrites the file
 * turned 90 degrees. Delete removes the record. Rotate and delete both call showViewPager again,
 * so every page is rebuilt from the database and the disk.
 */
package com.syvolin.xyidcard.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.Bean.SQL.DrawBean;
import com.syvolin.xyidcard.Bean.SQL.DrawBeanSqlUtil;
import com.syvolin.xyidcard.R;
import com.syvolin.xyidcard.Util.ImgUtil;
import com.syvolin.xyidcard.Util.StateBarUtil;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IDCardPreActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout mIdRemain;
    TextView mIdPath;
    TextView mIdPositonNow;
    LinearLayout mIdTopLayout;
    ImageView mIdRotate;
    ImageView mIdEdit;
    ImageView mIdShare;
    ImageView mIdDel;
    LinearLayout mIdBottomLayout;
    private ImageView mIdSave;
    ViewPager mIdViewPager;
    ImageView mIdBack;

    /**
     * One PreImgFragment per entry of mDrawBeanList, in the same order, so an index means the same
     * record in both lists.
     */
    private ArrayList<Fragment> mFragmentArrayList;
    /**
     * Index of the shown record in mDrawBeanList. It starts from the launching intent, follows
     * each page change and steps back one after a delete.
     */
    private int mPosition;
    private List<DrawBean> mDrawBeanList;
    private PreImgFragment mPreImgFragment;
    /**
     * Record of the visible page. Share and rotate read their path from it, while save and delete
     * index mDrawBeanList with mPosition.
     */
    private DrawBean mDrawBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_pre);
        initView();
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdRemain);
        Intent intent = getIntent();
        // The caller passes the index of the record to open, or 0 when no extra is given. It must
        // be a valid index into the list loaded in showViewPager.
        mPosition = intent.getIntExtra("position", 0);
        showViewPager();
    }

    /**
     * Each call reloads every record and replaces the adapter, so pages reflect the files as they
     * are now; rotate and delete depend on this. The screen closes when no record is left.
     */
    private void showViewPager() {
        mDrawBeanList = DrawBeanSqlUtil.getInstance().searchAllRangeDes();
        if (mDrawBeanList.size() == 0) {
            finish();
            return;
        }


        mFragmentArrayList = new ArrayList<>();

        mIdPath.setText(mDrawBeanList.get(mPosition).getImgPath());
        // The counter is one-based: index 2 of 5 records reads (3/5).
        mIdPositonNow.setText("(" + (mPosition + 1) + "/" + mDrawBeanList.size() + ")");
        mDrawBean = mDrawBeanList.get(mPosition);

        for (DrawBean drawBean : mDrawBeanList) {
            PreImgFragment preImgFragment = new PreImgFragment(this, drawBean);
            mFragmentArrayList.add(preImgFragment);
        }

        MyPagerAdpater myPagerAdpater = new MyPagerAdpater(getSupportFragmentManager(), mFragmentArrayList);
        mIdViewPager.setAdapter(myPagerAdpater);

        mIdViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mPosition and mDrawBean in step with the visible page so the action
                // buttons work on the record the user sees.
                mPosition = position;
                mPreImgFragment = (PreImgFragment) mFragmentArrayList.get(position);

                // 更新显示的图片
                mDrawBean = mDrawBeanList.get(position);
                mIdPath.setText(mDrawBean.getImgPath());
                mIdPositonNow.setText("(" + (mPosition + 1) + "/" + mDrawBeanList.size() + ")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Jumps to the requested record without a scroll animation; the labels above were already
        // set for this index.
        mIdViewPager.setCurrentItem(mPosition, false);
        mPreImgFragment = (PreImgFragment) mFragmentArrayList.get(mPosition);
    }

    /**
     * Serves the prebuilt fragments to the ViewPager by index.
     */
    class MyPagerAdpater extends FragmentStatePagerAdapter {

        ArrayList<Fragment> mFragmentList;

        public MyPagerAdpater(FragmentManager supportFragmentManager, ArrayList<Fragment> mFragmentList) {
            super(supportFragmentManager);
            this.mFragmentList = mFragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * POSITION_NONE reports every page as changed, so on a data change ViewPager drops its old
         * fragments instead of keeping them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    /**
     * Called by PreImgFragment on a tap. Both bars are switched together: both hide when the top
     * one is visible, otherwise both show.
     */
    public void showBottom() {
        if (mIdTopLayout.getVisibility() == View.VISIBLE) {
            mIdTopLayout.setVisibility(View.GONE);
            mIdBottomLayout.setVisibility(View.GONE);
        } else {
            mIdTopLayout.setVisibility(View.VISIBLE);
            mIdBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mIdRemain = (LinearLayout) findViewById(R.id.id_remain);
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdPath = (TextView) findViewById(R.id.id_path);
        mIdPositonNow = (TextView) findViewById(R.id.id_positon_now);
        mIdTopLayout = (LinearLayout) findViewById(R.id.id_top_layout);
        mIdViewPager = (ViewPager) findViewById(R.id.id_view_pager);
        mIdShare = (ImageView) findViewById(R.id.id_share);
        mIdEdit = (ImageView) findViewById(R.id.id_edit);
        mIdRotate = (ImageView) findViewById(R.id.id_rotate);
        mIdDel = (ImageView) findViewById(R.id.id_del);
        mIdBottomLayout = (LinearLayout) findViewById(R.id.id_bottom_layout);
        mIdSave = (ImageView) findViewById(R.id.id_save);

        // All six buttons are handled by onClick below.
        mIdBack.setOnClickListener(this);
        mIdShare.setOnClickListener(this);
        mIdEdit.setOnClickListener(this);
        mIdRotate.setOnClickListener(this);
        mIdDel.setOnClickListener(this);
        mIdSave.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_save:
                // 保存
                String imgPath = mDrawBeanList.get(mPosition).getImgPath();
                noticSystem(imgPath);
                ToastUtil.success("已保存到系统相册");
                break;
            case R.id.id_share:
                // 分享
                share(mDrawBean.getImgPath());
                break;
            case R.id.id_rotate:
                //旋转
                Bitmap bitmap = BitmapFactory.decodeFile(mDrawBean.getImgPath());
                Bitmap bitmap2 = ImgUtil.rotateBitMap(bitmap, 90);
                ImgUtil.saveBitmpToFile(bitmap2, new File(mDrawBean.getImgPath()));
                showViewPager();
                break;

            case R.id.id_del:
                //删除
                try {
                    // Removes the record by its ID. The new position is one back, floored at 0:
                    // deleting index 3 of 5 then shows index 2 of the remaining 4, and deleting
                    // index 0 stays at 0.
                    DrawBeanSqlUtil.getInstance().delByID(mDrawBeanList.get(mPosition).getDrawID());
                    mPosition--;
                    if (mPosition <= 0) {
                        mPosition = 0;
                    }
                    // Reloaded here only to test for an empty list; showViewPager loads it again.
                    mDrawBeanList = DrawBeanSqlUtil.getInstance().searchAllRangeDes();
                    if (mDrawBeanList.size() == 0) {
                        finish();
                        return;
                    }
                    showViewPager();
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
                break;
        }
    }

    /**
     * Static and built on the application context, so callers need no activity. The insert has its
     * own try, so a failed insert still lets the scan broadcast go out.
     */
    public static void noticSystem(String savePath) {
        //noinspection TryWithIdenticalCatches
        try {
            // 通知系统相册刷新。
            File file = new File(savePath);
            // 把文件插入到系统图库
            try {
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 媒体扫描只认 file Uri（该广播不受 Android 7.0 的 file Uri 限制）
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            MyApp.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图片
     */
    private void share(String path) {
        // An empty or null path reports a failure and starts nothing.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.err("分享失败！");
        } else {
            Uri uri = Uri.fromFile(new File(path));
            // FileProvider.getUriForFile needs a provider declared with the package name plus
            // .fileprovider as its authority, covering this path, or it throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7.0 起使用 FileProvider
                uri = FileProvider.getUriForFile(MyApp.getContext(),
                        MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooserIntent = Intent.createChooser(intent, "分享到");
            // The chooser is started from the application context, not an activity, and that
            // requires FLAG_ACTIVITY_NEW_TASK on the intent being started.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(chooserIntent);
        }
    }
}
