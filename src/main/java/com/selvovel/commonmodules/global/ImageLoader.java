package com.selvovel.commonmodules.global;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selvovel.commonmodules.R;
import com.selvovel.modules.impl.CommonLibModuleImpl;

/**
 * 加载图片
 *
 */
public class ImageLoader {

    /**
     * Uses the hot-brand default icon as the placeholder. This reads appContext, so
     * CommonGlobal.init must have run first.
     */
    public static void loadImage(ImageView img, String url) {
        if (CommonLibModuleImpl.getImageLoaderModule() != null) {
            CommonLibModuleImpl.getImageLoaderModule().displayImage(img, url, CommonGlobal.appContext.getResources().getDrawable(R.drawable.icon_hotbrand_default), true, false);//图片加载
        }
    }

    /**
     * Same as loadImage, but with the caller's drawable and without center crop.
     */
    public static void loadImageWithDrawable(ImageView img, String url, Drawable drawable) {
        if (CommonLibModuleImpl.getImageLoaderModule() != null) {
            CommonLibModuleImpl.getImageLoaderModule().displayImage(img, url, drawable, false, false);//图片加载
        }
    }

    /**
     * Differs from loadImageWithDrawable only by passing true as the circle flag.
     */
    public static void loadCircleImage(ImageView img, String url, Drawable drawable) {
        if (CommonLibModuleImpl.getImageLoaderModule() != null) {
            CommonLibModuleImpl.getImageLoaderModule().displayImage(img, url, drawable, false, true);//图片加载
        }
    }
}
