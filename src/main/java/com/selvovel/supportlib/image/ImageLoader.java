/*
 * Front for image loading that forwards each call to one strategy chosen at init. init takes the
 * strategy map from an ImageLoaderConfig, initialises every non-null strategy with the context and
 * config, and selects the current loader. display, downloadImage and the callback methods then
 * delegate to that strategy, so init must run before them.
 */
package com.selvovel.supportlib.image;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * 图片加载框架
 */

public class ImageLoader {


    private HashMap<LoaderEnum, IImageLoaderstrategy> strategies = new HashMap<>();

    private LoaderEnum currentLoader = null;

    private ImageLoader() {
    }

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * and only once.
     */
    public static ImageLoader getInstance() {
        return SingleHolder.instance;
    }

    /**
     * 为ImageView设置加载图片
     */
    public void display(ImageOptions options) {
        // Does nothing when no strategy is registered for currentLoader, which is also the case
        // before init, when the map is empty.
        if (getStrategy(currentLoader) != null) {
            getStrategy(currentLoader).display(options);
        }
    }

    public void init(Context context, ImageLoaderConfig config) {
        strategies = config.getStrategies();

        Iterator<Map.Entry<LoaderEnum, IImageLoaderstrategy>> entries = strategies.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<LoaderEnum, IImageLoaderstrategy> entry = entries.next();
            if (entry.getValue() != null) {
                entry.getValue().init(context, config);
            }
            // currentLoader is set only while it is still null, to the first key the HashMap
            // iterates; a config made by Builder holds one entry, so that is the constructor's
            // strategy, and a later init keeps the earlier choice.
            if (currentLoader == null) {
                currentLoader = entry.getKey();
            }
        }
    }

    private IImageLoaderstrategy getStrategy(LoaderEnum loader) {
        return strategies.get(loader);
    }

    public void addDownloadCallback(DownloadCallback callback) {
        getStrategy(currentLoader).addDownloadCallback(callback);
    }

    public void removeDownloadCallback(DownloadCallback callback) {
        getStrategy(currentLoader).removeDownloadCallback(callback);
    }

    public void downloadImage(String url, String path) {
        getStrategy(currentLoader).downloadImage(url, path);
    }


    private static class SingleHolder {
        private static ImageLoader instance = new ImageLoader();
    }

}
