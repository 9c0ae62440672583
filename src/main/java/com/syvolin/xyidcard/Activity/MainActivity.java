/*
 * Home screen: a grid of feature tiles built from MainEnum, plus a side drawer with settings-style
 * items. A tile first asks for a permission. It then either lets the user pick one photo and
 * passes that photo's path as imgPath to an editing screen, or opens the camera screen. The drawer
 * opens the privacy and service web pages, the store listing, a feedback mail and an app share,
 * and can exit. The activity subscribes to EventBus between onCreate and onDestroy, and rebuilds
 * the grid when a ChangDrawBean event arrives. At startup the app exits unless it is a debug build
 * or the signature check passes.
 */
package com.syvolin.xyidcard.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvolin.xyidcard.AD.ADSDK;
import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.Bean.ChangDrawBean;
import com.syvolin.xyidcard.Card.MainEnum;
import com.syvolin.xyidcard.R;
import com.syvolin.xyidcard.Util.ActivityUtil;
import com.syvolin.xyidcard.Util.DataUtil;
import com.syvolin.xyidcard.Util.DebugUtli;
import com.syvolin.xyidcard.Util.PhoneUtil;
import com.brabevel.yychosesdk.SDK.YYChoseSDK;
import com.brabevel.yychosesdk.models.album.entity.Photo;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.SignEnum;
import com.brabevel.yyviewsdklibrary.View.MyNameDetailView;
import com.brabevel.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "MainActivity";
    private ImageView mTopSetting;

    private DrawerLayout mIdDrawlayout;
    private TextView mIdBtExit;
    private LinearLayout mIdLeft;
    private ImageView mTopLeft;
    private MyNameDetailView mIdBtQuetion;
    private MyNameDetailView mIdBtUpdate;
    private MyNameDetailView mIdBtShare;
    /**
     * Reused across launches; photoMethod stores its target screen here once a photo is picked.
     */
    private Intent mIntent;
    private GridView mIdListview;
    private RoundedImageView mIdLogo;
    /**
     * Tiles of the grid, in the declaration order of MainEnum.
     */
    private MainEnum[] mMainEnums;
    private MyNameDetailView mIdBtPrivate;
    private MyNameDetailView mIdBtServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idphoto_main);
        initView();
        initFirstData();
        // EventBus throws on a second registration of the same subscriber, hence the check;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 判断签名，调试版本不需要验签
        if (DebugUtli.isDebugVersion(MyApp.getContext()) || YYSDK.getInstance().isRightSign(SignEnum.alijia2021)) {


        } else {
            // Reached only when neither check passes; the whole app is closed.
            MyApp.getInstance().exit();
        }
        showListView();
    }


    /**
     * Reads the first-launch flag and clears it, so later launches see false; nothing else is done
     * on a first launch.
     */
    private void initFirstData() {
        boolean fisrtData = DataUtil.getFisrtData(this);
        if (fisrtData) {
            //第一次进入软件
            DataUtil.setFisrtData(this, false);
        }
    }


    private void initView() {
        mTopLeft = (ImageView) findViewById(R.id.top_left);
        mIdBtQuetion = (MyNameDetailView) findViewById(R.id.id_bt_quetion);
        mIdBtUpdate = (MyNameDetailView) findViewById(R.id.id_bt_update);
        mIdBtShare = (MyNameDetailView) findViewById(R.id.id_bt_share);
        mIdBtExit = (TextView) findViewById(R.id.id_bt_exit);
        mIdLeft = (LinearLayout) findViewById(R.id.id_left);
        mIdDrawlayout = (DrawerLayout) findViewById(R.id.id_drawlayout);
        mTopSetting = (ImageView) findViewById(R.id.top_setting);
        mIdLogo = (RoundedImageView) findViewById(R.id.id_logo);
        mIdBtPrivate = (MyNameDetailView) findViewById(R.id.id_bt_private);
        mIdBtServer = (MyNameDetailView) findViewById(R.id.id_bt_server);

        mIdBtExit.setOnClickListener(this);
        mTopLeft.setOnClickListener(this);
        mTopSetting.setOnClickListener(this);
        // The privacy and service items both open WebViewActivity with a title and a page under
        // ADSDK.HOST.
        mIdBtPrivate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtServer.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        // Opens this package's store listing through a market URI. If no app handles that URI,
        // startActivity throws and an error toast is shown.
        mIdBtUpdate.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MainActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("搜索失败");
                }
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        mIdBtQuetion.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                sendMail();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });

        mIdBtShare.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View v) {
                shareapk();
            }

            @Override
            public void onChecked(boolean isChecked) {

            }
        });
        // Grid that holds the feature tiles; showListView fills it.
        mIdListview = (GridView) findViewById(R.id.id_listview);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left:
                // Slides the drawer in from the start edge.
                mIdDrawlayout.openDrawer(Gravity.START);
                break;

            case R.id.top_setting:
                ActivityUtil.skipActivity(this, HistoryActivity.class);
                break;

            case R.id.id_bt_exit:
                MyApp.getInstance().exit();
                break;
        }
    }

    /**
     * intent names the screen that edits the picked photo. Once storage permission is granted, the
     * picker runs, and the first selected photo's path is put in as imgPath before launch. A
     * denied permission or a cancelled picker does nothing.
     */
    private void photoMethod(Intent intent) {
        String permissionTips = "选择本地图片需要申请存储权限哦";
        YYPerUtils.sd(this, permissionTips, new OnPerListener() {
            @Override
            public void result(boolean isGranted, String permission) {
                if (isGranted) {
                    YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            mIntent = intent;
                            mIntent.putExtra("imgPath", photos.get(0).path);
                            startActivity(mIntent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ACTION_SENDTO with a mailto URI limits handlers to mail apps. The body joins string
     * resources with the device brand, model, system version and the value from PhoneUtil.getIMEI,
     * and the subject appends the version name. With no mail app, a warning toast is shown.
     */
    private void sendMail() {
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            String datas = getString(R.string.pbb) + PhoneUtil.getBrand() +
                    "\n" + getString(R.string.pdn) + PhoneUtil.getModel() +
                    "\n" + ("【手机版本】: Android") + PhoneUtil.getSystemVersion() +
                    "\n" + ("【用户信息】:") + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            data.setData(Uri.parse("mailto:feedback@mail.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, datas);
            startActivity(data);

        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    //分享apk
    private void shareapk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName());
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Returns versionName from the package manager, or an empty string if the lookup fails, which
     * leaves the mail subject without a version.
     */
    private String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs on the main thread because it replaces the grid adapter; every posted ChangDrawBean
     * triggers a rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangDrawBean changDrawBean) {
        showListView();
    }

    /**
     * Sets a new adapter on every call, so the grid is redrawn from MainEnum.values().
     */
    private void showListView() {
        mMainEnums = MainEnum.values();
        mIdListview.setAdapter(new MenuAdapter());
    }

    /**
     * getItem and getItemId are not relied on; getView reads mMainEnums by position.
     */
    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMainEnums.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(MainActivity.this, R.layout.item_menu, null);
            RoundedImageView idImg = (RoundedImageView) view.findViewById(R.id.id_img);
            TextView idName = (TextView) view.findViewById(R.id.id_name);
            MainEnum mainEnum = mMainEnums[position];
            // Integer.valueOf makes Glide treat getImg() as a drawable resource id rather than a
            // path or URL.
            Glide.with(MyApp.getContext()).load(Integer.valueOf(mainEnum.getImg())).into(idImg);
            idName.setText(mainEnum.getName());
            // getColor() is applied as a background resource id.
            idImg.setBackgroundResource(mainEnum.getColor());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Three tiles pick a photo for a different editing screen, and Camera goes
                    // through the camera permission; any constant without a case here does nothing
                    // when tapped.
                    switch (mainEnum) {
                        case Buety:
                            photoMethod(new Intent(MainActivity.this, FaceBuetyActivity.class));
                            break;
                        case Camera:
                            cameraMethod();
                            break;
                        case Photo:
                            photoMethod(new Intent(MainActivity.this, EditIDCardActivity.class));
                            break;
                        case ChangColor:
                            photoMethod(new Intent(MainActivity.this, ChangeColorActivity.class));
                            break;
                    }
                }
            });
            return view;
        }
    }

    /**
     * Opens IDCardCameraActivity only after camera permission is granted; a denial does nothing.
     */
    private void cameraMethod() {
        String permissionTips = "拍摄图片需要申请相机权限哦";
        YYPerUtils.camera(this, permissionTips, new OnPerListener() {
            @Override
            public void result(boolean isGranted, String permission) {
                if (isGranted) {
                    //跳转摄像头
                    ActivityUtil.skipActivity(MainActivity.this, IDCardCameraActivity.class);
                }
            }
        });
    }
}
