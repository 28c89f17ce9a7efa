/*
 * Lets a player hand its on-screen controls to a separate object. The player creates the
 * controller view and attaches itself. It then pushes play-state, screen-state and progress
 * changes, and asks whether the current network type allows playback. It also reports delayed
 * definition switches and finally releases the controller.
 */
package com.selvovel.xinplayer.view;

import android.view.View;

import com.selvovel.xinplayer.listener.IVideoPlayer;

/**
 * The controls a BaseVideoPlayer hosts. The player adds the view createControllerView returns and
 * reports its changes: onPlayStateChanged gets the play state (old, new), onScreenStateChanged the
 * screen state (old, new).
 */
public interface IVideoController {
    View createControllerView(IVideoPlayer player);

    void attachPlayer(IVideoPlayer player);

    void onPlayStateChanged(IVideoPlayer player, int oldState, int newState);

    void onScreenStateChanged(IVideoPlayer player, int oldScreenState, int newScreenState);

    void updateProgress(int percent, long position, long duration);

    /** Whether playback may go on over the given network type. */
    boolean canPlayOnNetwork(int networkType);

    /** Called once a delayed switch to another definition's URL has taken place. */
    void onDefinitionSwitched();

    void release();
}
