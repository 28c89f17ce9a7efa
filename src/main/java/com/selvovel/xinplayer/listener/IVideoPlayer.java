package com.selvovel.xinplayer.listener;

/**
 * Player controls. VideoPlayerUtils drives pause, resume, release and full screen through the
 * media manager's current listener.
 */
public interface IVideoPlayer {
    void setVideoPath(String url);
    void switchUrlDelayed(String url, long delayMs);  // 延时切换播放地址
    void start();  // 开始播放
    void stop();   // 停止播放
    void pause();   // 暂停播放
    void resume();  // 恢复播放
    void enterFullScreen();
    long getDuration();

    void release();  // 释放
    void seekTo(long time); // 修改播放
    long getCurrentPosition(); // 获取播放进度

    int getCurrentScreenState();
    int getCurrentState();   // 获取播放状态
    boolean isFullScreen();  // 是否全屏
    boolean isInPlayingState();    // 是否正在播放中
    void quitFullScreen();   // 退出全屏
}
