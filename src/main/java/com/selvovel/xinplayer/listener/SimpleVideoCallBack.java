package com.selvovel.xinplayer.listener;

/**
 * No-op VideoCallBack. Extend it and override only the callbacks you need.
 */
public class SimpleVideoCallBack implements VideoCallBack {
    @Override
    public void onPlayStateChanged(int play_success, int play) {

    }

    @Override
    public void onScreenStateChanged(int full_screen, int current_size) {

    }

    @Override
    public void onProgressUpdate(int progress, long duration, long currentPosition, long buffered) {

    }
}
