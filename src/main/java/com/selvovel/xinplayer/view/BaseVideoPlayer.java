/*
 * A FrameLayout video view that plays through the shared VideoMediaManager singleton and keeps its
 * own integer state in currentState, which drives the cover or pause-frame overlay, the progress
 * timer and the controller and callback notifications. setUp or setUpWithFile picks the URL to
 * load, routing it through an HttpProxyCacheServer when caching is asked for, and may begin
 * preparing at once. start() makes this view the manager's single listener, attaches the shared
 * display TextureView, then prepares or resumes. The manager reports back through onPrepared,
 * onInfo, onError and the completion methods. Shared static state is
 * VideoMediaManager.displayView, progressTimer and backupBufferingState, so several instances
 * affect one another. Full screen moves the view into the activity content root and records in
 * VideoData where it came from.
 */
package com.selvovel.xinplayer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.selvovel.xinplayer.R;
import com.selvovel.xinplayer.VideoMediaManager;
import com.selvovel.xinplayer.VideoModel;
import com.selvovel.xinplayer.listener.IVideoPlayer;
import com.selvovel.xinplayer.listener.MediaPlayerListener;
import com.selvovel.xinplayer.listener.VideoCallBack;
import com.selvovel.xinplayer.utils.CommonUtil;
import com.selvovel.xinplayer.utils.OrientationUtils;
import com.selvovel.xinplayer.utils.StorageUtils;
import com.selvovel.xinplayer.utils.VideoLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 基类
 */
public class BaseVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener, View.OnClickListener, IVideoPlayer, MediaPlayerListener {
    /**
     * Shared by every instance; -11 means no saved state. onInfo saves currentState here when code
     * 701 arrives, restores it after 702 and resets it to -11. While it holds a value,
     * setStateAndUi overwrites it with each new state other than 3 and 4, so the restore returns
     * the latest non-buffering state.
     */
    static int backupBufferingState = -11;

    //每次调用release是否释放
    public static boolean releaseAllEnabled = true;
    /**
     * Static, so startProgressTimer on any instance cancels the timer another instance started,
     * and only one timer ticks at a time.
     */
    protected static Timer progressTimer;
    /**
     * Overwritten by switchUrlDelayed only for a positive delay and reset to 3000 when a switch
     * runs; the delayed post itself uses its own delay argument.
     */
    long switchDelay = 3000L;
    /**
     * The URL actually handed to the media player, which is the proxy's URL when caching applies.
     */
    protected String currentUrl;
    /**
     * The caller's URL; this, not currentUrl, is compared with the manager's URL to decide whether
     * an already-prepared player can be reused.
     */
    protected String originUrl;
    protected File cacheDir;
    protected Object[] extraArgs;//额外参数
    protected Context context;
    protected Surface surface;
    protected AudioManager audioManager;
    protected FrameLayout thumbContainer;
    /**
     * isFullScreen treats 1 as full screen; setVideoScreenState changes it and notifies listeners.
     */
    protected int screenState = 0;
    protected boolean rotateEnabled = true;
    protected OrientationUtils orientationUtils;
    /**
     * Filled by moveToFullScreenRoot with the parent, index, layout params and system UI flags
     * that restoreFromFullScreen puts back.
     */
    protected VideoData videoData;//详细信息
    /**
     * When true, setUpWithFile begins preparing, or reuses a matching player, before start() is
     * called.
     */
    protected boolean preloadEnabled = true;
    /**
     * When true and the manager already holds the same originUrl, setUpWithFile and start() reuse
     * that player instead of preparing again.
     */
    protected boolean cloneWithUrl = true;
    protected IVideoController videoController;
    protected ViewGroup textureViewContainer;
    protected ProgressTimerTask progressTask;
    protected VideoCallBack callBack;
    protected ImageView thumb;
    protected int screenHeight;
    /**
     * Copied into playPosition by each setUpWithFile, so a start position set once applies to
     * every later setup.
     */
    protected long firstPosition;
    protected ResizeImageView cacheView;
    protected int screenWidth;
    /**
     * Nonzero means playback was stopped by pause() or onPrepared did not start it; resume() uses
     * this to decide whether to call start().
     */
    protected long pauseTime;
    /**
     * Start position passed to playUrl by prepare(); seeks, pauses, errors and switches update it.
     */
    protected long playPosition;
    Map<String, String> httpHeaders = new HashMap<>();
    boolean cacheEnabled = false;
    /**
     * Starts at a value no case uses, so the first setStateAndUi call is never skipped as a
     * repeat.
     */
    protected int currentState = -404;//当前的播放状态
    boolean looping = false;
    /**
     * Milliseconds retryStart waits before each retry.
     */
    int retryDelay = 1000;
    String delayedUrl;
    private boolean loading = false;
    protected String playTag = "";
    /**
     * Like playTag, handed to the manager by start() and setTextureView().
     */
    protected int playIndex = -22;
    /**
     * Created on the constructing thread; progress ticks and URL switches run through it, so they
     * run on that thread.
     */
    protected Handler handler = new Handler();
    //同一个播放需要暂停的位图
    protected Bitmap pauseBitmap = null;
    /**
     * Set true by setTextureView and onPrepared and false by states -1, 7 and 8. start() uses it
     * to choose between prepare() and starting an already-prepared player, and getDuration reads
     * the player only when it is true.
     */
    private boolean surfaceReady = false;
    /**
     * Set true on state 2, or from the manager's render-started flag; getCurrentPosition returns 0
     * unless it is true.
     */
    private boolean playing;
    /**
     * One-shot flag: the first onSurfaceTextureUpdated after a resize only clears it.
     */
    private boolean surfaceSizeChanged;
    private float volume = -1;
    private boolean pendingFlag = false;
    /**
     * True means neither resume() nor onSurfaceTextureAvailable calls start(); start() clears it
     * and pause() sets it according to the state.
     */
    protected boolean stayPausedOnResume = true;
    /**
     * Whether a display view is in textureViewContainer; when false, start() takes its full
     * bind-and-attach branch.
     */
    private boolean textureAdded = false;
    long lastActionTime;
    /**
     * Created lazily by switchUrlDelayed and reused, so removeCallbacks can cancel an earlier
     * delayed post of the same object.
     */
    DelaySwitchUrlRunable delaySwitchRunnable;
    private int retryCount = 0;
    /**
     * Nonzero marks a pending URL switch; the switch runnable acts only while it is positive and
     * sets it back to 0.
     */
    long pendingSeek;
    long bufferStartTime;
    /**
     * The same instance goes to requestAudioFocus and abandonAudioFocus, so abandoning releases
     * the focus this view requested.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            logMethod("onAudioFocusChange====focusChange = [" + focusChange + "]");
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
            }
        }
    };

    /**
     * Each constructor calls init after the superclass constructor, so the layout and view fields
     * are ready whichever one is used.
     */
    public BaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setCallBack(VideoCallBack callBack) {
        this.callBack = callBack;
    }

    public VideoCallBack getCallBack() {
        return callBack;
    }

    /**
     * Inflates the layout into this view and looks up its child views by id; the layout from
     * getLayoutId must contain surface_container, cache, cover and fl_thumb with the cast types.
     */
    protected void init(Context context) {
        this.context = context;
        View.inflate(context, getLayoutId(), this);
        textureViewContainer = (FrameLayout) findViewById(R.id.surface_container);
        cacheView = (ResizeImageView) findViewById(R.id.cache);
        // getVideoController returns the field, which is still null here, so the base class adds
        // no controller view; a subclass that overrides getVideoController supplies its controller
        // at construction time.
        setVideoController(getVideoController());
        thumb = (ImageView) findViewById(R.id.cover);
        thumbContainer = (FrameLayout) findViewById(R.id.fl_thumb);
        setShowCoverOrFrame(VISIBLE);

        // Screen size is read once here and not refreshed on rotation.
        this.screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        this.audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

    }

    protected IVideoController getVideoController() {
        return videoController;
    }

    /**
     * Each non-null controller has its view added to this layout; a view added by an earlier
     * controller stays.
     */
    public void setVideoController(IVideoController videoController) {
        this.videoController = videoController;
        if (this.videoController != null)
            addView(this.videoController.createControllerView(this));
    }

    int getLayoutId() {
        return R.layout.base_video_player;
    }


    public void setVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public void setVideoPath(String uri) {
        // Delegates to setUp with caching off.
        setUp(uri, false, "");
    }

    /**
     * @param objects extra args
     */
    public boolean setUp(String url, boolean cacheWithPlay, Object... objects) {
        return setUpWithFile(url, cacheWithPlay, null, objects);
    }

    /**
     * @param objects extra args
     */
    public boolean setUpWithFile(String url, boolean cacheWithPlay, File cachePath, Object... objects) {
        // Empty input and a URL equal to the current one both return false with no state change.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!TextUtils.isEmpty(currentUrl) && TextUtils.equals(currentUrl, url)) {
            return false;
        }
        loading = false;
        playPosition = firstPosition;
        originUrl = url;
        cacheEnabled = cacheWithPlay;
        // 开启缓存
        if (cacheWithPlay && url.startsWith("http") && !url.contains("127.0.0.1") && !url.contains(".m3u8")) {
            // Caching applies only to http URLs that are not already local-proxy addresses or m3u8
            // playlists.
            originUrl = url;
            HttpProxyCacheServer proxy = VideoMediaManager.getProxyCacheServerForDir(getContext().getApplicationContext(), cachePath);
            // The videocache proxy returns a file URL when the video is fully cached and an http
            // proxy URL otherwise, so cacheEnabled ends up true only when playback will read a
            // local file; deleteCacheFile relies on this split.
            url = proxy.getProxyUrl(url);
            this.cacheEnabled = !url.startsWith("http");
            // For proxy playback the manager is registered for cache progress on the original URL.
            if (!cacheEnabled && VideoMediaManager.getInstance() != null) {
                proxy.registerCacheListener(VideoMediaManager.getInstance(), originUrl);
            }
        }
        currentUrl = url;

        extraArgs = objects;

        // Resets to state -1, which cancels the progress timer, clears surfaceReady and shows the
        // cover.
        setStateAndUi(-1);
        if (preloadEnabled) {
            logMethod("开始预加载   isCloneWithUrl" + cloneWithUrl);
            // Three outcomes: without cloning, or when the manager holds a different URL, this
            // view takes over the manager and prepares now; when the manager already holds
            // originUrl, nothing is prepared and only the current listener's pause frame is
            // borrowed so the cover shows it.
            if (!cloneWithUrl) {
                bindPlayer(url);
                prepare();
            } else if (!originUrl.equals(VideoMediaManager.getInstance().getUrl())) {
                logMethod("不能 clone player" + VideoMediaManager.getInstance().getUrl());
                bindPlayer(url);
                prepare();
            } else {
                MediaPlayerListener listener = VideoMediaManager.getInstance().getListener();
                if (listener instanceof BaseVideoPlayer)
                    pauseBitmap = ((BaseVideoPlayer) listener).pauseBitmap;
            }
        }
        return true;
    }

    /**
     * Requests audio focus, then starts loading currentUrl from playPosition with the stored
     * headers and looping flag; the User-Agent entry is written into the same map on every call.
     */
    private void prepare() {
        requestAudioFocus();
        logMethod("prepare   " + VideoMediaManager.getInstance().isPrepared());
        httpHeaders.put("User-Agent", " Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.115 Safari/537.36");
        loading = true;
        // The manager stores originUrl, not the proxied currentUrl, because the clone checks in
        // setUpWithFile() and start() compare against originUrl.
        VideoMediaManager.getInstance().setUrl(originUrl);
        VideoMediaManager.getInstance().playUrl(currentUrl, httpHeaders, looping, playPosition);
    }


    @Override
    public void switchUrlDelayed(String url, long delayMs) {
        delayedUrl = url;
        lastActionTime = System.currentTimeMillis();
        if (delayMs > 0) {
            switchDelay = delayMs;
        }
        // getCurrentPosition returns 0 when not playing, which leaves pendingSeek at 0, so the
        // runnable will not complete the switch.
        playPosition = getCurrentPosition();
        pendingSeek = playPosition;
        // A URL equal to originUrl, ignoring case, prepares nothing, though delayedUrl and the
        // positions above are already updated.
        if (!url.equalsIgnoreCase(originUrl)) {
            VideoModel model = new VideoModel(url, httpHeaders, looping, -1, -1, 1, false);
            // The next player starts where the current one will be when the switch fires, minus
            // 100 ms of overlap. For example, position 10000 with delayMs 3000 seeks to 12900. With
            // delayMs 0 it seeks 100 ms behind the current position.
            model.setSeek_at_start(pendingSeek + delayMs - 100);
            VideoMediaManager.getInstance().prepareNextPlayer(model);
            if (delaySwitchRunnable == null) {
                delaySwitchRunnable = new DelaySwitchUrlRunable();
            }
            // Removing first means only the latest requested switch is pending.
            handler.removeCallbacks(delaySwitchRunnable);
            // The switch runs after delayMs milliseconds. switchDelay only takes delayMs when delayMs is
            // positive, but the post always uses delayMs.
            handler.postDelayed(delaySwitchRunnable, delayMs);
        } else {
            logMethod("相同视频播放中");
        }
    }

    public long getTcpSpeed() {
        return VideoMediaManager.getInstance().getTcpSpeed();
    }

    /**
     * Adopts a TextureView that may belong to another layout; it is detached from its old parent,
     * added full size, and this view becomes the manager's listener.
     */
    public void setTextureView(TextureView view) {
        removeTextureView();
        if (view == null) {
            return;
        }

        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        textureViewContainer.addView(view, lp);

        //设置回调和显示界面
        surfaceReady = true;
        VideoMediaManager.getInstance().setListener(this);
        VideoMediaManager.getInstance().setPlayTag(playTag);
        VideoMediaManager.getInstance().setPlayIndex(playIndex);
        // Registers on the manager's shared displayView rather than on view.
        VideoMediaManager.displayView.setSurfaceTextureListener(this);
        textureAdded = true;
        cacheView.setVideoSize(VideoMediaManager.getInstance().getVideoSize());
        cacheView.setRotation(VideoMediaManager.getInstance().videoRotation);
        //状态
        setStateAndUi(VideoMediaManager.getInstance().getLastInfoWhat());
    }

    /**
     * Creates a new shared display view, replacing the static one, only when none is attached
     * here; the video size and rotation are applied in either case. Its surface arrives later
     * through onSurfaceTextureAvailable.
     */
    void addTextureView() {
        logMethod("addTextureView" + textureAdded);
        if (!textureAdded) {
            VideoMediaManager.displayView = new RotaTextureView(getContext().getApplicationContext());
            VideoMediaManager.displayView.setVideoSize(VideoMediaManager.getInstance().getVideoSize());
            VideoMediaManager.displayView.setRotation(VideoMediaManager.getInstance().videoRotation);
            VideoMediaManager.displayView.setSurfaceTextureListener(this);

            LayoutParams lp = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            textureViewContainer.addView(VideoMediaManager.displayView, lp);
        }
        textureAdded = true;
        cacheView.setVideoSize(VideoMediaManager.getInstance().getVideoSize());
        cacheView.setRotation(VideoMediaManager.getInstance().videoRotation);
    }

    public ViewGroup getTextureViewContainer() {
        return textureViewContainer;
    }

    /**
     * textureAdded is cleared only when the container actually had children.
     */
    protected void removeTextureView() {
        if (textureViewContainer.getChildCount() > 0) {
            textureAdded = false;
            textureViewContainer.removeAllViews();
        }
    }

    /**
     * Runs on the Timer thread every 300 ms and, in states 2 and 5 only, posts the progress update
     * to handler so the views are updated on that thread.
     */
    class ProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            if (BaseVideoPlayer.this.currentState == 2 || BaseVideoPlayer.this.currentState == 5) {
                BaseVideoPlayer.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BaseVideoPlayer.this.setTextAndProgress(0);
                    }
                });
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

        if (surface == null) {
            surface = new Surface(surfaceTexture);
            logMethod("onSurfaceTextureAvailable: " + surface.hashCode());

            VideoMediaManager.getInstance().setSurface(surface);
        }
        // Restarts automatically only when a start was asked for (stayPausedOnResume false), the
        // surface is ready and the state is 1.
        if (!stayPausedOnResume && surfaceReady) {
            if (currentState == 1)
                start();
        }
        drawPauseFrame();
    }

    /**
     * In states 5, 6 and 3 the saved pause frame is painted onto the surface, scaled to the
     * container's size, so the last frame shows before the decoder renders again; a null canvas
     * from lockCanvas is skipped.
     */
    private void drawPauseFrame() {
        //暂停的位图
        if ((currentState == 5 ||
                currentState == 6 ||
                currentState == 3)
                && surface != null && pauseBitmap != null && !pauseBitmap.isRecycled()
                && surface != null && surface.isValid()) {
            RectF rectF = new RectF(0, 0, textureViewContainer.getWidth(), textureViewContainer.getHeight());
            Rect rectD = new Rect(0, 0, textureViewContainer.getWidth(), textureViewContainer.getHeight());
            Canvas canvas = surface.lockCanvas(rectD);
            if (canvas != null) {
                canvas.drawBitmap(pauseBitmap, null, rectF, null);
                surface.unlockCanvasAndPost(canvas);
            }

        }
    }


    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        surfaceSizeChanged = true;
        logMethod("onSurfaceTextureSizeChanged: ");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        logMethod("onSurfaceTextureDestroyed: " + surfaceTexture.hashCode());
        VideoMediaManager.getInstance().setSurface(null);
        //清空释放
        surfaceTexture.release();
        cancelProgressTimer();
        // The pause bitmap survives in states 5, 6 and 3, the states in which drawPauseFrame
        // repaints it when a new surface arrives.
        releasePauseBitmap();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (!surfaceSizeChanged) {
            if (isPlaying()) {
                setShowCoverOrFrame(View.GONE);
            }
            VideoMediaManager.displayView.enableBitmap();
        } else
            surfaceSizeChanged = false;
    }

    @Override
    public boolean isInPlayingState() {
        return getCurrentState() == 2;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Static. When releaseAllEnabled is false the call only resets it to true, so clearing the
     * flag skips exactly one call. Otherwise the current listener gets onCompletion, resetting its
     * UI, before the manager stops.
     */
    public static void releaseAllVideos() {
        VideoLog.log("releaseAllVideos");
        if (releaseAllEnabled) {
            if (VideoMediaManager.getInstance().getListener() != null) {
                VideoMediaManager.getInstance().getListener().onCompletion();
            }
            VideoMediaManager.getInstance().stop();
        } else {
            releaseAllEnabled = true;
        }
    }

    /**
     * The manager has one listener; methods that drive the shared player check this so that only
     * the bound view controls it.
     */
    protected boolean isCurrentPlayer() {
        return VideoMediaManager.getInstance().getListener() != null &&
                VideoMediaManager.getInstance().getListener() == this;
    }

    /**
     * A new Timer is created each time because a cancelled java.util.Timer cannot be scheduled
     * again; the first tick runs at once, then every 300 ms.
     */
    protected void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTask = new ProgressTimerTask();
        progressTimer.schedule(progressTask, 0, 300);
    }

    protected void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (progressTask != null) {
            progressTask.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.video_state) {
            if (currentState == -1 || currentState == 7 || currentState == 1) {
                start();
            } else if (currentState == 2) {
                stop();
            } else if (currentState == 5) {
                start();
            } else if (currentState == 6) {
                start();
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        long position = 0;
        if (isPlaying()) {
            try {
                position = VideoMediaManager.getInstance().getMediaPlayer().getCurrentPosition();
            } catch (Throwable e) {
                e.printStackTrace();
                setStateAndUi(8);
                return 0;
            }
        }
        return position;
    }

    @Override
    public long getDuration() {
        long duration = 0;
        if (surfaceReady) {
            try {
                duration = VideoMediaManager.getInstance().getMediaPlayer().getDuration();
            } catch (Throwable e) {
                e.printStackTrace();
                setStateAndUi(8);
                return 0;
            }
        }
        return duration;
    }

    protected void setTextAndProgress(int secProgress) {
        long position = getCurrentPosition();
        long duration = getDuration();
        // Percentage played, for example position 30000 of duration 120000 gives 25; a zero
        // duration is replaced by 1 to avoid dividing by zero.
        int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));

        if (videoController != null) {
            // secProgress is passed through unchanged; timer ticks pass 0 and onBufferingUpdate
            // passes the player's value.
            videoController.updateProgress(secProgress, position, duration);
        }
        if (callBack != null) {
            callBack.onProgressUpdate(progress, secProgress, position, duration);
        }
    }


    /**
     * Does nothing until both views exist.
     */
    public void setShowCover(int visible) {
        if (thumbContainer != null && thumb != null) {
            thumbContainer.setVisibility(visible);
            thumb.setVisibility(visible);
        }
    }

    /**
     * When showing, a usable pause bitmap is shown in cacheView in place of the cover; hiding
     * hides both.
     */
    public void setShowCoverOrFrame(int visible) {
        if (visible == VISIBLE) {
            logMethod("setShowCoverOrFrame=mPauseBitmap=" + pauseBitmap + " visible=" + visible);
            if (pauseBitmap == null || pauseBitmap.isRecycled()) {
                setShowCover(visible);
            } else {
                cacheView.setImageBitmap(pauseBitmap);
                animateVisibility(cacheView, VISIBLE);
            }
        } else {
            animateVisibility(cacheView, GONE);
            setShowCover(GONE);
        }
    }

    /**
     * Already at the target visibility means no animation. The fade runs for 100 ms and the
     * visibility is set only in the end action, so a fading-out view stays visible until alpha
     * reaches 0.
     */
    private void animateVisibility(final View view, final int visible) {
        if (view.getVisibility() == visible) {
            return;
        }
        view.getVisibility();
        final int alpha = visible == VISIBLE ? 1 : 0;
        ViewCompat.animate(view)
                .setDuration(100L)
                .alpha((float) alpha)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setAlpha(alpha);
                        view.setVisibility(visible);
                    }
                }).start();
    }

    @Override
    public void resume() {
        setShowCoverOrFrame(VISIBLE);
        // pause() sets pauseTime and clears stayPausedOnResume only when it stopped playback itself.
        // A video the user had paused or that had completed (states 5, 6) keeps stayPausedOnResume
        // true and is not restarted here.
        if (pauseTime > 0) {
            if (!stayPausedOnResume) {
                start();
            }
            pauseTime = 0;
        }
        // Audio focus and keep-screen-on are requested on every resume, whether or not playback
        // restarts.
        requestAudioFocus();
    }

    @Override
    public void pause() {
        // stop() below moves the view to state 5, so a second pause() keeps the flags set by the
        // first.
        if (currentState == 5 || currentState == 6) {
            stayPausedOnResume = true;
        } else {
            // Playback is stopped here only if a display view is attached and the surface is
            // ready; the position is recorded first so a later prepare() starts from it.
            if (textureAdded && surfaceReady) {
                stayPausedOnResume = false;
                pauseTime = System.currentTimeMillis();
                playPosition = getCurrentPosition();
                logMethod("暂停--" + pauseTime + "   mCurrentPosition=" + playPosition);
                stop();
            }
        }
    }

    /**
     * A repeated state is ignored. callBack is told before currentState changes, so it still reads
     * the old state; the controller is told after the UI work.
     */
    protected void setStateAndUi(int state) {
        int oldState = this.currentState;
        if (oldState == state) {
            return;
        }
        if (callBack != null) {
            callBack.onPlayStateChanged(oldState, state);
        }
        currentState = state;
        // Example: code 701 in state 2 saves 2, then a move to 5 overwrites it with 5, and code
        // 702 returns the view to 5 rather than 2.
        if (backupBufferingState != -11 && currentState != 3 && currentState != 4) {
            backupBufferingState = currentState;
        }
        logMethod("----setStateAndUi----old" + oldState + "---BACKUP_PLAYING_BUFFERING_STATE=" + backupBufferingState);
        switch (state) {
            case -1:
                cancelProgressTimer();
                surfaceReady = false;
                setShowCoverOrFrame(VISIBLE);
                break;
            case 0://开始准备播放视频
                setShowCoverOrFrame(VISIBLE);
                break;
            case 1:
                // While retries remain, the cover is not reshown and onPlayingStart is not called,
                // so a reconnect keeps the current picture.
                if (!hasRetries()) {
                    setShowCoverOrFrame(VISIBLE);
                    onPlayingStart();
                }
                // The surface is handed to the manager again for the newly prepared player.
                if (surface != null) {
                    VideoMediaManager.getInstance().setSurface(surface);
                }
                break;
            case 2://首屏
                retryCount = 0;
                setShowCoverOrFrame(GONE);
                // Restoring state 2 from onInfo happens while the backup is still set, so no new
                // timer is started then.
                if (backupBufferingState == -11) {
                    startProgressTimer();
                }
                playing = true;
                break;
            case 3:
                if (!hasRetries()) {
                    setShowCoverOrFrame(VISIBLE);
                }
                break;
            case 4:
                if (!hasRetries()) {
                    setShowCoverOrFrame(GONE);
                }
                break;
            case 5:
                setShowCoverOrFrame(VISIBLE);
                startProgressTimer();
                break;
            case 6://一遍视频播放完成
                cachePauseFrame();
                setShowCoverOrFrame(VISIBLE);
                cancelProgressTimer();
                break;
            case 7:
                surfaceReady = false;
                setShowCoverOrFrame(VISIBLE);
                break;
            case 8:
                // The texture view is removed only when the surface was already not ready before
                // this state.
                if (surfaceReady == false) {
                    removeTextureView();
                }
                surfaceReady = false;
                setShowCover(VISIBLE);
                break;
            default:
                break;
        }

        notifyUiState();

        if (videoController != null) {
            videoController.onPlayStateChanged(this, oldState, state);
        }
    }


    protected void notifyUiState() {
        if (!isIdleOrBuffering() && -1 != currentState && 5 != currentState && 2 != currentState && 8 != currentState && 7 != currentState) {
            int newIndex = currentState;
        }
    }

    /**
     * States 0, 3 and 1.
     */
    protected boolean isIdleOrBuffering() {
        return currentState == 0 || 3 == currentState || 1 == currentState;
    }


    private boolean hasRetries() {
        return retryCount > 0;
    }

    @Override
    public void onPrepared() {
        logMethod("onPrepared");
        int state = currentState;
        surfaceReady = true;
        setStateAndUi(1);
        if ((state > -1 && state < 5) && isCurrentPlayer() && VideoMediaManager.displayView != null && VideoMediaManager.displayView.isAvailable()) {
            mediaStart(false);
            startProgressTimer();
        } else
            pauseTime = System.currentTimeMillis();
    }

    /**
     * issetui sets state 2 at once; otherwise state 2 waits for onInfo codes 3 or 10004. A failed
     * start moves to state 8, and a view that is not current does nothing.
     */
    void mediaStart(boolean issetui) {
        logMethod("mediaStart====issetui = [" + issetui + "]");
        if (isCurrentPlayer()) {
            boolean start = VideoMediaManager.getInstance().start();
            if (start) {
                if (issetui) setStateAndUi(2);
            } else
                setStateAndUi(8);
        }
    }

    void mediaSeekTo(long time) {
        logMethod("mediaSeekTo-->" + time);
        // The position is kept even when this view is not current, so the next prepare() starts
        // there.
        playPosition = time;
        if (isCurrentPlayer()) {
            boolean success = VideoMediaManager.getInstance().seekTo(time);
            if (!success) {
                setStateAndUi(8);
            }
        }
    }

    @Override
    public void start() {
        lastActionTime = System.currentTimeMillis();
        logMethod("start");
        stayPausedOnResume = false;
        // Read before bindPlayer, which changes the manager's listener.
        boolean iscloneplayer = cloneWithUrl &&//初始化url时恰巧就同一个
                originUrl.equals(VideoMediaManager.getInstance().getUrl());
        // This branch handles a view that is not attached or is in state -1, 8 or 1: it takes over
        // the manager, attaches a display view and moves to state 0.
        if (!textureAdded || currentState == -1 || currentState == 8 || currentState == 1) {
            logMethod("start----url=" + originUrl + "---" + VideoMediaManager.getInstance().getUrl());
            logMethod("start----iscloneplayer=" + iscloneplayer + "   mCurrentPosition=" + playPosition);
            bindPlayer(originUrl);
            VideoMediaManager.getInstance().setPlayTag(playTag);
            VideoMediaManager.getInstance().setPlayIndex(playIndex);
            addTextureView();
            setStateAndUi(0);
            // Without reuse, surfaceReady keeps its old value, false after setUp and true after
            // setTextureView or onPrepared.
            if (iscloneplayer) {
                surfaceReady = VideoMediaManager.getInstance().isPrepared();
            }
            if (!surfaceReady) {
                prepare();
            } else {
                logMethod("已经加载过了" + VideoMediaManager.getInstance().isPrepared() + VideoMediaManager.getInstance().getLastInfoWhat());
                // Code 701 shows state 3, takes playing from the render flag and starts without
                // setting state 2; code 10008 starts and sets state 2; any other code sets state 2
                // only if rendering has begun.
                if (VideoMediaManager.getInstance().getLastInfoWhat() == 701) {
                    //缓冲中
                    setStateAndUi(3);
                    playing = VideoMediaManager.getInstance().isRenderStarted();
                    setTextAndProgress(0);
                    mediaStart(false);
                } else if (VideoMediaManager.getInstance().getLastInfoWhat() == 10008) {
                    mediaStart(true);
                } else {
                    mediaStart(VideoMediaManager.getInstance().isRenderStarted());
                }
            }
        } else {
            // Retry state -10 and error state 7 re-prepare from the last position.
            if (currentState == -10 || currentState == 7) {
                playPosition = getCurrentPosition();
                setStateAndUi(0);
                prepare();
            } else if (currentState == 2 && isCurrentPlayer()) {
                VideoMediaManager.getInstance().start();
            }
        }

        // currentState is read after the branches above, so a state they just set, such as 3 on
        // the 701 path, also reaches these calls.
        if (currentState == 5 || currentState == 3 || currentState == 4) {
            mediaStart(true);
        } else if (currentState == 6) {
            mediaStart(true);
        }
    }

    /**
     * 播放器重新绑定
     */
    private void bindPlayer(String originUrl) {
        logMethod("readyOnlyPlayer====originUrl = [" + isCurrentPlayer() + "]");
        if (!isCurrentPlayer()) {
            if (VideoMediaManager.getInstance().getListener() != null) {
                MediaPlayerListener listener = VideoMediaManager.getInstance().getListener();
                listener.onCompletion();
            } else {
                logMethod("readyOnlyPlayer  null");
            }
            VideoMediaManager.getInstance().setListener(this);
        }
    }

    @Override
    public int getCurrentState() {
        return currentState;
    }

    @Override
    public int getCurrentScreenState() {
        return screenState;
    }

    @Override
    public void seekTo(long seekTo) {
        logMethod("seekTo  time=" + seekTo);
        cachePauseFrame();
        mediaSeekTo(seekTo);
    }

    @Override
    public void stop() {
        cachePauseFrame();
        logMethod("pause" + (VideoMediaManager.getInstance().getMediaPlayer() != null ? VideoMediaManager.getInstance().getMediaPlayer().isPlaying() : false));
        if (isCurrentPlayer()) {
            boolean success = VideoMediaManager.getInstance().pause();
            if (success) {
                handler.removeCallbacks(delaySwitchRunnable);
                handler.post(delaySwitchRunnable);
                setStateAndUi(5);
            } else {
                setStateAndUi(8);
            }
        }
    }

    @Override
    public void release() {
        VideoLog.log("release" + isCurrentPlayer());
        if (isCurrentPlayer()) {
            VideoMediaManager.getInstance().setUrl(null);
            if (VideoMediaManager.displayView != null) {
                VideoMediaManager.displayView.setSurfaceTextureListener(null);
            }
            releaseAllVideos();
            clearCacheImage();
            abandonAudioFocus();

            if (orientationUtils != null) {
                orientationUtils.setEnable(false);
            }
        }
        if (videoController != null)
            videoController.attachPlayer(this);
    }

    @Override
    public void onAutoCompletion() {
        cachePauseFrame();
        logMethod("onAutoCompletion");
        setStateAndUi(6);
    }

    @Override
    public void onCompletion() {
        logMethod("onCompletion" + isCurrentPlayer());
        //make me normal first
        setStateAndUi(-1);

        removeTextureView();

        if (isCurrentPlayer()) {
            surfaceReady = false;
            VideoMediaManager.getInstance().setListener(null);
            VideoMediaManager.getInstance().setSecondaryListener(null);
        }
        abandonAudioFocus();

        setShowCoverOrFrame(VISIBLE);
    }

    @Override
    public void onBufferingUpdate(int secProgress) {
        // Buffering updates are ignored in states -1 and 1.
        if (currentState != -1 && currentState != 1)
            setTextAndProgress(secProgress);
    }

    @Override
    public void onProgressChanged(long pos) {
        playPosition = pos;
        handler.post(delaySwitchRunnable);
        logMethod("currentPosition=" + pos);
    }

    @Override
    public void onError(int what, int extra) {
        if (what != 38 && what != -38) {
            if (retryCount > 0) {
                retryStart();
            } else {
                playPosition = getCurrentPosition();
                setStateAndUi(7);
                handleLinkError();
            }
        }
    }

    /**
     * 重连
     */
    private void retryStart() {
        // Each retry waits retryDelay ms and uses one count. With a count of 2, two errors retry
        // and the third moves to state 7.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                logMethod("retryStart--->retry count=" + retryCount);
                // Setting -10 routes start() into its re-prepare branch.
                setStateAndUi(-10);
                retryCount -= 1;
                start();
            }
        }, retryDelay);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == 701) {
            bufferStartTime = System.currentTimeMillis();
            cachePauseFrame();
            backupBufferingState = currentState;
            if (!looping) {
                setStateAndUi(3);
            }
        } else if (what == 702) {
            if (!looping) {
                setStateAndUi(4);
            }
            if (backupBufferingState != -11) {
                //接上之前的状态
                logMethod("BACKUP_PLAYING_BUFFERING_STATE=" + backupBufferingState);
                setStateAndUi(backupBufferingState);
                backupBufferingState = -11;
            }
        } else if (what != 10100) {
            if (what == 10001) {
                // 视频旋转角度变化
                VideoMediaManager.getInstance().videoRotation = extra;
                if (VideoMediaManager.displayView != null) {
                    VideoMediaManager.displayView.setRotation(extra);
                }
                cacheView.setRotation(VideoMediaManager.getInstance().videoRotation);
            } else if (what == 3 || what == 10004) {
                setStateAndUi(2);
                logMethod("首屏");
            }
        }
    }


    @Override
    public void onVideoSizeChanged() {
        if (VideoMediaManager.displayView != null) {
            VideoMediaManager.displayView.setVideoSize(VideoMediaManager.getInstance().getVideoSize());
        }
        cacheView.setVideoSize(VideoMediaManager.getInstance().getVideoSize());
    }

    /**
     * 全屏和退出重置UI
     */
    @Override
    public void quitFullScreen() {
        logMethod("onBackFullScreen" + videoData);
        // Nothing happens unless screenState is 1.
        if (isFullScreen()) {
            // Restoring requires orientationUtils, which enterFullScreen() creates only for an
            // Activity context.
            if (orientationUtils != null) {
                orientationUtils.resetOrientation();
                orientationUtils.setEnable(false);
                restoreFromFullScreen();
            }
        }
    }

    /**
     * The view is re-added at its saved index with its saved layout params only if it now has no
     * parent, and the system UI flags are restored only in that case.
     */
    protected void restoreFromFullScreen() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            //从全屏的容器移除播放器
            ((ViewGroup) getParent()).removeView(this);
        }
        if (videoData != null) {
            setVideoScreenState(videoData.screenState);
            ViewGroup vp = (videoData.parentGroup);
            if (videoData.parentGroup != null && getParent() == null) {
                vp.addView(this, videoData.childIndex, videoData.layoutParams);
                restoreSystemUi();
            }
        }
        setBackgroundColor(0);
    }

    /**
     * Full screen uses the activity's content view as the host.
     */
    private ViewGroup getViewRoot() {
        Activity activity = CommonUtil.findActivity(getContext());
        return (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    @Override
    public void enterFullScreen() {
        long l = System.currentTimeMillis();
        moveToFullScreenRoot();
        System.out.println("onStartFullScreen1=" + (System.currentTimeMillis() - l));
        if (context instanceof Activity) {
            if (orientationUtils == null) {
                orientationUtils = new OrientationUtils((Activity) context);
                orientationUtils.setEnable(rotateEnabled);
            }
            if (orientationUtils.getCurrentState() != 1) {
                orientationUtils.toggleOrientation();
            }
        }
        System.out.println("onStartFullScreen2=" + (System.currentTimeMillis() - l));
        hideSystemUi();
        System.out.println("onStartFullScreen3=" + (System.currentTimeMillis() - l));

    }

    protected void moveToFullScreenRoot() {
        ViewGroup vp = getViewRoot();
        // Already in the root means videoData is kept, so a second call cannot overwrite the saved
        // parent with the root.
        if (getParent() == vp) {
            return;
        }
        videoData = new VideoData();
        videoData.screenState = screenState;
        // The original position is saved only if the view has a parent; a detached view enters
        // full screen with nothing to restore into.
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ViewGroup view = (ViewGroup) getParent();
            videoData.parentGroup = (view);
            videoData.childIndex = view.indexOfChild(this);
            videoData.layoutParams = getLayoutParams();
            view.removeView(this);
            this.setBackgroundColor(Color.BLACK);
        }

        setVideoScreenState(1);

        if (getParent() == null) {
            vp.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    protected void hideSystemUi() {
        if (context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            // The previous flags are saved so restoreSystemUi() can put them back. videoData must
            // already be set, which moveToFullScreenRoot() does in enterFullScreen().
            videoData.systemUiFlags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    protected void restoreSystemUi() {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(
                    videoData.systemUiFlags);
        }
    }

    /**
     * Replaces the pause frame with the manager's current capture.
     */
    protected void cachePauseFrame() {
        pauseBitmap = VideoMediaManager.getInstance().captureFrame();
        logMethod("obtainCache====mPauseBitmap=" + pauseBitmap);
    }

    /**
     * The reference is dropped only outside states 5, 6 and 3, where drawPauseFrame does not use
     * it.
     */
    private void releasePauseBitmap() {
        try {
            if (currentState != 5 && currentState != 6
                    && currentState != 3
                    && pauseBitmap != null && !pauseBitmap.isRecycled()) {
                pauseBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also makes cacheView transparent and empty, so no old frame remains even if it is visible.
     */
    public void clearCacheImage() {
        if (pauseBitmap != null) {
            logMethod("clearCacheImage--->mPauseBitmap recycle" + pauseBitmap.isRecycled());
            pauseBitmap = null;
        }
        cacheView.setAlpha(0);
        cacheView.setImageBitmap(null);
    }

    /**
     * A snapshot of the view's place in the layout before full screen; restoreFromFullScreen reads
     * each field.
     */
    public class VideoData {
        public int screenState = 0;
        public ViewGroup.LayoutParams layoutParams;
        public ViewGroup parentGroup;
        public int childIndex;
        public int systemUiFlags;
    }

    /**
     * A local-file URL means the cached file itself is deleted and currentUrl returns to the
     * source. A proxy URL means the partial download is deleted, named from the MD5 of originUrl
     * plus .download, in cacheDir when set, otherwise StorageUtils' cache directory.
     */
    public void deleteCacheFile() {
        if (cacheEnabled) {
            logMethod(" mCacheFile Local Error " + currentUrl);
            String path = currentUrl.replace("file://", "");
            CommonUtil.deleteFile(path);
            currentUrl = originUrl;
        } else if (currentUrl.contains("127.0.0.1")) {
            String name = new Md5FileNameGenerator().generate(originUrl);
            if (cacheDir != null)
                CommonUtil.deleteFile(cacheDir.getAbsolutePath() + File.separator + (name) + ".download");
            else
                CommonUtil.deleteFile(StorageUtils.getCacheDirectory(getContext().getApplicationContext()).getAbsolutePath() + File.separator + (name) + ".download");
        }
    }

    private void handleLinkError() {
        deleteCacheFile();
        logMethod("Link Or mCache Error, Please Try Again" + currentUrl);
        currentUrl = originUrl;
    }

    /**
     * Read by prepare() and switchUrlDelayed, so it takes effect at the next load; while looping,
     * onInfo does not show buffering states 3 and 4.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }


    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayIndex() {
        // start() and setTextureView() pass playIndex on to the manager's setPlayIndex.
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public ImageView getThumb() {
        return thumb;
    }

    /**
     * thumb must not be null. The container is emptied, the image is moved out of any old parent,
     * and it becomes the only child.
     */
    public void setThumb(ImageView thumb) {
        if (thumbContainer.getChildCount() > 0) {
            thumbContainer.removeAllViews();
        }

        if (thumb.getParent() != null) {
            ((ViewGroup) thumb.getParent()).removeView(thumb);
        }
        this.thumb = thumb;
        thumbContainer.addView(thumb);
    }

    @Override
    public boolean isFullScreen() {
        return screenState == 1;
    }


    /**
     * Listeners are told before the field changes, so they still read the old screen state; they
     * are told even when the value does not change.
     */
    public void setVideoScreenState(int screenState) {
        int oldState = this.screenState;
        if (callBack != null)
            callBack.onScreenStateChanged(oldState, screenState);
        if (videoController != null)
            videoController.onScreenStateChanged(this, oldState, screenState);
        this.screenState = screenState;
    }

    /**
     * 设置播放开始位置
     */
    public void setPlayFirstPosition(long firstPosition) {
        this.firstPosition = firstPosition;
        this.playPosition = firstPosition;
    }

    /**
     * Requests transient focus on the music stream and keeps the screen on for an Activity
     * context; abandonAudioFocus undoes both.
     */
    private void requestAudioFocus() {
        if (audioManager != null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    protected void logMethod(String method) {
        VideoLog.log("method-->" + method + "  <status=" + currentState + "> hashcode=" + hashCode());
    }

    /**
     * Completes a switch only while pendingSeek is positive and a surface exists. It adopts the
     * delayed URL, resets the delay, hands the surface to the manager and notifies the controller;
     * zeroing pendingSeek makes later posts from stop() and onProgressChanged do nothing.
     */
    class DelaySwitchUrlRunable implements Runnable {

        @Override
        public void run() {
            if (pendingSeek > 0 && surface != null) {
                lastActionTime = System.currentTimeMillis();
                if (delayedUrl != null) {
                    // From here on, originUrl is the switched-to URL, so start() and prepare()
                    // rebind to it, and the manager reports it as its URL.
                    originUrl = delayedUrl;
                    VideoMediaManager.getInstance().setUrl(originUrl);
                }
                delayedUrl = null;
                switchDelay = 3000;
                VideoMediaManager.getInstance().setSurface(surface);
                if (videoController != null)
                    videoController.onDefinitionSwitched();
                pendingSeek = 0;
            }
        }
    }

    /**
     * Hook for subclasses, called on state 1 only when no retries remain.
     */
    protected void onPlayingStart() {

    }

}
