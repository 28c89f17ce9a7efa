/*
 * Reports a download's fetch failure, or whether its image was saved to the given path.
 */
package com.selvovel.supportlib.image;

/**
 * 图片下载回调
 */
public interface DownloadCallback {

    void onFailure(String url);

    void onSaveFailed(String url, String path);

    void onSaved(String url, String path);

}
