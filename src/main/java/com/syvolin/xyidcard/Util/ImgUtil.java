/*
 * Bitmap helpers for PNG Base64 encoding and decoding, for rotation, and for saving as PNG to a
 * file or to the app's external pictures folder.
 */
package com.syvolin.xyidcard.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Base64;

import com.syvolin.xyidcard.AD.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    //图片转Base64（PNG无损）
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // DEFAULT flags wrap the output into lines; stringToBitMap decodes with the same flags.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap stringToBitMap(String str) {
        byte[] bytes = Base64.decode(str, Base64.DEFAULT);
        // Returns null when the bytes are not a decodable image; malformed Base64 throws
        // IllegalArgumentException.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    //保存到应用的图片目录，返回路径，失败返回null
    public static String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        // A file that already has this name is overwritten.
        File file = new File(MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".png");
        return saveBitmpToFile(bitmap, file) ? file.getAbsolutePath() : null;
    }

    public static Bitmap rotateBitMap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new bitmap sized to fit the rotated image, so a 90-degree turn swaps its width
        // and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static boolean saveBitmpToFile(Bitmap bitmap, File file) {
        try {
            // The result of mkdirs is not checked; a folder that is still missing shows up as an
            // IOException when the stream opens.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
