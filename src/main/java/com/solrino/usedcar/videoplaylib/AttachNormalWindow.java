/*
 * Declares what a hosting screen must offer the player: attaching it to a container with a URL;
 * passing marker points, definitions and a thumbnail; keeping the screen on; and going back from
 * small to normal screen. Nested interfaces report completion with a screen state, errors and
 * replay requests.
 */
package com.solrino.usedcar.videoplaylib;

import android.view.ViewGroup;

import java.util.List;

/**
 * A screen that hosts the inspection video player in one of its views.
 */
public interface AttachNormalWindow {
    void attatchToNormalWindow(ViewGroup container, String videoUrl);

    void setUpPoint(List<PointDataBean> pointDataList);

    void setVideoFormatList(List<VideoFormatBean> videoFormatList);

    void setVideoThumbnail(String videoThumbnailUrl);

    void keepScreenOn(boolean keep);

    void smallToNormalScreen();

    interface OnCompleteListener {
        void onCompletion(int screenState);
    }

    interface OnErrorListener {
        void onError();
    }

    interface OnReloadListener {
        void onRePlay();
    }
}
