/*
 * A RelativeLayout that hosts XinCustomSeekBar's point markers and receives the inner seek bar
 * through setSeekBar.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class XinInterceptRelativeLayout extends RelativeLayout {

    private XinSeekBar seekBar;

    public XinInterceptRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public XinInterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XinInterceptRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both touch overrides return the RelativeLayout result unchanged, so dispatch and
     * interception behave exactly as in the base class.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setSeekBar(XinSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    private void init(Context context) {

    }
}
