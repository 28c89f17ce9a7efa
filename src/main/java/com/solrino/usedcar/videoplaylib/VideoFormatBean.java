/*
 * A plain bean with getters and setters for the two fields and no checks on either, so a null URL
 * or title is kept as given.
 */
package com.solrino.usedcar.videoplaylib;

/** One definition of a video: its URL and its title (such as 标清 or 高清). */
public class VideoFormatBean {
    private String video_url;
    private String video_definition;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_definition() {
        return video_definition;
    }

    public void setVideo_definition(String video_definition) {
        this.video_definition = video_definition;
    }
}
