/*
 * A base for image loading back ends. Subclasses implement init, display and downloadImage, while
 * this class keeps the download callback list and a helper that writes a Bitmap to a file.
 */
package com.selvovel.supportlib.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 图片加载策略：ImageLoader把显示和下载交给当前策略实现
 */
public abstract class IImageLoaderstrategy {

    /**
     * 下载回调；下载结果可能在后台线程通知，因此使用可并发遍历的列表
     */
    protected List<DownloadCallback> downloadCallbacks = new CopyOnWriteArrayList<>();

    public abstract void init(Context context, ImageLoaderConfig config);

    public abstract void display(ImageOptions options);

    /**
     * 下载url的图片并保存到path，结果通知所有DownloadCallback
     */
    public abstract void downloadImage(String url, String path);

    public void addDownloadCallback(DownloadCallback callback) {
        // The contains check stops one callback from being registered, and so notified, twice.
        if (!downloadCallbacks.contains(callback)) {
            downloadCallbacks.add(callback);
        }
    }

    public void removeDownloadCallback(DownloadCallback callback) {
        downloadCallbacks.remove(callback);
    }

    /**
     * 把bitmap以JPEG保存到path，必要时创建上级目录
     *
     * @return 保存成功返回true
     */
    protected boolean saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // A path that cannot be opened throws FileNotFoundException, a subclass of
            // IOException, so the method returns false below.
            out = new FileOutputStream(file);
            // Quality 100. compress returns false if the bitmap could not be written.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on every path. A failure on close is ignored and does not
            // change the result.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
