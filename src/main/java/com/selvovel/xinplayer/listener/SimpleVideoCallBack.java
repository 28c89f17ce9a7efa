/*
 * Gives empty bodies for all three VideoCallBack methods, so a subclass overrides only the
 * play-state, screen-state or progress callbacks it needs.
 */
package com.selvovel.xinplayer.listener;

public class SimpleVideoCallBack implements VideoCallBack {
    @Override
    public void onPlayStateChanged(int oldState, int newState) {

    }

    @Override
    public void onScreenStateChanged(int oldScreenState, int newScreenState) {

    }

    @Override
    public void onProgressUpdate(int percent, long bufferedPercent, long position, long duration) {

    }
}
