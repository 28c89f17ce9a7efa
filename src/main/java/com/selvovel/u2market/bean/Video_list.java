/*
 * Write-only holder: video_url and video_type are set here but have no getters.
 */
package com.selvovel.u2market.bean;

public class Video_list {
    private String video_url;
    private String video_type;

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }
}
