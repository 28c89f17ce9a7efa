/*
 * Drives a single shared IjkMediaPlayer for video playback by turning public calls into numbered
 * messages handled in order on a background "VideoMedia" thread: 0 prepares a player, 1 attaches a
 * surface and 2 releases the player. Player callbacks arrive on this object and are reposted
 * through a Handler on the creating thread's Looper, where they reach a weakly held listener. A
 * second, pending player can be prepared in the background and swapped in the next time a non-null
 * surface is set, keeping the old position and play state. The class also creates and replaces an
 * HttpProxyCacheServer, and its cache progress is merged into the buffering percent reported to
 * the listener.
 */
package com.selvovel.xinplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.selvovel.xinplayer.listener.MediaPlayerListener;
import com.selvovel.xinplayer.utils.VideoLog;
import com.selvovel.xinplayer.view.RotaTextureView;
import com.selvovel.xinplayer.view.ZVideoType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public class VideoMediaManager implements CacheListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnVideoSizeChangedListener {
    // Copied from VideoLog.enabled once, when the class is initialised; it gates the debug logging
    // here and the player's native logging.
    public static boolean debug = VideoLog.enabled;
    private static VideoMediaManager instance;
    private Handler mainHandler;
    private int bufferedPercent;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private HttpProxyCacheServer proxyCacheServer;
    private File cacheDir;
    // Static and set from outside; captureFrame needs it non-null, and the surface step posts
    // requestLayout on it without a null check, so it must be set before a valid surface is
    // passed.
    public static RotaTextureView displayView;
    public int videoRotation;
    private HandlerThread mediaThread;
    private MediaHandler mediaHandler;
    // Together with playIndex this is reset by stop to these starting values; other code only
    // writes them through the setters.
    private String playTag = "";
    private int playIndex = -22;
    // Holds the last info code seen while a listener was set; -404 is written whenever a new
    // current player is prepared or the player is stopped.
    private int lastInfoWhat;
    // Negative volumes tell the prepare step to use full volume (1, 1), so -1 means the channels
    // were never set.
    private float leftVolume = -1, rightVolume = -1;
    boolean autoPlay = false;
    private boolean renderStarted;
    private boolean prepared;

    // If the native player cannot be created, the error is printed and mediaPlayer stays null,
    // which the control methods check for. new Handler() binds to the Looper of the constructing
    // thread, so the first getInstance call must come from a thread that has one, normally the
    // main thread.
    public VideoMediaManager() {
        try {
            mediaPlayer = new IjkMediaPlayer();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mediaThread = new HandlerThread("VideoMedia");
        mediaThread.start();
        mediaHandler = new MediaHandler(mediaThread.getLooper());
        mainHandler = new Handler();
    }

    // Lazily creates the single shared instance; synchronized so that concurrent first calls
    // cannot build two players and two handler threads.
    public static synchronized VideoMediaManager getInstance() {
        if (instance == null) {
            instance = new VideoMediaManager();
        }
        return instance;
    }

    // Allocates an RGB_565 bitmap of the decoded video size and asks the display view to draw its
    // current frame into it. For a 1280x720 video the bitmap is 1280x720. It returns null while
    // the size is unknown or no view is set.
    public Bitmap captureFrame() {
        Bitmap bitmap = null;
        Point videoSize = getVideoSize();
        if (videoSize != null && displayView != null) {
            bitmap = Bitmap.createBitmap(videoSize.x, videoSize.y, Bitmap.Config.RGB_565);
            bitmap = displayView.getBitmap(bitmap);
        }
        return bitmap;
    }

    // Null until onVideoSizeChanged has reported both a nonzero width and height; preparing a new
    // current player resets both to 0.
    public Point getVideoSize() {
        if (videoWidth != 0 && videoHeight != 0) {
            return new Point(videoWidth, videoHeight);
        }
        return null;
    }

    // Creates a server with the library's default settings on first use and stores it on the
    // singleton, so later calls get the same server.
    public static HttpProxyCacheServer getProxyCacheServer(final Context context) {
        HttpProxyCacheServer p = getInstance().proxyCacheServer;
        if (p == null) {
            synchronized (VideoMediaManager.class) {
                if (p == null) {
                    p = getInstance().proxyCacheServer = getInstance().createProxyCacheServer(context);
                }
            }
        }
        return p;
    }

    // A null directory falls back to the default server. If the requested directory matches the
    // recorded one, or none has been recorded yet, any existing server is reused as is. A
    // different directory shuts the old server down and builds a new one, so callers holding the
    // old reference must fetch it again.
    public static HttpProxyCacheServer getProxyCacheServerForDir(final Context context, File cacheDir) {

        if (cacheDir == null) {
            return getProxyCacheServer(context);
        } else if (getInstance().cacheDir == null || getInstance().cacheDir.getAbsolutePath().equals(cacheDir.getAbsolutePath())) {
            HttpProxyCacheServer p = getInstance().proxyCacheServer;
            if (p == null) {
                p = getInstance().proxyCacheServer = getInstance().createProxyCacheServerForDir(context, cacheDir);
            }
            return p;
        } else {
            HttpProxyCacheServer p = getInstance().proxyCacheServer;
            if (p != null) {
                p.shutdown();
            }
            return getInstance().proxyCacheServer = getInstance().createProxyCacheServerForDir(context, cacheDir);

        }
    }

    private HttpProxyCacheServer createProxyCacheServer(Context context) {
        return new HttpProxyCacheServer(context.getApplicationContext());
    }

    // Creates the directory if it is missing and records it, so getProxyCacheServerForDir can
    // later tell whether a requested directory differs.
    private HttpProxyCacheServer createProxyCacheServerForDir(Context context, File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // The application context is used so the long-lived server does not hold on to an
        // Activity.
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(context.getApplicationContext());
        builder.cacheDirectory(cacheDir);
        this.cacheDir = cacheDir;
        return builder.build();
    }


    // Weak references mean the manager never keeps a listener alive; once it is collected, every
    // callback posted to mainHandler quietly does nothing.
    private WeakReference<MediaPlayerListener> listenerRef;
    // Kept weakly like the primary listener and cleared the same way with null.
    private WeakReference<MediaPlayerListener> secondaryListenerRef;
    private String currentUrl;

    // Returns null both when no listener was set and when the weakly held one was collected.
    public MediaPlayerListener getListener() {
        if (listenerRef == null) {
            return null;
        }
        return listenerRef.get();
    }

    /**
     * 设置主要的播放事件监听（弱引用保存），新设置的监听会覆盖旧的
     *
     * @param videoMediaListener 播放事件监听，传 null 清除
     */
    public void setListener(MediaPlayerListener videoMediaListener) {
        if (videoMediaListener == null) {
            listenerRef = null;
        } else {
            listenerRef = new WeakReference<>(videoMediaListener);
        }
    }

    // Overwritten by every prepare message, including background preparation of the next player.
    public void setUrl(String url) {
        currentUrl = url;
    }

    public String getUrl() {
        return currentUrl;
    }

    public void setSecondaryListener(MediaPlayerListener videoMediaListener) {
        if (videoMediaListener == null) {
            secondaryListenerRef = null;
        } else {
            secondaryListenerRef = new WeakReference<>(videoMediaListener);
        }
    }

    // The stored percent becomes a floor for the buffering percent sent to the listener in
    // onBufferingUpdate.
    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        //缓存进度回调
        this.bufferedPercent = percentsAvailable;

    }


    /**
     * 播放前是否自动允许
     *
     * @param autoPlay 自动播放开关
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * 要播放的视屏
     *
     * @param videoModel 准备一个临时的播放器
     */
    public void prepareNextPlayer(VideoModel videoModel) {
        // Message 0 with arg1 1 builds the new player as the pending one; the playing player is
        // not touched until the next non-null surface is set.
        if (videoModel == null || TextUtils.isEmpty(videoModel.getUrl())) {
            return;
        }
        Message msg = new Message();
        msg.what = 0;
        msg.obj = videoModel;
        msg.arg1 = 1;
        mediaHandler.sendMessage(msg);
    }

    /**
     * 播放这个视屏
     *
     * @param videoModel 要播放的视屏
     */
    public void prepareCurrentPlayer(VideoModel videoModel) {
        // Message 0 with arg1 left at 0 releases the current player and prepares the new one in
        // its place.
        if (videoModel == null || TextUtils.isEmpty(videoModel.getUrl())) {
            return;
        }
        Message msg = new Message();
        msg.what = 0;
        msg.obj = videoModel;
        mediaHandler.sendMessage(msg);
    }


    /**
     * 当前播放url
     *
     * @param url            播放地址
     * @param map_head_data  map_head_data
     * @param loop           是否循环播放
     * @param startPositionMs 起播位置
     */
    public void playUrl(String url, Map<String, String> map_head_data, boolean loop, long startPositionMs) {
        // Uses the volumes stored on the manager, which start at -1 and so give full volume unless
        // set.
        VideoModel videoModel = new VideoModel(url, map_head_data, loop, leftVolume, rightVolume, 1, false);
        videoModel.setSeek_at_start(startPositionMs);
        prepareCurrentPlayer(videoModel);
    }

    // Releasing happens later on the media thread, but the tag and index are cleared at once on
    // the calling thread.
    public void stop() {
        Message msg = new Message();
        msg.what = 2;
        mediaHandler.sendMessage(msg);

        playTag = "";
        playIndex = -22;
    }

    // A null surface detaches output. A non-null one also triggers the swap to a pending player
    // when one exists.
    public void setSurface(Surface surface) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = surface;
        mediaHandler.sendMessage(msg);
    }


    private IjkMediaPlayer mediaPlayer;

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (debug) {
            Log.e("VideoMedia", "onPrepared====" + mp.isPlaying() + "----" + prepared);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // prepared only becomes true on the listener's thread and only when a listener
                // exists, so without one isPrepared stays false.
                if (getListener() != null) {
                    getListener().onPrepared();
                    prepared = true;
                }
            }
        });

    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (debug) {
            Log.e("VideoMedia", "onCompletion====");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onAutoCompletion();
                }
            }
        });

    }


    @Override
    public void onBufferingUpdate(IMediaPlayer mp, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    // bufferedPercent is read when the posted task runs, not when the player
                    // reported its value.
                    getListener().onBufferingUpdate(percent > bufferedPercent ? percent : bufferedPercent);
                }
            }
        });

    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        // The position is read on the callback thread before posting, so the listener gets the
        // position at the moment the seek completed.
        final long position = mp == null ? 0 : mp.getCurrentPosition();
        if (debug) {
            Log.e("VideoMedia", "onSeekComplete====" + position);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onProgressChanged(position);

                }
            }
        });
    }

    @Override
    public boolean onError(final IMediaPlayer mp, final int what, final int extra) {
        if (debug) {
            Log.e("VideoMedia", "onError====], what = [" + what + "], extra = [" + extra + "]");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onError(what, extra);

                }
            }
        });
        // Returning true marks the error as handled, which under the MediaPlayer listener contract
        // keeps the player from sending a completion callback as well.
        return true;
    }

    public boolean isRenderStarted() {
        return renderStarted;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, final int what, final int extra) {
        if (debug) {
            Log.e("VideoMedia", "onInfo====], what = [" + what + "], extra = [" + extra + "]");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onInfo(what, extra);
                    if (IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                        //第一帧渲染 MEDIA_INFO_VIDEO_RENDERING_START
                        renderStarted = true;
                    }
                    lastInfoWhat = what;
                }
            }
        });
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        if (debug) {
            Log.e("VideoMedia", "onVideoSizeChanged====" + mp.getVideoWidth() + "---" + mp.getVideoHeight() + "], width = [" + width + "], height = [" + height + "], sar_num = [" + sar_num + "], sar_den = [" + sar_den + "]");
        }
        // Stored directly on the callback thread, before posting, so captureFrame and getVideoSize
        // see the new size without waiting for the listener.
        this.videoWidth = width;
        this.videoHeight = height;
        //视屏大小发生了变化,通知监听及时更新
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onVideoSizeChanged();
                }
            }
        });


    }

    public IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    // Exceptions from the native player are caught and turned into an onError with extra 2; the
    // return value only says whether start was called without throwing.
    public boolean start() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                onError(mediaPlayer, 1, 2);
            }
        }
        return false;
    }

    public boolean pause() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                onError(mediaPlayer, 1, 3);
            }
        }
        return false;
    }

    // The target is in milliseconds, as returned by getCurrentPosition; a failure is reported with
    // extra 4.
    public boolean seekTo(long seek_to) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.seekTo(seek_to);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                onError(mediaPlayer, 1, 4);
            }
        }
        return false;
    }

    // Returns 0 both when there is no player and when the query throws.
    public long getTcpSpeed() {
        if (mediaPlayer != null) {
            try {
                return mediaPlayer.getTcpSpeed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getLastInfoWhat() {
        return lastInfoWhat;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    // Runs on the media thread's Looper, so prepare, surface and stop messages run one at a time
    // in the order they were sent.
    public class MediaHandler extends Handler {
        public MediaHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (debug) {
                Log.e("VideoMedia", "msg.what" + msg.what + Thread.currentThread().getName());
            }
            switch (msg.what) {
                case 1:
                    // Reports extra 1 and ignores the surface if no player was ever created.
                    if (mediaPlayer == null) {
                        onError(null, 1, 1);
                        return;
                    }
                    if (msg.obj == null) {
                        mediaPlayer.setSurface(null);
                    } else {
                        // Swap to the preloaded player: the old player's position and play state
                        // are read, the old player is released, and the pending one takes over
                        // with every callback wired to this manager. If the old player was playing
                        // at 12000 ms, the new one seeks to 12000 and starts. Size, prepared and
                        // render flags are not reset here.
                        if (pendingPlayer != null) {
                            boolean playing = mediaPlayer.isPlaying();
                            long currpos = mediaPlayer.getCurrentPosition();
                            mediaPlayer.setDisplay(null);
                            mediaPlayer.release();
                            mediaPlayer = pendingPlayer;
                            pendingPlayer = null;
                            mediaPlayer.setLogEnabled(debug);
                            mediaPlayer.setOnCompletionListener(VideoMediaManager.this);
                            mediaPlayer.setOnBufferingUpdateListener(VideoMediaManager.this);
                            mediaPlayer.setScreenOnWhilePlaying(true);
                            mediaPlayer.setOnPreparedListener(VideoMediaManager.this);
                            mediaPlayer.setOnSeekCompleteListener(VideoMediaManager.this);
                            mediaPlayer.setOnErrorListener(VideoMediaManager.this);
                            mediaPlayer.setOnInfoListener(VideoMediaManager.this);
                            mediaPlayer.setOnVideoSizeChangedListener(VideoMediaManager.this);
                            mediaPlayer.seekTo(currpos);
                            if (playing) {
                                mediaPlayer.start();
                            }
                        }
                        Surface surface = (Surface) msg.obj;
                        // An invalid surface is not attached, but any swap above has still taken
                        // place.
                        if (surface.isValid()) {
                            mediaPlayer.setSurface(surface);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the listener's thread so the view can lay itself out
                                    // again for the new output.
                                    displayView.requestLayout();
                                }
                            });
                        }
                    }
                    break;
                case 0:
                    try {
                        long current = System.currentTimeMillis();
                        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
                        //是否后台准备
                        if (msg.arg1 == 1) {
                            //销毁旧的视屏
                            if (pendingPlayer != null) {
                                pendingPlayer.release();
                            }
                            pendingPlayer = ijkMediaPlayer;
                        } else {
                            //销毁旧的视屏
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                            }
                            // Clears the state of the released player so getVideoSize, isPrepared
                            // and isRenderStarted report nothing until the new player's callbacks
                            // arrive.
                            lastInfoWhat = -404;
                            videoWidth = 0;
                            videoHeight = 0;
                            renderStarted = false;
                            prepared = false;
                            mediaPlayer = ijkMediaPlayer;
                            mediaPlayer.setLogEnabled(debug);
                            mediaPlayer.setOnCompletionListener(VideoMediaManager.this);
                            mediaPlayer.setOnBufferingUpdateListener(VideoMediaManager.this);
                            mediaPlayer.setOnPreparedListener(VideoMediaManager.this);
                            mediaPlayer.setOnSeekCompleteListener(VideoMediaManager.this);
                            mediaPlayer.setOnErrorListener(VideoMediaManager.this);
                            mediaPlayer.setOnInfoListener(VideoMediaManager.this);
                            mediaPlayer.setOnVideoSizeChangedListener(VideoMediaManager.this);

                        }
                        VideoModel videoModel = (VideoModel) msg.obj;
                        // Category 1 is the library's format group, 2 the codec group and 4 the
                        // player group. A 16 KB probe size and a 50 ms analyze duration (50000 µs)
                        // keep stream probing short so preparation finishes sooner.
                        ijkMediaPlayer.setOption(1, "probesize", 1024 * 16);
                        ijkMediaPlayer.setOption(1, "analyzeduration", 50 * 1000);
                        // Only arg1 2 selects unlimited buffering with a 3 s cache cap. Such a
                        // message also goes through the else branch above, so it replaces the
                        // current player.
                        if (msg.arg1 == 2) {
                            //不断缓存 预加载
                            ijkMediaPlayer.setOption(4, "max_cached_duration", 1000 * 3);
                            ijkMediaPlayer.setOption(4, "infbuf", 1);
                            ijkMediaPlayer.setOption(4, "packet-buffering", 0);
                        } else {
                            //正常播放
                            ijkMediaPlayer.setOption(4, "max_cached_duration", 0);
                            ijkMediaPlayer.setOption(4, "infbuf", 0);
                            ijkMediaPlayer.setOption(4, "packet-buffering", 1);
                        }
                        ijkMediaPlayer.setOption(2, "skip_loop_filter", 0);
                        ijkMediaPlayer.setOption(2, "skip_frame", 0);
                        ijkMediaPlayer.setOption(4, "min-frames", 30);
                        ijkMediaPlayer.setOption(4, "max-fps", 25);
                        ijkMediaPlayer.setOption(4, "framedrop", 1);
                        // With 0 the player waits in the prepared state for an explicit start
                        // call.
                        ijkMediaPlayer.setOption(4, "start-on-prepared", 0);
                        ijkMediaPlayer.setOption(4, "enable-accurate-seek", 1);//开启精确seek
                        ijkMediaPlayer.setOption(4, "accurate-seek-timeout", 3000);//精确seek超时时间
                        //允许断开重连
                        ijkMediaPlayer.setOption(1, "reconnect", 1);
                        // FFmpeg reads this timeout in microseconds, so 30000000 is 30 seconds.
                        ijkMediaPlayer.setOption(1, "timeout", "30000000");
                        ijkMediaPlayer.setOption(4, "protocol_whitelist", "ffconcat,file,http,https,concat,http,tcp,https,tls,file");

                        //设置左右声道
                        if (videoModel.getLeftVolume() < 0 || videoModel.getRightVolume() < 0) {
                            ijkMediaPlayer.setVolume(1, 1);
                        } else {
                            ijkMediaPlayer.setVolume(videoModel.getLeftVolume(), videoModel.getRightVolume());
                        }
                        //起播位置
                        if (videoModel.getSeek_at_start() > 0) {
                            ijkMediaPlayer.setOption(4, "seek-at-start", videoModel.getSeek_at_start());
                        }
                        //开启硬解码
                        if (ZVideoType.isMediaCodec()) {
                            if (debug) {
                                Log.e("VideoMedia", "enable mediaCodec");
                            }
                            ijkMediaPlayer.setOption(4, "mediacodec", 1);
                            ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1);
                            ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 1);
                        }
                        //设置播放速度
                        if (!(videoModel.getSpeed() == 1) && videoModel.getSpeed() > 0) {
                            ijkMediaPlayer.setSpeed(videoModel.getSpeed());
                        }
                        //记录当前播放地址
                        currentUrl = videoModel.getUrl();
                        //設置流类型
                        ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Headers from the model go with the data source and are sent on HTTP
                        // requests.
                        ijkMediaPlayer.setDataSource(videoModel.getUrl(), videoModel.getMapHeadData());
                        ijkMediaPlayer.setLooping(videoModel.isLooping());
                        ijkMediaPlayer.setScreenOnWhilePlaying(true);
                        ijkMediaPlayer.prepareAsync();
                        if (debug) {
                            Log.e("VideoMedia", "创建时间" + (System.currentTimeMillis() - current));
                        }
                    } catch (Throwable e) {
                        onError(null, 1, 1);
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    // The flags are cleared before the null check, so a stop with no player still
                    // resets them before reporting extra 1.
                    renderStarted = false;
                    prepared = false;
                    if (mediaPlayer == null) {
                        onError(null, 1, 1);
                        return;
                    }
                    // Stops cache progress from reaching onCacheAvailable so the reset
                    // bufferedPercent stays at 0.
                    if (proxyCacheServer != null) {
                        proxyCacheServer.unregisterCacheListener(VideoMediaManager.this);
                    }
                    lastInfoWhat = -404;
                    bufferedPercent = 0;
                    // The reference is kept after release, and any pending preloaded player stays
                    // in place and can still be swapped in by a later non-null surface.
                    mediaPlayer.release();
                    break;
            }
        }
    }

    // Set only by background preparation messages and cleared when a non-null surface swaps it in,
    // so at most one preloaded player exists at a time.
    private IjkMediaPlayer pendingPlayer;
}
