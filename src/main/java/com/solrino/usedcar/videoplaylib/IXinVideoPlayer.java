/*
 * Adds three methods to IVideoPlayer, none of which takes arguments or returns a value, and no
 * state; all other player control comes from IVideoPlayer.
 */
package com.solrino.usedcar.videoplaylib;

import com.selvovel.xinplayer.listener.IVideoPlayer;

/**
 * The player as XinMediaController drives it: the IVideoPlayer controls plus start without the
 * network check (retryStart), finishing the current segment (finishSegment) and the normal-screen
 * reset (setNormalScreenState).
 */
public interface IXinVideoPlayer extends IVideoPlayer {
    void retryStart();

    void finishSegment();

    void setNormalScreenState();
}
