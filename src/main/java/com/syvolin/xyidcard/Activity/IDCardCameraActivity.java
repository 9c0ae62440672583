/*
 * Has the system camera write a photo into a new file under the app's files directory. If the shot
 * succeeds, it opens EditIDCardActivity with that file's path. The file path is kept in the saved
 * state, so a recreated screen waits for the same camera result instead of starting the camera
 * again.
 */
package com.syvolin.xyidcard.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.syvolin.xyidcard.Util.TimeUtils;

import java.io.File;

public class IDCardCameraActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 1;
    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 重建时相机已在拍摄，沿用原文件
            mFile = new File(savedInstanceState.getString("imgPath"));
            return;
        }
        // 拍照存入应用目录，经 FileProvider 交给系统相机
        mFile = new File(getFilesDir(), TimeUtils.createID() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFile));
        // Lets the camera app write through the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgPath", mFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, EditIDCardActivity.class);
            intent.putExtra("imgPath", mFile.getAbsolutePath());
            startActivity(intent);
        }
        // Runs on cancel, failure or any other request code too, so the screen closes whatever the
        // camera returns.
        finish();
    }
}
