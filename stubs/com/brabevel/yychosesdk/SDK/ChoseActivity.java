package com.brabevel.yychosesdk.SDK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brabevel.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 替身（stand-in）：YYChoseSDK 的选图页（代替厂商相册页），打开系统选择器，把选中的图片复制到缓存目录。
 */
public class ChoseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YYChoseSDK.OnSelectListener listener = YYChoseSDK.mListener;
        YYChoseSDK.mListener = null;
        File file = new File(getCacheDir(), "chose_" + System.currentTimeMillis());
        if (resultCode == RESULT_OK && data != null && copy(data, file)) {
            ArrayList<Photo> photos = new ArrayList<>();
            photos.add(new Photo(file.getAbsolutePath()));
            listener.onResult(photos, false);
        } else {
            listener.onCancel();
        }
        finish();
    }

    private boolean copy(Intent data, File file) {
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            FileOutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
