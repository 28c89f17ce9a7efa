/*
 * Checks rules of the video controller inside XinVideoPlayer, reusing VideoJobsTest's helpers.
 * onWifi runs before each test, playLesson supplies a player that is already playing, and waitFor
 * pumps the main looper. The mute test compares the system music stream with the controller's own
 * flag across two players. The other tests set a definition list or seek points on the player and
 * watch its labels and VideoMediaManager's URL and position.
 */
package com.selvovel.xinplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.xplan.StandInApp;
import com.solrino.usedcar.videoplaylib.DelayVideoTime;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.R;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.XinMediaController;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the inspection video controller: the mute preference, definition switch, seek points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class VideoControllerRulesTest {
    @Before
    public void onWifi() {
        // Puts the device on Wi-Fi and makes every video 120 s long, so seek positions below are
        // predictable.
        VideoJobsTest.onWifi();
    }

    /**
     * Reads the real music-stream mute state, which is separate from the controller's own isMuted
     * flag.
     */
    private static boolean streamMuted() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        return audio.isStreamMute(AudioManager.STREAM_MUSIC);
    }

    /**
     * Returns the first child that is a controller; if none exists, the AssertionError fails the
     * test at once.
     */
    private static XinMediaController controllerOf(XinVideoPlayer player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof XinMediaController) return (XinMediaController) player.getChildAt(i);
        }
        throw new AssertionError("no controller");
    }

    @Test
    public void muteIsOnUntilChosenAndTheChoiceIsKept() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XinVideoPlayer first = new XinVideoPlayer(activity);
        // A fresh player mutes the music stream even before anything plays.
        assertTrue(streamMuted());
        assertTrue(controllerOf(first).isMuted());

        first.findViewById(R.id.mute).performClick();
        assertFalse(streamMuted());

        // A second player picks up the unmute chosen on the first, so the choice outlives the
        // player that made it.
        XinVideoPlayer next = new XinVideoPlayer(activity);
        assertFalse(controllerOf(next).isMuted());
        assertFalse(streamMuted());
    }

    @Test
    public void switchingDefinitionLoadsTheOtherUrlAfterItsDelay() throws Exception {
        Activity[] opened = new Activity[1];
        XinVideoPlayer player = VideoJobsTest.playLesson(opened);
        VideoFormatBean low = new VideoFormatBean();
        low.setVideo_definition("标清");
        low.setVideo_url("http://video.example/low.mp4");
        VideoFormatBean high = new VideoFormatBean();
        high.setVideo_definition("高清");
        high.setVideo_url("http://video.example/high.mp4");
        DelayVideoTime delay = new DelayVideoTime();
        // The switch delay is given as a millisecond string; the 2000 here matches the
        // idleFor(2000) further down.
        delay.secondDelayTime = "2000";
        player.setVideoFormatList(Arrays.asList(low, high), delay);
        // Gives the player five seconds of looper time to apply the new format list before its
        // rows are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        TextView title = player.findViewById(R.id.tv_definition);
        ViewGroup rows = player.findViewById(R.id.rl_definition_list);
        title.performClick();
        rows.getChildAt(1).performClick();          // the current one (rows run from the last format up)
        // Picking the definition already playing leaves index 0 in place and shows no loading
        // text.
        assertEquals(0, player.getCurrentDefinition());
        assertEquals(View.GONE, player.findViewById(R.id.tv_definition_loading).getVisibility());

        rows.getChildAt(0).performClick();
        assertEquals(1, player.getCurrentDefinition());
        assertEquals("高清", title.getText().toString());
        TextView loading = player.findViewById(R.id.tv_definition_loading);
        // While the switch is pending, the loading text names the target definition and the
        // finished-switch toast stays off.
        assertEquals("正在为您切换高清视频", loading.getText().toString());
        assertFalse(controllerOf(player).isDefinitionToastEnabled());

        // Runs out the 2000 ms delay before waiting for the switch to complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        VideoJobsTest.waitFor(() -> controllerOf(player).isDefinitionToastEnabled());
        assertEquals("已为您切换至高清", loading.getText().toString());
        // After the switch, the shared media manager plays the high-definition URL.
        assertEquals("http://video.example/high.mp4", VideoMediaManager.getInstance().getUrl());
    }

    @Test
    public void draggingShowsTheLastPointBeforeAndSeeksThere() throws Exception {
        XinVideoPlayer player = VideoJobsTest.playLesson(new Activity[1]);
        PointDataBean engine = new PointDataBean();
        // The points sit at 10 s and 30 s of the 120 s video.
        engine.setMillTime(10_000);
        engine.setToastText("发动机");
        PointDataBean tyre = new PointDataBean();
        tyre.setMillTime(30_000);
        tyre.setToastText("轮胎");
        player.setPointDataBeanList(Arrays.asList(engine, tyre));
        XinMediaController controller = controllerOf(player);
        // Seek-bar progress maps onto a 1000 scale of the 120 s video: 50 is 6 s, 200 is 24 s and
        // 300 is 36 s. The label shows the last point at or before that time, and the first point
        // when none is earlier.
        TextView label = player.findViewById(R.id.tv_current);

        controller.setSeekBarProgress(50);            // 6 s: before every point
        assertEquals("发动机", label.getText().toString());
        controller.setSeekBarProgress(200);           // 24 s
        assertEquals("发动机", label.getText().toString());
        controller.setSeekBarProgress(300);           // 36 s
        assertEquals("轮胎", label.getText().toString());
        // The progress dialog stays up for as long as the drag lasts.
        assertEquals(View.VISIBLE, player.findViewById(R.id.vProgressDialog).getVisibility());

        controller.finishSeekDrag();
        // Ending the drag seeks to the dragged time, 36 s, not to the 30 s point.
        VideoJobsTest.waitFor(() -> VideoMediaManager.getInstance().getMediaPlayer().getCurrentPosition() >= 36_000);
        assertEquals(View.GONE, player.findViewById(R.id.vProgressDialog).getVisibility());
    }
}
