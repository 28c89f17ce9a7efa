/*
 * Reads a whole asset file into a UTF-8 string, treating the stream's available() count as the
 * file size; any failure is printed and yields an empty string.
 */
package com.selvovel.xplan.detailcomponent.u2market.utils;

import android.content.Context;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class CommonUtils {

    public static String readAssetFile(Context appContext, String fileName) {
        String encoding = "UTF-8";
        String str = "";
        try {
            InputStream in = appContext.getResources().getAssets().open(fileName);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            str = EncodingUtils.getString(buffer, encoding);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
