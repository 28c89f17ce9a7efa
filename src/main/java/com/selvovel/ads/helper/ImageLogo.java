/*
 * A Glide target for ad images. While loading, after clearing or on failure it shows a hint
 * background, plus an empty-logo icon when the source is "0"; when the image arrives it shows it
 * with the view's own scale type.
 */
package com.selvovel.ads.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.selvovel.ads.R;
import com.selvovel.ads.data.DataConfig;

public class ImageLogo extends ImageViewTarget<GlideDrawable> {
    private ImageView.ScaleType mScaleType;

    public ImageLogo(ImageView view) {
        super(view);
        // Captured before any placeholder switches the view to CENTER_INSIDE, so the loaded image
        // can be shown with the scale type the view started with.
        mScaleType = view.getScaleType();
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        setPlaceholder();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        setPlaceholder();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        setPlaceholder();
    }

    @Override
    protected void setResource(GlideDrawable resource) {
        // Clears the hint background left by a placeholder; CENTER_CROP is used if the view had no
        // scale type.
        view.setBackgroundColor(0);
        view.setScaleType(mScaleType != null ? mScaleType : ImageView.ScaleType.CENTER_CROP);
        view.setImageDrawable(resource);
    }

    private void setPlaceholder() {
        view.setBackgroundResource(R.drawable.ads_image_hint_bg);
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        switch (DataConfig.source) {
            case "0":
                Drawable resourceDrawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_empty_logo);
                InsetDrawable inDrawable = new InsetDrawable(resourceDrawable, 0, 0, 0, 0);
                view.setImageDrawable(inDrawable);
                break;
        }
    }
}
