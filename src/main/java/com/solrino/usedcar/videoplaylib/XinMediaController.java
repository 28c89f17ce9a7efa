/*
 * Draws and drives the on-screen controls of a video player: play and pause, a seek bar kept on a
 * 0 to 1000 scale with point marks and a drag preview, mute, a screen lock, a definition list, a
 * list of check segments to jump to, an end-of-segment panel with previous, next and repeat, and
 * prompts for mobile data or a lost network. The player reports in through onPlayStateChanged,
 * onScreenStateChanged and updateProgress, and those calls set the views. Taps in onClick and the
 * seek-bar listeners call back into the player and into the pointCallback and actionCallBack
 * listeners. Most methods read videoPlayer, which only createControllerView sets, so it must run
 * before player events or taps arrive. The shared fields screenState, controllerVisible, seeking,
 * seekBarDragging and locked decide which bars show, and messageHandler and delayHandler run the
 * timed hides.
 */
package com.solrino.usedcar.videoplaylib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.xinplayer.VideoMediaManager;
import com.selvovel.xinplayer.listener.IVideoPlayer;
import com.selvovel.xinplayer.utils.CommonUtil;
import com.selvovel.xinplayer.view.IVideoController;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * The layout inflates into this view, which also acts as the click, seek-bar and seek-bar toast
 * listener for its own children, so one object receives every user action in the overlay.
 */
public class XinMediaController extends RelativeLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        IMediaController,
        XinCustomSeekBar.ToastCallBack,
        IVideoController {
    /**
     * These are the message codes for messageHandler. The code -1 is also used, for the
     * slow-network toast. HIDE_URL_ERROR_TOAST_MSG (4) is declared below the handler.
     */
    private static final int FADE_OUT = 1;

    private static final int SHOW_PROGRESS = 2;

    private static final int HIDE_TOAST = 3;
    private static final int HIDE_LOADING = 5;
    /**
     * This preference key holds the mute choice. setVolumeMute writes it, and syncMuteState,
     * isMuted, the mute click and onScreenStateChanged read it.
     */
    private static final String KEY_MUTE = "mute";


    private String LOG_TAG = "XinMediaController";

    /**
     * Holds the screen state last passed to onScreenStateChanged (0, 1 or 2). setStatusBarShown,
     * setFullscreenPadding, bindErrorToast, showFlowPrompt, onPlayerPaused and the fullscreen
     * click branch all read it.
     */
    private int screenState = 0;
    private int seekIndex = -1;
    private int modeType = 2;
    //流量提示分段阈值
    private long flowThresholdLow = 0;
    /**
     * Together with flowThresholdLow, this is set by setFlowThresholds. If either value is above
     * zero, showFlowPrompt shows the QueryWindow with its range; otherwise it shows the plain
     * mobile-data toast.
     */
    private long flowThresholdHigh = 0;

    private Context context;

    /**
     * Every child view is looked up through this group, and the point toast is added to it.
     */
    ViewGroup rootView;

    // layoutView
    private LinearLayout multiControl;

    private LinearLayout topBar;

    //返回键图标
    private ImageView backImage;

    //当前播放时间
    private TextView currentTimeText;

    //总共时间
    private TextView totalTimeText;

    //播放/暂停
    private ImageView startButton;

    //中间开始按钮
    private ImageView centerStartButton;

    //全屏按钮
    private ImageView fullScreenButton;

    //进度
    private XinCustomSeekBar seekBar;

    //静音按钮
    private ImageView muteButton;

    //分段视频控制器容器
    private RelativeLayout subsectionLayout;

    //上一个视频
    private ViewGroup upVideoLayout;

    private TextView upVideoText;

    //下一个视频
    private ViewGroup nextVideoLayout;

    private TextView nextVideoText;

    private TextView repeatVideoText;

    //重复播放
    private ViewGroup repeatVideoLayout;

    private ViewGroup repeatVideoWhole;

    private ViewGroup upVideoWhole;

    private ViewGroup nextVideoWhole;

    private LinearLayout leftLine;

    private LinearLayout rightLine;

    private ImageView subBackImage;

    private TextView upVideoDescribe;

    private TextView nextVideoDescribe;

    // 根view
    private RelativeLayout rootLayout;

    //右侧列表布局
    private LinearLayout rightChoosePanel;

    //右侧列表左侧布局
    private View definitionLeft;

    //右侧清晰度列表
    private LinearLayout definitionList;

    //右侧质检列表
    private ViewGroup checkScroll;

    private LinearLayout checkList;

    //清晰度文字
    private TextView definitionText;

    //质检
    private TextView checkText;

    //清晰度切换
    private TextView definitionLoading;

    //加载视频提示
    private XinLoading loadingView;

    /**
     * Both loading views start out null and are created lazily in onPlayStateChanged.
     * setViewVisibilityWithTimeout returns early for a null view, so hiding one that was never
     * created does nothing.
     */
    private XinLoadingDefaultView defaultLoadingView;
    //声音控制
    private AudioManager audioManager;

    // 非wifi网络下播放时的流量提示
    private XinNetworkToast mobileDataToast;

    //流量提示
    private QueryWindow queryWindow;
    // 切换到没网时提示
    private XinNetworkToast errorToast;

    // 播放的开始时间
    private long startTime;
    // 播放的结束时间
    private long endTime;
    // 视频总时长
    private long totalDuration;
    // 视频的总播放个数
    private int sumVideoCount;
    // 视频的当前播放个数
    private int currentVideoIndex = 1;

    /**
     * Tapping it toggles the locked state. hideLockRunnable hides it again 3 s after it is shown
     * while locked.
     */
    private ImageView lockImage;

    /**
     * Receives play, pause, loading, mute, definition, query-window and segment-navigation events
     * from this controller. Several calls check it for null first.
     */
    private IjkVideoView.MakePointInterface pointCallback;

    /**
     * True while the control bars are marked shown. hideController returns early when it is false,
     * and setShow changes it without touching any view.
     */
    private boolean controllerVisible;


    /**
     * Receives completion notices and the seek and point-jump positions. Drag resets in
     * onStopTrackingTouch and finishSeekDrag run only when it is set.
     */
    private XinVideoPlayer.MediaControllerActionCallBack actionCallBack;
    /**
     * When true in screen state 1, showControllerForState only toggles the lock icon and keeps the
     * bars hidden, and setStatusBarShown ignores requests to show the status bar.
     */
    public boolean locked = false;

    //车名
    private TextView topCarName;


    /**
     * Records a pause made with the start button. While it is true, checkNetwork returns false for
     * no network and for mobile types without showing any toast or prompt.
     */
    private boolean playPaused = false;

    private boolean spareFlag = false;

    /**
     * Looks up the format at the manager's current index. For example, with formats whose labels
     * are A, B and C and current index 1, it returns B's label. It returns null when there is no
     * manager or no format list.
     */
    public String getCurrentDefinitionTitle() {
        if (uriManager != null && uriManager.getVideoFormatList() != null) {
            return uriManager.getVideoFormatList().get(uriManager.getCurrentIndex()).getVideo_definition();
        }
        return null;
    }

    /**
     * All three constructors end in init, so the views are inflated and bound before any setter
     * can run.
     */
    public XinMediaController(Context context) {
        super(context);
        init(context);
    }

    public XinMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XinMediaController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns 0 when no manager is set, which is the same value as the first format's index.
     */
    public int getCurrentDefinition() {
        if (uriManager != null) {
            return uriManager.getCurrentIndex();
        }
        return 0;
    }

    private void init(Context context) {
        this.context = context;
        // The AudioManager comes from the application context, so the controller keeps no Activity
        // reference through it. The Activity context is kept in the context field.
        audioManager = (AudioManager) this.context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        initViews();
    }

    /**
     * Set when the slow-network timer is armed and cleared on any hide. It keeps repeated VISIBLE
     * calls from arming the timer again.
     */
    boolean loadingTimerArmed = false;

    /**
     * One timer is shared by every view passed in. Any VISIBLE call arms the 5 s -1 message once,
     * and any other visibility cancels it, even for a different view. Example: loadingView is
     * shown, so -1 is due in 5000 ms; if state 2 arrives after 3 s, the GONE call removes it and
     * no toast appears. A null view returns before this logic, so it neither arms nor cancels the
     * timer.
     */
    void setViewVisibilityWithTimeout(View view, int visibility) {
        if (view == null) {
            return; //参数不合法
        }

        // 加载提示显示超过5秒时提示网络差
        if (visibility == VISIBLE && !loadingTimerArmed) {
            loadingTimerArmed = true;
            if (!messageHandler.hasMessages(-1)) {
                messageHandler.sendEmptyMessageDelayed(-1, 5000);
            }
        } else if (visibility != VISIBLE) {
            loadingTimerArmed = false;
            messageHandler.removeMessages(-1);
        }

        // On first use the view is attached as a full-size child centered in this layout. Later
        // calls only change its visibility.
        if (view.getParent() == null) {
            RelativeLayout.LayoutParams newView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            newView.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(view, newView);
        }
        view.setVisibility(visibility);
    }

    //网络切换弹窗点击回调
    class NetWorkCallBack implements XinNetworkToast.NetWorkCallBack {
        @Override
        public void onRetry() {
            // Playback is retried only when the network type is neither -1 nor 0. Otherwise the
            // error toast stays on screen.
            int networkType = NetWorkUtils.getNetworkType(context);
            if (networkType != -1 && networkType != 0) {
                videoPlayer.start();
                errorToast.setVisibility(GONE);
            }
        }

        @Override
        public void onConfirm() {
            // Removes the toast and stores a confirmation for carId, so later mobile checks in
            // checkNetwork return true without asking again. It then restarts from the first
            // format when one exists.
            removeView(mobileDataToast);
            mobileDataToast = null;
            VideoGlobal.flowConfirmed.put(carId, true);
            if (uriManager != null && uriManager.getFirstVideoUrl() != null) {
                uriManager.setCurrentIndex(0);
                videoPlayer.setVideoPath(uriManager.getFirstVideoUrl());
            }
            videoPlayer.retryStart();
        }

        @Override
        public void onCancel() {
            // Only removes the toast. flowConfirmed is left as it was, so the next mobile check
            // asks again.
            removeView(mobileDataToast);
            mobileDataToast = null;
        }
    }

    @Override
    public void attachPlayer(IVideoPlayer player) {
        delayHandler.removeCallbacks(hideLockRunnable);
    }

    @Override
    public View createControllerView(IVideoPlayer player) {
        // The player must be an IXinVideoPlayer, or this cast throws. Mute is synced right after,
        // so the stored preference is applied as soon as a player exists.
        videoPlayer = (IXinVideoPlayer) player;
        syncMuteState();
        return this;
    }

    public boolean locked() {
        return locked;
    }

    @Override
    public void onPlayStateChanged(IVideoPlayer player, int oldValue, int status) {
        Log.e("zoudong", "onChangeVideoStatus====player = [" + player + "], old_status = [" + oldValue + "], new_status = [" + status + "]");
        // The codes are handled by their effects here. 0 means preparing, 2 playing, 3 and 4 the
        // start and end of buffering, 5 paused, 6 finished and 7 a network error. Any other code
        // is ignored.
        switch (status) {
            case 0:
                // The full loading view covers the player only before the first frame is rendered.
                // A later state 0 only hides the center start button.
                if (!VideoMediaManager.getInstance().isRenderStarted()) {
                    if (loadingView == null) {
                        loadingView = new XinLoading(context);
                    }
                    centerStartButton.setVisibility(GONE);
                    setViewVisibilityWithTimeout(loadingView, VISIBLE);
                }
                centerStartButton.setVisibility(GONE);
                break;
            case 2:
                if (pointCallback != null) {
                    pointCallback.startPlay(videoPlayer.getCurrentPosition());
                }
                // Hiding both loading views here also cancels any armed slow-network toast.
                setViewVisibilityWithTimeout(loadingView, GONE);
                setViewVisibilityWithTimeout(defaultLoadingView, GONE);
                onPlayerPlaying();
                centerStartButton.setVisibility(GONE);
                break;
            case 3:
                // After rendering has started, buffering shows the lighter default loading view,
                // but only when the center start button is not showing.
                if (VideoMediaManager.getInstance().isRenderStarted()) {
                    if (defaultLoadingView == null) {
                        defaultLoadingView = new XinLoadingDefaultView(context);
                    }
                    if (centerStartButton.getVisibility() != VISIBLE)
                        setViewVisibilityWithTimeout(defaultLoadingView, VISIBLE);
                }
                if (pointCallback != null) {
                    pointCallback.onLoading(true);
                }
                break;
            case 4:
                if (pointCallback != null) {
                    pointCallback.onLoading(false);
                }
                setViewVisibilityWithTimeout(defaultLoadingView, GONE);
                break;
            case 5:
                if (pointCallback != null) {
                    pointCallback.pausePlay(videoPlayer.getCurrentPosition());
                }
                onPlayerPaused();
                break;
            case 6:
                // With more than one segment, the completion panel offers previous and next.
                // Otherwise only repeat is shown, the bar layout is hidden and controllerVisible
                // is cleared.
                setViewVisibilityWithTimeout(defaultLoadingView, GONE);
                rightChoosePanel.setVisibility(GONE);
                if (sumVideoCount > 1) {
                    showCompletionPanel();
                } else {
                    hideAllPanels();
                    setSubsectionControllerShow(VISIBLE);
                    setRepeatVideollyShow(VISIBLE);
                    setControllerBarVisibility(GONE);
                    setShow(false);
                }
                if (actionCallBack != null) {
                    actionCallBack.onCompletion(videoPlayer.getCurrentScreenState());
                }
                // Switches the start icon back to play. Because controllerVisible may be false at
                // this point, onPlayerPaused can show multiControl and topBar again outside screen
                // state 2.
                onPlayerPaused();
                break;
            case 7:
                rightChoosePanel.setVisibility(GONE);
                // Goes through checkNetwork(-1), which shows the error toast unless the user had
                // paused.
                checkNetwork(-1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScreenStateChanged(IVideoPlayer player, int oldScreenStatus, int newScreenStatus) {
        Log.e("zoudong", "onChangeScreenStatus====player = [" + player + "], old_status = [" + oldScreenStatus + "], new_status = [" + newScreenStatus + "]");
        switch (newScreenStatus) {
            // Screen state 0 clears every widget used only in full screen, and the full-screen
            // button comes back with its enter icon.
            case 0:
                // screenState must be set before refreshErrorToast and setStatusBarShown,
                // because both read it.
                screenState = 0;
                refreshErrorToast();
                // 先隐藏状态栏
                setStatusBarShown(false);
                // Status 6 keeps the completion panel rather than showing the controls.
                if (videoPlayer.getCurrentState() != 6) {
                    showControllerForState();
                }
                // The full-screen button is shown here, and its enter icon is set on the next
                // line.
                fullScreenButton.setVisibility(VISIBLE);
                fullScreenButton.setImageResource(R.drawable.full_screen_icon);
                topBar.setVisibility(GONE);
                bottomFullView.setVisibility(GONE);
                subBackImage.setVisibility(GONE);
                seekBar.setPointsVisibility(GONE);
                lockImage.setVisibility(GONE);
                //从小窗切回且流量提示在显示时，改为弹出流量提示框
                if (oldScreenStatus == 2 && flowPromptRoot.getVisibility() == VISIBLE) {
                    flowPromptRoot.setVisibility(GONE);
                    showFlowPrompt();
                }
                definitionText.setVisibility(GONE);
                checkText.setVisibility(GONE);
                rightChoosePanel.setVisibility(GONE);
                definitionLoading.setVisibility(GONE);
                break;
            case 1:
                // Screen state 1 is the full-screen layout: a top bar with the car name, a lock
                // icon, a back image, the bottom view, and the definition and check labels when
                // their lists have rows.
                screenState = 1;
                refreshErrorToast();
                if (videoPlayer.getCurrentState() != 6) {
                    showControllerForState();
                }
                if (!TextUtils.isEmpty(carName))
                    topCarName.setText("检测视频：" + carName);
                // definitionList only has children after setVideoUriManager found at least one
                // format, so this check covers both a missing manager and an empty list.
                if (uriManager != null && definitionList.getChildCount() > 0) {
                    definitionText.setVisibility(VISIBLE);
                    definitionText.setText(getCurrentDefinitionTitle());
                } else {
                    definitionText.setVisibility(GONE);
                }
                fullScreenButton.setVisibility(GONE);
                // The exit icon is set even though the button is hidden here.
                fullScreenButton.setImageResource(R.drawable.exit_full_screen_icon);
                // Like the definition label, the check label appears only when setCheckItemVideos
                // built at least one row.
                if (checkVideoList != null && checkList.getChildCount() > 0)
                    checkText.setVisibility(VISIBLE);
                setStatusBarShown(true);
                topBar.setVisibility(VISIBLE);

                lockImage.setVisibility(VISIBLE);
                bottomFullView.setVisibility(VISIBLE);
                subBackImage.setVisibility(VISIBLE);
                multiControl.setVisibility(VISIBLE);
                break;
            case 2:
                // Padding is cleared before screenState changes to 2. With a false argument,
                // setFullscreenPadding always sets zero padding.
                setFullscreenPadding(false);
                screenState = 2;
                refreshErrorToast();
                multiControl.setVisibility(GONE);
                lockImage.setVisibility(GONE);
                setMuteButtonVisibility(GONE);
                topBar.setVisibility(GONE);
                bottomFullView.setVisibility(GONE);
                rightChoosePanel.setVisibility(GONE);
                definitionLoading.setVisibility(GONE);
                subBackImage.setVisibility(GONE);
                definitionText.setVisibility(GONE);
                checkText.setVisibility(GONE);
                break;
            default:
                break;
        }
        // After every screen change, the mute icon is set again from the stored preference.
        setMuteBackground(SharedPreferenceHelper.getBoolean(context, KEY_MUTE));
    }

    private void refreshErrorToast() {
        // Re-binds only an error toast that is showing, so its title and buttons match the new
        // screenState.
        if (errorToast != null && errorToast.getVisibility() == VISIBLE) {
            bindErrorToast();
        }
    }

    private void bindErrorToast() {
        // In screen state 2 the toast is compact: a short title, a left image, no buttons and the
        // current time. The touch listener returns false, so the toast's own click runs and enters
        // full screen.
        if (screenState == 2) {
            errorToast.setToastTitle(networkInterruptText);
            errorToast.setClickable(true);
            errorToast.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            errorToast.setToastLeftImage(true);
            errorToast.hideButtons();
            errorToast.setBottomTime(true, currentTimeText.getText().toString());
        } else {
            // In other states the toast shows the longer error text with a retry button. The touch
            // listener returns true, which consumes touches that reach the toast itself, so its
            // own click listener does not run and those touches do not pass to views beneath.
            errorToast.setToastTitle(networkErrorText);
            errorToast.setClickable(true);
            errorToast.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            errorToast.setToastLeftImage(false);
            errorToast.setRetryEnable(true);
            errorToast.setBottomTime(false, null);
        }
    }

    /**
     * Does nothing when locked and shown is true. Outside state 1, any call resets the system UI
     * to visible and removes the padding. In state 1, true keeps the status bar drawn over the
     * content and pads the layout down by its height; false hides the bars in immersive mode.
     */
    protected void setStatusBarShown(boolean shown) {
        if (locked() && shown)
            return;
        // The controller must be built with an Activity context, because this cast fails for any
        // other Context.
        View decorView = ((Activity) context).getWindow().getDecorView();
        if (screenState != 1) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            setFullscreenPadding(false);
            return;
        }
        setFullscreenPadding(shown);
        if (shown) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * Padding is applied only when shown is true and screenState is 1. rootView is this view
     * itself, because initViews inflates with attachToRoot true.
     */
    private void setFullscreenPadding(boolean shown) {
        if (shown && screenState == 1) {
            rootView.setPadding(0, CommonUtil.getStatusBarHeight(context), 0, 0);
        } else {
            rootView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public boolean canPlayOnNetwork(int networkType) {
        return checkNetwork(networkType);
    }

    //质检播放器播放进度控制
    @Override
    public void updateProgress(int percent, long position, long duration) {
        // Player ticks are ignored while seeking, so they cannot overwrite a drag in progress or
        // the preview.
        if (!seeking) {
            if (duration > 0) {
                totalDuration = duration;
                // A segment ends when playback reaches endTime. endTime of 0 means no segment, and
                // the drag and point-jump helpers reset it to 0.
                if (endTime > 0 && position >= endTime) {
                    videoPlayer.finishSegment();
                    showCompletionPanel();
                    if (actionCallBack != null) {
                        actionCallBack.onCompletion(screenState);
                    }
                }
                int total = (int) duration;

                if (seekBar.innerSeekBar != null && duration > 0) {
                    // Position maps to the 0 to 1000 scale, with long arithmetic so large
                    // positions do not overflow. Example: position 30000 and duration 120000 give
                    // 250. A buffered percent of 40 becomes secondary progress 400.
                    long pos = 1000L * position / duration;
                    if (!seekBarDragging) {
                        // The bar moves only for positions above zero and when the user is not
                        // dragging. The time labels below update on every tick.
                        if (position > 0) {
                            seekBar.innerSeekBar.setProgress((int) pos);
                            seekBar.innerSeekBar.setSecondaryProgress(percent * 10);
                            // For a 120000 ms duration, the second argument is 120000 / 1000 * 25
                            // = 3000, using integer division.
                            seekBar.updatePointVisible(position, (total / 1000 * 25));
                        }
                    }
                }
                updateTimeLabels((int) position, total);
            }

        }
    }

    //重播、播完 显示的面板
    private void showCompletionPanel() {
        // hideAllPanels also calls showControllerForState, which hides the bars when the state is
        // 6. The panel parts are then chosen from the segment counters.
        hideAllPanels();
        setUpAndNextTitles(upVideoTitle, nextVideoTitle);
        setMuteButtonVisibility(GONE);
        setTopBarVisibility(GONE);
        setFullscreenPadding(false);
        setSubsectionControllerShow(VISIBLE);
        // Examples: segment 1 of 3 shows next and repeat, 2 of 3 shows all three, and 3 of 3 shows
        // repeat and previous. Only category 0 falls back to repeat alone, for example 1 of 1, or
        // 0 of 0 after a drag reset.
        if (videoCategoryType == 0) {
            if (currentVideoIndex == 1 && sumVideoCount > currentVideoIndex) {
                setNextVideollyShow(VISIBLE);
                setRepeatVideollyShow(VISIBLE);
            } else if (currentVideoIndex > 1 && sumVideoCount > currentVideoIndex) {
                setNextVideollyShow(VISIBLE);
                setRepeatVideollyShow(VISIBLE);
                setUpVideollyShow(VISIBLE);
            } else if (currentVideoIndex > 1 && sumVideoCount == currentVideoIndex) {
                setRepeatVideollyShow(VISIBLE);
                setUpVideollyShow(VISIBLE);
            } else {
                setRepeatVideollyShow(VISIBLE);
            }
        } else {
            // For other categories no branch matches 1 of 1 or 0 of 0, so the container is shown
            // without any of the three parts.
            if (currentVideoIndex == 1 && sumVideoCount > currentVideoIndex) {
                setNextVideollyShow(VISIBLE);
                setRepeatVideollyShow(VISIBLE);
            } else if (currentVideoIndex > 1 && sumVideoCount > currentVideoIndex) {
                setNextVideollyShow(VISIBLE);
                setRepeatVideollyShow(VISIBLE);
                setUpVideollyShow(VISIBLE);
            } else if (currentVideoIndex > 1 && sumVideoCount == currentVideoIndex) {
                setRepeatVideollyShow(VISIBLE);
                setUpVideollyShow(VISIBLE);
            }
        }
    }

    /**
     * Also calls showControllerForState, so the controls come back when the panel closes.
     */
    private void hideAllPanels() {
        setSubsectionControllerShow(GONE);
        setNextVideollyShow(GONE);
        setRepeatVideollyShow(GONE);
        setUpVideollyShow(GONE);
        showControllerForState();
    }

    //显示流量提示
    private void showFlowPrompt() {
        // Padding is cleared first, because the prompt covers the whole controller.
        setFullscreenPadding(false);
        //小窗时不显示弹框，只显示提示条
        if (screenState == 2) {
            Log.d("jie", "*******addNetworkinquryScreen*******");
            flowPromptRoot.setVisibility(VISIBLE);
            return;
        }
        // Two outcomes: when any threshold is set, a QueryWindow with two choices; otherwise a
        // plain mobile-data toast. Each one is created only once, and an existing QueryWindow only
        // has its range refreshed.
        if (flowThresholdLow > 0 || flowThresholdHigh > 0) {
            if (queryWindow == null) {
                Log.d("jie", "*******mQueryWIndow is null*******");
                queryWindow = new QueryWindow(context);
                queryWindow.setFlowRange(flowThresholdLow, flowThresholdHigh);
                queryWindow.setOnQueryButtonPressedListener(new QueryWindow.QueryWindowButtonPress() {
                    @Override
                    public void onButtonPressed(int button) {
                        // Either button records the confirmation for carId before playback
                        // restarts, so later mobile checks pass without asking.
                        VideoGlobal.flowConfirmed.put(carId, true);
                        if (pointCallback != null)
                            pointCallback.onQueryWindowButtonPressed(button);
                        removeView(queryWindow);
                        //现在的按钮是0或1
                        if (button == 0) {
                            //进行第一个的播放
                            if (uriManager.getFirstVideoUrl() != null) {
                                uriManager.setCurrentIndex(0);
                                videoPlayer.setVideoPath(uriManager.getFirstVideoUrl());
                            }
                        } else if (button == 1) {
                            //进行最后一个清晰度的播放
                            if (uriManager.getLastVideoUrl() != null) {
                                // Button 1 picks the last format. With 3 formats, the index
                                // becomes 2.
                                uriManager.setCurrentIndex(uriManager.getVideoFormatList().size() - 1);
                                videoPlayer.setVideoPath(uriManager.getLastVideoUrl());
                            }
                        }
                        // retryStart runs whichever button was pressed, after the path was
                        // switched when a URL was available.
                        videoPlayer.retryStart();
                        queryWindow = null;
                    }
                });
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                addView(queryWindow, lp);
            } else {
                Log.d("jie", "*******not null*******");
                queryWindow.setFlowRange(flowThresholdLow, flowThresholdHigh);
            }
        } else {
            if (mobileDataToast == null) {
                Log.d("jie", "*******mXinNetworkToast is null*******");
                mobileDataToast = new XinNetworkToast(context);
                mobileDataToast.setRetryEnable(false);
                mobileDataToast.setToastTitle("您正在使用非wifi网络, 播放将产生流量费用");
                mobileDataToast.setNetWorkCallBack(new NetWorkCallBack());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                addView(mobileDataToast, lp);
            }
        }
    }

    private void showNetworkErrorToast() {
        // The mobile-data prompts are removed first, so only the error toast remains. The toast is
        // created once, and later calls re-bind it and bring it to the front.
        setFullscreenPadding(false);
        if (queryWindow != null) {
            removeView(queryWindow);
            queryWindow = null;
        }
        if (mobileDataToast != null) {
            removeView(mobileDataToast);
            mobileDataToast = null;
        }
        if (errorToast == null) {
            errorToast = new XinNetworkToast(context);
            errorToast.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only in screen state 2 does a click enter full screen. In other states
                    // bindErrorToast's touch listener consumes the touch first.
                    if (screenState == 2) {
                        enterFullScreen();
                    }
                }
            });
            bindErrorToast();
            errorToast.setNetWorkCallBack(new NetWorkCallBack());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            addView(errorToast, lp);
        } else {
            bindErrorToast();
            errorToast.setVisibility(VISIBLE);
            bringChildToFront(errorToast);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the controller, so
     * construction must happen on the UI thread for these view updates.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    hideController();
                    break;
                case HIDE_TOAST:
                    // Only clears the flag. The point toast view itself is not hidden here.
                    pointToastShown = false;
                    break;
                case HIDE_URL_ERROR_TOAST_MSG:
                    if (videoPlayer != null) {
                        // Returns the player to its normal screen state and hides the definition
                        // label. Mobile network types cancel this message in checkNetwork.
                        videoPlayer.setNormalScreenState();
                    }
                    definitionLoading.setVisibility(GONE);
                    break;
                case -1:
                    // Armed by setViewVisibilityWithTimeout when a loading view has stayed visible
                    // for 5 s.
                    Toast.makeText(context, "当前网络差，请耐心等待...", Toast.LENGTH_SHORT).show();
                    break;
                case HIDE_LOADING:
                    // Sent 3 s after onDefinitionSwitched to clear the switched-definition label.
                    definitionLoading.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * This is a compile-time constant, so the switch above can use it even though it is declared
     * after the handler.
     */
    private static final int HIDE_URL_ERROR_TOAST_MSG = 4;

    private void initViews() {
        // attachToRoot is true, so the layout's views become children of this view, and rootView
        // is this view itself.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate
                (R.layout.media_controller, this, true);
        startButton = (ImageView) rootView.findViewById(R.id.start);
        startButton.setOnClickListener(this);

        lockImage = (ImageView) rootView.findViewById(R.id.iv_video_lock);
        flowPromptRoot = (RelativeLayout) rootView.findViewById(R.id.rl_flow_prompt);
        flowPromptLayout = (LinearLayout) rootView.findViewById(R.id.ll_flow_prompt);
        // Looked up through this view, which is the same tree as rootView.
        progressDialog = findViewById(R.id.vProgressDialog);
        flowPromptRoot.setOnClickListener(this);
        flowPromptLayout.setOnClickListener(this);
        // The flow strip starts hidden. showFlowPrompt shows it only in screen state 2.
        flowPromptRoot.setVisibility(GONE);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mediacontrol_root);
        rightChoosePanel = (LinearLayout) rootView.findViewById(R.id.ll_right_choose);
        definitionLeft = rootView.findViewById(R.id.view_definition_left);
        definitionList = (LinearLayout) rootView.findViewById(R.id.rl_definition_list);
        checkScroll = (ViewGroup) rootView.findViewById(R.id.sv_check);
        checkList = (LinearLayout) rootView.findViewById(R.id.rl_check_list);
        definitionText = (TextView) rootView.findViewById(R.id.tv_definition);
        checkText = (TextView) rootView.findViewById(R.id.tv_check);
        definitionLoading = (TextView) rootView.findViewById(R.id.tv_definition_loading);
        multiControl = (LinearLayout) rootView.findViewById(R.id.ll_multi_control);
        topBar = (LinearLayout) rootView.findViewById(R.id.ll_multi_top);
        bottomFullView = rootView.findViewById(R.id.view_full_bottom);
        backImage = (ImageView) rootView.findViewById(R.id.image_back);
        currentTimeText = (TextView) rootView.findViewById(R.id.current);
        totalTimeText = (TextView) rootView.findViewById(R.id.total);
        fullScreenButton = (ImageView) rootView.findViewById(R.id.fullscreen);
        seekBar = (XinCustomSeekBar) rootView.findViewById(R.id.bottom_custom_seek_bar);
        muteButton = (ImageView) rootView.findViewById(R.id.mute);
        centerStartButton = (ImageView) rootView.findViewById((R.id.img_center_start));
        seekBar.innerSeekBar.setOnSeekBarChangeListener(this);
        seekBar.setToastCallBack(this);
        backImage.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        definitionText.setOnClickListener(this);
        checkText.setOnClickListener(this);
        definitionLeft.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        centerStartButton.setOnClickListener(this);
        // The seek bar gets a reference back to this controller, in addition to the progress
        // listener and toast callback set above.
        seekBar.setmMediaController(this);
        lockImage.setOnClickListener(this);
        // Segment views are bound last. They live in the same inflated tree, and their clicks also
        // route to onClick.
        initSubsectionViews();
    }

    //视频的分辨列表
    private List<TextView> definitionViews;

    //视频的质检列表
    List<CheckVideoItemBean> checkVideoList;

    /**
     * Category 0 changes the completion panel's fallback and makes the drag and point-jump helpers
     * do nothing when currentVideoIndex is 0.
     */
    private int videoCategoryType = 0;

    public void setVideoCategoryType(int videoCategoryType) {
        this.videoCategoryType = videoCategoryType;
    }

    /**
     * @param start                 开始时间
     * @param end                   结束时间
     * @param currentVideoSequence  当前播放个数
     * @param videoSumSequence      总共播放个数
     */
    public void setVideoRange(long start, long end, int currentVideoSequence, int videoSumSequence) {
        Log.e("zoudong", "setVideoStartEndTime====startTime = [" + start + "], endTime = [" + end + "], curentVideoIndex = [" + currentVideoSequence + "], sumVideoCount = [" + videoSumSequence + "]");
        // Only stores the values. endTime is read on the next updateProgress tick, and the two
        // counts are read by showCompletionPanel and the repeat click.
        startTime = start;
        endTime = end;
        currentVideoIndex = currentVideoSequence;
        sumVideoCount = videoSumSequence;
    }


    public void setFlowThresholds(long low, long high) {
        // Read the next time showFlowPrompt runs, to choose between the QueryWindow and the plain
        // toast.
        flowThresholdLow = low;
        flowThresholdHigh = high;
    }

    private String upVideoTitle;

    private String nextVideoTitle;

    public void setUpAndNextTitles(String upTitle, String nextTitle) {
        // The titles are stored because showCompletionPanel applies them again each time it opens.
        upVideoTitle = upTitle;
        nextVideoTitle = nextTitle;

        upVideoDescribe.setText(upVideoTitle);
        nextVideoDescribe.setText(nextVideoTitle);
    }

    /**
     * Read when entering full screen and in showControllerForState. It is prefixed to the top bar
     * title only when not empty.
     */
    public String carName;

    public void setCarName(String name) {
        carName = name;
    }

    public void clearCarTitle() {
        topCarName.setText("");
        topBar.setVisibility(GONE);
    }

    /**
     * Key under which flow confirmation is stored and looked up in VideoGlobal.flowConfirmed, so a
     * confirmation holds per car id.
     */
    public String carId;

    public void setCarId(String id) {
        carId = id;
    }

    private void initSubsectionViews() {
        subsectionLayout = (RelativeLayout) rootView.findViewById(R.id.subsectionController);

        subBackImage = (ImageView) rootView.findViewById(R.id.subImage_back);

        topCarName = (TextView) rootView.findViewById(R.id.tv_carname);

        upVideoText = (TextView) rootView.findViewById(R.id.upVideo);

        nextVideoText = (TextView) rootView.findViewById(R.id.nextVideo);

        repeatVideoText = (TextView) rootView.findViewById(R.id.repeatVideo);

        upVideoLayout = (ViewGroup) rootView.findViewById(R.id.upvideolly);

        repeatVideoLayout = (ViewGroup) rootView.findViewById(R.id.repeatvideolly);

        nextVideoLayout = (ViewGroup) rootView.findViewById(R.id.nextvideolly);

        upVideoWhole = (ViewGroup) rootView.findViewById(R.id.upvideowhole);

        repeatVideoWhole = (ViewGroup) rootView.findViewById(R.id.repeatvideowhole);

        nextVideoWhole = (ViewGroup) rootView.findViewById(R.id.nextvideowhole);

        leftLine = (LinearLayout) rootView.findViewById(R.id.medialineleft);

        rightLine = (LinearLayout) rootView.findViewById(R.id.medialineright);

        upVideoDescribe = (TextView) rootView.findViewById(R.id.upVideoDescribe);

        nextVideoDescribe = (TextView) rootView.findViewById(R.id.nextVideoDescribe);

        // For each of previous, next and repeat, both the text and its surrounding layout are
        // clickable, and onClick treats the two ids the same.
        subBackImage.setOnClickListener(this);

        upVideoText.setOnClickListener(this);

        nextVideoText.setOnClickListener(this);

        repeatVideoText.setOnClickListener(this);

        upVideoLayout.setOnClickListener(this);

        repeatVideoLayout.setOnClickListener(this);

        nextVideoLayout.setOnClickListener(this);
    }

    /**
     * Null until createControllerView runs.
     */
    private IXinVideoPlayer videoPlayer;

    /**
     * @param mute 是否静音
     */
    void setVolumeMute(boolean mute) {
        if (mute) {
            // Before muting, the current music volume is saved to VideoGlobal.volumeBeforeMute.
            // Unmuting does not restore it here.
            VideoGlobal.volumeBeforeMute = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // setStreamMute acts on the device's music stream, not only on this player. The choice is
        // then stored so the next syncMuteState applies it again.
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
        SharedPreferenceHelper.putBoolean(context, KEY_MUTE, mute);
    }

    private void syncMuteState() {
        // With no stored choice, the controller starts muted, and that choice is then stored by
        // setVolumeMute.
        if (SharedPreferenceHelper.contains(context, KEY_MUTE)) {
            if (SharedPreferenceHelper.getBoolean(context, KEY_MUTE)) {
                setMuteBackground(true);
                setVolumeMute(true);
            } else {
                setMuteBackground(false);
                setVolumeMute(false);
            }
        } else {
            setMuteBackground(true);
            setVolumeMute(true);
        }
    }

    private void updateTimeLabels(int pos, int duration) {
        currentTimeText.setText(formatTime(pos));
        totalTimeText.setText(formatTime(duration));
    }

    public static String formatTime(int timeMs) {
        // Values up to 0 and values of 24 hours or more show as 00:00. Examples: 65000 gives
        // 01:05, and 3725000 gives 1 h 2 min 5 s, shown as 01:02:05.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000)
            return "00:00";
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        // Digits are formatted with the default locale.
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return formatter.format
                    ("%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * True during a touch drag and after setSeekBarProgress. It stops player ticks from moving the
     * bar and keeps hideController from hiding anything. onStopTrackingTouch or finishSeekDrag
     * clears it.
     */
    private boolean seeking = false;

    public void hideController() {
        // The status bar is hidden even when the method then returns early.
        setStatusBarShown(false);
        // The return during seeking keeps a FADE_OUT that comes due mid-drag from hiding the bar
        // being dragged.
        if (!controllerVisible || seeking)
            return;

        setMuteButtonVisibility(GONE);
        lockImage.setVisibility(GONE);
        messageHandler.removeMessages(FADE_OUT);
        multiControl.setVisibility(GONE);
        topBar.setVisibility(GONE);
        if (pointToastView != null)
            pointToastView.setVisibility(GONE);
        controllerVisible = false;
    }

    public boolean isControllerVisible() {
        return controllerVisible;
    }

    /**
     * A timeout of 0 sets no auto-hide. If the bars were already visible, their pending fade is
     * also dropped, so they stay until something else hides them. Example: 3000 hides them 3 s
     * later.
     */
    public void showController(int timeout) {
        setStatusBarShown(true);
        if (controllerVisible) {
            messageHandler.removeMessages(FADE_OUT);
        } else {
            multiControl.setVisibility(VISIBLE);
            topBar.setVisibility(VISIBLE);
        }
        controllerVisible = true;

        if (timeout != 0) {
            messageHandler.removeMessages(FADE_OUT);
            Message msg = messageHandler.obtainMessage(FADE_OUT);
            messageHandler.sendMessageDelayed(msg, timeout);

        }
    }

    public void showControllerForState() {
        // Nothing changes while the center start button is visible or a definition switch is
        // loading.
        if (centerStartButton.getVisibility() == VISIBLE || !isDefinitionToastEnabled()) return;
        // A pending lock-hide is cancelled, so each call restarts its 3 s timer.
        delayHandler.removeCallbacks(hideLockRunnable);
        // In screen state 2, or once playback has finished (state 6), every bar is hidden.
        if (videoPlayer.getCurrentScreenState() == 2
                || videoPlayer.getCurrentState() == 6) {
            controllerVisible = false;
            setMuteButtonVisibility(GONE);
            multiControl.setVisibility(GONE);
            lockImage.setVisibility(GONE);
            subBackImage.setVisibility(GONE);
            // This can only hold when the state is 6, since screen state 2 was also the outer
            // condition. A finished full-screen view keeps its back image.
            if (videoPlayer.getCurrentScreenState() == 1) {
                subBackImage.setVisibility(VISIBLE);
            }
            seekBar.setPointsVisibility(GONE);
            topBar.setVisibility(GONE);

            return;
        }

        setStatusBarShown(true);

        // While locked in full screen, each tap toggles the lock icon. Showing it schedules a hide
        // 3 s later, and the bars stay hidden.
        if (locked && videoPlayer.getCurrentScreenState() == 1) {
            if (lockImage.getVisibility() == VISIBLE) {
                lockImage.setVisibility(GONE);
            } else {
                lockImage.setVisibility(VISIBLE);
                scheduleLockHide();
            }

            multiControl.setVisibility(GONE);
            topBar.setVisibility(GONE);
            return;
        }


        //底部时间
        if (videoPlayer.getCurrentScreenState() == 1) {
            seekBar.setPointsVisibility(VISIBLE);
            seekBar.updatePointVisible((int) videoPlayer.getCurrentPosition(), ((int) videoPlayer.getDuration()) / 1000 * 25);
            lockImage.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(carName))
                topCarName.setText("检测视频：" + carName);
            topBar.setVisibility(VISIBLE);
            subBackImage.setVisibility(VISIBLE);
            // Bar heights scale with screen width using integer division. In full screen, a 1334
            // px width gives 1334 * 155 / 667 = 310 px. Otherwise, a 1080 px width gives 1080 *
            // 100 / 375 = 288 px.
            int playViewHeight = (ScreenUtils.getScreenWidth(context) * 155) / 667;

            RelativeLayout.LayoutParams playParam = (RelativeLayout.LayoutParams) multiControl.getLayoutParams();

            playParam.height = playViewHeight;
            multiControl.setLayoutParams(playParam);
            RelativeLayout.LayoutParams topParam = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
            topParam.height = playViewHeight;
            topBar.setLayoutParams(topParam);
        } else {
            int playViewHeight = (ScreenUtils.getScreenWidth(context) * 100) / 375;
            RelativeLayout.LayoutParams playParam = (RelativeLayout.LayoutParams) multiControl.getLayoutParams();
            playParam.height = playViewHeight;
            multiControl.setLayoutParams(playParam);
            seekBar.setPointsVisibility(GONE);
            topBar.setVisibility(GONE);
            subBackImage.setVisibility(GONE);
        }

        setControllerBarVisibility(VISIBLE);
        multiControl.setVisibility(VISIBLE);
        setMuteButtonVisibility(VISIBLE);
        controllerVisible = true;
        messageHandler.removeMessages(FADE_OUT);
        // The 5 s auto-hide is armed only while playing, so a paused player keeps its controls.
        if (videoPlayer.isInPlayingState()) {
            Message msg = messageHandler.obtainMessage(FADE_OUT);
            messageHandler.sendMessageDelayed(msg, 5 * 1000);

            Message msg1 = messageHandler.obtainMessage(SHOW_PROGRESS);
            messageHandler.sendMessage(msg1);

        }

    }

    private View bottomFullView;

    private boolean seekBarDragging = false;

    public void resetProgressBar() {
        // The labels show 00:00 because formatTime maps 0 to 00:00.
        updateTimeLabels(0, 0);
        seekBar.innerSeekBar.setProgress(0);
        seekBar.innerSeekBar.setSecondaryProgress(0);
    }

    private VideoUriManager uriManager;

    public void setVideoUriManager(VideoUriManager uriManager) {
        this.uriManager = uriManager;
        // A null manager leaves the existing rows and labels as they were. An empty or missing
        // format list clears them and hides the definition UI.
        if (this.uriManager != null) {
            List<VideoFormatBean> formatList = this.uriManager.getVideoFormatList();
            if (formatList == null || formatList.size() <= 0) {
                definitionText.setVisibility(GONE);
                rightChoosePanel.setVisibility(GONE);
                definitionList.removeAllViews();
                return;
            }
            definitionList.removeAllViews();
            if (definitionViews == null)
                definitionViews = new ArrayList<>();
            definitionText.setText(getCurrentDefinitionTitle());
            definitionViews.clear();
            // Rows are added from the last format to the first. Example with 3 formats: rows for
            // indexes 2, 1 and 0; only index 1, which is neither first nor last, gets the 20 dp
            // margins.
            for (int i = formatList.size() - 1; i >= 0; i--) {
                TextView one = new TextView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DeviceUtils.dip2px(context, 98), DeviceUtils.dip2px(context, 41));
                if (formatList.size() > 2 && i > 0 && i < formatList.size() - 1) {
                    lp.topMargin = DeviceUtils.dip2px(context, 20);
                    lp.bottomMargin = DeviceUtils.dip2px(context, 20);
                }
                one.setLayoutParams(lp);
                one.setGravity(Gravity.CENTER);
                one.setText(formatList.get(i).getVideo_definition());
                one.setTextSize(18);
                one.setTextColor(Color.parseColor("#f9f9f9"));
                definitionList.addView(one);
                // Each row is inserted at position 0 while the loop runs downward, so the list
                // ends as [row0, row1, row2].
                definitionViews.add(0, one);
                final int index = i;
                one.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the definition already playing does nothing.
                        if (index == XinMediaController.this.uriManager.getCurrentIndex()) {
                            return;
                        }
                        XinMediaController.this.uriManager.setCurrentIndex(index);
                        if (pointCallback != null) {
                            pointCallback.onDefinitionChanged(index);
                        }
                        updateDefinitionColors(formatList.get(index).getVideo_definition());
                        definitionText.setText(getCurrentDefinitionTitle());
                        // The new URL is loaded through switchUrlDelayed with the manager's delay
                        // time. The label below shows the switch until onDefinitionSwitched
                        // replaces it.
                        videoPlayer.switchUrlDelayed(XinMediaController.this.uriManager.getCurrentVideoUrl(), XinMediaController.this.uriManager.getCurrentDelayTime());
                        definitionLoading.setVisibility(VISIBLE);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        String last = formatList.get(index).getVideo_definition();
                        spannableStringBuilder.append("正在为您切换");
                        spannableStringBuilder.append(last);
                        spannableStringBuilder.append("视频");
                        // The span starts at 6, the length of the fixed prefix, and covers the
                        // definition name. A name 2 characters long is colored from 6 to 8.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#f85d00")), 6, 6 + last.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        definitionLoading.setText(spannableStringBuilder);
                        // Until onDefinitionSwitched runs, showControllerForState returns
                        // immediately, so taps do nothing while the switch is loading.
                        definitionToastEnabled = false;
                        rightChoosePanel.setVisibility(GONE);
                    }
                });
            }
        }
    }

    /**
     * A definition tap clears it and onDefinitionSwitched sets it again. showControllerForState
     * reads it through isDefinitionToastEnabled.
     */
    private boolean definitionToastEnabled = true;

    public boolean isDefinitionToastEnabled() {
        return definitionToastEnabled;
    }

    @Override
    public void onDefinitionSwitched() {
        // Re-enables the controls, shows the new definition name colored after the six-character
        // prefix, and restarts the 3 s HIDE_LOADING timer so only the latest switch hides the
        // label.
        definitionToastEnabled = true;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String title = getCurrentDefinitionTitle();
        spannableStringBuilder.append("已为您切换至");
        spannableStringBuilder.append(title);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#f85d00")), 6, title.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        definitionLoading.setText(spannableStringBuilder);
        messageHandler.removeMessages(HIDE_LOADING);
        messageHandler.sendEmptyMessageDelayed(HIDE_LOADING, 3000);
    }

    public void setCheckItemVideos(List<CheckVideoItemBean> items) {
        checkVideoList = items;
        // A null or empty list clears the rows and hides the check panel.
        if (checkVideoList == null || checkVideoList.size() <= 0) {
            checkScroll.setVisibility(GONE);
            checkList.removeAllViews();
            rightChoosePanel.setVisibility(GONE);
            return;
        }
        checkList.removeAllViews();

        // One row is inflated per item, in list order, so row i matches item i.
        for (int i = 0; i < checkVideoList.size(); i++) {
            final CheckVideoItemBean item = checkVideoList.get(i);
            View one = LayoutInflater.from(context).inflate(R.layout.item_video_check, checkList, false);
            ((TextView) one.findViewById(R.id.tv_check_video)).setText(item.tab_video_name);
            checkList.addView(one);
            one.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When playback is idle or paused, it is started before the seek to the item's
                    // begin time.
                    if (!videoPlayer.isInPlayingState())
                        videoPlayer.start();
                    rightChoosePanel.setVisibility(GONE);
                    videoPlayer.seekTo(item.tab_video_begin_time);
                    checkScroll.setVisibility(GONE);
                    // The same guard is repeated inside seekWithClickToast. When it holds, the
                    // segment counters are kept.
                    if (XinMediaController.this.currentVideoIndex == 0 && videoCategoryType == 0) {
                        return;
                    }
                    seekWithClickToast(item.tab_video_begin_time);
                }
            });
        }
    }


    private void updateDefinitionColors(String define) {
        if (definitionViews == null || definitionViews.size() == 0)
            return;
        for (int i = 0; i < definitionViews.size(); i++) {
            // Rows are matched by their displayed text, so two formats with the same label are
            // both highlighted.
            if (define.equals(definitionViews.get(i).getText().toString())) {
                definitionViews.get(i).setTextColor(Color.parseColor("#f85d00"));
                definitionViews.get(i).setBackgroundResource(R.drawable.tv_rangle_bj);
            } else {
                definitionViews.get(i).setTextColor(Color.parseColor("#ffffff"));
                definitionViews.get(i).setBackgroundColor(Color.parseColor("#00ffffff"));
            }
        }
    }

    public boolean isSeekBarDragging() {
        return seekBarDragging;
    }

    public void setSeekBarDragging(boolean dragging) {
        seekBarDragging = dragging;
    }

    //刷新时，seeking设置为true即可
    public void setSeekBarProgress(int progress) {
        // Both flags are set, so player ticks stop and onProgressChanged drives the preview.
        // finishSeekDrag clears them.
        seeking = true;
        seekBarDragging = true;
        seekBar.innerSeekBar.setProgress(progress);
        updateProgress();
    }

    public void setSecondaryProgress(int bufferedPercent) {
        // The percent maps to the 0 to 1000 scale. For example, 35 becomes 350.
        seekBar.innerSeekBar.setSecondaryProgress(bufferedPercent * 10);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags update the labels and preview. Tick updates happen only when not seeking, so
        // they never open the preview.
        if (seeking) {
            updateProgress();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.seekBar.innerSeekBar.setThumb(getResources().getDrawable(R.drawable.video_seek_thumb_pressed_icon));
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.seekBar.innerSeekBar.setThumb(getResources().getDrawable(R.drawable.video_seek_thumb_normal_icon));

        seeking = false;
        // The target time is the progress fraction of the duration. For example, 500 with a 200000
        // ms duration gives 100000 ms.
        int time = (int) (this.seekBar.innerSeekBar.getProgress() / 1000f * videoPlayer.getDuration());
        if (actionCallBack != null) {
            // When a listener exists, the drag resets the segment counters before the seek, so the
            // segment end no longer triggers the completion panel.
            setSeekBarProgressDrag(time);
        }
        videoPlayer.seekTo(time);
        if (!videoPlayer.isInPlayingState()) {
            startButton.setBackgroundResource(R.drawable.video_pause_icon);
            videoPlayer.start();
        }

        // Re-showing the controls restarts the fade timer, and onSeekComplete then hides the drag
        // preview.
        showControllerForState();
        onSeekComplete();
    }

    public void onSeekComplete() {
        if(progressDialog != null){
            progressDialog.setVisibility(GONE);
        }
        if(videoPlayer.getCurrentState() == 3)
            setViewVisibilityWithTimeout(defaultLoadingView, VISIBLE);
    }

    public void finishSeekDrag() {
        // Ends a drag started through setSeekBarProgress. Playback starts first, then both flags
        // clear and the seek uses the same progress-to-time mapping as onStopTrackingTouch.
        if (!videoPlayer.isInPlayingState()) {
            startButton.setBackgroundResource(R.drawable.video_pause_icon);
            videoPlayer.start();
        }
        seeking = false;
        seekBarDragging = false;
        int time = (int) (seekBar.innerSeekBar.getProgress() / 1000f * videoPlayer.getDuration());
        if (actionCallBack != null) {
            setSeekBarProgressDrag(time);
        }
        videoPlayer.seekTo(time);
        showControllerForState();
        onSeekComplete();
    }

    public void enterFullScreen() {
        videoPlayer.enterFullScreen();
    }

    private void exitFullScreen() {
        videoPlayer.quitFullScreen();
    }

    private void setExitFullScreenState(int state) {
        fullScreenButton.setVisibility(state);
    }

    @Override
    public void onClick(View view) {

        // Clicks are dispatched by view id, because this object listens to every control in the
        // layout.
        int id = view.getId();
        if (id == R.id.img_center_start) {
            if(pointCallback != null)pointCallback.startButtonPressed();
            centerStartButton.setVisibility(GONE);
            videoPlayer.start();
        } else if (id == R.id.start) {
            if (videoPlayer.isInPlayingState()) {
                videoPlayer.pause();
                // playPaused records a user pause, which makes checkNetwork stay quiet until the
                // user resumes.
                playPaused = true;
                startButton.setBackgroundResource(R.drawable.video_normal_start_icon);
                showControllerForState();
            } else {
                startButton.setBackgroundResource(R.drawable.video_pause_icon);
                playPaused = false;
                videoPlayer.start();
                showControllerForState();
            }
        } else if (id == R.id.fullscreen) {
            System.out.println("start full");
            // Screen state 2 is ignored here, and only states 0 and 1 toggle.
            if (screenState == 0) {
                enterFullScreen();
            } else if (screenState == 1) {
                exitFullScreen();
            }
        } else if (id == R.id.image_back || id == R.id.subImage_back) {
            videoPlayer.quitFullScreen();
        } else if (id == R.id.tv_definition) {
            // The list opens, the label's current definition is highlighted, and FADE_OUT is armed
            // again for 5 s.
            showDefinitionList();
            updateDefinitionColors(definitionText.getText().toString());
            messageHandler.removeMessages(FADE_OUT);
            Message msg = messageHandler.obtainMessage(FADE_OUT);
            messageHandler.sendMessageDelayed(msg, 5 * 1000);
        } else if (id == R.id.view_definition_left) {
            rightChoosePanel.setVisibility(GONE);
        } else if (id == R.id.mute) {
            if (pointCallback != null)
                pointCallback.muteChanged(!SharedPreferenceHelper.getBoolean(context, KEY_MUTE));
            setMuteBackground(!SharedPreferenceHelper.getBoolean(context, KEY_MUTE));
            setVolumeMute(!SharedPreferenceHelper.getBoolean(context, KEY_MUTE));
        } else if (id == R.id.upVideo || id == R.id.upvideolly) {
            hideAllPanels();
            pointCallback.subsectionUpVideo();
        } else if (id == R.id.nextVideo || id == R.id.nextvideolly) {
            hideAllPanels();
            pointCallback.subsectionNextVideo();
        } else if (id == R.id.repeatVideo || id == R.id.repeatvideolly) {
            hideAllPanels();
            // The flag passed to the callback is true only when playback has finished and there
            // are no segment counts, either none were set or a drag reset them.
            if (videoPlayer.getCurrentState() == 6 && sumVideoCount == 0) {
                pointCallback.RepeactVideo(true);
            } else {
                pointCallback.RepeactVideo(false);
            }
            // Inside a segment (endTime above 0), the panels are only hidden again. Without a
            // segment, playback restarts here.
            if (endTime > 0) {
                hideAllPanels();
            } else {
                videoPlayer.start();
                centerStartButton.setVisibility(GONE);
            }
        } else if (id == R.id.iv_video_lock) {
            // Unlocking brings the controls back through showControllerForState. Locking hides
            // them and shows the lock icon for 3 s.
            if (locked) {
                lockImage.setBackgroundResource(R.drawable.video_key_icon);
                locked = false;
                unlockControls();
            } else {
                lockImage.setBackgroundResource(R.drawable.video_lock_icon);
                locked = true;
                lockControls();
                lockImage.setVisibility(VISIBLE);
                scheduleLockHide();
            }
        } else if (id == R.id.ll_flow_prompt) {
            // Tapping the small-window flow strip hides it and retries playback.
            flowPromptRoot.setVisibility(GONE);
            videoPlayer.retryStart();
        } else if (id == R.id.tv_check) {
            showCheckList();
        }
    }

    /**
     * A separate handler, so the lock-icon timer can be cancelled without touching
     * messageHandler's messages.
     */
    private Handler delayHandler = new Handler();

    private Runnable hideLockRunnable = new Runnable() {
        @Override
        public void run() {
            // The icon is hidden only if the screen is still locked when the 3 s run out.
            if (locked)
                lockImage.setVisibility(GONE);
        }
    };

    private void scheduleLockHide() {
        // An earlier post is not cancelled here. showControllerForState and attachPlayer remove
        // pending ones.
        delayHandler.postDelayed(hideLockRunnable, 1000 * 3);
    }

    private void unlockControls() {
        showControllerForState();
    }

    private void lockControls() {
        hideController();
    }

    //播放时设定开始位置
    private void seekTo(long positionMs) {
        // Playback starts before the seek, startTime takes the new position, and the center start
        // button is hidden.
        seekIndex = 0;
        startTime = positionMs;
        videoPlayer.start();
        videoPlayer.seekTo(positionMs);
        centerStartButton.setVisibility(GONE);
    }

    public void seekToPosition(long positionMs) {
        // Completion panels are cleared before the seek, so the controls return.
        hideAllPanels();
        seekTo(positionMs);
    }

    private boolean checkNetwork(int network) {
        Log.d("jie", "*******checkNetwork*******");
        switch (network) {
            // No network: if the user paused, the method returns false and shows nothing.
            // Otherwise the flow confirmation for carId is cleared and the error toast is shown.
            case -1:
                if (videoPlayer != null) {
                    if (playPaused) {
                        return false;
                    }
                }
                Log.d("jie", "*******unavailable*******");
                VideoGlobal.flowConfirmed.put(carId, false);
                showNetworkErrorToast();
                return false;
            // Wi-Fi: each prompt that is found and cleared triggers its own start call. The
            // confirmation is cleared, so going back to mobile data asks again.
            case -101://wifi net
                Log.d("jie", "*******wifi*******");
                if (flowPromptRoot != null && flowPromptRoot.getVisibility() == VISIBLE) {
                    flowPromptRoot.setVisibility(GONE);
                    videoPlayer.start();
                }
                if (errorToast != null && errorToast.getVisibility() == VISIBLE) {
                    errorToast.setVisibility(GONE);
                    videoPlayer.start();
                }
                if (queryWindow != null) {
                    removeView(queryWindow);
                    queryWindow = null;
                    videoPlayer.start();
                }
                if (mobileDataToast != null) {
                    removeView(mobileDataToast);
                    mobileDataToast = null;
                    videoPlayer.start();
                }
                VideoGlobal.flowConfirmed.put(carId, false);
                return true;
            case 1:         //4g net
            case 2:
            case 3:
                if (videoPlayer != null) {
                    if (playPaused) {
                        return false;
                    }
                }
                Log.d("jie", "*******4g*******");
                // On mobile data, a pending switch back to normal screen and the error toast are
                // both cancelled. A stored confirmation lets playback go on; otherwise the flow
                // prompt is shown and false is returned.
                if (messageHandler.hasMessages(HIDE_URL_ERROR_TOAST_MSG)) {
                    messageHandler.removeMessages(HIDE_URL_ERROR_TOAST_MSG);
                }
                if (errorToast != null && errorToast.getVisibility() == VISIBLE) {
                    Log.d("jie", "*******mXinErrorToast*******");
                    errorToast.setVisibility(GONE);
                }
                //已确认使用流量时直接播放
                if (VideoGlobal.flowConfirmed.get(carId) != null && VideoGlobal.flowConfirmed.get(carId).booleanValue()) {
                    Log.d("jie", "*******谈过了*******");
                    return true;
                }
                showFlowPrompt();
                return false;
            default:
                // Any other type, including 0, lets playback go on.
                return true;
        }
    }

    public boolean hasPendingNetworkPanel() {
        // The QueryWindow and the mobile-data toast are removed and set to null when dismissed, so
        // simply existing counts as pending, while the strip and error toast count only when
        // visible.
        return (flowPromptRoot != null && flowPromptRoot.getVisibility() == VISIBLE)
                || (errorToast != null && errorToast.getVisibility() == VISIBLE)
                || queryWindow != null
                || mobileDataToast != null;
    }

    private RelativeLayout flowPromptRoot;

    private LinearLayout flowPromptLayout;

    private View progressDialog;

    public void onPlayerPaused() {
        startButton.setBackgroundResource(R.drawable.video_normal_start_icon);
        // If the bars are visible, their fade is cancelled so a paused player keeps them. If
        // hidden, they are shown outside screen state 2, but controllerVisible is left false.
        if (controllerVisible) {
            messageHandler.removeMessages(FADE_OUT);
        } else {
            if (screenState != 2) {
                multiControl.setVisibility(VISIBLE);
                topBar.setVisibility(VISIBLE);
            } else {
                hideController();
            }
        }
    }

    public void onPlayerPlaying() {
        startButton.setBackgroundResource(R.drawable.video_pause_icon);
    }


    /**
     * Created on the first point click and added to rootView, then reused.
     */
    private TextView pointToastView;
    private boolean pointToastShown = false;
    private int lastPointIndex = -1;
    /**
     * Time of the last clicked point. The toast's click seeks there.
     */
    private long pointTime = 0;
    private String networkErrorText = "因网络环境等因素，视频播放失败";
    private String networkInterruptText = "网络中断";

    @Override
    public void onPointClick(PointDataBean dataBean, int index) {
        // Each point click pushes the auto-hide back to 5 s.
        messageHandler.removeMessages(FADE_OUT);
        messageHandler.sendEmptyMessageDelayed(FADE_OUT, 5 * 1000);
        pointTime = dataBean.getMillTime();
        // When index equals lastPointIndex, the existing toast is only shown again.
        if (index == lastPointIndex) {
            if (!pointToastShown) {
                pointToastView.setVisibility(VISIBLE);
                pointToastShown = true;
            }
            return;
        }

        if (pointToastView != null) {
            pointToastView.setText(dataBean.getToastText());
            // An UNSPECIFIED measure gives the toast's natural size, which layoutPointToast uses
            // to place it.
            int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pointToastView.measure(w, w);
            layoutPointToast(pointToastView.getMeasuredWidth(), pointToastView.getMeasuredHeight(), dataBean.getX());
            pointToastShown = true;
        } else {
            pointToastView = new TextView(context);
            pointToastView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toast's click forwards the jump when a listener exists, hides the toast,
                    // then starts playback and seeks to pointTime.
                    if (actionCallBack != null) {
                        seekWithClickToast(pointTime);
                    }
                    pointToastView.setVisibility(GONE);
                    pointToastShown = false;
                    videoPlayer.start();
                    videoPlayer.seekTo(pointTime);
                }
            });
            pointToastView.setText(dataBean.getToastText());
            pointToastView.setPadding(DeviceUtils.dip2px(context, 18), DeviceUtils.dip2px(context, 8), DeviceUtils.dip2px(context, 18), DeviceUtils.dip2px(context, 8));
            pointToastView.setTextSize(DeviceUtils.dip2px(context, 5));
            pointToastView.setGravity(Gravity.CENTER);

            Drawable d = getResources().getDrawable(R.drawable.toast_text_right_icon);
            d.setBounds(0, 0, DeviceUtils.dip2px(context, 14), DeviceUtils.dip2px(context, 14));
            pointToastView.setCompoundDrawables(null, null, d, null);
            pointToastView.setCompoundDrawablePadding(DeviceUtils.dip2px(context, 6));
            pointToastView.setBackgroundResource(R.drawable.xin_tvtoast_bg);
            int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pointToastView.measure(w, w);
            layoutPointToast(pointToastView.getMeasuredWidth(), pointToastView.getMeasuredHeight(), dataBean.getX());
            pointToastShown = true;
            rootView.addView(pointToastView);
        }


    }

    private void layoutPointToast(int w, int h, int x) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The larger screen dimension is used as the width and the smaller as the height, whatever
        // the current orientation.
        int large = ScreenUtils.getScreenHeight(context);
        int small = ScreenUtils.getScreenWidth(context);
        if (large <= small) {
            int temp = small;
            small = large;
            large = temp;
        }
        // Three cases: a toast that would cross the left edge aligns left, one that would pass the
        // right limit aligns right, and otherwise it starts at x minus a third of its width.
        // Example: x 500 and width 300 give a left margin of 400.
        if (x - w / 2 < 0) {
            lp.leftMargin = 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (x + w / 2 > DeviceUtils.dip2px(context, large)) {
            lp.rightMargin = 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.leftMargin = x - w / 3;
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        // The top margin puts the toast's bottom 58 dp above the smaller screen dimension.
        lp.topMargin = small - DeviceUtils.dip2px(context, 58) - h;
        pointToastView.setLayoutParams(lp);
        pointToastView.setVisibility(VISIBLE);

    }

    @Override
    public long getDuration() {
        // The last duration passed to updateProgress, or 0 before the first tick.
        return totalDuration;
    }

    @Override
    public int getCurrentScreenState() {
        return videoPlayer.getCurrentScreenState();
    }

    private int findCheckIndex(int currentPosition) {

        // -1 means there is no check list, and 0 is returned when no later item contains the
        // position.
        if (checkVideoList == null || checkVideoList.size() == 0) {
            return -1;
        }

        // Items with a negative end time last until the next item begins. Example with begin times
        // 0, 10000 (end -1) and 30000 (end 45000): position 20000 returns 1, and position 50000
        // matches nothing and returns 0.
        for (int i = 1; i < checkVideoList.size(); i++) {
            CheckVideoItemBean item = checkVideoList.get(i);
            if (item.tab_video_end_time < 0) {
                boolean lastOne = checkVideoList.size() - 1 <= i || checkVideoList.get(i + 1).tab_video_begin_time > currentPosition;
                if (currentPosition >= item.tab_video_begin_time && lastOne)
                    return i;
            } else {
                if (currentPosition >= item.tab_video_begin_time && currentPosition < item.tab_video_end_time)
                    return i;
            }
        }

        //首个
        return 0;
    }

    public void setControllerBarVisibility(int visibility) {
        rootLayout.setVisibility(visibility);
    }

    public void setShow(boolean show) {
        // Only the flag changes, and no view is shown or hidden.
        this.controllerVisible = show;
    }

    private void showDefinitionList() {
        hideController();
        // definitionViews lines up with format indexes, and this list is reachable only through
        // the definition label, which shows only when rows exist.
        definitionViews.get(uriManager.getCurrentIndex()).setTextColor(Color.parseColor("#f85d00"));
        rightChoosePanel.setVisibility(VISIBLE);
        definitionList.setVisibility(VISIBLE);
        checkScroll.setVisibility(GONE);
    }

    private void showCheckList() {
        hideController();
        int index = findCheckIndex((int) videoPlayer.getCurrentPosition());
        if (index < 0) {
            return;
        }
        // The chosen item is flagged selected, and this method never clears the flag.
        checkVideoList.get(index).isselect = true;
        int height = 0;
        for (int i = 0; i < checkList.getChildCount(); i++) {
            View one = checkList.getChildAt(i);
            // Each row's height overwrites the last, so the scroll uses the last row's height
            // times the index. For example, 120 px and index 3 scroll to 360.
            height = one.getHeight();
            TextView tv = (TextView) one.findViewById(R.id.tv_check_video);
            ImageView img = (ImageView) one.findViewById(R.id.img_play_status);
            if (index == i) {
                tv.setTextColor(Color.parseColor("#f85d00"));
                img.setColorFilter(Color.parseColor("#f85d00"));
            } else {
                img.setColorFilter(Color.parseColor("#ffffff"));
                tv.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        checkScroll.scrollTo(0, height * index);
        rightChoosePanel.setVisibility(VISIBLE);
        definitionList.setVisibility(GONE);
        checkScroll.setVisibility(VISIBLE);
    }

    public void setMuteButtonVisibility(int visibility) {
        muteButton.setVisibility(visibility);
    }

    public boolean isMuted() {
        return SharedPreferenceHelper.getBoolean(context, KEY_MUTE);
    }

    public void setMuteBackground(boolean muted) {
        if (muted) {
            muteButton.setBackgroundResource(R.drawable.xin_mute_normal_icon);
        } else {
            muteButton.setBackgroundResource(R.drawable.xin_no_mute_normal);
        }
    }

    public void updateMuteIconByState(boolean muted, int screenState) {
        if (muted) {
            // Only screen states 0, 1 and 2 change the icon, and any other value leaves it as it
            // is.
            if (screenState == 0 || screenState == 2 || screenState == 1)
                muteButton.setBackgroundResource(R.drawable.xin_mute_normal_icon);
        } else {
            if (screenState == 0 || screenState == 2 || screenState == 1)
                muteButton.setBackgroundResource(R.drawable.xin_no_mute_normal);
        }
    }

    //播放完成后的分段面板
    public void setUpVideollyShow(int visibility) {
        // The previous part shows with the left divider, and the next part with the right one.
        upVideoWhole.setVisibility(visibility);
        leftLine.setVisibility(visibility);
    }

    public void setNextVideollyShow(int visibility) {
        nextVideoWhole.setVisibility(visibility);
        rightLine.setVisibility(visibility);
    }

    public void setRepeatVideollyShow(int visibility) {
        repeatVideoWhole.setVisibility(visibility);
    }

    public void setSubsectionControllerShow(int visibility) {
        subsectionLayout.setVisibility(visibility);
    }

    public void setMakePointCallBack(IjkVideoView.MakePointInterface makePointCallBack) {
        pointCallback = makePointCallBack;
    }


    public void setTopBarVisibility(int visibility) {
        // Shows or hides both the bottom controls and the top bar together.
        multiControl.setVisibility(visibility);
        topBar.setVisibility(visibility);
    }

    // 按进度条位置刷新时间显示和拖动提示
    public void updateProgress() {
        int pos = seekBar.innerSeekBar.getProgress();
        int duration = (int) videoPlayer.getDuration();
        int total = duration;
        // Seek-bar progress maps back to a time. Example: 250 with a 120000 ms duration gives
        // 30000, shown as 00:30 / 02:00.
        int touchPos = (int) (pos / 1000.0 * total);
        updateTimeLabels(touchPos, total);
        updateProgressDialog(touchPos, pos);
        seekBar.updatePointVisible(touchPos, (total / 1000 * 25));
    }

    private List<PointDataBean> pointDataList;

    protected void updateProgressDialog(int touchPos, int pos) {
        // The buffering view is hidden while the preview is up, and onSeekComplete shows it again
        // if still buffering.
        setViewVisibilityWithTimeout(defaultLoadingView, GONE);
        progressDialog.setVisibility(VISIBLE);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.duration_progressbar);
        TextView tv_current = (TextView) findViewById(R.id.tv_current);
        TextView tv_duration = (TextView) findViewById(R.id.tv_duration);
        ImageView duration_image_tip = (ImageView) findViewById(R.id.duration_image_tip);
        if (pointDataList != null) {
            // The label takes the text of the last point at or before the drag time. With points
            // at 10000, 40000 and 70000, a time of 50000 picks the second point, 80000 the third,
            // and 5000 the first. Null entries are skipped.
            out:
            for (int i = 0; i < pointDataList.size(); i++) {
                PointDataBean dataBean = pointDataList.get(i);
                if (dataBean != null) {
                    if (dataBean.getMillTime() > touchPos) {
                        tv_current.setText(pointDataList.get(Math.max(0, i - 1)).getToastText());
                        break out;
                    }
                }
            }
            if (pointDataList.get(pointDataList.size() - 1).getMillTime() <= touchPos) {
                tv_current.setText(pointDataList.get(pointDataList.size() - 1).getToastText());
            }
        }
        tv_duration.setText(currentTimeText.getText() + " / " + totalTimeText.getText());
        // The preview bar runs from 0 to 100, so seek progress 250 shows as 25.
        progressBar.setProgress(pos / 10);
    }

    public void setPointDataBeanList(List<PointDataBean> dataBeans) {
        pointDataList = dataBeans;
        // The same list feeds the drag preview texts and the seek bar's point marks.
        seekBar.setUpPoint(dataBeans);
    }

    public void setActionCallBack(XinVideoPlayer.MediaControllerActionCallBack callBack) {
        actionCallBack = callBack;
    }

    private void setSeekBarProgressDrag(long seekposition) {
        //seekbar拖动回调：开始、结束时间和播放个数都置为0
        if (currentVideoIndex == 0 && videoCategoryType == 0) {
            return;
        }
        // Zeroing endTime stops updateProgress from ending a segment, and zeroing the counts
        // changes what showCompletionPanel and the repeat click offer.
        startTime = 0;
        endTime = 0;
        sumVideoCount = 0;
        currentVideoIndex = 0;
        if (actionCallBack != null) {
            actionCallBack.seekBarProgressDrag(seekposition);
        }
    }

    private void seekWithClickToast(long seekposition) {
        //点击提示跳转回调：开始、结束时间和播放个数都置为0
        if (currentVideoIndex == 0 && videoCategoryType == 0) {
            return;
        }
        startTime = 0;
        endTime = 0;
        sumVideoCount = 0;
        currentVideoIndex = 0;
        if (actionCallBack != null) {
            actionCallBack.seekWithClickToast(seekposition);
        }
    }

    public void setMediaPlayer(MediaPlayerControl player) {

    }

    public void setAnchorView(ViewGroup view) {

    }


    @Override
    public void release() {
        // The stored mute choice is applied again to the music stream and the icon.
        syncMuteState();
    }


    public interface MediaPlayerControl {

    }
}
