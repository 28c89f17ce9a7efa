/*
 * Loads an image URL into an ImageView through Glide, using the application context, so the
 * request follows the application's lifecycle rather than an activity's. scale chooses centerCrop
 * over fitCenter, and a non-null drawable becomes the placeholder. isCircle adds
 * GlideCircleTransform. DiskCacheStrategy.RESULT stores the transformed result on disk, so the
 * same URL loaded round and square gives two cache entries.
 */
package com.selvovel.xplan.detailcomponent.u2market.impl;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.selvovel.modules.service.mainmodule.IImageLoaderModule;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.u2market.utils.GlideCircleTransform;

public class ImageLoaderImpl implements IImageLoaderModule {

    @Override
    public void displayImage(ImageView imageView, String url, Drawable drawable, boolean scale, boolean isCircle) {
        DrawableTypeRequest<String> drawableTypeRequest =  Glide.with(Global.appContext).load(url);
        if (scale){
            drawableTypeRequest.centerCrop();
        }else {
            drawableTypeRequest.fitCenter();
        }
        if (drawable!=null){
            drawableTypeRequest.placeholder(drawable);
        }
        if (isCircle){
            GlideCircleTransform transform =  new GlideCircleTransform(Global.appContext);
            drawableTypeRequest.transform(new BitmapTransformation[]{transform});
        }
        drawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);

    }
}
