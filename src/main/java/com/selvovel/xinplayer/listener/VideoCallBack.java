package com.selvovel.xinplayer.listener;

/**
 * The state callbacks pass the old value first, then the new one: onPlayStateChanged gets the
 * play state, onScreenStateChanged the screen state.
 */
public interface VideoCallBack {
    void onPlayStateChanged(int oldState,int newState);
    void onScreenStateChanged(int oldScreenState,int newScreenState);
    void onProgressUpdate(int percent,long bufferedPercent,long position,long duration);
}
