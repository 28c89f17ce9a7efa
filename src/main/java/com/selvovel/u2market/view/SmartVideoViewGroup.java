/*
 * A RelativeLayout that turns a tap on itself into two steps. It first asks the attached player to
 * go full screen, then tells the listener. Both the player and the listener are set after
 * construction, and either may be missing.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrino.usedcar.videoplaylib.XinVideoPlayer;

/**
 * The box that holds the small video player. A tap on it enlarges the player to full screen and
 * tells the listener.
 */
public class SmartVideoViewGroup extends RelativeLayout {

    private XinVideoPlayer videoPlayer;
    private OnSmartVideoOperateListener operateListener;

    public SmartVideoViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor; a View keeps only one click listener, so a later
        // setOnClickListener call from outside replaces this behaviour.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player is entered into full screen before the listener runs, so the listener
                // already sees the full-screen state. Either step is skipped while its reference
                // is null.
                if (videoPlayer != null) {
                    videoPlayer.enterFullScreen();
                }
                if (operateListener != null) {
                    operateListener.onClick();
                }
            }
        });
    }

    public void setVideoPlayer(XinVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void setOnSmartVideoOperateListener(OnSmartVideoOperateListener listener) {
        this.operateListener = listener;
    }

    public interface OnSmartVideoOperateListener {
        void onClick();
    }
}
