/*
 * Fixes the directory and file name a download is saved to. It is abstract, so subclasses supply
 * the progress and result handling of FileCallBack.
 */
package com.selvovel.updatelib.http;

import com.zhy.http.okhttp.callback.FileCallBack;

/**
 * Download callback that saves the response body as the file destFileName in destFileDir.
 */
public abstract class MyFileCallback extends FileCallBack {

    public MyFileCallback(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }
}
