/*
 * Public-field holder of a single map from a string key to that key's list of segments.
 */
package com.selvovel.u2market.bean;

import java.util.List;
import java.util.Map;

/**
 * The segments of each inspection video, keyed by the tab's video_location_id.
 */
public class UsedcarGalleyVideoDetailBean {
    public Map<String, List<DetailVideoItemBean>> video_detail;
}
