/*
 * Keeps the player apart from how frames are drawn. The player feeds in the video size, sample
 * aspect ratio, rotation and aspect ratio, and registers an IRenderCallback to learn when a
 * surface is created, changed or destroyed. The ISurfaceHolder passed to each callback lets the
 * player bind an IMediaPlayer to that surface and find the view it belongs to.
 */
package com.solrino.usedcar.videoplaylib;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view the IjkVideoView renders into; it reports its surface through IRenderCallback.
 */
public interface IRenderView {
    View getView();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int sarNum, int sarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    /** Whether playback must wait until the surface has the video's size. */
    boolean shouldWaitForResize();

    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);

    interface ISurfaceHolder {
        IRenderView getRenderView();

        /**
         * In TextureRenderView this does nothing when mp is null, and sets a null surface when no
         * texture exists.
         */
        void bindToMediaPlayer(IMediaPlayer mp);
    }

    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}
