/*
 * Loading overlay that, while visible, shows the current speed from VideoMediaManager and
 * refreshes it every 500 ms.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.xinplayer.VideoMediaManager;

public class XinLoading extends RelativeLayout {


    public XinLoading(Context context) {
        super(context);
        initView(context);
    }

    public XinLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XinLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        final TextView speedView = (TextView) findViewById(R.id.tv_loading_speed);
        // Each setVisibility call posts its own update chain; a chain stops at the first run that
        // finds this view not visible or the speed text missing.
        post(new Runnable() {
            @Override
            public void run() {
                if (speedView != null && getVisibility() == VISIBLE) {
                    long tcpSpeed = VideoMediaManager.getInstance().getTcpSpeed();
                    // Integer division truncates: a getTcpSpeed of 256000 shows "256 KB/S", and
                    // 999 shows "0 KB/S".
                    long speed = tcpSpeed / 1000;
                    Log.e("zoudong", "tcpSpeed/ 1000--speed==" + speed);
                    speedView.setText(speed + " KB/S");

                    postDelayed(this, 500);
                }
            }
        });
    }

    private void initView(Context context) {
        Log.e("zoudong", "initView--speed==");
        LayoutInflater.from(context).inflate(R.layout.xin_loading, this, true);
        // Runs after inflation so findViewById finds the speed text and the first update chain
        // starts.
        setVisibility(VISIBLE);
    }
}
