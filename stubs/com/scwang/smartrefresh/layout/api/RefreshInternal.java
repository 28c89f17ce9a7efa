// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): what a header and a footer share.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The layout places getView(), tells it every state change, starts its animation when refreshing
 * or loading begins, and closes it onFinish's returned milliseconds after the end.
 */
public interface RefreshInternal {

    /**
     * The library's interface also declares onInitialized and onReleased; this stub does not.
     */
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** @return how long (ms) the finished state stays shown before the layout closes. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
