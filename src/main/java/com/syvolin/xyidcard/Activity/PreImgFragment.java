/*
 * Shows one stored image in a zoomable PhotoView as a page of IDCardPreActivity, reading the file
 * path from its arguments; a tap toggles the host's top and bottom bars.
 */
package com.syvolin.xyidcard.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvolin.xyidcard.AD.MyApp;
import com.syvolin.xyidcard.Bean.SQL.DrawBean;
import com.syvolin.xyidcard.R;
import com.brabevel.yyviewsdklibrary.Dialog.photoview.PhotoView;

import java.io.File;

public class PreImgFragment extends Fragment {

    private static final String TAG = "PreImgFragment";




    PhotoView mIdYyPhotoview;
    private Intent mIntent;
    /**
     * Kept from the constructor; the view itself uses only the imgPath argument.
     */
    private DrawBean mDrawBean;
    private Context mContext;
    private Activity mActivity;

    public PreImgFragment(Context mContext) {
        this.mContext = mContext;
    }

    public PreImgFragment() {
    }

    public PreImgFragment(Context mContext, DrawBean drawBean) {
        this.mContext = mContext;
        this.mDrawBean = drawBean;
        // 系统重建碎片时只调用无参构造，路径随参数保存
        Bundle args = new Bundle();
        args.putString("imgPath", drawBean.getImgPath());
        setArguments(args);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * Activity saved in onAttach; null before the fragment is attached.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_pre_img, null);
        mIdYyPhotoview = (PhotoView) inflate.findViewById(R.id.id_yy_photoview);

        // Expects an imgPath argument. Only the two-argument constructor sets it, and the system
        // restores it when it recreates the fragment.
        String imgPath = getArguments().getString("imgPath");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0 起使用 FileProvider
            uri = FileProvider.getUriForFile(MyApp.getContext(),
                    MyApp.getContext().getPackageName() + ".fileprovider", new File(imgPath));
        } else {
            uri = Uri.fromFile(new File(imgPath));
        }
        mIdYyPhotoview.setImageURI(uri);
        mIdYyPhotoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换顶部和底部栏的显示
                IDCardPreActivity pre = (IDCardPreActivity) getActivity();
                // The cast requires this fragment to be hosted by IDCardPreActivity.
                pre.showBottom();

            }
        });
        return inflate;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
