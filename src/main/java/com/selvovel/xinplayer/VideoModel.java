/*
 * Carries one playback request's settings from caller to player. Everything except the start
 * offset is fixed at construction. The start offset has a setter and begins at 0.
 */
package com.selvovel.xinplayer;

import java.util.Map;

/**
 * One video to prepare: URL, request headers, looping, channel volumes (below 0 means the player
 * default), speed and the start offset in ms.
 */
public class VideoModel {
    private final String url;
    private final Map<String, String> mapHeadData;
    private final boolean looping;
    private final float leftVolume;
    private final float rightVolume;
    private final float speed;
    /**
     * Not a constructor parameter, so it stays 0, meaning play from the start, until
     * setSeek_at_start is called.
     */
    private long seek_at_start;

    /** The last flag is passed by the callers but read by none. */
    public VideoModel(String url, Map<String, String> mapHeadData, boolean looping, float leftVolume, float rightVolume, float speed, boolean cache) {
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.looping = looping;
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
        this.speed = speed;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the map stored by the constructor without copying it, so later changes made by the
     * caller are visible here.
     */
    public Map<String, String> getMapHeadData() {
        return mapHeadData;
    }

    public boolean isLooping() {
        return looping;
    }

    public float getLeftVolume() {
        return leftVolume;
    }

    public float getRightVolume() {
        return rightVolume;
    }

    public float getSpeed() {
        return speed;
    }

    public long getSeek_at_start() {
        return seek_at_start;
    }

    public void setSeek_at_start(long seek_at_start) {
        this.seek_at_start = seek_at_start;
    }
}
