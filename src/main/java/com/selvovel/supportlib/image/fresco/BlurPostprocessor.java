/*
 * Fresco postprocessor that blurs the decoded bitmap through ImageUtils.blur at the given radius
 * and falls back to the unblurred image when blurring throws an Exception.
 */
package com.selvovel.supportlib.image.fresco;

import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.imagepipeline.request.BasePostprocessor;
import com.selvovel.support.coreutils.image.ImageUtils;

/**
 * 高斯模糊
 *
 */

public class BlurPostprocessor extends BasePostprocessor {

    private int radius;

    public BlurPostprocessor(int radius) {
        this.radius = radius;
    }

    @Override
    public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
        // 模糊失败时使用原图
        Bitmap blurBitmap = sourceBitmap;
        // An Exception from blur is printed and the source is kept; an Error skips the inner
        // catch, so the outer block hands a null source to the base class and rethrows it.
        try {
            try {
                blurBitmap = ImageUtils.blur(sourceBitmap,1.f, radius);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            super.process(destBitmap, (Bitmap) null);
            throw t;
        }
        super.process(destBitmap, blurBitmap);
    }

    @Override
    public void process(Bitmap destBitmap) {
        try {
            Bitmap bitmap = ImageUtils.blur(destBitmap, 1.f, radius);
            super.process(bitmap);
        } catch (OutOfMemoryError e) {
            Log.e("imageloader", "OOM ...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "FastBlurPostprocessor";
    }

}
