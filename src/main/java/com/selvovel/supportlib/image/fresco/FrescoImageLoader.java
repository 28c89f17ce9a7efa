/*
 * Fresco implementation of the image loader strategy. init starts Fresco with a pipeline whose
 * disk cache follows ImageLoaderConfig and keeps the context, which display (for resource URIs)
 * and downloadImage use later, so init must come first. display turns ImageOptions into a drawee
 * hierarchy, an image request and a controller. These are held in a DraweeHolder stored in the
 * view's tag, so repeated calls on the same ImageView reuse it, and ViewStatesListener forwards
 * attach and detach to it. downloadImage fetches the decoded image, saves its bitmap and reports
 * to the inherited download callbacks.
 */
package com.selvovel.supportlib.image.fresco;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.selvovel.supportlib.R;
import com.selvovel.supportlib.image.DownloadCallback;
import com.selvovel.supportlib.image.IImageLoaderstrategy;
import com.selvovel.supportlib.image.ImageLoaderConfig;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.supportlib.image.LoaderResultCallBack;

/**
 *
 *
 * Fresco 加载框架
 *
 */

public class FrescoImageLoader extends IImageLoaderstrategy {

    /**
     * Set by init and null until then, so resourceToUri and downloadImage depend on init having
     * run.
     */
    private Context context;

    @Override
    public void init(Context context, ImageLoaderConfig config) {
        // Fresco must be initialised before any Fresco.newDraweeControllerBuilder or
        // getImagePipeline call below.
        Fresco.initialize(context, buildPipelineConfig(context, config));
        this.context = context;
    }

    @Override
    public void display(ImageOptions options) {
        applyOptions(options);
    }

    private void applyOptions(ImageOptions options) {

        // The view is cast to ImageView, so display requires an ImageView.
        ImageView imageView = (ImageView) options.getView();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A view without layout params gets a fixed size of 200 by 200 pixels.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(200, 200);
        }
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so wrap-content in either dimension is
        // widened to fill the parent before the drawable is set.
        if (layoutParams.width == -2) {
            layoutParams.width = -1;
        }
        if (layoutParams.height == -2) {
            layoutParams.height = -1;
        }
        imageView.setLayoutParams(layoutParams);
        GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(imageView.getContext().getResources());
        // The holder left by an earlier display on this view, or null the first time.
        DraweeHolder draweeHolder = (DraweeHolder) imageView.getTag(R.id.common_libs_fresco_drawee);

        // No fade-in, so the image replaces the placeholder at once.
        hierarchyBuilder.setFadeDuration(0);

        Uri uri;

        if (options.getResourceId() != -1) {
            uri = resourceToUri(context, options.getResourceId());
        } else {
            if (!TextUtils.isEmpty(options.getUrl()) && !options.getUrl().contains("http")) {
                uri = Uri.parse("file://" + options.getUrl());
            } else {
                if (TextUtils.isEmpty(options.getUrl())) {
                    uri = Uri.parse("");
                } else {
                    uri = Uri.parse(options.getUrl());
                }
            }
        }

        if (uri == null) return;

        if (options.getPlaceholderResId() != -1) {
            hierarchyBuilder.setPlaceholderImage(options.getPlaceholderResId());
        }
        if (options.getFailureResId() != -1) {
            hierarchyBuilder.setFailureImage(options.getFailureResId());
        }

        // Circle and corner radius both set the rounding params; the corner radius call comes
        // second, so it wins when both are present.
        if (options.isCircle()) {
            hierarchyBuilder.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        }
        if (options.hasCornerRadius()) {
            hierarchyBuilder.setRoundingParams(RoundingParams.fromCornersRadius(options.getCornerRadius()));
        }

        GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();

        // Animated images start playing as soon as they are shown.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true);



        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (options.getSize() != null) {
            // The resize uses the single width for both dimensions, e.g. width 300 asks for 300 by
            // 300.
            requestBuilder.setResizeOptions(new ResizeOptions(options.getSize().getWidth(), options.getSize().getWidth()));
        }
        // Unless animated is set, decoding is forced to a static image, so a GIF shows one frame.
        if (!options.isAnimated()) {
            requestBuilder.setImageDecodeOptions(ImageDecodeOptions.newBuilder().setForceStaticImage(true).build());
        }
        if (options.isBlur()) {
            // Blurring runs in the pipeline on the decoded bitmap, with the radius from the
            // options.
            requestBuilder.setPostprocessor(new BlurPostprocessor(options.getBlurRadius()));
        }
        controllerBuilder.setImageRequest(requestBuilder.build());

        // The listener is installed only when a callback exists. The final image maps to onSuccess
        // and a failure maps to onFailure, while submit, intermediate and release events are
        // ignored.
        if (options.getCallback() != null) {
            controllerBuilder.setControllerListener(new ControllerListener() {

                @Override
                public void onSubmit(String id, Object callerContext) {

                }

                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    handleFinalImage(id, (ImageInfo) imageInfo, animatable);
                }

                public void handleFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (options.getCallback() != null) {
                        LoaderResultCallBack callBack = options.getCallback();
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                }

                @Override
                public void onIntermediateImageSet(String id, Object imageInfo) {
                    handleIntermediateImage(id, (ImageInfo) imageInfo);
                }

                public void handleIntermediateImage(String id, ImageInfo imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (options.getCallback() != null) {
                        LoaderResultCallBack callBack = options.getCallback();
                        if (callBack != null) {
                            callBack.onFailure();
                        }
                    }
                }

                @Override
                public void onRelease(String id) {

                }
            });
        }

        AbstractDraweeController controller = null;
        // The first display on this view creates a holder; later calls swap in the new hierarchy
        // and pass the old controller to the builder so Fresco can reuse it.
        if (draweeHolder == null) {
            draweeHolder = DraweeHolder.create(hierarchy, options.getView().getContext());
            controller = controllerBuilder.build();
        } else {
            draweeHolder.setHierarchy(hierarchy);
            controller = controllerBuilder.setOldController(draweeHolder.getController()).build();
        }
        draweeHolder.setController(controller);

        // Attach and detach of the view are forwarded to the holder, which uses them to start and
        // stop its controller.
        imageView.addOnAttachStateChangeListener(new ViewStatesListener(draweeHolder));

        // If the view is already attached, the listener will not fire for that attachment, so the
        // holder is attached now.
        if (ViewCompat.isAttachedToWindow(imageView)) {
            draweeHolder.onAttach();
        }

        // Storing the holder in the tag lets the next display on this view find and reuse it.
        imageView.setTag(R.id.common_libs_fresco_drawee, draweeHolder);
        // The ImageView shows the holder's top-level drawable, which Fresco switches between
        // placeholder, image and failure drawable.
        imageView.setImageDrawable(draweeHolder.getTopLevelDrawable());

    }

    /**
     * Fresco配置
     */
    private ImagePipelineConfig buildPipelineConfig(Context context, ImageLoaderConfig config) {

        // The disk cache cap comes from the config and shrinks to a fifth when disk space is low,
        // e.g. the 40 MB default gives 8 MB (8388608 bytes).
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setMaxCacheSize(config.getCacheSize())
                .setMaxCacheSizeOnLowDiskSpace(config.getCacheSize() / 5L)
                .build();

        // Turns on downsampling and RGB_565 bitmaps at two bytes per pixel, with memory cache
        // limits supplied from the ActivityManager.
        ImagePipelineConfig pipelineConfig = ImagePipelineConfig.newBuilder(context)
            .setDownsampleEnabled(true)
            .setMainDiskCacheConfig(mainDiskCacheConfig)
            .setBitmapsConfig(Bitmap.Config.RGB_565)
            .setBitmapMemoryCacheParamsSupplier(new BitmapMemoryCacheParamsSupplier((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)))
            .build();
        return pipelineConfig;
    }

    private Uri resourceToUri(Context context, int resourceId) {
        Resources resource = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resource.getResourcePackageName(resourceId) + '/' +
                resource.getResourceTypeName(resourceId) + '/' +
                resource.getResourceEntryName(resourceId));
    }

    @Override
    public void downloadImage(final String url, final String path) {
        // Progressive rendering is enabled on the request, and the image is fetched decoded, with
        // the stored context as the caller context.
        ImageRequest imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(true)
            .build();

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(
            imageRequest, context);

        // Callbacks run on whichever thread delivers the result, because CallerThreadExecutor runs
        // them directly.
        dataSource.subscribe(
            new BaseDataSubscriber<CloseableReference<CloseableImage>>() {

                @Override
                protected void onFailureImpl(
                        DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // Every registered download callback is told that the url failed; the null
                    // check covers an absent collection.
                    if (downloadCallbacks != null) {
                        for (DownloadCallback callback : downloadCallbacks) {
                            callback.onFailure(url);
                        }
                    }
                }

                @Override
                protected void onNewResultImpl(
                        DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // The result is a reference that must be closed, and the finally block
                    // releases it whatever happens in between.
                    CloseableReference<CloseableImage> closeableImageReference = dataSource
                        .getResult();
                    try {

                    final CloseableImage closeableImage = closeableImageReference.get();
                    // Only plain bitmaps are saved; other decoded image kinds fall through with no
                    // callback.
                    if ((closeableImage instanceof CloseableBitmap)) {
                        Bitmap bitMap = ((CloseableBitmap) closeableImage).getUnderlyingBitmap();
                        // The boolean from saveBitmap picks between onSaved and onSaveFailed for
                        // each registered callback.
                        if (saveBitmap(bitMap, path)) {
                            for (DownloadCallback callback : downloadCallbacks) {
                                callback.onSaved(url, path);
                            }
                        } else {
                            for (DownloadCallback callback : downloadCallbacks) {
                                callback.onSaveFailed(url, path);
                            }
                        }
                    }
                    } finally {
                        CloseableReference.closeSafely(closeableImageReference);
                    }
                }

            },
            CallerThreadExecutor.getInstance());

    }

    /**
     * View状态
     *
     */
    public class ViewStatesListener implements View
        .OnAttachStateChangeListener
    {

        /**
         * The holder whose attach state follows the view this listener was registered on.
         */
        private DraweeHolder holder;

        public ViewStatesListener(DraweeHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            holder.onAttach();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            holder.onDetach();
        }
    }

}
