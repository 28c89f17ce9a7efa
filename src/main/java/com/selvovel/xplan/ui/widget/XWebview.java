/*
 * Subclass of the com.tencent.smtt WebView that adds no behavior. Each constructor passes its
 * arguments unchanged to the matching superclass constructor, so the view can be inflated from
 * layouts or built in code.
 */
package com.selvovel.xplan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class XWebview extends WebView {
    public XWebview(Context context) {
        super(context);
    }

    public XWebview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public XWebview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public XWebview(Context context, AttributeSet attributeSet, int i, boolean flag) {
        super(context, attributeSet, i, flag);
    }

    public XWebview(Context context, AttributeSet attributeSet, int i, Map<String, Object> map, boolean flag) {
        super(context, attributeSet, i, map, flag);
    }
}
