/*
 * Static helpers that pass an ImageView, a URL, a placeholder drawable and two boolean flags to
 * the image loader module from U2MarketModuleImpl. showRoundImage differs from showImage only by
 * setting the second flag to true. Each call does nothing when no loader module is registered.
 */
package com.selvovel.u2market.global;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;

/**
 * App图片加载类
 */
public class ImageLoader {
    /**
     * 显示图片，使用默认占位图
     * @param imageView
     * @param url
     */
    public static void showImageDefault(ImageView imageView, String url) {
        if (U2MarketModuleImpl.getImageLoaderModule() != null) {
            // The placeholder comes from U2Global.appContext, so U2Global.init must have run
            // first.
            U2MarketModuleImpl.getImageLoaderModule().displayImage(imageView,url, U2Global.appContext.getResources().getDrawable(R.drawable.icon_car_loding_default),false,false);
        }
    }

    public static void showImage(ImageView imageView, String url, Drawable defaultImgDrawable) {
        if (U2MarketModuleImpl.getImageLoaderModule() != null) {
            U2MarketModuleImpl.getImageLoaderModule().displayImage(imageView,url,defaultImgDrawable,false,false);
        }
    }
    public static void showImageRes(ImageView imageView, String url, int drawableId) {
        // The drawable is resolved before showImage checks for a loader module, so this needs
        // appContext even when no loader is registered.
        showImage(imageView,url,U2Global.appContext.getResources().getDrawable(drawableId));
    }
    /**
     * 显示圆角图片
     * @param imageView
     * @param url
     * @param defaultImgDrawable
     */
    public static void showRoundImage(ImageView imageView, String url, Drawable defaultImgDrawable) {
        if (U2MarketModuleImpl.getImageLoaderModule() != null) {
            U2MarketModuleImpl.getImageLoaderModule().displayImage(imageView,url,defaultImgDrawable,false,true);
        }
    }

}
