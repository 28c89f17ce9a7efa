/*
 * Per-request display settings read by an image loader strategy: the target view, the source as a
 * url or resource id, placeholder and failure drawables, shape, blur, resize and a result
 * callback. The constructor is private, so instances come only from Builder, which copies each
 * setting across. The field initialisers here are replaced by the builder's values, so the
 * builder's defaults are the ones in effect. Resource ids use -1 to mean unset, and
 * FrescoImageLoader tests for that before using them.
 */
package com.selvovel.supportlib.image;

import android.util.TypedValue;
import android.view.View;

public class ImageOptions {

    private View view;

    /**
     * The builder default of -1 means no resource; any other value makes the Fresco loader use the
     * resource in preference to url.
     */
    private int resourceId;
    private String url;

    /**
     * 占位图
     */
    private int placeholderResId;

    /**
     * 加载失败显示图
     */
    private int failureResId;


    /**
     * 是否需要使用 gif
     */
    private boolean animated = false;


    /**
     * 磁盘缓存
     */
    private boolean cacheEnabled = true;

    /**
     * 内存缓存
     */
    private boolean memoryCacheEnabled = false;

    /**
     * cache 策略
     */
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DEFAULT;


    /**
     * 是否高斯模糊
     */
    private boolean blur = false;

    /**
     * 圆角
     */
    private int cornerRadius = 0;

    /**
     * 圆形
     */
    private boolean circle = false;

    /**
     * 回调函数
     */
    private LoaderResultCallBack callback;

    /**
     * Blur strength handed to BlurPostprocessor; the builder default is 15.
     */
    private int blurRadius;

    /**
     * resize size
     */
    private ImageSize size;

    private ImageOptions(Builder builder) {
        this.animated = builder.animated;
        this.failureResId = builder.failureResId;
        this.placeholderResId = builder.placeholderResId;
        this.size = builder.size;
        this.cacheEnabled = builder.cacheEnabled;
        this.memoryCacheEnabled = builder.memoryCacheEnabled;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.url = builder.url;
        this.resourceId = builder.resourceId;
        this.view = builder.view;
        this.blur = builder.blur;
        this.callback = builder.callback;
        this.circle = builder.circle;
        this.blurRadius = builder.blurRadius;
        this.cornerRadius = builder.cornerRadius;
    }

    public LoaderResultCallBack getCallback() {
        return callback;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    /**
     * A zero or negative radius counts as no rounding; the value is already in pixels, converted
     * by Builder.setCornerRadius.
     */
    public boolean hasCornerRadius() {
        return cornerRadius > 0;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getResourceId() {
        return resourceId;
    }


    public boolean isBlur() {
        return blur;
    }


    public View getView() {
        return view;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCircle() {
        return circle;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public ImageSize getSize() {
        return size;
    }

    public int getFailureResId() {
        return failureResId;
    }

    public boolean isAnimated() {
        return animated;
    }


    /**
     * resize image
     */
    public static final class ImageSize {
        private int width;

        public int getWidth() {
            return width;
        }
    }

    /**
     * ImageOptions Builder
     */
    public static final class Builder {

        private View view;

        private String url;

        private ImageSize size;

        /**
         * -1 means no placeholder, and the loader then skips setPlaceholderImage.
         */
        private int placeholderResId = -1;

        private int resourceId = -1;
        private int failureResId = -1;

        private boolean animated = false;

        /**
         * The builder default is false, and it replaces the true initialiser on
         * ImageOptions.cacheEnabled.
         */
        private boolean cacheEnabled = false;

        private boolean memoryCacheEnabled = false;

        private boolean blur = false;

        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DEFAULT;

        private int blurRadius = 15;

        /**
         * 圆角
         */
        private int cornerRadius = 0;
        /**
         * 圆形
         */
        private boolean circle = false;

        private LoaderResultCallBack callback;

        /**
         * view must be non-null if setCornerRadius is called, because that reads its context; url
         * may be a network address, a local path or empty, and FrescoImageLoader treats each of
         * these differently.
         */
        public Builder(View view, String url) {
            this.url = url;
            this.view = view;
        }

        public Builder setPlaceholder(int resourceId) {
            this.placeholderResId = resourceId;
            return this;
        }


        /**
         * Requests circle rounding; if a corner radius is also set, the Fresco loader applies the
         * corner radius last, so it wins.
         */
        public Builder setCircle(boolean reshape) {
            this.circle = reshape;
            return this;
        }

        public Builder setCornerRadius(int roundingRadius) {
            // Converts dp to pixels with the display density, e.g. 8 dp on a density-2.0 screen
            // gives 16 px, with any fraction dropped by the int cast.
            this.cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundingRadius, view.getContext().getApplicationContext().getResources().getDisplayMetrics());
            return this;
        }

        public Builder setFailureImage(int resId) {
            this.failureResId = resId;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }


    public enum DiskCacheStrategy {
        All,
        NONE,
        SOURCE,
        RESULT,
        DEFAULT
    }

}
