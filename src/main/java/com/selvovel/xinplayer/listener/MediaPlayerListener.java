/*
 * Extends the player control contract with playback event callbacks: prepared, completion, size
 * change, error and info codes, buffering percent and position.
 */
package com.selvovel.xinplayer.listener;

public interface MediaPlayerListener extends IVideoPlayer {
    public void onPrepared();
    public void onCompletion();
    public void onVideoSizeChanged();
    public void onError(int what,int extra);
    public void onInfo(int what,int extra);
    public void onBufferingUpdate(int percent);
    public void onAutoCompletion();
    public void onProgressChanged(long position);
}
