/*
 * A plain holder with public fields and no logic. Both times are in ms, so with an end of 0 or
 * more the item lasts end minus begin, for example 12000 − 5000 = 7000 ms.
 */
package com.solrino.usedcar.videoplaylib;

/**
 * One checked item in the full-screen list: name, URL and its span in ms (an end below 0 runs to
 * the next item); isselect marks the item playing when the list opened.
 */
public class CheckVideoItemBean {
    public String tab_video_name;
    public String tab_video_url;
    public long tab_video_begin_time;
    public long tab_video_end_time;
    public boolean isselect;
}
