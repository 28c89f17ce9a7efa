/*
 * Plays one video in a player view built in code and placed in a container sized to the full
 * screen width at 16:9. The player is created in initView, then given its path and started in
 * initData. After that it follows the activity lifecycle: it is resumed in onResume, paused in
 * onPause and released in onDestroy, so each of those calls needs initView to have run first. Back
 * presses pass through VideoPlayerUtils before the default handling.
 */
package com.selvovel.xplan.usercomponent.videolearn;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.FrameLayout;

import com.solrino.usedcar.videoplaylib.IjkVideoView;
import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.ScreenUtils;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.xinplayer.utils.VideoPlayerUtils;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.usercomponent.R;

import java.util.ArrayList;
import java.util.List;

public class VideoLearnActivity extends XplanBaseActivity {
    private XinVideoPlayer videoPlayer;
    private FrameLayout playerContainer;

    @Override
    public int getLayoutId() {
        return R.layout.user_videolearn;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when VideoPlayerUtils.onBackPressed returns true; on
        // false the press stops here.
        if (VideoPlayerUtils.onBackPressed())
            super.onBackPressed();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        playerContainer = findViewById(R.id.xvp_player);
        PlayRecordGlobal.init();

        videoPlayer = new XinVideoPlayer(this);
        List<PointDataBean> pointDataBeanList = new ArrayList<>();
        // The point list holds a single PointDataBean made with its no-argument constructor.
        pointDataBeanList.add(new PointDataBean());
        videoPlayer.setPointDataBeanList(pointDataBeanList);
        videoPlayer.setCarId("123123");
        // Every callback of the interface is empty, so player events such as loading, seeking,
        // mute or definition changes trigger nothing in this activity.
        videoPlayer.setMakePointCallBack(new IjkVideoView.MakePointInterface() {
            @Override
            public void RepeactVideo(boolean afterCompletion) {

            }

            @Override
            public void brightnessChanged() {

            }

            @Override
            public void fastForwardOrRewind(int action) {

            }

            @Override
            public void muteChanged(boolean isMuted) {

            }

            @Override
            public void onDefinitionChanged(int definitionIndex) {

            }

            @Override
            public void onLoading(boolean loading) {

            }

            @Override
            public void onQueryWindowButtonPressed(int type) {

            }

            @Override
            public void pausePlay(long position) {

            }

            @Override
            public void seekToPlay(long position) {

            }

            @Override
            public void startButtonPressed() {

            }

            @Override
            public void startPlay(long position) {

            }

            @Override
            public void subsectionNextVideo() {

            }

            @Override
            public void subsectionUpVideo() {

            }
        });

        // Player fills the screen width at a 16:9 ratio
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Integer division runs first: a 1280-pixel width gives 1280 / 16 = 80, then 80 * 9 = 720.
        int screenHeight = screenWidth / 16 * 9;
        // The cast needs the container's parent to be a ConstraintLayout; with any other parent
        // getLayoutParams returns another type and the cast throws.
        ConstraintLayout.LayoutParams playerLayoutParams = (ConstraintLayout.LayoutParams) playerContainer.getLayoutParams();
        playerLayoutParams.width = screenWidth;
        playerLayoutParams.height = screenHeight;
        playerContainer.setLayoutParams(playerLayoutParams);
        playerContainer.addView(videoPlayer);

    }

    @Override
    public void initData() {
        videoPlayer.setVideoPath("http://video.example/1280x720_58359206_3289_1514284374.mp4");
        videoPlayer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy, as the last use of the player.
        videoPlayer.release();
    }

}
