/*
 * Public-field holder of one video segment: its title, begin and end times as strings, and a list
 * of sizes.
 */
package com.selvovel.u2market.bean;

import java.util.List;

public class DetailVideoItemBean {
    public String name;//视频片段标题
    public String begin_time;
    public String end_time;
    public List<VideoSize> size;

    /**
     * Wraps a single size string, so sizes form a list of objects rather than a list of plain
     * strings.
     */
    public static class VideoSize {
        public String size;
    }
}
