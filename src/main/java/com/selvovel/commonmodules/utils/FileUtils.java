/*
 * Returns a cache directory path ending in a separator, or null when external storage is not
 * mounted.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 获取缓存地址
 *
 */
public class FileUtils {
	/**
	 * 获取缓存文件夹
	 * 
	 * @param context
	 *            Context
	 */
	public static String getCacheDirPath(Context context) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		} else {
			StringBuilder builder = new StringBuilder();
			File cacheDir = context.getExternalCacheDir();
			// Prefers the app's external cache dir; when that is null, the path is built by hand,
			// for example root plus /Android/data/<package>/cache/.
			if (cacheDir != null) {
				builder.append(cacheDir.getAbsolutePath());
				builder.append(File.separator);
			} else {
				builder.append(Environment.getExternalStorageDirectory().getPath());
				builder.append("/Android/data/");
				builder.append(context.getPackageName());
				builder.append("/cache/");
				builder.toString();
			}
			return builder.toString();
		}
	}
}
