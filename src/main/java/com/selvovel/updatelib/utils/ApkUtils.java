/*
 * Reads facts about installed packages from the PackageManager and from the apk file itself. Every
 * lookup failure becomes a neutral value (0, "" or null) instead of an exception.
 */
package com.selvovel.updatelib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;

/**
 * Facts about the installed apk: version code, channel and icon.
 */
public class ApkUtils {

    /**
     * Version code of this app, 0 if it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The channel written into the apk (walle), "" when the apk carries none.
     */
    public static String getChannel(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return "";
        }
        // Parses the channel block from the installed apk file at sourceDir; a null result means
        // no channel was written into it.
        ChannelInfo channelInfo = ChannelReader.get(new File(info.sourceDir));
        if (channelInfo == null || channelInfo.getChannel() == null) {
            return "";
        }
        return channelInfo.getChannel();
    }

    /**
     * Icon of the installed package as a bitmap, null if the package is unknown.
     */
    public static Bitmap getAppIcon(Context context, String packageName) {
        Drawable icon;
        try {
            icon = context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // A bitmap drawable already holds pixels, so its bitmap is returned as is and no new
        // bitmap is drawn.
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Drawables without an intrinsic size report -1; clamping to 1 keeps createBitmap from
        // throwing on a zero or negative size.
        int width = Math.max(icon.getIntrinsicWidth(), 1);
        int height = Math.max(icon.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable's default bounds are empty, so without this call the drawable would paint
        // nothing and the bitmap would stay transparent.
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        return bitmap;
    }
}
