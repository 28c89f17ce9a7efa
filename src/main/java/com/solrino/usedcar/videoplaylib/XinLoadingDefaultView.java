/*
 * View that only inflates the default loading layout into itself.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

public class XinLoadingDefaultView extends RelativeLayout {


    public XinLoadingDefaultView(Context context) {
        super(context);
        initView(context);
    }

    public XinLoadingDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XinLoadingDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true makes the layout's views children of this view; the class keeps no
        // references to them.
        LayoutInflater.from(context).inflate(R.layout.xin_loading_default, this, true);
    }
}
