/*
 * Callbacks for the share panel's four options and its cancel button.
 */
package com.selvovel.xplan.ui.widget.share;

public interface ShareItemClickListener {
    void onShareWeixin();
    void onShareWeixinCircle();
    void onOpenPoster();
    void onOpenNineGrid();
    void onCancel();
}
