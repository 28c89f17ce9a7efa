/*
 * Converts between Bitmaps and other forms: it decodes Base64 images, renders a ScrollView's whole
 * content into one tall bitmap, and writes a bitmap as a JPEG into the configured image directory
 * before registering it with the system gallery. Failures are printed and reported as a null
 * return.
 */
package com.selvovel.xplan.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ScrollView;

import com.selvovel.xplan.config.Config;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BitmapUtils {
    /**
     * 将Base64编码的图片转成Bitmap
     * @param base64 Base64编码的图片
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Only the PNG data-URI prefix is stripped; any other prefix stays in the string, and the
        // decode then yields null.
        if (base64.startsWith("data:image/png;base64,")) {
            base64 = base64.substring("data:image/png;base64,".length());
        }
        Bitmap bitmap = null;
        try {

            byte[] bt = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bt, 0, bt.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * 截取ScrollView的完整长图
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        // Summing the child heights sizes the bitmap to the full scrollable content rather than
        // the visible viewport, so draw also captures the off-screen part.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        scrollView.draw(new Canvas(bitmap));
        return bitmap;

    }


    /**
     * @return 图片保存路径
     */
    public static String saveBitmapToGallery(final Context context, Bitmap bitmap, String title) {
        File file = new File(Config.ImageOptions.imageDirectory);
        if (!file.exists()) {
            // mkdir creates only the last directory level, so a missing parent makes the write
            // below fail and return null.
            file.mkdir();
        }
        file = new File(file, title);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            // This also adds a copy to MediaStore, but the returned path is still the file written
            // above in imageDirectory.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), title, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();

    }
}
