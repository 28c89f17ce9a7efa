package com.selvovel.xinplayer.listener;

/**
 * Player events plus the IVideoPlayer controls, so one object both receives playback callbacks and
 * is controlled.
 */
public interface MediaPlayerListener extends IVideoPlayer {
    public void onPrepared();
    public void onCompletion2();
    public void onBufferingEnd();
    public void onVideoSizeChanged(int width,int height);
    public void onBufferingUpdate(int percent,int duration);
    public void onInfo(int what);
    public void onError();
    public void onProgressChanged(long position);
}
