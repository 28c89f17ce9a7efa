/*
 * Runs a floating video player in its own window over other apps, shown or hidden by start intents
 * carrying the boolean extra "init". The player view, window manager and window params are static
 * and set up in onCreate. showPlayer copies callback, play tag and index from the player
 * VideoMediaManager currently holds, hands it the shared display view and adds it to the window;
 * hidePlayer removes it. The small_player_sys_tag view tag records whether the window is shown,
 * and a partial wake lock is held from showPlayer until hidePlayer.
 */
package com.selvovel.xinplayer.utils;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.selvovel.xinplayer.R;
import com.selvovel.xinplayer.VideoMediaManager;
import com.selvovel.xinplayer.view.BaseVideoPlayer;

public class SmallPlayerService extends Service {
    static BaseVideoPlayer smallVideoPlayer;
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    private ViewGroup textureViewContainer;
    private ScreenListener screenListener;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    public SmallPlayerService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Window params must exist before showPlayer can add the view.
        initLayoutParams();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        smallVideoPlayer = new BaseVideoPlayer(this);
        smallVideoPlayer.setKeepScreenOn(true);

        ImageView closeView = new ImageView(this);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smallVideoPlayer.release();
                hidePlayer();
            }
        });
        FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpp.gravity = Gravity.RIGHT | Gravity.TOP;
        textureViewContainer = smallVideoPlayer.getTextureViewContainer();
        // Screen on and off act on whatever player VideoMediaManager currently holds, not only on
        // the floating one.
        screenListener = new ScreenListener(this);
        screenListener.register(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                VideoPlayerUtils.resumeVideo();
            }

            @Override
            public void onScreenOff() {
                VideoPlayerUtils.pauseVideo();
            }

            @Override
            public void onUserPresent() {
            }
        });
    }

    /**
     * 初始化LayoutParams
     */
    private void initLayoutParams() {
        // TYPE_TOAST gives a window shown above app windows, and FLAG_NOT_FOCUSABLE keeps it from
        // taking key input focus; it spans the full width at content height, with drag offsets
        // starting at 0.
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent changes nothing; any intent without init set to true hides the player.
        if (intent != null) {
            boolean init = intent.getBooleanExtra("init", false);
            if (init) {
                showPlayer();
            } else {
                hidePlayer();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 显示播放器
     */
    void showPlayer() {
        // Created when none exists; hidePlayer releases and clears it, so each show gets a fresh
        // lock.
        if (powerManager != null && wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK,
                    SmallPlayerService.class.getName());
        }
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        // Already shown: the wake lock is still acquired, but the view is not added again.
        Object tag = smallVideoPlayer.getTag(R.id.small_player_sys_tag);
        if(tag!=null && ((Boolean)tag)){
            return;
        }
        // Runs later via post; it clears both player tags and detaches the view only if its parent
        // is a ViewGroup.
        removeFromParent();
        textureViewContainer.setOnTouchListener(new View.OnTouchListener() {
            int startX = 0;
            int startY = 0;
            int offsetX = 0;
            int offsetY = 0;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        startX = rawX;
                        startY = rawY;
                        // Remember where inside the window the finger landed: window x 100 and raw
                        // x 150 give offset 50, so a move to raw x 250 puts the window at x 200.
                        offsetX = rawX - layoutParams.x;
                        offsetY = rawY - layoutParams.y;

                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        layoutParams.x = rawX - offsetX;
                        layoutParams.y = rawY - offsetY;
                        windowManager.updateViewLayout(smallVideoPlayer, layoutParams);
                        return true;
                    default:
                        return true;
                }
                // Reached only for DOWN and UP; DOWN and an UP within 5 px of the start return
                // false, leaving the event to the container's own handling, while the UP of a
                // longer drag is consumed.
                if (Math.abs(startY - rawY) < 5 && Math.abs(startX - rawX) < 5) {
                    return false;
                }

                return true;
            }
        });

        VideoLog.log("show=" + ViewCompat.isAttachedToWindow(smallVideoPlayer));
        // Requires VideoMediaManager to hold a listener that is a BaseVideoPlayer, whose callback,
        // tag and index the floating player takes over.
        if (!ViewCompat.isAttachedToWindow(smallVideoPlayer)) {
            BaseVideoPlayer currentPlayer = (BaseVideoPlayer) VideoMediaManager.getInstance().getListener();
            smallVideoPlayer.setCallBack(currentPlayer.getCallBack());
            smallVideoPlayer.setPlayTag(currentPlayer.getPlayTag());
            smallVideoPlayer.setPlayIndex(currentPlayer.getPlayIndex());
            try {
                windowManager.addView(smallVideoPlayer, layoutParams);
                // Hands the shared VideoMediaManager.displayView to the floating player once its
                // window has been added.
                smallVideoPlayer.setTextureView(VideoMediaManager.displayView);

                if (smallVideoPlayer.getVisibility() != View.VISIBLE) {
                    smallVideoPlayer.setVisibility(View.VISIBLE);
                }
                // Marks the window as shown; showPlayer and hidePlayer both test this tag.
                smallVideoPlayer.setTag(R.id.small_player_sys_tag, true);
            } catch (Exception e) {
                // Where Settings.canDrawOverlays reports no overlay permission, the system
                // permission screen is opened as a new task; a toast then asks the user to enable
                // floating-window permission.
                if (Build.VERSION.SDK_INT >23 && (Build.VERSION.SDK_INT >= 22 || Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) && !Settings.canDrawOverlays(smallVideoPlayer.getContext())) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + smallVideoPlayer.getContext().getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    smallVideoPlayer.getContext().startActivity(intent);
                }
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "请打开悬浮窗权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    void removeFromParent(){

        smallVideoPlayer.post(new Runnable() {
            @Override
            public void run() {
                if (smallVideoPlayer.getParent() != null && smallVideoPlayer.getParent() instanceof ViewGroup) {
                    smallVideoPlayer.setTag(R.id.small_player_sys_tag, null);
                    smallVideoPlayer.setTag(R.id.small_player_tag, null);
                    ((ViewGroup) smallVideoPlayer.getParent()).removeView(smallVideoPlayer);
                }
            }
        });

    }
    /**
     * 隐藏播放器
     */
    void hidePlayer() {
        // Released first and unconditionally, so hiding a player that was never shown still drops
        // the wake lock.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        // Nothing else to do unless the tag says the floating window is shown.
        Object tag = smallVideoPlayer.getTag(R.id.small_player_sys_tag);
        if(tag==null || !((Boolean)tag)){
            return;
        }
        VideoLog.log("hidePlayer====" + ViewCompat.isAttachedToWindow(smallVideoPlayer));
        smallVideoPlayer.setVisibility(View.GONE);
        if (ViewCompat.isAttachedToWindow(smallVideoPlayer)) {
            try {
                // Callback cleared before removal so the hidden player stops reporting to it.
                smallVideoPlayer.setCallBack(null);
                windowManager.removeViewImmediate(smallVideoPlayer);
                smallVideoPlayer.setTag(R.id.small_player_sys_tag, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            removeFromParent();


        }
    }

    @Override
    public void onDestroy() {
        // Hides first so the wake lock is released and the window removed before the screen
        // listener is unregistered.
        hidePlayer();
        screenListener.unregister();
        super.onDestroy();
    }
}
