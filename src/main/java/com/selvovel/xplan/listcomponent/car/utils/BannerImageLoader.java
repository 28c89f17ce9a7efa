/*
 * Lets the banner library load images through Fresco: it supplies a SimpleDraweeView for each
 * slide and sets the slide's String path on it as a Uri.
 */
package com.selvovel.xplan.listcomponent.car.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoader;

/**
 *@description 加载图片的loader
 */

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
      imageView.setImageURI(Uri.parse((String)path));
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
