/*
 * Layout that inflates a touch image view together with a progress bar, a description label and a
 * video container, and shows either the image or the video slot. setUrl loads an image with Glide.
 * On success glideListener hides the progress bar; on failure it installs a sized default image;
 * in both cases simpleTarget then receives the result. The nested ImageLoadTask is an AsyncTask
 * loader that subclasses use instead. setVideoUrl must run before setAttachNormalWindowCallBack,
 * which hands the stored video URL to the window.
 */
package com.selvovel.u2market.view.touchview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.view.TouchImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Layout holding a TouchImageView whose image is loaded with Glide,
 * a description text and a video container.
 */
public class UrlTouchImageView extends RelativeLayout {
    /**
     * init reads this for inflation and screen metrics, so each constructor assigns it before
     * calling init.
     */
    protected Context context;
    protected ProgressBar progressBar;
    public TouchImageView imageView;
    /**
     * Read only in init, so the second constructor sets it before init for the value to take
     * effect.
     */
    private boolean showProgress = true;
    private FrameLayout videoContainer;
    private TextView descView;
    /**
     * Stored by setVideoUrl and read only in setAttachNormalWindowCallBack; null until setVideoUrl
     * runs.
     */
    private String videoUrl;

    public UrlTouchImageView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.context = ctx;
        init();
    }

    public UrlTouchImageView(Context ctx, boolean showProgress) {
        super(ctx);
        this.context = ctx;
        this.showProgress = showProgress;
        init();
    }

    public TouchImageView getImageView() {
        return imageView;
    }

    protected void init() {
        // With a null parent the attach flag has no effect, so the inflated view is added
        // explicitly on the next line.
        View v = LayoutInflater.from(this.context).inflate(R.layout.touch_image_view, null, true);

        addView(v);

        imageView = (TouchImageView) v.findViewById(R.id.iv_icon);
        progressBar = (ProgressBar) v.findViewById(R.id.pb);
        videoContainer = (FrameLayout) v.findViewById(R.id.gallery_video_Id);
        descView = (TextView) v.findViewById(R.id.pic_desc);

        if (!showProgress)
            progressBar.setVisibility(GONE);
        int baseWidth = ScreenUtils.getScreenHeight(context) - ScreenUtils.dip2px(context, 120);
        // The image area is two thirds of the screen width, so a 1080 px wide screen gives 720 px,
        // the same height that onLoadError sets on failure.
        int imageAreaHeight = ScreenUtils.getScreenWidth(context) * 2 / 3;
        int left = (baseWidth - imageAreaHeight) / 2;

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) descView.getLayoutParams();
        // Places the description 15 dp from the left and 40 dp above the bottom of the image area,
        // e.g. a top margin of 720 - 120 = 600 px at density 3.
        layoutParams.setMargins(ScreenUtils.dip2px(context, 15), imageAreaHeight - ScreenUtils.dip2px(context, 40), 0, 0);
        descView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsProgressBar = (LayoutParams) progressBar.getLayoutParams();
        // Centres an item of height dp_46 vertically in the image area; if dp_46 resolves to 138
        // px this gives (720 - 138) / 2 = 291 px.
        int progressBarMarginTop = (int) (imageAreaHeight - getResources().getDimension(R.dimen.dp_46)) / 2;
        layoutParamsProgressBar.setMargins(0, progressBarMarginTop, 0, 0);
        progressBar.setLayoutParams(layoutParamsProgressBar);
    }

    public void setUrl(String url) {
        // Resets to image mode, hiding video and description, because the same view may have been
        // switched to video mode earlier.
        imageView.setVisibility(VISIBLE);
        videoContainer.setVisibility(GONE);
        descView.setVisibility(GONE);
        // The application context ties the request to the application's lifecycle rather than an
        // activity's. glideListener runs first and returns false, so Glide still delivers the
        // result to simpleTarget.
        Glide.with(context.getApplicationContext()).load(url).asBitmap().listener(glideListener)
                .placeholder(R.drawable.icon_car_loding_default).into(simpleTarget);
    }

    public void setUrlWithDesc(String url, String desc) {
        // setUrl hides the description, so it has to run first, and the label is shown again after
        // it.
        setUrl(url);
        descView.setVisibility(VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
        descView.setText(desc);
    }

    public void setVideoUrl(String videoUrl) {
        // Switches to video mode; nothing is loaded here, and the URL is only kept for the window
        // callback.
        videoContainer.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        this.videoUrl = videoUrl;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    public void setAttachNormalWindowCallBack(AttachNormalWindow attachNormalWindow) {
        // Passes this layout and the URL from the last setVideoUrl call; if setVideoUrl was never
        // called, the URL passed is null.
        attachNormalWindow.attatchToNormalWindow(this, videoUrl);
    }

    /**
     * Glide request listener; both callbacks return false, so Glide also calls the matching method
     * of simpleTarget.
     */
    RequestListener<String, Bitmap> glideListener = new RequestListener<String, Bitmap>() {

        @Override
        public boolean onException(Exception e, String url, Target<Bitmap> target,
                                   boolean isFirstResource) {
            return onLoadError(e, url, target, isFirstResource);
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String url, Target<Bitmap> target,
                                       boolean isFromMemoryCache, boolean isFirstResource) {
            return onBitmapReady(resource, url, target, isFromMemoryCache, isFirstResource);
        }

        public boolean onLoadError(Exception e, String url, Target<Bitmap> target,
                                   boolean isFirstResource) {//加载失败的图
            // On failure the default image is stretched with FIT_XY into a box the screen width
            // wide and two thirds of it high, e.g. 1080 by 720 px.
            imageView.setScaleType(ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.icon_car_loding_default);
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            layoutParams.height = ScreenUtils.getScreenWidth(context) * 2 / 3;
            imageView.setLayoutParams(layoutParams);
            return false;
        }

        public boolean onBitmapReady(Bitmap resource, String retryUrl, Target<Bitmap> target,
                                     boolean isFromMemoryCache, boolean isFirstResource) {//加载成功的
            // Only toggles visibility; simpleTarget sets the bitmap itself.
            progressBar.setVisibility(GONE);
            imageView.setVisibility(View.VISIBLE);
            return false;
        }

    };

    /**
     * Receives the decoded bitmap after glideListener has run.
     */
    private SimpleTarget simpleTarget = new SimpleTarget() {
        @Override
        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
            showImage((Bitmap) resource, glideAnimation);
        }

        public void showImage(Bitmap bitmap, GlideAnimation glideAnimation) {
            // A null bitmap falls back to decoding the default drawable, scaled with CENTER_CROP.
            // A real bitmap uses the MATRIX scale type, which leaves placement to the view's image
            // matrix.
            if (bitmap == null) {
                imageView.setScaleType(ScaleType.CENTER_CROP);
                Resources res = getResources();
                Bitmap newbm = BitmapFactory.decodeResource(res, R.drawable.icon_car_loding_default);
                imageView.setImageBitmap(newbm);
            } else {
                imageView.setScaleType(ScaleType.MATRIX);
                imageView.setImageBitmap(bitmap);
            }
            imageView.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            // Logs and calls the base implementation; the image shown on failure comes from
            // glideListener.onLoadError.
            Log.e("tuser", "onLoadFailed");
            super.onLoadFailed(e, errorDrawable);
        }

    };

    /**
     * doInBackground runs downloadBitmap off the UI thread. onProgressUpdate and onPostExecute run
     * on the UI thread and pass their values to the overridable onProgressValues and showBitmap
     * hooks.
     */
    public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... args) {
            return downloadBitmap(args);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            onProgressValues(values);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected Bitmap downloadBitmap(String... args) {
            // Only the first argument is used, as the URL to fetch.
            String url = args[0];
            Bitmap bitmap = null;
            int bufferSize = 8192;

            try {
                URL aURL = new URL(url);
                URLConnection conn = aURL.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                // getContentLength returns -1 when the server sends no length, which gives the
                // wrapper a negative total.
                int totalLength = conn.getContentLength();
                InputStreamWrapper bis = new InputStreamWrapper(is, bufferSize, totalLength);
                // This listener does nothing, so the base loader reports no progress;
                // FileTouchImageView overrides downloadBitmap to publish progress.
                bis.setProgressListener(new InputStreamWrapper.InputStreamProgressListener() {
                    @Override
                    public void onProgress(float progressValue, long bytesLoaded, long bytesTotal) {
                    }
                });
                bitmap = BitmapFactory.decodeStream(bis);
                bis.close();
                is.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        protected void showBitmap(Bitmap bitmap) {
            // A null result shows the launcher icon unscaled and centred; a real bitmap gets the
            // MATRIX scale type, as on the Glide path.
            if (bitmap == null) {
                imageView.setScaleType(ScaleType.CENTER);
                Resources res = getResources();
                Bitmap newbm = BitmapFactory.decodeResource(res, R.drawable.ic_launcher);
                imageView.setImageBitmap(newbm);
            } else {
                imageView.setScaleType(ScaleType.MATRIX);
                imageView.setImageBitmap(bitmap);
            }

            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Empty hook for subclasses; without an override, progress updates are dropped.
         */
        protected void onProgressValues(Integer... values) {

        }
    }
}
