/*
 * Highlights the centred pager page. Within 0.3 of the centre, alpha and scale rise linearly
 * toward 1; every page farther away stays at 0.47 alpha and 0.8 scale.
 */
package com.selvovel.u2market.footprint;

import android.support.v4.view.ViewPager;
import android.view.View;

/*
 * 切换ViewPager页面时的动画效果
 */
public class FootTransform implements ViewPager.PageTransformer {

    private float majorBei = 0.47f;
    private static final float minorScale = 0.8f;

    private static final float maxVisibleFraction = 0.3f;

    @Override
    public void transformPage(View page, float position) {
        final float pagePosition = position;
        final float positionAbs = Math.abs(pagePosition);

        if (positionAbs <= maxVisibleFraction) {
            // Example: at position 0.15 the ratio is 0.5, so alpha is 0.47 + 0.5 × 0.53 = 0.735
            // and scale is 0.8 + 0.2 × 0.5 = 0.9.
            page.setAlpha(majorBei + (1.0f - positionAbs / maxVisibleFraction)
                    * (1 - majorBei));
            final float scale = minorScale + 0.2f
                    * (1.0f - positionAbs / maxVisibleFraction);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setAlpha(majorBei);
            page.setScaleX(minorScale);
            page.setScaleY(minorScale);
        }
    }

}
