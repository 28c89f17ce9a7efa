/*
 * Holds a playlist of video formats plus a cursor index, and answers URL and delay queries about
 * the current, first and last entries. setVideoData stores the caller's list and delay settings
 * without resetting the index, so callers move the cursor separately with setCurrentIndex. Every
 * URL getter returns null, and the delay getter returns 0, when the list is null or empty.
 */
package com.solrino.usedcar.videoplaylib;

import android.text.TextUtils;

import java.util.List;

public class VideoUriManager {

    private List<VideoFormatBean> videoFormatList;
    private int currentIndex;
    private DelayVideoTime delayVideoTime;

    public void setVideoData(List<VideoFormatBean> videoFormatList, DelayVideoTime delayVideoTime) {
        this.videoFormatList = videoFormatList;
        this.delayVideoTime = delayVideoTime;
    }

    public List<VideoFormatBean> getVideoFormatList() {
        return videoFormatList;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String getCurrentVideoUrl() {
        if (videoFormatList == null || videoFormatList.size() == 0) {
            return null;
        }
        // currentIndex must lie inside the list, otherwise get throws IndexOutOfBoundsException.
        return videoFormatList.get(currentIndex).getVideo_url();
    }

    public int getCurrentDelayTime() {
        if (videoFormatList == null || videoFormatList.size() == 0) {
            return 0;
        } else if ((currentIndex == 0) && (delayVideoTime != null) && !TextUtils.isEmpty(delayVideoTime.firstDelayTime)) {
            return Integer.parseInt(delayVideoTime.firstDelayTime);
        } else if ((currentIndex == 1) && (delayVideoTime != null) && !TextUtils.isEmpty(delayVideoTime.secondDelayTime)) {
            return Integer.parseInt(delayVideoTime.secondDelayTime);
        } else if ((currentIndex == 2) && (delayVideoTime != null) && !TextUtils.isEmpty(delayVideoTime.thirdDelayTime)) {
            return Integer.parseInt(delayVideoTime.thirdDelayTime);
        } else {
            return 3000;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getFirstVideoUrl() {
        if (videoFormatList == null || videoFormatList.size() == 0) {
            return null;
        }
        return videoFormatList.get(0).getVideo_url();
    }

    public String getLastVideoUrl() {
        if (videoFormatList == null || videoFormatList.size() == 0) {
            return null;
        }
        return videoFormatList.get(videoFormatList.size() - 1).getVideo_url();

    }
}
