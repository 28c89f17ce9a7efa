package com.selvovel.xinplayer.listener;

/**
 * The state callbacks pass the new state first, then the previous one.
 */
public interface VideoCallBack {
    void onPlayStateChanged(int state,int preState);
    void onScreenStateChanged(int state,int preState);
    void onProgressUpdate(int percent,long position,long duration,long buffered);
}
