/*
 * Turns BaseVideoPlayer into a touch-driven player view. Taps on the surface container toggle the
 * floating controls, and a double tap stops or restarts playback. One-finger swipes seek, change
 * volume or change window brightness, and a two-finger pinch enters or leaves full screen. Most
 * display work goes to a XinMediaController that getVideoController creates lazily and that many
 * public setters forward to. start registers a connectivity receiver that stops playback when the
 * controller rejects the new network type, pause and release unregister it, and setStateAndUi ties
 * the controls' auto-hide timer and the orientation sensor to the playback state.
 */
package com.solrino.usedcar.videoplaylib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.selvovel.xinplayer.VideoMediaManager;
import com.selvovel.xinplayer.utils.CommonUtil;
import com.selvovel.xinplayer.utils.OrientationUtils;
import com.selvovel.xinplayer.view.BaseVideoPlayer;
import com.selvovel.xinplayer.view.IVideoController;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class XinVideoPlayer extends BaseVideoPlayer implements View.OnTouchListener, IXinVideoPlayer {
    /**
     * The system double-tap window, read once for all instances; onClick uses it both to detect a
     * second tap and to delay the single-tap toggle.
     */
    private static final long DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();


    /**
     * 控制界面隐藏显示的Timer
     */
    protected static Timer dismissTimer;
    /**
     * The task currently scheduled on dismissTimer; kept so cancelDismissTimer can cancel it even
     * after the timer is replaced.
     */
    protected DismissControlViewTimerTask dismissControlTask;
    /**
     * 保存当前声音，用于手势控制声音大小
     */
    protected int startVolume;
    protected long newPosition;
    protected float downX;
    protected float downY;
    /**
     * -1 means no brightness has been read for the current gesture; adjustBrightness treats any
     * negative value as a start of 0.5.
     */
    protected float startBrightness = -1;
    /**
     * 保存手势调节声音时声音值
     */
    protected Dialog volumeDialog;
    protected ProgressBar volumeProgressBar;
    /**
     * 保存手势调节亮度时亮度值
     */
    protected Dialog brightnessDialog;
    protected ProgressBar brightnessProgressBar;
    protected long seekStartPosition;
    /**
     * Pixel distance a single finger must move from its down point before onTouch commits to a
     * seek, volume or brightness gesture.
     */
    protected int touchSlop = 80;
    //手势快进同一最后的位置
    protected int seekLastValue = 0;

    protected boolean isTouching = false;
    protected boolean canSwipeWhenNotFullscreen = false;
    protected boolean canSeekByGesture = true;
    protected boolean canChangeTime = true;
    protected boolean canAdjustVolume = true;
    /**
     * At most one of these three flags becomes true per touch sequence; ACTION_DOWN clears them
     * and the first move past touchSlop picks one.
     */
    protected boolean isVolumeGesture = false;
    protected boolean isSeekGesture = false;
    protected boolean isBrightnessGesture = false;
    protected boolean isFirstGestureMove = false;
    /**
     * Time of the last single tap on the surface container, or 0 right after a double tap so a
     * third tap starts a new pair.
     */
    private long lastClickTime;
    /**
     * Posted by onClick and removed again when a second tap arrives in time, so a double tap never
     * also toggles the controls.
     */
    private Runnable toggleControlsRunnable = new Runnable() {
        @Override
        public void run() {
            toggleFloatingControls(!mediaController.isControllerVisible());
        }
    };

    /**
     * Created lazily by getVideoController; the forwarding setters below dereference it directly,
     * so they expect it to exist already.
     */
    private XinMediaController mediaController;
    private VideoUriManager videoUriManager;

    private IjkVideoView.MakePointInterface makePointCallBack;

    private String carId;

    private boolean useOrientationSensor = true;

    /**
     * 封面加载失败时显示默认图
     */
    RequestListener<String, Bitmap> thumbRequestListener = new RequestListener<String, Bitmap>() {
        // Returning false lets Glide go on with its normal failure handling after the cover has
        // been switched to the stretched default image.
        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            getThumb().setScaleType(ImageView.ScaleType.FIT_XY);
            getThumb().setImageResource(R.drawable.icon_new_car_loding_default);
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

    /**
     * 封面图片加载完成后设置到封面，为空时显示默认图
     */
    private SimpleTarget<Bitmap> thumbTarget = new SimpleTarget<Bitmap>() {
        // A null bitmap gets the default drawable stretched with FIT_XY, while a real cover keeps
        // its aspect ratio with FIT_CENTER.
        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            if (bitmap == null) {
                getThumb().setScaleType(ImageView.ScaleType.FIT_XY);
                Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_new_car_loding_default);
                getThumb().setImageBitmap(defaultBitmap);
            } else {
                getThumb().setScaleType(ImageView.ScaleType.FIT_CENTER);
                getThumb().setImageBitmap(bitmap);
            }
        }
    };

    public XinVideoPlayer(Context context) {
        super(context);
    }

    public XinVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XinVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void init(Context context) {
        super.init(context);

        // Preloading is turned on only when the network type read at init is -101.
        preloadEnabled = NetWorkUtils.getNetworkType(this.context) == -101;
        // The tag is the simple class name of the context, so players in the same Activity share
        // one playTag.
        playTag = context.getClass().getSimpleName();
        textureViewContainer.setOnClickListener(this);
        // The container gets both listeners: onTouch handles gestures and returns false, so the
        // click still reaches onClick.
        textureViewContainer.setOnTouchListener(this);

        useOrientationSensor = true;
        if (useOrientationSensor) {
            //设置旋转
            orientationUtils = new OrientationUtils((Activity) this.context, new OrientationUtils.OrientationListener() {
                @Override
                public boolean canRotate(int orientation) {
                    // Refuses only the one case where the controls are locked, screenState is 1
                    // and the sensor reports orientation 1; every other rotation is allowed.
                    if (mediaController.locked() && screenState == 1 && orientation == 1)
                        return false;
                    return true;
                }
            });
            // The sensor starts disabled. setStateAndUi enables it only while isInPlayingState() is
            // true.
            orientationUtils.setEnable(false);
        }

    }

    /**
     * 播放暂停释放资源
     */
    public void unregisterNetworkReceiver() {
        //播放暂停取消网路监听
        if (networkReceiverRegistered) {
            // networkStateReceiver is set to null so that registerNetworkReceiver can build and
            // register a new one. The flag is cleared even when unregistering throws.
            try {
                // Unregistering can throw if the receiver was never really registered; the catch
                // keeps the flag reset below reachable.
                context.unregisterReceiver(networkStateReceiver);
                networkStateReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            networkReceiverRegistered = false;
        }


    }

    /**
     * 注册网络状态监听
     */
    public void registerNetworkReceiver() {
        // The null check keeps a receiver from being registered twice, because start and resume
        // can both call this without an unregister between them.
        if (networkStateReceiver == null) {
            networkStateReceiver = new XinNetworkStateReceiver(NetWorkUtils.getNetworkType(context));
            networkStateReceiver.setNetWorkChangedListener(new XinNetworkStateReceiver.NetWorkChangedListener() {
                @Override
                public void onNetworkChanged(int netWorkType) {
                    // The receiver reports each connectivity change, and playback stops as soon as
                    // the controller reports it cannot play on the new type.
                    if (getVideoController()!= null&&!getVideoController().canPlayOnNetwork(netWorkType)) {
                        stop();
                    }
                }
            });
            // The flag is set before registration so unregisterNetworkReceiver will try to remove
            // this receiver.
            networkReceiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkStateReceiver, filter);
        }
    }

    @Override
    protected IVideoController getVideoController() {
        // Lazy creation means any caller of this method, including start, guarantees that
        // mediaController is non-null afterwards.
        if (mediaController == null)
            mediaController = new XinMediaController(context);
        return mediaController;
    }


    /**
     * 读取播放记录后开始播放
     */

    @Override
    public void start() {
        // The network type is read before the receiver is registered, so the playback decision
        // uses the state at the moment start is called.
        int netWorkState = NetWorkUtils.getNetworkType(context);
        // A stored position for the current carId makes playback resume there; a record of 0
        // leaves the first position unchanged.
        long record_time = PlayRecordGlobal.getPlayRecord(carId);
        Log.d("VideoPlayer", "start() called record time:" + record_time);
        if (record_time != 0) {
            setPlayFirstPosition(record_time);
        }
        if (getVideoController() != null) {
            registerNetworkReceiver();

            // Playback starts only when the controller allows playback on the current network
            // type. retryStart skips both this check and the record.
            if (getVideoController().canPlayOnNetwork(netWorkState))
                super.start();
        }
    }

    @Override
    public void seekTo(long time) {
        // Every seek, including the one that ends a swipe gesture, is reported to the point
        // callback before the base player moves.
        if (makePointCallBack != null)
            makePointCallBack.seekToPlay(time);
        super.seekTo(time);

    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void retryStart() {
        super.start();
    }

    @Override
    public void resume() {
        // Resume decides whether to restart from stayPausedOnResume, which setIspauseonPause sets
        // and a pending network panel can clear.
        logMethod("onVideoResume =" + (surface != null));
        // With network type -101 and a pending network panel, stayPausedOnResume is cleared
        // so start() runs and the network check there can apply.
        if (NetWorkUtils.getNetworkType(context) == -101 && mediaController != null) {
            //如果非wifi状态
            if (mediaController.hasPendingNetworkPanel()) {
                stayPausedOnResume = false;
            }
        } else {
            registerNetworkReceiver();
        }
        setShowCoverOrFrame(0);

        if (!stayPausedOnResume)
            start();
        // In states 2 and 5 showControllerForState runs so the controls match the resumed state.
        if (isPlaying() && (currentState == 2 || currentState == 5)) {
            if (mediaController != null)
                mediaController.showControllerForState();
        }
        setTouchEnabled(screenState);
    }

    @Override
    public void pause() {
        super.pause();
        // A positive pauseTime makes the shared media manager auto-play again later; the network
        // receiver is dropped either way.
        if (pauseTime > 0) {
            VideoMediaManager.getInstance().setAutoPlay(true);
        }
        unregisterNetworkReceiver();
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        // Only the player that currently owns the media reacts to rotation; other instances just
        // pass the change to the base class.
        if (isCurrentPlayer()) {
            // Posted so the full-screen move runs after the configuration change has been applied;
            // orientation 1 is Configuration.ORIENTATION_PORTRAIT.
            post(new Runnable() {
                @Override
                public void run() {
                    if (newConfig.orientation == 1) {
                        restoreFromFullScreen();
                    } else {
                        moveToFullScreenRoot();
                        // The click-swallowing frame that enterFullScreen() added is removed 300 ms after
                        // landscape is reached.
                        removeFrameDelayed();
                    }
                }
            });
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The 300 ms delay keeps the click-swallowing frame in place while the view is reparented, so
     * stray taps during rotation hit nothing.
     */
    private void removeFrameDelayed() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup viewt = getViewRoot();
                View frame = viewt.findViewWithTag("frame");
                if (frame != null) {
                    frame.setVisibility(GONE);
                    viewt.removeView(frame);
                }
            }
        }, 300);
    }


    /**
     * 进入全屏
     */
    @Override
    public void enterFullScreen() {
        // An orientation state of 1 means no toggle is done, so a repeated pinch or button press
        // does not add a second frame or rotate back.
        if (orientationUtils != null && orientationUtils.getCurrentState() != 1) {
            addClickFrame();
            orientationUtils.toggleOrientation();
        }

    }

    private void addClickFrame() {
        ViewGroup viewt = getViewRoot();
        // The "frame" tag makes this idempotent and lets removeFrameDelayed find the same view
        // later.
        if (viewt.findViewWithTag("frame") == null) {
            FrameLayout frame = new FrameLayout(context);
            frame.setTag("frame");
            // An empty click listener makes the full-size frame consume every tap on the content
            // view while it is attached.
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            viewt.addView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void quitFullScreen() {
        // Only resets the orientation when the player is in full screen; the rotation then drives
        // restoreFromFullScreen through onConfigurationChanged.
        if (isFullScreen() && orientationUtils != null) {
            orientationUtils.resetOrientation();
        }
    }

    @Override
    public void release() {
        // The dismiss timer and network receiver are dropped before the base release, so no posted
        // hide or network stop reaches a released player.
        cancelDismissTimer();
        unregisterNetworkReceiver();
        super.release();
    }

    /**
     * 设置暂停标记
     */
    public void setIspauseonPause(boolean needRelease) {
        // Read by resume: true keeps the player paused instead of calling start.
        stayPausedOnResume = needRelease;
    }

    public boolean getIspauseonPause() {
        return stayPausedOnResume;
    }

    /**
     * 外部设置播放地址
     */
    @Override
    public void setVideoPath(String url) {
        // Hands the URL to setUp with the second argument false and an empty third argument.
        setUp(url, false, "");
    }

    /**
     * --------------------------代理Controller------------------------
     */

    public void setVideoFormatList(List<VideoFormatBean> videoFormatBeanList, DelayVideoTime delayVideoTime) {
        // The manager is created once and reused; its data is replaced on each call, and
        // mediaController must already exist because it is given the manager without a null check.
        if (videoUriManager == null) {
            videoUriManager = new VideoUriManager();
        }
        //设置数据源
            videoUriManager.setVideoData(videoFormatBeanList, delayVideoTime);
        //设置适配器
        mediaController.setVideoUriManager(videoUriManager);
        // With exactly three formats and network type -101, index 2 is selected; any other list
        // size keeps the manager's own index.
        if (videoFormatBeanList != null && videoFormatBeanList.size() == 3) {
            boolean onWifi = false;
            int netWorkState = NetWorkUtils.getNetworkType(context);
            if (netWorkState == -101) {
                onWifi = true;
            }
            /**
             * wifi网络下切换清晰度
             */
            if (onWifi) {
                videoUriManager.setCurrentIndex(2);
            }

        }
    }

    /**
     * --------------------------屏幕点击及TouchPlayer------------------------
     */


    @Override
    public void onClick(View v) {
        // Only taps on the surface container count as taps for the controls, and a player marked
        // as a system-window player ignores them.
        if (v.getId() == R.id.surface_container && !systemWindowPlayer) {
            handler.removeCallbacks(toggleControlsRunnable);
            //拦截双击事件
            if (System.currentTimeMillis() - lastClickTime < DOUBLE_TAP_TIMEOUT) {
                // A second tap within DOUBLE_TAP_TIMEOUT cancels the pending toggle and resets the
                // timer, so it acts as a double tap once.
                lastClickTime = 0;
                // The double tap is ignored while controls are locked or in screenState 2. State
                // 2, which setStateAndUi routes to onStatePlaying, calls stop, and state 5, routed
                // to onStatePaused, calls start.
                if (!mediaController.locked() && screenState != 2) {
                    if (currentState == 2) {
                        stop();
                    } else if (currentState == 5) {
                        start();
                    }
                }
            } else {
                lastClickTime = System.currentTimeMillis();
                // Visible controls are hidden at once, with a 0 delay. Hidden controls are shown
                // only after the double-tap window, so a quick second tap can still cancel that.
                if (mediaController.isControllerVisible()) {
                    handler.postDelayed(toggleControlsRunnable, 0);
                } else {
                    handler.postDelayed(toggleControlsRunnable, DOUBLE_TAP_TIMEOUT);
                }
            }
        } else {
            // Clicks on other views reach the base handler only while the controller's definition
            // toast is enabled.
            if (!mediaController.isDefinitionToastEnabled())
                return;
        }
        v.getId();
        // Surface-container taps always fall through to the base click handling after the tap
        // logic above.
        super.onClick(v);
    }


    protected void toggleFloatingControls(boolean ignored) {
        // The argument is not read. Only the controller's current visibility decides: hidden
        // leads to the show path and visible leads to hiding.
        if (!mediaController.isControllerVisible()) {
            setFloatingShow(true);
        } else {
            setFloatingShow(false);
        }
    }

    public void setPointDataBeanList(List<PointDataBean> pointDataBeanList) {
        mediaController.setPointDataBeanList(pointDataBeanList);
    }


    /**
     * Distance between the two fingers when the second one landed; pinches are measured against
     * this, not against the previous move.
     */
    double lastPinchDistance;
    boolean systemWindowPlayer;
    /**
     * Set by registerNetworkReceiver and cleared by unregisterNetworkReceiver, so pause, release
     * and resume can be called in any order.
     */
    boolean networkReceiverRegistered = false;
    private XinNetworkStateReceiver networkStateReceiver;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The surface container drives gestures; the progress view only stops scrolling parents
        // from stealing its drag.
        if (v.getId() == R.id.surface_container) {
            float x = event.getX();
            float y = event.getY();
            // The masked action is needed so ACTION_POINTER_DOWN for the second finger is seen
            // separately from the first ACTION_DOWN.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Pinching begins only when exactly two pointers are down; a third finger
                    // neither starts nor resets it.
                    if (event.getPointerCount() == 2) {
                        isPinching = true;
                        lastPinchDistance = getPinchDistance(event);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Each new touch sequence clears the previous gesture choice and records the
                    // origin that every later delta is measured from.
                    isTouching = true;
                    downX = x;
                    downY = y;
                    isVolumeGesture = false;
                    isSeekGesture = false;
                    isBrightnessGesture = false;
                    isFirstGestureMove = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Single-finger moves are ignored once a pinch has started in this sequence,
                    // even after the second finger lifts.
                    if (event.getPointerCount() == 1 && !isPinching) {
                        float deltaX = x - downX;
                        float deltaY = y - downY;
                        float absDeltaX = Math.abs(deltaX);
                        float absDeltaY = Math.abs(deltaY);
                        // Gesture choice is allowed only when unlocked and either screenState is 1
                        // or swiping outside full screen has been enabled.
                        if (!mediaController.locked() && (screenState == 1 || canSwipeWhenNotFullscreen)) {
                            //如果用户没有指定是否在横屏中使用滑动快进 则垂直滑动 改变亮度与声音 水平滑动 改变进度
                            if (!isSeekGesture && !isVolumeGesture && !isBrightnessGesture) {
                                // The first move past 80 px decides the gesture. Horizontal
                                // distance of at least 80 px wins when seeking is allowed, so a
                                // diagonal 90 by 120 px move seeks.
                                if (absDeltaX > touchSlop || absDeltaY > touchSlop) {
                                    cancelProgressTimer();
                                    if (absDeltaX >= touchSlop && canSeekByGesture) {
                                        isSeekGesture = true;
                                        seekStartPosition = getCurrentPosition();
                                    } else {
                                        // A vertical swipe starting left of mid-screen adjusts
                                        // brightness and one on the right adjusts volume; on a
                                        // 1080 px wide screen a touch at x = 300 picks brightness.
                                        if (isFirstGestureMove) {
                                            isBrightnessGesture = (downX < screenWidth * 0.5f);
                                            if (context instanceof Activity) {
                                                // The window's current brightness is the base for
                                                // the whole gesture; if the context is not an
                                                // Activity the side is re-decided on each move.
                                                startBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
                                                isFirstGestureMove = false;
                                            }
                                        }
                                        if (!isBrightnessGesture) {
                                            isVolumeGesture = true;
                                            // While the "mute" preference is set, the volume
                                            // gesture starts from VideoGlobal.volumeBeforeMute instead
                                            // of the current stream volume.
                                            if (SharedPreferenceHelper.getBoolean(context, "mute")) {
                                                startVolume = VideoGlobal.volumeBeforeMute;
                                            } else {
                                                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Seeking also depends on the definition toast flag, both here while
                        // moving and at ACTION_UP when the seek is applied.
                        if (isSeekGesture && mediaController.isDefinitionToastEnabled()) {
                            long duration = getDuration();
                            // A full-width swipe moves a third of the duration: with duration
                            // 600000, width 1080 and deltaX 540, the target is the start plus
                            // 100000, capped at the duration.
                            newPosition = (int) (seekStartPosition + duration * deltaX / screenWidth / 3);
                            if (newPosition > duration) {
                                newPosition = duration;
                            }
                            String seekTime = CommonUtil.stringForTime((int) newPosition);
                            String totalTime = CommonUtil.stringForTime((int) duration);
                            onSeekProgressChanged(deltaX, seekTime, newPosition, totalTime, duration);
                        } else if (isVolumeGesture) {
                            // Negated so an upward swipe, which has a negative raw deltaY, raises
                            // the volume.
                            deltaY = -deltaY;
                            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            // Three times the screen height spans the full range: with max 15,
                            // height 1920 and a 128 px upward swipe, deltaVolume = 15 * 128 * 3 /
                            // 1920 = 3.
                            int deltaVolume = (int) (max * deltaY * 3 / screenHeight);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume + deltaVolume, 0);
                            // Same example with startVolume 5: integer 5 * 100 / 15 = 33 plus 128
                            // * 300 / 1920 = 20 gives 53 on the dialog's bar.
                            int volumePercent = (int) (startVolume * 100 / max + deltaY * 3 * 100 / screenHeight);
                            // Mute state is read back from the stream after setting it, so the
                            // controller follows the volume the system actually applied.
                            mediaController.setVolumeMute(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0);
                            mediaController.setMuteBackground(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0 ? false : true);
                            showVolumeDialog(-deltaY, volumePercent);
                        } else if (isBrightnessGesture) {
                            // Uses the raw deltaY, so a 216 px upward swipe on a 1080 px wide
                            // screen gives +0.2 brightness.
                            adjustBrightness(-deltaY / screenWidth);
                        }
                    } else if (event.getPointerCount() == 2 && isPinching) {
                        double pinchDistance = getPinchDistance(event);
                        // Pointers 0 and 1 must spread or close by more than 100 px from where the
                        // second finger landed. Spreading calls enterFullScreen() and closing calls
                        // quitFullScreen().
                        if (pinchDistance - lastPinchDistance > pinchThreshold) {
                            if (!pinchZoomTriggered) {
                                pinchZoomTriggered = true;
                                enterFullScreen();
                            }
                        } else if (lastPinchDistance - pinchDistance > pinchThreshold) {
                            if (!pinchZoomTriggered) {
                                pinchZoomTriggered = true;
                                quitFullScreen();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Pinch and touch state are reset before the lock check, so a locked player
                    // still starts the next sequence cleanly.
                    lastPinchDistance = 0;
                    pinchZoomTriggered = false;
                    isPinching = false;
                    isTouching = false;
                    //如果锁屏则不触发滑蛋事件手势事件
                    if (mediaController.locked()) {
                        break;
                    }
                    // Ending any unlocked gesture clears the seek-bar drag state and closes both
                    // adjustment dialogs.
                    mediaController.setSeekBarDragging(false);
                    dismissVolumeDialog();

                    dismissBrightnessDialog();
                    // The seek is applied only on release; moving showed just the preview on the
                    // seek bar.
                    if (isSeekGesture && mediaController.isDefinitionToastEnabled()) {
                        mediaController.onStopTrackingTouch(null);
                        if (makePointCallBack != null) {
                            // Direction code 1 is reported when the target is past the start
                            // position and 2 otherwise, including when they are equal.
                            if (newPosition > seekStartPosition)
                                makePointCallBack.fastForwardOrRewind(1);
                            else
                                makePointCallBack.fastForwardOrRewind(2);
                        }
                        // State 2 only needs the seek; any other state also gets start after
                        // seeking.
                        if (getCurrentState() == 2) {
                            seekTo(newPosition);
                        } else {
                            seekTo(newPosition);
                            start();
                        }
                    }

                    if (isBrightnessGesture) {
                        if (makePointCallBack != null) {
                            makePointCallBack.brightnessChanged();
                        }
                    }
                    // The progress timer stopped when the gesture began is restarted on every
                    // unlocked release.
                    startProgressTimer();
                    break;
            }
        } else if (v.getId() == R.id.progress) {
            // Uses the unmasked action, unlike the surface branch, since only single-finger drags
            // on the progress view matter here.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    cancelProgressTimer();
                    ViewParent vpdown = getParent();
                    // Every ancestor up the chain is told not to intercept, so a scrolling
                    // container cannot take over a seek-bar drag.
                    while (vpdown != null) {
                        vpdown.requestDisallowInterceptTouchEvent(true);
                        vpdown = vpdown.getParent();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    startProgressTimer();
                    ViewParent vpup = getParent();
                    while (vpup != null) {
                        vpup.requestDisallowInterceptTouchEvent(false);
                        vpup = vpup.getParent();
                    }
                    // Clearing the start brightness makes the next brightness gesture read the
                    // window value again.
                    startBrightness = -1;
                    break;
            }
        }
        // Always false, so the touch continues to the view's own handling and OnClickListener
        // still fires for taps.
        return false;
    }

    boolean isPinching = false;
    /**
     * Pixel change in finger distance required before a pinch counts as zoom in or out.
     */
    double pinchThreshold = 100;
    /**
     * Makes each pinch trigger at most one full-screen change until ACTION_UP or ACTION_CANCEL
     * clears it.
     */
    boolean pinchZoomTriggered = false;

    /**
     * Straight-line distance between pointers 0 and 1; fingers 3 px apart horizontally and 4 px
     * vertically give 5.
     */
    private double getPinchDistance(MotionEvent event) {
        float dx = Math.abs(event.getX(0) - event.getX(1));
        float dy = Math.abs(event.getY(0) - event.getY(1));
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 亮度调节，percent为相对起始亮度的变化量
     */
    private void adjustBrightness(float percent) {
        // A negative start such as -1 becomes 0.5, a neutral base when the window has no
        // brightness override.
        if (startBrightness < 0) {
            if (startBrightness <= 0.00f) {
                startBrightness = 0.50f;
            } else if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
        }
        if (context instanceof Activity) {
            WindowManager.LayoutParams lpa = ((Activity) context).getWindow().getAttributes();
            // The result stays within 0.01 to 1.0; start 0.5 with a change of -0.2 gives 0.3, and
            // a change of +0.7 is capped at 1.0.
            lpa.screenBrightness = startBrightness + percent;
            if (lpa.screenBrightness > 1.0f) {
                lpa.screenBrightness = 1.0f;
            } else if (lpa.screenBrightness < 0.01f) {
                lpa.screenBrightness = 0.01f;
            }
            showBrightnessDialog(lpa.screenBrightness);
            ((Activity) context).getWindow().setAttributes(lpa);
        }
    }

    /**
     * ----------------------手势调节----------------------------
     */

    protected void onSeekProgressChanged(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        // A zero or negative duration leaves the seek bar untouched, which also avoids dividing by
        // zero.
        if (totalTimeDuration > 0) {
            int toPosition = (int) (seekTimePosition * 100 / totalTimeDuration);
            // Progress is whole percent times 10, on a 0 to 1000 scale: position 150 of duration
            // 600 gives 25, so 250.
            mediaController.setSeekBarProgress(toPosition * 10);
        }

    }



    protected void showVolumeDialog(float deltaY, int volumePercent) {

        // The dialog is built once and then reused by later volume gestures; dismissVolumeDialog
        // only hides it.
        if (volumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.video_volume_dialog, null);
            volumeProgressBar = localView.findViewById(R.id.volume_progressbar);
            volumeDialog = new Dialog(getContext(), R.style.video_style_dialog_progress);
            volumeDialog.setContentView(localView);

            if (context instanceof Activity) {
                // The Activity window's flags are copied so showing the dialog does not change
                // window states such as full screen.
                int flag = ((Activity) context).getWindow().getAttributes().flags;
                volumeDialog.getWindow().setFlags(flag, flag);
            }

            // -2 is WRAP_CONTENT for both dimensions, and gravity 17 below is Gravity.CENTER.
            volumeDialog.getWindow().setLayout(-2, -2);
            WindowManager.LayoutParams localLayoutParams = volumeDialog.getWindow().getAttributes();
            localLayoutParams.gravity = 17;
            volumeDialog.getWindow().setAttributes(localLayoutParams);
        }
        // Called on every move, so show is skipped when the dialog is already up and only the bar
        // value changes.
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        volumeProgressBar.setProgress(volumePercent);

    }

    /**
     * 手势调节音量结束dim掉dialog
     */
    protected void dismissVolumeDialog() {
        // Safe to call before any volume gesture; with no dialog built yet it does nothing.
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
    }

    /**
     * 亮度调节
     */

    protected void showBrightnessDialog(float percent) {

        // Built lazily like the volume dialog; the bar lookup is null-checked before each update
        // below.
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.video_brightness, null);
            brightnessProgressBar = (ProgressBar) localView.findViewById(R.id.app_video_brightness);
            brightnessDialog = new Dialog(getContext(), R.style.video_style_dialog_progress);
            brightnessDialog.setContentView(localView);
            if (context instanceof Activity) {
                int flag = ((Activity) context).getWindow().getAttributes().flags;
                brightnessDialog.getWindow().setFlags(flag, flag);
            }
            brightnessDialog.getWindow().setLayout(-2, -2);
            WindowManager.LayoutParams localLayoutParams = brightnessDialog.getWindow().getAttributes();
            localLayoutParams.gravity = 17;
            localLayoutParams.x = -1;
            brightnessDialog.getWindow().setAttributes(localLayoutParams);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        // Brightness 0.3 shows as 30 on the bar.
        if (brightnessProgressBar != null)
            brightnessProgressBar.setProgress((int) (percent * 100));
    }

    protected void dismissBrightnessDialog() {
        if (brightnessDialog != null)
            brightnessDialog.dismiss();
    }

    /**
     * 设置视频封面
     */
    public void setVideoThumb(String imagurl) {
        // Glide errors are caught and ignored here, so a bad cover URL leaves the placeholder in
        // place.
        try {
            Glide.with(context).load(imagurl).placeholder(R.drawable.icon_new_car_loding_default).into(getThumb());
        } catch (Exception e) {

        }
    }

    @Override
    protected void setStateAndUi(int state) {
        // The base class sets currentState first; the switch reads that field, not the argument.
        super.setStateAndUi(state);
        // Buffering, paused, playing and completed states show the controls and restart the
        // auto-hide timer; completed then hides them right away.
        switch (currentState) {
            case 2:
                onStatePlaying();
                break;
            case 5:
                onStatePaused();

                mediaController.onPlayerPaused();

                break;
            case 6:
                onStateCompleted();
                setFloatingShow(false);
                break;
            case 3:
                onStateBuffering();
                break;
        }
        // The orientation sensor follows playback: it is on only while isInPlayingState() holds.
        if (isInPlayingState()) {
            // orientationUtils is used without a null check, so this relies on init having created
            // it.
            if (!orientationUtils.isEnable()) {
                orientationUtils.setEnable(true);
            }
        } else {
            if (orientationUtils.isEnable()) {
                orientationUtils.setEnable(false);
            }
        }
    }

    protected void onStateBuffering() {
        setFloatingShow(true);
    }

    protected void onStatePaused() {
        setFloatingShow(true);

    }

    protected void onStatePlaying() {
        setFloatingShow(true);
    }

    /**
     * Showing always restarts the 2.5 second auto-hide timer; hiding leaves any running timer
     * alone.
     */
    protected void setFloatingShow(boolean isShow) {
        if (isShow) {
            startDismissTimer();
            mediaController.showControllerForState();
        } else {
            mediaController.hideController();
        }
    }


    /**
     * 开启隐藏界面的Timer
     */
    protected void startDismissTimer() {
        // dismissTimer is static, so starting it here also cancels a pending hide that another
        // XinVideoPlayer scheduled.
        cancelDismissTimer();
        dismissTimer = new Timer();
        dismissControlTask = new DismissControlViewTimerTask();
        dismissControlTask.player = this;
        // After 2500 ms the task posts a toggle back to the UI thread unless the state rules it
        // out.
        dismissTimer.schedule(dismissControlTask, 2500);
    }

    /**
     * 取消隐藏控制界面的Timer
     */
    protected void cancelDismissTimer() {
        // Both the Timer and its task are cancelled, so a task that is already queued does not run
        // afterward.
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }

        if (dismissControlTask != null) {
            dismissControlTask.cancel();
        }

    }


    public void setCheckItemVideos(List<CheckVideoItemBean> checkVideoItemBeans) {
        mediaController.setCheckItemVideos(checkVideoItemBeans);
    }

    ViewGroup getViewRoot() {
        // The content view of the hosting Activity is where the click-swallowing frame is added
        // and removed.
        return (ViewGroup) CommonUtil.findActivity(getContext()).findViewById(android.R.id.content);
    }



    @Override
    public void setVideoScreenState(int screenState) {
        // Touch handling is switched before the base class records the new screen state.
        setTouchEnabled(screenState);
        super.setVideoScreenState(screenState);
    }


    private void setTouchEnabled(int screenState) {
        // In screenState 2 the container loses both listeners and clickability, so no taps or
        // gestures reach this player; other states restore them.
        if (screenState == 2) {
            setClickable(false);
            textureViewContainer.setOnTouchListener(null);
            textureViewContainer.setOnClickListener(null);
            textureViewContainer.setClickable(false);
        } else {
            setClickable(true);
            textureViewContainer.setClickable(true);
            textureViewContainer.setOnTouchListener(this);
            textureViewContainer.setOnClickListener(this);
        }
    }

    public void setSystemWindowPlayer(boolean systemWindowPlayer) {
        this.systemWindowPlayer = systemWindowPlayer;
    }

    public void setViewVisable(boolean viewVisable) {
        Log.e("VideoPlayer", "setViewVisable====viewVisable = [" + viewVisable + "]");
        // The tag stores the opposite of the visibility flag, and the controls are hidden in
        // either case.
        setTag(R.id.small_player_tag, !viewVisable);
        setFloatingShow(false);
    }

    protected void onStateCompleted() {
        setFloatingShow(true);
    }

    public int getCurrentDefinition() {
        return mediaController.getCurrentDefinition();
    }

    public void setVideoCategoryType(int videoCategoryType) {
        mediaController.setVideoCategoryType(videoCategoryType);
    }


    public void setVideoRange(long start, long end, int currentVideoSequence, int videoSumSequence) {
        mediaController.setVideoRange(start, end, currentVideoSequence, videoSumSequence);
    }

    public void setFlowThresholds(long low, long high) {
        mediaController.setFlowThresholds(low, high);
    }

    public void setUpAndNextTitles(String upTitle, String nextTitle) {
        mediaController.setUpAndNextTitles(upTitle, nextTitle);
    }

    public void setMakePointCallBack(IjkVideoView.MakePointInterface makePointCallBack) {
        this.makePointCallBack = makePointCallBack;
        mediaController.setMakePointCallBack(makePointCallBack);
    }

    public void setSeekPosition(long currentPositionWhenPlaying) {
        mediaController.seekToPosition(currentPositionWhenPlaying);
    }

    public void setCarName(String carName) {
        mediaController.setCarName(carName);
    }


    public void clearCarTitle() {
        mediaController.clearCarTitle();
    }

    public void setCarId(String carId) {
        // The id is kept for start()'s record lookup even when the controller does not exist yet.
        this.carId = carId;
        if (mediaController != null) {
            mediaController.setCarId(carId);
        }
    }

    public void setActionCallBack(MediaControllerActionCallBack callBack) {
        mediaController.setActionCallBack(callBack);
    }


    public void onVolumeChanged(int keyCode) {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Log.d("VideoPlayer", "notifyVolumeChanged() called" + volume);
        // Only a volume-down key that leaves the stream at 0 mutes; any other key press or volume
        // unmutes if the controller is muted.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && volume == 0) {
            if (!mediaController.isMuted()) {
                Log.d("VideoPlayer", "notifyVolumeChanged() called mute is false");
                mediaController.setVolumeMute(true);
                if (mediaController != null) {
                    mediaController.setMuteBackground(true);
                }
            }
        } else {
            if (mediaController.isMuted()) {
                Log.d("VideoPlayer", "notifyVolumeChanged() called mute is true");
                mediaController.setVolumeMute(false);
                if (mediaController != null) {
                    mediaController.setMuteBackground(false);
                }
            }
        }

    }


    /**
     * Callbacks from the controller for click-toast seeks, seek-bar drags and completion together
     * with the screen state.
     */
    public interface MediaControllerActionCallBack {
        void seekWithClickToast(long newPosition);

        void seekBarProgressDrag(long progress);

        void onCompletion(int screenState);
    }

    public boolean isBackKeyLocked(int keyCode) {
        // True only for the back key while the controls are locked, so the caller can consume the
        // key and stay in the player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mediaController != null && mediaController.locked()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void finishSegment() {
        // The shared media manager's pause result decides the state: success sets 6, failure sets
        // 8.
        if (isCurrentPlayer()) {
            if (VideoMediaManager.getInstance().pause()) {
                setStateAndUi(6);
            } else {
                setStateAndUi(8);
            }
        }
    }

    @Override
    public void setNormalScreenState() {
        // Goes through setVideoScreenState so touch handling is re-enabled along with state 0.
        setVideoScreenState(0);
    }

    /**
     * 释放控制器
     */
    public void releaseController() {
        // Going through getVideoController creates a controller if none exists, so the check never
        // sees null.
        if (getVideoController() != null) {
            getVideoController().release();
        }
    }

    /**
     * Runs on the Timer's background thread and holds the player it was scheduled for.
     */
    private class DismissControlViewTimerTask extends TimerTask {

        XinVideoPlayer player;

        @Override
        public void run() {
            // States -1, 7 and 6 skip the toggle; otherwise it is posted because views may only be
            // changed on the UI thread.
            if (player.currentState != -1 && player.currentState != 7 && player.currentState != 6) {
                player.post(new Runnable() {
                    @Override
                    public void run() {
                        player.toggleFloatingControls(false);
                    }
                });
            }
        }
    }


}
