/*
 * Makes a TextureView the player's render target. The view listens to its own surface texture,
 * keeps it in surfaceTexture and passes each create, size change and destroy to every registered
 * IRenderCallback. The shared surfaceHolder wraps that texture in a new Surface when a player
 * binds, so a bind after destroy passes a null surface. The layout size comes from MeasureHelper,
 * which setVideoSize updates before asking for a new layout.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.selvovel.xinplayer.utils.MeasureHelper;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * IRenderView on a TextureView. It is sized by MeasureHelper from the video size and rotation
 * (the sample aspect ratio and aspect ratio are left to MeasureHelper's scale type), and needs no
 * resize before playback starts.
 */
public class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {
    /**
     * Takes this view at construction and keeps the video size and rotation that onMeasure sizes
     * the view by.
     */
    private final MeasureHelper measureHelper = new MeasureHelper(this);
    /**
     * Kept in the order added; a callback added twice is called twice, and remove takes away one
     * copy.
     */
    private final List<IRenderCallback> callbacks = new ArrayList<>();
    /**
     * Set while the texture exists and null otherwise; addRenderCallback and bindToMediaPlayer
     * both test it.
     */
    private SurfaceTexture surfaceTexture;
    private final ISurfaceHolder surfaceHolder = new ISurfaceHolder() {
        @Override
        public IRenderView getRenderView() {
            return TextureRenderView.this;
        }

        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp != null) {
                // Each bind makes a fresh Surface from the texture; when there is no texture, mp
                // gets null.
                mp.setSurface(surfaceTexture == null ? null : new Surface(surfaceTexture));
            }
        }
    };

    public TextureRenderView(Context context) {
        super(context);
        // The view listens to its own texture; this is what fills surfaceTexture and drives every
        // callback, so without it none would fire.
        setSurfaceTextureListener(this);
    }

    public ISurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, so the last valid size stays in place.
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
    }

    @Override
    public void setVideoRotation(int degree) {
        measureHelper.setRotation(degree);
        // The angle goes both to MeasureHelper for sizing and to the view's own rotation for
        // drawing. No layout is requested here, so the new size applies at the next layout pass.
        setRotation(degree);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        callbacks.add(callback);
        // A callback added after the texture exists still gets onSurfaceCreated at once, with the
        // view's current size, but no onSurfaceChanged.
        if (surfaceTexture != null) {
            callback.onSurfaceCreated(surfaceHolder, getWidth(), getHeight());
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size comes wholly from MeasureHelper, and super.onMeasure is not called.
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        // Loops over a copy, so a callback may add or remove callbacks during the loop without a
        // ConcurrentModificationException.
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceCreated(surfaceHolder, width, height);
            // Format is passed as 0 because the TextureView listener supplies none; each callback
            // gets created first, then changed.
            callback.onSurfaceChanged(surfaceHolder, 0, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceChanged(surfaceHolder, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceDestroyed(surfaceHolder);
        }
        // Cleared after the callbacks, so they can still bind during onSurfaceDestroyed, and any
        // later bind gets null.
        surfaceTexture = null;
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
