package com.selvovel.xinplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvovel.xinplayer.utils.SmallPlayerService;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.usercomponent.videolearn.VideoLearnActivity;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.IjkVideoView;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.R;
import com.solrino.usedcar.videoplaylib.TextureRenderView;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inspection video player (in the video lesson), the floating player, IjkVideoView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class VideoJobsTest {

    @Before
    public void setUp() {
        onWifi();
    }

    /** On Wi-Fi; every video is 120 s long and draws its first frame 1 ms after it starts. */
    static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(120_000, 0);
            info.scheduleInfoAtOffset(1, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    /**
     * Lets time pass on the main looper (the media thread posts its events to it) until the
     * condition holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The window system hands the shared video view its surface. */
    static void surfaceAppears(TextureView view) {
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
    }

    /** Opens the video lesson and waits until its video plays. */
    static XinVideoPlayer playLesson(Activity[] opened) throws InterruptedException {
        VideoLearnActivity activity = Robolectric.buildActivity(VideoLearnActivity.class).setup().get();
        opened[0] = activity;
        ViewGroup container = activity.findViewById(com.selvovel.xplan.usercomponent.R.id.xvp_player);
        XinVideoPlayer player = (XinVideoPlayer) container.getChildAt(0);
        waitFor(() -> VideoMediaManager.getInstance().isPrepared());
        surfaceAppears(VideoMediaManager.displayView);
        waitFor(() -> player.getCurrentState() == 2);
        return player;
    }

    @Test
    public void lessonVideoPlaysAndItsControlsChangeIt() throws Exception {
        Activity[] opened = new Activity[1];
        XinVideoPlayer player = playLesson(opened);
        Activity activity = opened[0];
        assertTrue(VideoMediaManager.getInstance().getMediaPlayer().isPlaying());

        View start = activity.findViewById(R.id.start);
        start.performClick();
        assertEquals(5, player.getCurrentState());
        assertFalse(VideoMediaManager.getInstance().getMediaPlayer().isPlaying());
        start.performClick();
        waitFor(() -> player.getCurrentState() == 2);
        assertTrue(VideoMediaManager.getInstance().getMediaPlayer().isPlaying());

        activity.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        assertFalse(player.isBackKeyLocked(KeyEvent.KEYCODE_BACK));
        activity.findViewById(R.id.iv_video_lock).performClick();
        assertTrue(player.isBackKeyLocked(KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void lessonVideoPausesWhenTheScreenIsLeftAndIsReleasedWhenItCloses() throws Exception {
        // as playLesson, keeping the controller
        ActivityController<VideoLearnActivity> screen = Robolectric.buildActivity(VideoLearnActivity.class).setup();
        ViewGroup container = screen.get().findViewById(com.selvovel.xplan.usercomponent.R.id.xvp_player);
        XinVideoPlayer player = (XinVideoPlayer) container.getChildAt(0);
        waitFor(() -> VideoMediaManager.getInstance().isPrepared());
        surfaceAppears(VideoMediaManager.displayView);
        waitFor(() -> player.getCurrentState() == 2);
        screen.pause();
        assertFalse(VideoMediaManager.getInstance().getMediaPlayer().isPlaying());
        screen.stop().destroy();
        assertNull(VideoMediaManager.getInstance().getUrl());
    }

    @Test
    public void smallPlayerTakesOverThePlayingVideo() throws Exception {
        playLesson(new Activity[1]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallPlayerService.class).putExtra("init", true);
        SmallPlayerService service = Robolectric.buildService(SmallPlayerService.class, intent).create().startCommand(0, 1).get();

        ViewGroup overlay = (ViewGroup) VideoMediaManager.displayView.getParent().getParent();
        assertTrue(overlay.isAttachedToWindow());
        assertEquals(Boolean.TRUE, overlay.getTag(com.selvovel.xinplayer.R.id.small_player_sys_tag));
        assertTrue(VideoMediaManager.getInstance().getMediaPlayer().isPlaying());

        service.onStartCommand(new Intent().putExtra("init", false), 0, 2);
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void ijkVideoViewInALayoutPlays() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        IjkVideoView view = new IjkVideoView(activity, Robolectric.buildAttributeSet().build());
        layout.addView(view);
        activity.setContentView(layout);
        List<Boolean> screenOn = new ArrayList<>();
        view.setOnAttachNormalWindow(new HostWindow(screenOn));
        view.setVideoPath("http://video.example/lesson.mp4");

        view.getChildAt(1).performClick();
        TextureRenderView render = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof TextureRenderView) render = (TextureRenderView) view.getChildAt(i);
        }
        surfaceAppears(render);
        waitFor(view::isPlaying);
        assertEquals(3, view.getmCurrentState());
        assertEquals(120_000, view.getDuration());
        assertEquals(Boolean.TRUE, screenOn.get(screenOn.size() - 1));

        view.pause();
        assertFalse(view.isPlaying());
        assertEquals(4, view.getmCurrentState());
    }

    /** The screen hosting the view; it only records the keep-screen-on requests. */
    static class HostWindow implements AttachNormalWindow {
        final List<Boolean> screenOn;

        HostWindow(List<Boolean> screenOn) {
            this.screenOn = screenOn;
        }

        @Override public void attatchToNormalWindow(ViewGroup container, String videoUrl) { }
        @Override public void setUpPoint(List<PointDataBean> pointDataList) { }
        @Override public void setVideoFormatList(List<VideoFormatBean> videoFormatList) { }
        @Override public void setVideoThumbnail(String videoThumbnailUrl) { }
        @Override public void keepScreenOn(boolean keep) { screenOn.add(keep); }
        @Override public void smallToNormalScreen() { }
    }
}
