// Stand-in for the EaseUI kit of the Hyphenate IM SDK (not served): an image with rounded corners
// sized to its picture.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bitmap with corners of radius px, scaled to fit in maxWidth x maxHeight with its
     * own proportions; the view takes that size. A picture smaller than the box is enlarged until
     * it is at least 1/minScale of the box on its longer side.
     */
    public void setImageBySize(Bitmap bitmap, int radius, int minScale, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        float least = Math.max((float) maxWidth / minScale / bitmap.getWidth(), (float) maxHeight / minScale / bitmap.getHeight());
        scale = Math.min(scale, Math.max(1f, least));
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        drawable.setCornerRadius(radius);
        setImageDrawable(drawable);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = Math.round(bitmap.getWidth() * scale);
            lp.height = Math.round(bitmap.getHeight() * scale);
            setLayoutParams(lp);
        }
    }
}
