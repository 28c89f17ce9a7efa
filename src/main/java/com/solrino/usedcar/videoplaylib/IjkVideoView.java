/*
 * Plays a video through an ijkplayer IMediaPlayer inside a FrameLayout that stacks a thumbnail, a
 * centre start icon, a texture render view, a last-frame image, a loading view and network
 * overlays. A start request passes a network check; then initViews builds the controller and
 * render view, startPlayback loads the native library, and openVideo creates and prepares the
 * player once both a URI and a render surface exist. Player and surface callbacks share playState,
 * targetState, seekWhenPrepared and the last-frame bitmap to decide when to start, seek or restore
 * the picture. Metered networks, errors and offline buffering lead to overlays that rebuild the
 * views and resume from the saved position.
 */
package com.solrino.usedcar.videoplaylib;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * Receives callbacks from several collaborators: mute changes from XinMuteManager, button presses
 * from the QueryWindow, transport requests from XinMediaController through the MediaPlayerControl
 * methods, network type changes, and the confirm, cancel and retry buttons of XinNetworkToast.
 */
public class IjkVideoView extends FrameLayout implements IMuteStatus, QueryWindow.QueryWindowButtonPress, XinMediaController.MediaPlayerControl, XinNetworkStateReceiver.NetWorkChangedListener, XinNetworkToast.NetWorkCallBack {
    /**
     * Optional outside listener that onInfoListenerHolder calls with every info event before doing
     * its own handling.
     */
    private IMediaPlayer.OnInfoListener userInfoListener;
    private XinMediaController mediaController;
    /**
     * Aspect ratio codes passed to the render view; both constructors pick index 3, which is the
     * value 4, and setRenderView applies it to each new render view.
     */
    private static final int[] aspectRatios = {0, 1, 2, 4, 5};
    /**
     * Static, so it is shared by every instance. onStartButtonPressed sets it, and start() reports
     * startPlay to makePointCallback only while it is set, then clears it, so only the first
     * successful start after a press is reported.
     */
    public static boolean startByUser = false;
    private boolean firstRun = true;
    private boolean isPortrait;
    /**
     * One-based position of the current clip that showCompletionUi compares with videoCount to
     * pick the end-of-clip buttons.
     */
    private int currentIndex = 1;
    IUpdateVideoTime videoTimeUpdater = new IUpdateVideoTime() {
    };
    /**
     * Glide listener for thumbnail loads. On failure it shows the default loading drawable
     * stretched with FIT_XY. Both methods return false, so Glide still goes on with its own
     * handling and notifies the target.
     */
    RequestListener<String, Bitmap> glideListener = new RequestListener<String, Bitmap>() {
        @Override
        public boolean onException(Exception e, String str, Target<Bitmap> target, boolean z) {
            IjkVideoView.this.thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
            IjkVideoView.this.thumbView.setImageResource(R.drawable.icon_new_car_loding_default);
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap bitmap, String str, Target<Bitmap> target, boolean z, boolean z2) {
            return false;
        }
    };
    /**
     * Glide target that receives the decoded thumbnail bitmap and hands it to showThumbnail.
     */
    private SimpleTarget thumbTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            showThumbnail(bitmap, glideAnimation);
        }

        // A null bitmap falls back to the default drawable decoded from resources and stretched
        // with FIT_XY. A real thumbnail uses FIT_CENTER, which keeps its aspect ratio inside the
        // view.
        public void showThumbnail(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            if (bitmap == null) {
                IjkVideoView.this.thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
                Bitmap decodeResource = BitmapFactory.decodeResource(IjkVideoView.this.getResources(), R.drawable.icon_new_car_loding_default);
                IjkVideoView.this.thumbView.setImageBitmap(decodeResource);
                return;
            }
            IjkVideoView.this.thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            IjkVideoView.this.thumbView.setImageBitmap(bitmap);
        }

        @Override
        public void onLoadFailed(Exception exc, Drawable drawable) {
            // Failure is only logged here; the listener's onException has already put the default
            // image in place.
            Log.e("rjf", "onLoadFailed");
            super.onLoadFailed(exc, drawable);
        }
    };
    IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        // Reads the size and sample aspect ratio from the player rather than from the callback
        // arguments. The render view and the layout are updated only when both dimensions are
        // non-zero, since a 0x0 size cannot be laid out.
        @Override
        public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2, int i3, int i4) {
            IjkVideoView ijkVideoView = IjkVideoView.this;
            ijkVideoView.videoWidth = iMediaPlayer.getVideoWidth();
            ijkVideoView.videoHeight = iMediaPlayer.getVideoHeight();
            IjkVideoView ijkVideoView2 = IjkVideoView.this;
            ijkVideoView2.videoSarNum = iMediaPlayer.getVideoSarNum();
            IjkVideoView.this.videoSarDen = iMediaPlayer.getVideoSarDen();
            if (IjkVideoView.this.videoWidth != 0 && IjkVideoView.this.videoHeight != 0) {
                if (IjkVideoView.this.renderView != null) {
                    IjkVideoView.this.renderView.setVideoSize(IjkVideoView.this.videoWidth, IjkVideoView.this.videoHeight);
                    IjkVideoView.this.renderView.setVideoSampleAspectRatio(IjkVideoView.this.videoSarNum, IjkVideoView.this.videoSarDen);
                }
                IjkVideoView.this.requestLayout();
            }
        }
    };
    IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        // Runs when prepareAsync finishes. It marks the player prepared (state 2), makes the
        // render view visible and enables the controller. It then applies any seek saved before
        // preparation and starts playback if start() had already been asked for.
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Paired with prepareStartTime, which openVideo records just before prepareAsync.
            IjkVideoView.this.preparedTime = System.currentTimeMillis();
            IjkVideoView.this.playState = 2;
            Log.d(IjkVideoView.this.logTag, "************backgroundpic gone*******");
            IjkVideoView.this.renderView.getView().setVisibility(0);
            if (IjkVideoView.this.preparedListener != null) {
                IjkVideoView.this.preparedListener.onPrepared(IjkVideoView.this.mediaPlayer);
            }
            if (IjkVideoView.this.mediaController != null) {
                IjkVideoView.this.mediaController.setEnabled(true);
            }
            IjkVideoView ijkVideoView = IjkVideoView.this;
            ijkVideoView.videoWidth = iMediaPlayer.getVideoWidth();
            IjkVideoView ijkVideoView2 = IjkVideoView.this;
            ijkVideoView2.videoHeight = iMediaPlayer.getVideoHeight();
            // Copied to a local first because seekTo clears seekWhenPrepared, and the value is
            // still needed below to decide whether to show the controller. The seek works here
            // because state 2 already counts as a playback state in isInPlaybackState.
            int seekPosition = IjkVideoView.this.seekWhenPrepared;
            if (seekPosition != 0) {
                IjkVideoView.this.seekTo(seekPosition);
            }
            Log.d("jie", "onPrepared*******seekToPosition:" + seekPosition);
            if (IjkVideoView.this.videoWidth != 0 && IjkVideoView.this.videoHeight != 0) {
                if (IjkVideoView.this.renderView != null) {
                    IjkVideoView.this.renderView.setVideoSize(IjkVideoView.this.videoWidth, IjkVideoView.this.videoHeight);
                    IjkVideoView.this.renderView.setVideoSampleAspectRatio(IjkVideoView.this.videoSarNum, IjkVideoView.this.videoSarDen);
                    // When the render view must wait for a resize, starting is left to
                    // onSurfaceChanged, which starts once the surface matches the video size.
                    // Example: a 1280x720 video on a 1280x720 surface starts here; with a 640x360
                    // surface it waits.
                    if (!IjkVideoView.this.renderView.shouldWaitForResize() || (IjkVideoView.this.surfaceWidth == IjkVideoView.this.videoWidth && IjkVideoView.this.surfaceHeight == IjkVideoView.this.videoHeight)) {
                        // targetState 3 means start() was called before preparation finished;
                        // start() sets it even when it could not play yet.
                        if (IjkVideoView.this.targetState == 3) {
                            IjkVideoView.this.start();
                            IjkVideoView.this.loadingView.setVisibility(8);
                            if (IjkVideoView.this.mediaController != null) {
                                IjkVideoView.this.mediaController.showController(5 * 1000);
                                return;
                            }
                            return;
                        } else if (!IjkVideoView.this.isPlaying() && (seekPosition != 0 || IjkVideoView.this.getCurrentPosition() > 0) && IjkVideoView.this.mediaController != null) {
                            IjkVideoView.this.mediaController.showController(0);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            // With no video size known, the render checks are skipped and a pending start goes
            // ahead at once.
            if (IjkVideoView.this.targetState == 3) {
                IjkVideoView.this.start();
                IjkVideoView.this.loadingView.setVisibility(8);
            }
        }
    };
    /**
     * Outside listener told about each completion, together with the current screenState.
     */
    private AttachNormalWindow.OnCompleteListener completeListener;
    private IMediaPlayer.OnCompletionListener onCompletionListenerHolder = new IMediaPlayer.OnCompletionListener() {
        // With more than one clip, completion shows the next, previous and repeat choices. With a
        // single clip it shows only the repeat button and hides the controller bar. Both paths
        // capture the final frame from the texture view so the picture stays after playback ends.
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (IjkVideoView.this.videoCount > 1) {
                IjkVideoView.this.showCompletionUi();
                IjkVideoView ijkVideoView = IjkVideoView.this;
                ijkVideoView.lastFrame = ijkVideoView.textureRenderView.getBitmap();
                IjkVideoView.this.lastFrameView.setImageBitmap(IjkVideoView.this.lastFrame);
                IjkVideoView.this.lastFrameView.setVisibility(0);
            } else {
                IjkVideoView.this.showPlayingUi();
                // Must come after showPlayingUi, which sets playState to 3; the finished state 6
                // has to overwrite it.
                IjkVideoView.this.playState = 6;
                IjkVideoView.this.mediaController.setSubsectionControllerShow(0);
                IjkVideoView.this.mediaController.setRepeatVideollyShow(0);
                IjkVideoView.this.mediaController.setControllerBarVisibility(8);
                IjkVideoView.this.mediaController.setShow(false);
                IjkVideoView ijkVideoView2 = IjkVideoView.this;
                ijkVideoView2.lastFrame = ijkVideoView2.textureRenderView.getBitmap();
                IjkVideoView.this.lastFrameView.setImageBitmap(IjkVideoView.this.lastFrame);
                IjkVideoView.this.lastFrameView.setVisibility(0);
            }
            if (IjkVideoView.this.completeListener != null) {
                IjkVideoView.this.completeListener.onCompletion(IjkVideoView.this.screenState);
            }
        }
    };
    private IMediaPlayer.OnInfoListener onInfoListenerHolder = new IMediaPlayer.OnInfoListener() {
        // Handles player info events, whose codes match the ijkplayer MEDIA_INFO constants named
        // in the log lines. It always returns true after forwarding to userInfoListener.
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i2) {
            if (IjkVideoView.this.userInfoListener != null) {
                IjkVideoView.this.userInfoListener.onInfo(iMediaPlayer, i, i2);
            }
            Log.d(IjkVideoView.this.logTag, "*********************onInfolistener: " + i);
            switch (i) {
                case 3:
                    // Rendering has started, so the thumbnail and any stale last-frame image are
                    // hidden to reveal the live video.
                    IjkVideoView.this.thumbView.setVisibility(8);
                    IjkVideoView.this.lastFrameView.setVisibility(8);
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    break;
                case 700:
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                case 701:
                    // Buffering start with a network shows the spinner and reports loading.
                    // Without a network it takes the same teardown path as onErrorListenerHolder,
                    // except that the player is also stopped.
                    if (NetWorkUtils.isNetworkAvailable(IjkVideoView.this.hostContext)) {
                        IjkVideoView.this.loadingView.setVisibility(0);
                        IjkVideoView.this.makePointCallback.onLoading(true);
                    } else {
                        IjkVideoView.this.loadingView.setVisibility(8);
                        IjkVideoView.this.playState = -1;
                        IjkVideoView.this.targetState = -1;
                        if (IjkVideoView.this.mediaController != null) {
                            IjkVideoView.this.mediaController.hideController();
                        }
                        IjkVideoView ijkVideoView = IjkVideoView.this;
                        ijkVideoView.lastFrame = ijkVideoView.textureRenderView.getBitmap();
                        IjkVideoView.this.unregisterNetworkReceiver();
                        IjkVideoView.this.mediaPlayer.stop();
                        IjkVideoView ijkVideoView2 = IjkVideoView.this;
                        // initViews rebuilds the controller and render view, resets playState and
                        // targetState to 0 and makes the loading view visible again, which is why
                        // the loading view is hidden again right after.
                        ijkVideoView2.initViews(ijkVideoView2.hostContext);
                        IjkVideoView.this.loadingView.setVisibility(8);
                        IjkVideoView.this.lastFrameView.setImageBitmap(IjkVideoView.this.lastFrame);
                        IjkVideoView.this.lastFrameView.setVisibility(0);
                        // Left false so start() does not hide the frame image; the rendering-start
                        // event (case 3) hides it once new frames arrive.
                        IjkVideoView.this.lastFrameShown = false;
                        // Saved so that, after a retry, onPrepared or onSurfaceChanged seeks back
                        // to where playback stopped.
                        IjkVideoView.this.seekWhenPrepared = (int) iMediaPlayer.getCurrentPosition();
                        IjkVideoView.this.showErrorToast();
                    }
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_BUFFERING_START:");
                    break;
                case 702:
                    Log.d(IjkVideoView.this.logTag, "***********buffering end background end*******");
                    // Buffering has ended: loading is reported as finished, the spinner is hidden
                    // and the render view is shown again.
                    IjkVideoView.this.makePointCallback.onLoading(false);
                    IjkVideoView.this.loadingView.setVisibility(8);
                    IjkVideoView.this.renderView.getView().setVisibility(0);
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_BUFFERING_END:");
                    break;
                case 703:
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_NETWORK_BANDWIDTH: " + i2);
                    break;
                case 800:
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case 801:
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case 802:
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case 901:
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case 902:
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case 10001:
                    // Rotation is stored so that setRenderView can apply it to any later render
                    // view, not only the current one.
                    IjkVideoView.this.videoRotation = i2;
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + i2);
                    if (IjkVideoView.this.renderView != null) {
                        IjkVideoView.this.renderView.setVideoRotation(i2);
                        break;
                    }
                    break;
                case 10002:
                    Log.d(IjkVideoView.this.logTag, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
            }
            return true;
        }
    };
    private IMediaPlayer.OnErrorListener onErrorListenerHolder = new IMediaPlayer.OnErrorListener() {
        // Puts the view into error state (-1) for both current and target state, captures the last
        // frame, rebuilds the views and shows the retry toast. The player position at the time of
        // the error is kept in seekWhenPrepared for the retry. errorListener is told only when
        // screenState is 2.
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
            Log.d(IjkVideoView.this.logTag, "Error: " + i + "," + i2 + "duration" + iMediaPlayer.getCurrentPosition());
            IjkVideoView.this.playState = -1;
            IjkVideoView.this.targetState = -1;
            if (IjkVideoView.this.mediaController != null) {
                IjkVideoView.this.mediaController.hideController();
            }
            IjkVideoView ijkVideoView = IjkVideoView.this;
            ijkVideoView.lastFrame = ijkVideoView.textureRenderView.getBitmap();
            IjkVideoView.this.unregisterNetworkReceiver();
            IjkVideoView ijkVideoView2 = IjkVideoView.this;
            ijkVideoView2.initViews(ijkVideoView2.hostContext);
            IjkVideoView.this.loadingView.setVisibility(8);
            IjkVideoView.this.lastFrameView.setImageBitmap(IjkVideoView.this.lastFrame);
            IjkVideoView.this.lastFrameView.setVisibility(0);
            IjkVideoView.this.lastFrameShown = false;
            IjkVideoView.this.seekWhenPrepared = (int) iMediaPlayer.getCurrentPosition();
            IjkVideoView.this.showErrorToast();
            if (IjkVideoView.this.errorListener != null && IjkVideoView.this.screenState == 2) {
                IjkVideoView.this.errorListener.onError();
            }
            return true;
        }
    };
    private IMediaPlayer.OnBufferingUpdateListener onBufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        // Keeps the latest buffered percentage and shows it as the controller's secondary
        // progress.
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
            IjkVideoView.this.bufferPercent = i;
            IjkVideoView.this.mediaController.setSecondaryProgress(i);
        }
    };
    private IMediaPlayer.OnSeekCompleteListener onSeekListener = new IMediaPlayer.OnSeekCompleteListener() {
        // Paired with seekStartTime, which seekTo records when it issues a seek.
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            IjkVideoView.this.seekCompleteTime = System.currentTimeMillis();
        }
    };
    private IMediaPlayer.OnTimedTextListener onTimedTextListener = new IMediaPlayer.OnTimedTextListener() {
        // Shows subtitle text in subtitleView; a null timed text leaves the current text in place.
        @Override
        public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
            if (ijkTimedText != null) {
                IjkVideoView.this.subtitleView.setText(ijkTimedText.getText());
            }
        }
    };
    IRenderView.IRenderCallback renderCallback = new IRenderView.IRenderCallback() {
        // Each callback ignores holders whose render view is no longer the current one, because
        // setRenderView can replace the view while the old one may still report. A resize starts
        // playback when a start is pending and the size is ready, applying any saved seek first.
        @Override
        public void onSurfaceChanged(IRenderView.ISurfaceHolder iSurfaceHolder, int i, int i2, int i3) {
            if (iSurfaceHolder.getRenderView() != IjkVideoView.this.renderView) {
                Log.e(IjkVideoView.this.logTag, "onSurfaceChanged: unmatched render callback\n");
                return;
            }
            IjkVideoView.this.surfaceWidth = i2;
            IjkVideoView.this.surfaceHeight = i3;
            boolean wantsPlay = IjkVideoView.this.targetState == 3;
            // Ready when the render view does not need to wait, or when the surface already equals
            // the video size, for example 1280x720 on both.
            boolean sizeReady = !IjkVideoView.this.renderView.shouldWaitForResize() || (IjkVideoView.this.videoWidth == i2 && IjkVideoView.this.videoHeight == i3);
            if (IjkVideoView.this.mediaPlayer != null && wantsPlay && sizeReady) {
                if (IjkVideoView.this.seekWhenPrepared != 0) {
                    IjkVideoView ijkVideoView = IjkVideoView.this;
                    ijkVideoView.seekTo(ijkVideoView.seekWhenPrepared);
                }
                IjkVideoView.this.start();
            }
        }

        // Stores the new surface holder. If a player already exists, for example when the surface
        // is recreated, it is only rebound. Otherwise this is the first surface, and openVideo,
        // which needs a non-null holder, is run now.
        @Override
        public void onSurfaceCreated(IRenderView.ISurfaceHolder iSurfaceHolder, int i, int i2) {
            if (iSurfaceHolder.getRenderView() != IjkVideoView.this.renderView) {
                Log.e(IjkVideoView.this.logTag, "onSurfaceCreated: unmatched render callback\n");
                return;
            }
            Log.d(IjkVideoView.this.logTag, "*******onSurfaceCreated******");
            IjkVideoView.this.surfaceHolder = iSurfaceHolder;
            if (IjkVideoView.this.mediaPlayer != null) {
                IjkVideoView ijkVideoView = IjkVideoView.this;
                ijkVideoView.bindSurface(ijkVideoView.mediaPlayer, IjkVideoView.this.surfaceHolder);
                return;
            }
            IjkVideoView.this.openVideo();
        }

        // When paused (4) or in error (-1), the saved frame is put back on screen so the area is
        // not blank without a surface. The holder is cleared before the player is detached, so a
        // later openVideo waits for a new surface.
        @Override
        public void onSurfaceDestroyed(IRenderView.ISurfaceHolder iSurfaceHolder) {
            if (iSurfaceHolder.getRenderView() != IjkVideoView.this.renderView) {
                Log.e(IjkVideoView.this.logTag, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }
            if ((IjkVideoView.this.playState == 4 || IjkVideoView.this.playState == -1) && IjkVideoView.this.lastFrame != null) {
                IjkVideoView.this.lastFrameView.setImageBitmap(IjkVideoView.this.lastFrame);
                IjkVideoView.this.lastFrameView.setVisibility(0);
            }
            IjkVideoView.this.surfaceHolder = null;
            Log.d(IjkVideoView.this.logTag, "onSufaceDestoryed");
            IjkVideoView.this.releaseSurface();
        }
    };
    /**
     * Passed to the controller as the titles for the previous and next choices when a multi-clip
     * completion is shown.
     */
    private String videoTitle;
    private String videoSummary;
    private Context hostContext;
    private Context appContext;
    /**
     * True only after pause() has put the captured frame on screen; start() hides the frame image
     * only in that case.
     */
    private boolean lastFrameShown;
    /**
     * Number of clips; above 1, completion shows the multi-clip choices instead of only the repeat
     * button.
     */
    private int videoCount;
    /**
     * Touch gestures for the video area. Taps toggle the controller or enter full screen. In
     * screen state 1, drags seek horizontally and change brightness or volume vertically.
     */
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        // In screen state 2 a tap asks the controller to enter full screen and returns false.
        // Otherwise the controller is toggled only while in a playback state that is neither 5 nor
        // finished (6). Outside state 2 the tap is always consumed.
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            if (IjkVideoView.this.screenState == 2) {
                IjkVideoView.this.mediaController.enterFullScreen();
                return false;
            } else if (IjkVideoView.this.playState != 6 && IjkVideoView.this.isInPlaybackState() && IjkVideoView.this.playState != 5 && IjkVideoView.this.mediaController != null) {
                IjkVideoView.this.toggleController();
                return true;
            } else {
                return true;
            }
        }

        // GestureDetector passes the distance moved since the previous scroll event, so f and f2
        // are per-event deltas, and f2 is positive when the finger moves up. Scrolling does
        // nothing outside screen state 1 or after the video has finished.
        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            if (IjkVideoView.this.getVideoScreenState() == 1) {
                if (IjkVideoView.this.playState == 6) {
                    return false;
                }
                // horizontal drag seeks
                if (Math.abs(f) > Math.abs(f2) && Math.abs(f) > IjkVideoView.this.scrollSlop && !IjkVideoView.this.brightnessScrolling) {
                    // Maps the finger's x position to a 0..1000 progress across the controller's
                    // width, for example x=360 on a 720-pixel controller gives 500.
                    IjkVideoView.this.mediaController.setSeekBarProgress((int) ((motionEvent2.getX() * 1000.0f) / IjkVideoView.this.mediaController.getWidth()));
                    if (!IjkVideoView.this.mediaController.isControllerVisible()) {
                        IjkVideoView.this.mediaController.setShow(true);
                        IjkVideoView.this.mediaController.showController(5 * 1000);
                    }
                }
                // vertical drag: left half changes brightness, right half changes volume
                if (Math.abs(f) < Math.abs(f2) && Math.abs(f2) > IjkVideoView.this.scrollSlop && !IjkVideoView.this.mediaController.isSeekBarDragging()) {
                    // Set for both brightness and volume drags. It blocks horizontal seeking for
                    // the rest of the gesture until onTouchEvent clears it on touch up.
                    IjkVideoView.this.brightnessScrolling = true;
                    // The left half of the screen width measured in init controls brightness.
                    // Because the vertical delta has already passed the 2-pixel slop, exactly one
                    // of the two brightness branches runs: upward moves add 10 and downward moves
                    // subtract 10.
                    if (motionEvent.getX() < IjkVideoView.this.screenWidth / 2) {
                        double d = f2;
                        if (d > 0.5d && Math.abs(f2) > 0.5d) {
                            IjkVideoView.this.setBrightness(10.0f);
                        }
                        if (d < 0.5d && Math.abs(f2) > 0.5d) {
                            IjkVideoView.this.setBrightness(-10.0f);
                        }
                    } else if (f2 < 0.5d && Math.abs(f2) > 0.5d) {
                        IjkVideoView.this.adjustVolume(-1);
                    } else {
                        IjkVideoView.this.adjustVolume(1);
                    }
                }
                return true;
            }
            return false;
        }

        // A fling is only logged with its horizontal distance and is not consumed.
        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            Log.e("onFling", "onFling:" + (motionEvent2.getX() - motionEvent.getX()) + "   ");
            return false;
        }
    };
    private String logTag = "IjkVideoView";
    private Uri videoUri;
    private Map<String, String> videoHeaders;
    private int videoWidth;
    private int videoHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Position in milliseconds to seek to once the player can accept it. seekTo and start clear
     * it; pause, errors and the network listener set it.
     */
    private int seekWhenPrepared;
    private int videoRotation;
    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 6 finished
    private int playState = 0;
    /**
     * The state the caller asked for, 3 after start() and 4 after pause(). onPrepared and
     * onSurfaceChanged read it to start playback that was asked for too early.
     */
    private int targetState = 0;
    private IRenderView.ISurfaceHolder surfaceHolder = null;
    private IMediaPlayer mediaPlayer = null;
    private boolean canPause = true;
    private boolean canSeekBack = true;
    private boolean canSeekForward = true;
    // 1 once the user agreed to play over mobile data, 0 on wifi
    private int mobileDataAllowed = -1;
    /**
     * Timestamps in milliseconds, recorded around prepare and seek.
     */
    private long prepareStartTime = 0;
    private long preparedTime = 0;
    private long seekStartTime = 0;
    private long seekCompleteTime = 0;
    /**
     * Set by initViews. The start paths check it to decide whether the player views still have to
     * be built before playing.
     */
    private boolean initialized = false;
    private AudioManager audioManager;
    private boolean volumeMuted;
    private ImageView thumbView;
    private ImageView lastFrameView;
    private IRenderView renderView;
    private TextureRenderView textureRenderView;
    private TextView subtitleView;
    private ImageView pauseIcon;
    private XinLoading loadingView;
    private Bitmap lastFrame;
    private AttachNormalWindow normalWindow;
    public iSeekBarProgressDrag seekBarProgressDrag;
    private int screenState;
    private GestureDetector gestureDetector;
    /**
     * True while a vertical drag is changing brightness or volume, so horizontal seeking stays off
     * until the finger lifts.
     */
    private boolean brightnessScrolling = false;
    private int screenWidth;
    /**
     * Minimum per-event scroll distance in pixels before a drag counts as a seek or a brightness
     * or volume change.
     */
    private int scrollSlop = 2;
    private boolean pendingNetworkCheck = false;
    private XinNetworkToast mobileDataToast;
    /**
     * Range passed to QueryWindow. When both values are 0 or less, showMobileDataWarning uses the
     * plain confirmation toast instead.
     */
    private long queryThresholdLow = 0L;
    private long queryThresholdHigh = 0L;
    private XinNetworkToast errorToast;
    private XinNetworkStateReceiver networkReceiver;
    Activity activity;
    private AttachNormalWindow.OnReloadListener reloadListener;
    private QueryWindow queryWindow;
    private MakePointInterface makePointCallback;
    private AttachNormalWindow.OnErrorListener errorListener;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private VideoUriManager uriManager;
    private List<PointDataBean> pointDataBeans;
    /**
     * Last buffered percentage reported by the player; openVideo resets it to 0 for each new
     * source.
     */
    private int bufferPercent;
    private int screenMode;
    private IjkMediaPlayer ijkPlayer;
    private int aspectRatio;
    private int lastScreenState;
    private int videoSarNum;
    private int videoSarDen;

    public interface IUpdateVideoTime {
    }

    /**
     * Reports user actions and playback events to its receiver. This class calls onLoading,
     * startPlay, pausePlay, seekToPlay, startButtonPressed and onQueryWindowButtonPressed.
     */
    public interface MakePointInterface {
        void RepeactVideo(boolean afterCompletion);

        void brightnessChanged();

        void fastForwardOrRewind(int action);

        void muteChanged(boolean muted);

        void onDefinitionChanged(int definitionIndex);

        void onLoading(boolean loading);

        void onQueryWindowButtonPressed(int button);

        void pausePlay(long positionMs);

        void seekToPlay(long positionMs);

        void startButtonPressed();

        void startPlay(long positionMs);

        void subsectionNextVideo();

        void subsectionUpVideo();
    }

    public interface iSeekBarProgressDrag {
    }

    /**
     * Called through the registration made with XinMuteManager in init. It re-reads the saved mute
     * flag and updates the controller's icon for the current screen state.
     */
    @Override
    public void onMuteChanged() {
        if (this.mediaController != null) {
            this.mediaController.updateMuteIconByState(SharedPreferenceHelper.getBoolean(this.hostContext, "mute"), this.screenState);
        }
    }

    /**
     * Sets the default listeners, aspect ratio and screen states before init, which builds only
     * the start-up views.
     */
    public IjkVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.completeListener = null;
        this.preparedListener = null;
        this.userInfoListener = null;
        this.videoSarNum = 0;
        this.videoSarDen = 0;
        this.screenMode = 0;
        this.aspectRatio = aspectRatios[3];
        this.lastScreenState = 0;
        this.screenState = 0;
        this.hostContext = context;
        this.appContext = context.getApplicationContext();
        init(context);
    }

    public IjkVideoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.completeListener = null;
        this.preparedListener = null;
        this.userInfoListener = null;
        this.videoSarNum = 0;
        this.videoSarDen = 0;
        this.screenMode = 0;
        this.aspectRatio = aspectRatios[3];
        this.lastScreenState = 0;
        this.screenState = 0;
        this.hostContext = context;
        this.appContext = context.getApplicationContext();
        init(context);
    }

    /**
     * Width in pixels of the default display at call time. init stores it once, so later rotation
     * does not update screenWidth.
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Builds only the thumbnail and the centred 45dp start icon. The player views are added later
     * by initViews, so nothing plays until a start request arrives. The thumbnail is added first
     * so it lies beneath the icon.
     */
    private void init(Context context) {
        XinMuteManager.registerMuteStatus(this);
        this.screenWidth = getScreenWidth(context);
        this.gestureDetector = new GestureDetector(this.gestureListener);
        this.uriManager = new VideoUriManager();
        this.thumbView = new ImageView(context);
        this.thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.thumbView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        addView(this.thumbView);
        this.pauseIcon = new ImageView(context);
        this.pauseIcon.setLayoutParams(new FrameLayout.LayoutParams(DeviceUtils.dip2px(context, 45.0f), DeviceUtils.dip2px(context, 45.0f), 17));
        this.pauseIcon.setImageResource(R.drawable.video_center_pause_icon);
        addView(this.pauseIcon);
        this.pauseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IjkVideoView.this.onStartButtonPressed();
            }
        });
        registerNetworkReceiver();
    }

    /**
     * Runs on every fresh start or recovery. The controller, a new render view, the last-frame
     * image and the loading view are removed and added again in this order, so later views stack
     * above the render view. It also resets the video size and both states to 0 and shows the
     * loading view.
     */
    private void initViews(Context context) {
        if (this.firstRun) {
            this.firstRun = false;
        }
        this.initialized = true;
        initController(context);
        initRenderView();
        // The last-frame image and the loading view are created once and re-added on later calls,
        // so callers can set the image bitmap after this call.
        if (this.lastFrameView == null) {
            this.lastFrameView = new ImageView(context);
        } else {
            removeView(this.lastFrameView);
        }
        this.lastFrameView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        addView(this.lastFrameView);
        this.lastFrameView.setVisibility(8);
        this.videoWidth = 0;
        this.videoHeight = 0;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        this.playState = 0;
        this.targetState = 0;
        if (this.loadingView == null) {
            this.loadingView = new XinLoading(context);
        } else {
            removeView(this.loadingView);
        }
        this.loadingView.setGravity(17);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 17);
        addView(this.loadingView, layoutParams);
        this.loadingView.setVisibility(0);
    }

    public void registerNetworkReceiver() {
        XinNetworkStateReceiver xinNetworkStateReceiver = this.networkReceiver;
    }

    /**
     * Detaches the old render view first: the player's display is cleared and the callback removed
     * before the view leaves the layout, so the old surface cannot reach the player. The new view
     * gets the current aspect ratio and rotation, plus the size and sample ratio when they are
     * positive, and is centred with wrap-content size.
     */
    public void setRenderView(IRenderView iRenderView) {
        if (this.renderView != null) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.setDisplay(null);
            }
            View oldView = this.renderView.getView();
            this.renderView.removeRenderCallback(this.renderCallback);
            this.renderView = null;
            removeView(oldView);
        }
        if (iRenderView == null) {
            return;
        }
        this.renderView = iRenderView;
        iRenderView.setAspectRatio(this.aspectRatio);
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            iRenderView.setVideoSize(this.videoWidth, this.videoHeight);
        }
        if (this.videoSarNum > 0 && this.videoSarDen > 0) {
            iRenderView.setVideoSampleAspectRatio(this.videoSarNum, this.videoSarDen);
        }
        View newView = this.renderView.getView();
        newView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        addView(newView);
        this.renderView.addRenderCallback(this.renderCallback);
        this.renderView.setVideoRotation(this.videoRotation);
    }

    /**
     * Creates a new TextureRenderView on each call. When a player already exists, the new view is
     * bound to it and sized from the player before it is installed.
     */
    public void createRenderView() {
        this.textureRenderView = new TextureRenderView(getContext());
        if (this.mediaPlayer != null) {
            this.textureRenderView.getSurfaceHolder().bindToMediaPlayer(this.mediaPlayer);
            this.textureRenderView.setVideoSize(this.mediaPlayer.getVideoWidth(), this.mediaPlayer.getVideoHeight());
            this.textureRenderView.setVideoSampleAspectRatio(this.mediaPlayer.getVideoSarNum(), this.mediaPlayer.getVideoSarDen());
            this.textureRenderView.setAspectRatio(this.aspectRatio);
        }
        setRenderView(this.textureRenderView);
    }

    public void setVideoPath(String str) {
        setVideoURI(Uri.parse(str));
    }

    /**
     * Hands the list of format variants to uriManager; the start paths later pick the first or
     * last entry as the URI to play.
     */
    public void setVideoUriList(List<VideoFormatBean> list) {
        VideoUriManager videoUriManager = this.uriManager;
        if (videoUriManager != null) {
            videoUriManager.setVideoData(list, null);
        }
    }

    public void setVideoURI(Uri uri) {
        setVideoData(uri, null);
    }

    /**
     * Only stores the URI and headers; nothing plays until openVideo runs with a surface
     * available.
     */
    private void setVideoData(Uri uri, Map<String, String> map) {
        this.videoUri = uri;
        this.videoHeaders = map;
    }

    /**
     * Loads the thumbnail through Glide using the application context. glideListener handles
     * failures, the error drawable covers failed loads, and thumbTarget sets the bitmap.
     */
    public void setVideoThumb(String str) {
        Glide.with(this.hostContext.getApplicationContext()).load(str).asBitmap().listener(this.glideListener).error(R.drawable.icon_new_car_loding_default).into(this.thumbTarget);
    }

    /**
     * Loads the ijkplayer native libraries with the default loader, then opens the video. If no
     * surface exists yet, openVideo returns early and onSurfaceCreated opens it later.
     */
    private void startPlayback() {
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Needs both a URI and a surface holder. It releases any earlier player while keeping
     * targetState, requests music-stream audio focus, and creates a player with all listeners. It
     * then sets the data source, binds the surface, prepares asynchronously in state 1 and
     * attaches the controller.
     */
    private void openVideo() {
        if (this.videoUri == null || this.surfaceHolder == null) {
            return;
        }
        release(false);
        this.audioManager = (AudioManager) this.appContext.getSystemService("audio");
        this.audioManager.requestAudioFocus(null, 3, 1);
        try {
            this.mediaPlayer = createMediaPlayer();
            getContext();
            this.mediaPlayer.setOnPreparedListener(this.onPreparedListener);
            this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
            this.mediaPlayer.setOnCompletionListener(this.onCompletionListenerHolder);
            this.mediaPlayer.setOnErrorListener(this.onErrorListenerHolder);
            this.mediaPlayer.setOnInfoListener(this.onInfoListenerHolder);
            this.mediaPlayer.setOnBufferingUpdateListener(this.onBufferingListener);
            this.mediaPlayer.setOnSeekCompleteListener(this.onSeekListener);
            this.mediaPlayer.setOnTimedTextListener(this.onTimedTextListener);
            this.bufferPercent = 0;
            this.mediaPlayer.setDataSource(this.appContext, this.videoUri, this.videoHeaders);
            bindSurface(this.mediaPlayer, this.surfaceHolder);
            this.mediaPlayer.setAudioStreamType(3);
            // normalWindow is used without a check, so setOnAttachNormalWindow has to be called
            // before playback is opened.
            this.normalWindow.keepScreenOn(true);
            this.mediaPlayer.setScreenOnWhilePlaying(true);
            this.prepareStartTime = System.currentTimeMillis();
            this.mediaPlayer.prepareAsync();
            this.playState = 1;
            attachController();
        } catch (IOException e) {
            Log.w(this.logTag, "Unable to open content: " + this.videoUri, e);
            this.playState = -1;
            this.targetState = -1;
            this.onErrorListenerHolder.onError(this.mediaPlayer, 1, 0);
        } catch (IllegalArgumentException e2) {
            Log.w(this.logTag, "Unable to open content: " + this.videoUri, e2);
            this.playState = -1;
            this.targetState = -1;
            this.onErrorListenerHolder.onError(this.mediaPlayer, 1, 0);
        }
    }

    @Override
    public void onButtonPressed(int button) {
        this.makePointCallback.onQueryWindowButtonPressed(button);
        removeView(this.queryWindow);
        this.queryWindow.setVisibility(8);
        this.queryWindow = null;
        if (button == 0) {
            if (this.uriManager.getFirstVideoUrl() != null) {
                this.uriManager.setCurrentIndex(0);
                setVideoPath(this.uriManager.getFirstVideoUrl());
            }
        } else if (button == 1 && this.uriManager.getLastVideoUrl() != null) {
            this.uriManager.setCurrentIndex(this.uriManager.getVideoFormatList().size() - 1);
            setVideoPath(this.uriManager.getLastVideoUrl());
        }
        this.mobileDataAllowed = 1;
        initViews(this.hostContext);
        this.lastFrameView.setVisibility(0);
        this.lastFrameShown = false;
        startPlayback();
        start();
    }

    /**
     * Creates the controller once. Later calls reuse it and only remove it from this layout, so it
     * can be attached again.
     */
    private void initController(Context context) {
        if (this.mediaController == null) {
            this.mediaController = new XinMediaController(context);
        } else {
            removeView(this.mediaController);
        }
    }

    /**
     * Adjusts the music stream one step up (+1) or down (-1) with the system volume UI shown. The
     * controller's mute background tracks whether the volume ended at 0.
     */
    private void adjustVolume(int direction) {
        this.audioManager.adjustStreamVolume(3, direction, 1);
        if (this.audioManager.getStreamVolume(3) == 0) {
            this.mediaController.setMuteBackground(true);
        } else {
            this.mediaController.setMuteBackground(false);
        }
    }

    /**
     * Connects the controller to this view and uriManager. The mute state comes from the saved
     * "mute" preference, and when nothing is saved yet playback starts muted and that choice is
     * saved through setVolumeMute.
     */
    private void attachController() {
        if (this.mediaPlayer == null || this.mediaController == null) {
            return;
        }
        this.mediaController.setVideoUriManager(this.uriManager);
        this.mediaController.setMediaPlayer(this);
        this.mediaController.setAnchorView(this);
        // muted by default until the user has chosen a mute setting
        if (!SharedPreferenceHelper.contains(this.hostContext, "mute")) {
            setVolumeMute(true);
            this.mediaController.setMuteBackground(true);
            return;
        }
        setVolumeMute(SharedPreferenceHelper.getBoolean(this.hostContext, "mute"));
        this.mediaController.setMuteBackground(SharedPreferenceHelper.getBoolean(this.hostContext, "mute"));
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
        this.preparedListener = onPreparedListener;
    }

    /**
     * A null holder clears the player's display; otherwise the holder binds its own surface to the
     * player.
     */
    private void bindSurface(IMediaPlayer iMediaPlayer, IRenderView.ISurfaceHolder iSurfaceHolder) {
        if (iMediaPlayer == null) {
            return;
        }
        if (iSurfaceHolder == null) {
            iMediaPlayer.setDisplay(null);
        } else {
            iSurfaceHolder.bindToMediaPlayer(iMediaPlayer);
        }
    }

    public void releaseSurface() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setDisplay(null);
        }
    }

    /**
     * Resets and then releases the player, returns to idle, abandons audio focus and turns off the
     * stream mute that setVolumeMute had turned on. The controller is released and removed only
     * while it is attached to a parent. Keep-screen-on is always turned off.
     */
    public void release(boolean clearTargetState) {
        if (this.mediaPlayer != null) {
            // reset comes before release. targetState is kept unless clearTargetState is true, so
            // a pending start survives reopening.
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.playState = 0;
            if (clearTargetState) {
                this.targetState = 0;
            }
            AudioManager audioManager = (AudioManager) this.appContext.getSystemService("audio");
            audioManager.abandonAudioFocus(null);
            if (this.volumeMuted) {
                audioManager.setStreamMute(3, false);
            }
        }
        if (this.mediaController != null && this.mediaController.getParent() != null) {
            this.mediaController.release();
            removeView(this.mediaController);
        }
        if (this.normalWindow != null) {
            this.normalWindow.keepScreenOn(false);
        }
    }

    /**
     * Unregisters the network receiver from the host context at most once; the field is cleared so
     * a repeat call does nothing.
     */
    public void unregisterNetworkReceiver() {
        if (this.hostContext == null || this.networkReceiver == null) {
            return;
        }
        this.hostContext.unregisterReceiver(this.networkReceiver);
        this.networkReceiver = null;
    }

    /**
     * In screen state 2 touches are not consumed, so they reach other handlers. Otherwise events
     * go to the gesture detector and are always consumed so the whole gesture arrives here. On
     * ACTION_UP (1) the brightness or volume drag ends and any seek drag is finished.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.screenState == 2) {
            return false;
        }
        if (this.mediaController != null) {
            this.gestureDetector.onTouchEvent(motionEvent);
            if (motionEvent.getAction() == 1) {
                if (this.brightnessScrolling) {
                    this.brightnessScrolling = false;
                }
                if (this.mediaController.isSeekBarDragging()) {
                    this.mediaController.finishSeekDrag();
                }
            }
        }
        return true;
    }

    /**
     * A trackball event toggles the controller during playback but is never consumed.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent) {
        if (isInPlaybackState() && this.mediaController != null) {
            toggleController();
        }
        return false;
    }

    /**
     * Back, volume up, volume down, mute, menu, call and end-call keys are left to the default
     * handling. Headset-hook and play/pause toggle playback, play only starts, and stop or pause
     * only pause. Any other key toggles the controller and still goes on to super.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        boolean mayHandleKey = (i == 4 || i == 24 || i == 25 || i == 164 || i == 82 || i == 5 || i == 6) ? false : true;
        if (isInPlaybackState() && mayHandleKey && this.mediaController != null) {
            if (i == 79 || i == 85) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.showController(5 * 1000);
                } else {
                    start();
                    this.mediaController.hideController();
                }
                return true;
            } else if (i == 126) {
                if (!this.mediaPlayer.isPlaying()) {
                    start();
                    this.mediaController.hideController();
                }
                return true;
            } else if (i == 86 || i == 127) {
                if (this.mediaPlayer.isPlaying()) {
                    pause();
                    this.mediaController.showController(5 * 1000);
                }
                return true;
            } else {
                toggleController();
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Hides a visible controller. Otherwise it shows the controller for 5 seconds, but only in a
     * playback state other than 5.
     */
    private void toggleController() {
        if (this.mediaController.isControllerVisible()) {
            this.mediaController.hideController();
        } else if (isInPlaybackState() && this.playState != 5) {
            this.mediaController.showController(5 * 1000);
        }
    }

    /**
     * Starts the player only when it is prepared and not already playing. On network types 1, 2 or
     * 3 without mobile permission it shows the paused UI and the warning instead. targetState
     * becomes 3 in every case, so a start asked for during preparation happens in onPrepared or
     * onSurfaceChanged.
     */
    public void start() {
        if (isInPlaybackState() && !this.mediaPlayer.isPlaying()) {
            int networkType = NetWorkUtils.getNetworkType(this.hostContext);
            if (this.mobileDataAllowed != 1 && (networkType == 1 || networkType == 2 || networkType == 3)) {
                this.mediaController.onPlayerPaused();
                showMobileDataWarning();
            } else {
                this.mediaPlayer.start();
                // Playback has begun from the current position, so a saved seek would no longer
                // apply.
                this.seekWhenPrepared = 0;
                this.mediaController.onPlayerPlaying();
                this.playState = 3;
                MakePointInterface makePointInterface = this.makePointCallback;
                if (makePointInterface != null && startByUser) {
                    makePointInterface.startPlay(getCurrentPosition());
                }
                startByUser = false;
                showPlayingUi();
                if (this.lastFrameShown) {
                    this.lastFrameView.setVisibility(8);
                    this.lastFrameShown = false;
                }
            }
        }
        this.targetState = 3;
    }

    /**
     * Type -101 (the 0 case in the mobileDataAllowed comment) builds the views when needed, picks
     * the last format and starts. Types 1, 2 and 3 show the mobile-data warning, -1 shows the
     * error toast, and any other type does nothing.
     */
    private void startForCurrentNetwork(Context context) {
        int networkType = NetWorkUtils.getNetworkType(context);
        if (networkType != -101) {
            if (networkType != -1) {
                if (networkType != 1 && networkType != 2 && networkType != 3) {
                    return;
                }
                showMobileDataWarning();
                return;
            }
            showErrorToast();
            return;
        }
        this.mobileDataAllowed = 0;
        if (!this.initialized) {
            this.renderView = null;
            initViews(this.hostContext);
            if (this.uriManager.getLastVideoUrl() != null) {
                this.uriManager.setCurrentIndex(this.uriManager.getVideoFormatList().size() - 1);
                setVideoPath(this.uriManager.getLastVideoUrl());
            }
            startPlayback();
        }
        start();
    }

    /**
     * Without mobile permission and outside screen state 2, this shows a confirmation toast when
     * no threshold is set and otherwise a QueryWindow with the range, creating either overlay only
     * once. It also hides the controller's top bar and mute button. With permission, or in screen
     * state 2, it rebuilds the views and starts playback directly.
     */
    private void showMobileDataWarning() {
        if (this.mobileDataAllowed != 1 && this.screenState != 2) {
            if (this.queryThresholdLow <= 0 && this.queryThresholdHigh <= 0) {
                if (this.mobileDataToast == null) {
                    this.mobileDataToast = new XinNetworkToast(this.hostContext);
                    this.mobileDataToast.setRetryEnable(false);
                    this.mobileDataToast.setToastTitle("您正在使用非wifi网络, 播放将产生流量费用");
                    this.mobileDataToast.setNetWorkCallBack(this);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
                    addView(this.mobileDataToast, layoutParams);
                }
            } else if (this.queryWindow == null) {
                this.queryWindow = new QueryWindow(this.hostContext);
                this.queryWindow.setFlowRange(this.queryThresholdLow, this.queryThresholdHigh);
                this.queryWindow.setOnQueryButtonPressedListener(this);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1, 17);
                addView(this.queryWindow, layoutParams2);
            } else {
                this.queryWindow.setFlowRange(this.queryThresholdLow, this.queryThresholdHigh);
            }
            XinMediaController xinMediaController = this.mediaController;
            if (xinMediaController != null) {
                xinMediaController.setTopBarVisibility(8);
                this.mediaController.setMuteButtonVisibility(8);
                this.mediaController.setShow(false);
            }
        } else {
            initViews(this.hostContext);
            startPlayback();
            start();
        }
    }

    /**
     * States 0 and 1 show the controller bar unless the video has finished (6); state 2 hides it.
     * Other values are stored without changing the bar.
     */
    public void setVideoScreenState(int screenState) {
        this.screenState = screenState;
        switch (screenState) {
            case 0:
            case 1:
                if (this.mediaController != null && this.playState != 6) {
                    this.mediaController.setControllerBarVisibility(0);
                    return;
                }
                return;
            case 2:
                XinMediaController xinMediaController = this.mediaController;
                if (xinMediaController != null) {
                    xinMediaController.setControllerBarVisibility(8);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public int getLastScreenState() {
        return this.lastScreenState;
    }

    public void setLastScreenState(int screenState) {
        this.lastScreenState = screenState;
    }

    public int getVideoScreenState() {
        return this.screenState;
    }

    public int getCurrentDefinition() {
        return this.uriManager.getCurrentIndex();
    }

    /**
     * Definition label of the selected format, or null when there is no manager or list. The
     * stored index must lie inside the list.
     */
    public String getCurrentDefinitionTitle() {
        VideoUriManager videoUriManager = this.uriManager;
        return (videoUriManager == null || videoUriManager.getVideoFormatList() == null) ? null : ((VideoFormatBean) this.uriManager.getVideoFormatList().get(this.uriManager.getCurrentIndex())).getVideo_definition();
    }

    /**
     * Mutes or unmutes the music stream and saves the choice as "mute". audioManager is set in
     * openVideo, so this is meant to run after a player has been opened.
     */
    public void setVolumeMute(boolean muted) {
        this.volumeMuted = muted;
        this.audioManager.setStreamMute(3, this.volumeMuted);
        SharedPreferenceHelper.putBoolean(this.hostContext, "mute", muted);
    }

    /**
     * Type -101 removes the metered prompt, checking the toast before the query window, and brings
     * back the controller or the start icon. It then resets the mobile flag to 0. While playing
     * (state 3) without mobile permission, a switch to type 1, 2 or 3 pauses playback, saves the
     * position and shows the warning.
     */
    @Override
    public void onNetworkChanged(int i) {
        if (i == -101) {
            if (this.mobileDataToast != null) {
                removeView(this.mobileDataToast);
                this.mobileDataToast = null;
                XinMediaController xinMediaController = this.mediaController;
                if (xinMediaController != null) {
                    xinMediaController.showController(5 * 1000);
                } else {
                    this.pauseIcon.setVisibility(0);
                }
            } else if (this.queryWindow != null) {
                removeView(this.queryWindow);
                this.queryWindow = null;
                XinMediaController xinMediaController = this.mediaController;
                if (xinMediaController != null) {
                    xinMediaController.showController(5 * 1000);
                } else {
                    this.pauseIcon.setVisibility(0);
                }
            }
            this.mobileDataAllowed = 0;
        }
        if (this.mobileDataAllowed != 1 && (i == 1 || i == 2 || i == 3) && this.playState == 3) {
            pause();
            this.seekWhenPrepared = getCurrentPosition();
            showMobileDataWarning();
        }
    }

    /**
     * Marks the start as user-initiated for start(), reports the press, checks the network through
     * the application context and hides the centre icon.
     */
    public void onStartButtonPressed() {
        startByUser = true;
        MakePointInterface makePointInterface = this.makePointCallback;
        if (makePointInterface != null) {
            makePointInterface.startButtonPressed();
        }
        startForCurrentNetwork(this.appContext);
        this.pauseIcon.setVisibility(8);
    }

    /**
     * The retry toast is created and added once. Later calls make it visible again and bring it to
     * the front, because initViews adds views above it.
     */
    private void showErrorToast() {
        if (this.errorToast == null) {
            this.errorToast = new XinNetworkToast(this.hostContext);
            this.errorToast.setRetryEnable(true);
            this.errorToast.setToastTitle("因网络环境等因素，视频播放失败");
            this.errorToast.setNetWorkCallBack(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
            addView(this.errorToast, layoutParams);
            return;
        }
        this.errorToast.setVisibility(0);
        bringChildToFront(this.errorToast);
    }

    /**
     * Closing the mobile-data toast without agreeing removes it and shows the start icon again;
     * mobileDataAllowed is not changed.
     */
    @Override
    public void onCancel() {
        removeView(this.mobileDataToast);
        this.mobileDataToast = null;
        this.pauseIcon.setVisibility(0);
    }

    /**
     * Agreeing to mobile data selects the first format when the views were never built, marks
     * mobile playback as allowed, removes the toast, rebuilds the views and starts. The wifi path
     * in startForCurrentNetwork picks the last format instead.
     */
    @Override
    public void onConfirm() {
        if (!this.initialized && this.uriManager.getFirstVideoUrl() != null) {
            this.uriManager.setCurrentIndex(0);
            setVideoPath(this.uriManager.getFirstVideoUrl());
        }
        this.mobileDataAllowed = 1;
        removeView(this.mobileDataToast);
        this.mobileDataToast = null;
        initViews(this.hostContext);
        this.lastFrameView.setVisibility(0);
        this.lastFrameShown = false;
        startPlayback();
        start();
    }

    /**
     * Does nothing on network types -1 and 0. Otherwise the views are built on first use, or the
     * player is released with its target cleared, before reopening. start() sets the target to 3
     * again and the error toast is hidden.
     */
    @Override
    public void onRetry() {
        int networkType = NetWorkUtils.getNetworkType(this.hostContext);
        if (networkType == -1 || networkType == 0) {
            return;
        }
        if (!this.initialized) {
            initViews(this.hostContext);
            startPlayback();
        } else {
            release(true);
            startPlayback();
        }
        start();
        this.errorToast.setVisibility(8);
    }

    /**
     * While playing, it pauses the player, saves the position and captures the current frame into
     * the last-frame image, then marks that image for start() to hide. In screen state 2 it also
     * asks normalWindow to return to normal screen. targetState becomes 4 in every case.
     */
    public void pause() {
        if (isInPlaybackState() && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.playState = 4;
            this.mediaController.onPlayerPaused();
            this.seekWhenPrepared = getCurrentPosition();
            this.lastFrame = this.textureRenderView.getBitmap();
            this.lastFrameView.setImageBitmap(this.lastFrame);
            this.lastFrameView.setVisibility(0);
            this.lastFrameShown = true;
            MakePointInterface makePointInterface = this.makePointCallback;
            if (makePointInterface != null) {
                makePointInterface.pausePlay(getCurrentPosition());
            }
            if (this.screenState == 2 && this.normalWindow != null) {
                this.normalWindow.smallToNormalScreen();
            }
        }
        this.targetState = 4;
    }

    /**
     * Returns -1 while no playable player exists; otherwise the duration in milliseconds, narrowed
     * to int.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return (int) this.mediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * Returns 0 while no playable player exists, so saving the position before preparation stores
     * 0.
     */
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * When playable, it seeks at once, clears the saved seek and reports it. Otherwise the
     * position is kept for onPrepared or onSurfaceChanged to apply.
     */
    public void seekTo(int positionMs) {
        if (isInPlaybackState()) {
            this.seekStartTime = System.currentTimeMillis();
            this.mediaPlayer.seekTo(positionMs);
            this.seekWhenPrepared = 0;
            this.makePointCallback.seekToPlay(positionMs);
            return;
        }
        this.seekWhenPrepared = positionMs;
    }

    public List<PointDataBean> getPointDataBeanList() {
        return this.pointDataBeans;
    }

    public void setPointDataBeanList(List<PointDataBean> list) {
        this.pointDataBeans = list;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && this.mediaPlayer.isPlaying();
    }

    public void setCurrentActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only with a player that is not in error (-1), idle (0) or preparing (1), so states 2,
     * 3, 4, 5 and 6 count.
     */
    private boolean isInPlaybackState() {
        return (this.mediaPlayer == null || this.playState == -1 || this.playState == 0 || this.playState == 1) ? false : true;
    }

    private void initRenderView() {
        createRenderView();
    }

    /**
     * Creates a new IjkMediaPlayer for each call and keeps it in ijkPlayer. The result is null
     * when no URI is set.
     */
    public IMediaPlayer createMediaPlayer() {
        this.ijkPlayer = null;
        if (this.videoUri != null) {
            this.ijkPlayer = new IjkMediaPlayer();
        }
        return this.ijkPlayer;
    }

    public void setMediaController(IMediaController iMediaController) {
    }

    /**
     * Sets or clears FLAG_FULLSCREEN (1024; -1025 is every bit except it) and adds or clears
     * FLAG_LAYOUT_NO_LIMITS (512). Nothing happens without an activity from setCurrentActivity.
     */
    private void setFullScreen(boolean fullScreen) {
        if (this.activity != null) {
            WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
            if (fullScreen) {
                attributes.flags = 1024 | attributes.flags;
                this.activity.getWindow().setAttributes(attributes);
                this.activity.getWindow().addFlags(512);
                return;
            }
            attributes.flags = -1025 & attributes.flags;
            this.activity.getWindow().setAttributes(attributes);
            this.activity.getWindow().clearFlags(512);
        }
    }

    /**
     * Orientation value 1 is portrait. Portrait leaves full screen and any other orientation
     * enters it.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.isPortrait = configuration.orientation == 1;
        postFullScreen(this.isPortrait);
    }

    /**
     * Posts through a Handler on the calling thread's looper, so the window flags change after the
     * current configuration dispatch has finished.
     */
    private void postFullScreen(final boolean isPortrait) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                IjkVideoView.this.setFullScreen(!isPortrait);
            }
        });
    }

    /**
     * A negative window brightness means the window follows the system level, so it is first
     * seeded from the 0..255 system setting. Each step of 10 adds about 0.039, and the result is
     * clamped to 0.1..1. Example: a system value of 128 gives 0.502, and one upward step gives
     * 0.541.
     */
    public void setBrightness(float step) {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        if (attributes.screenBrightness < 0.0f) {
            attributes.screenBrightness = Settings.System.getInt(this.activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255.0f;
        }
        attributes.screenBrightness += step / 255.0f;
        if (attributes.screenBrightness > 1.0f) {
            attributes.screenBrightness = 1.0f;
        } else if (attributes.screenBrightness < 0.1d) {
            attributes.screenBrightness = 0.1f;
        }
        this.activity.getWindow().setAttributes(attributes);
    }

    public void setOnCompletionListener(AttachNormalWindow.OnCompleteListener onCompleteListener) {
        this.completeListener = onCompleteListener;
    }

    public void setOnReloadListener(AttachNormalWindow.OnReloadListener onReloadListener) {
        this.reloadListener = onReloadListener;
    }

    public void setOnAttachNormalWindow(AttachNormalWindow attachNormalWindow) {
        this.normalWindow = attachNormalWindow;
    }

    public void setSeekBarProgressDragCallBack(iSeekBarProgressDrag iseekbarprogressdrag) {
        this.seekBarProgressDrag = iseekbarprogressdrag;
    }

    public void setMakePointCallBack(MakePointInterface makePointInterface) {
        this.makePointCallback = makePointInterface;
    }

    public void setOnErrorListener(AttachNormalWindow.OnErrorListener onErrorListener) {
        this.errorListener = onErrorListener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.userInfoListener = onInfoListener;
    }

    public int getmCurrentState() {
        return this.playState;
    }

    /**
     * Shows the end-of-clip choices and sets state 6 after showPlayingUi has set 3. First of
     * several clips: next and repeat. Middle clip: next, repeat and previous. Last of several:
     * repeat and previous. Single clip: repeat only. Example: currentIndex 1 with videoCount 3
     * shows next and repeat.
     */
    private void showCompletionUi() {
        if (this.mediaController == null) {
            return;
        }
        showPlayingUi();
        this.mediaController.setUpAndNextTitles(this.videoTitle, this.videoSummary);
        this.mediaController.setMuteButtonVisibility(8);
        this.mediaController.setTopBarVisibility(8);
        this.playState = 6;
        this.mediaController.setSubsectionControllerShow(0);
        if (this.currentIndex == 1 && this.videoCount > this.currentIndex) {
            this.mediaController.setNextVideollyShow(0);
            this.mediaController.setRepeatVideollyShow(0);
        } else if (this.currentIndex > 1 && this.videoCount > this.currentIndex) {
            this.mediaController.setNextVideollyShow(0);
            this.mediaController.setRepeatVideollyShow(0);
            this.mediaController.setUpVideollyShow(0);
        } else if (this.currentIndex > 1 && this.videoCount == this.currentIndex) {
            this.mediaController.setRepeatVideollyShow(0);
            this.mediaController.setUpVideollyShow(0);
        } else if (this.currentIndex == 1 && this.videoCount == this.currentIndex) {
            this.mediaController.setRepeatVideollyShow(0);
        }
    }

    /**
     * Hides the four end-of-clip buttons, shows the controller for 5 seconds and sets playState to
     * 3. Callers that need the finished state set 6 afterwards.
     */
    private void showPlayingUi() {
        if (this.mediaController == null) {
            return;
        }
        this.playState = 3;
        this.mediaController.setSubsectionControllerShow(8);
        this.mediaController.setNextVideollyShow(8);
        this.mediaController.setRepeatVideollyShow(8);
        this.mediaController.setUpVideollyShow(8);
        this.mediaController.showController(5 * 1000);
    }
}
