/*
 * Builds the intents for the photo flow. openCamera and openAlbum start activities whose results
 * come back through onActivityResult with the given request code. getUriForFile makes a content
 * Uri that can serve as a camera or crop output. getPathFromUri turns a returned Uri into a file
 * path. getCropIntent builds a crop intent from CropOptions for the caller to start.
 */
package com.selvovel.supportlib.baseui.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 拍照、相册选图和裁剪的Intent工具
 */
public class CameraUtils {

    private CameraUtils() {
    }

    /**
     * 打开相机拍照，照片写入output，结果在onActivityResult(requestCode)中返回
     */
    public static void openCamera(Activity activity, int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set the photo is written to output, so after a successful result the
        // caller reads it from there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // A FileProvider Uri needs the camera app to be allowed to write it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册选图，选中图片的Uri在结果Intent的getData()中
     */
    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @return 通过FileProvider(authority)共享file的content Uri
     */
    public static Uri getUriForFile(Context context, File file, String authority) {
        // authority must match a provider declared in the manifest, and file must sit under one of
        // its configured paths, or FileProvider throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * @return uri对应的本地文件路径，带"file://"前缀；找不到时返回null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already carries the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return "file://" + uri.getPath();
        }
        String path = null;
        // Any other Uri is queried for the media store's DATA column; if the cursor lacks that
        // column, getColumnIndexOrThrow throws IllegalArgumentException.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            // Only the first row is read; an empty cursor leaves path null.
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path != null ? "file://" + path : null;
    }

    /**
     * @return 系统裁剪的Intent：裁剪source，结果写入output
     */
    public static Intent getCropIntent(Uri source, Uri output, CropOptions options) {
        // Unlike the open methods, this starts nothing; the caller starts the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", options.getAspectX());
        intent.putExtra("aspectY", options.getAspectY());
        intent.putExtra("outputX", options.getOutputX());
        intent.putExtra("outputY", options.getOutputY());
        intent.putExtra("scale", true);
        // With return-data false the crop result is asked for through the output Uri rather than
        // as a bitmap in the result intent; outputFormat names JPEG as the encoding for that file.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }
}
