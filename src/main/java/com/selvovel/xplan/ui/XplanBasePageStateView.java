package com.selvovel.xplan.ui;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.supportlib.baseui.widget.BasePageStateView;
import com.selvovel.xplan.commonbase.R;

/**
 * 一站式平台，业务页面展示本地分页加载的prefix
 * 自定义BasePageStateView，
 * 子类只需要继承该类，复写
 * getBlackTextContent()、
 * getGrayTextContent()、
 * getOrangeTextContent()、
 * getLogoRes()，
 * 即可扩展XplanBasePageStateView
 *
 */
public abstract class XplanBasePageStateView extends BasePageStateView {
    public XplanBasePageStateView(Context context) {
        super(context);
        // The abstract getters are called from the constructor before any subclass field is set,
        // so implementations may use only the context and resources.
        applyDefaultContent();
    }

    /**
     * 为定制化的PageStateTextView设置文本内容
     */
    protected void applyDefaultContent() {
        // Null or empty texts are skipped, which keeps the base view's default. Each getter is
        // called twice, so it must return the same value both times.
        if (!TextUtils.isEmpty(getBlackTextContent())) {
            setBlackTextContent(getBlackTextContent());
        }
        if (!TextUtils.isEmpty(getGrayTextContent())) {
            setGrayTextContent(getGrayTextContent());
        }
        if (!TextUtils.isEmpty(getOrangeTextContent())) {
            // The orange text is the tappable label; what a tap does is up to the listener.
            setOrangeTextContent(getOrangeTextContent());
        }
        // A logo resource of 0 means no logo and keeps the base default.
        if (getLogoRes() != 0) {
            setLogoRes(getLogoRes());
        }
        setBgColor(getResources().getColor(R.color.color_F9F9F9));
    }

    /**
     * 子类必须复写，返回实际的黑色文本
     *
     * @return actualBlackTextContent
     */
    protected abstract String getBlackTextContent();

    /**
     * 子类必须复写，返回实际的灰色文本
     *
     * @return actualGrayTextContent
     */
    protected abstract String getGrayTextContent();

    /**
     * 子类必须复写，返回实际橙色文本
     *
     * @return actualOrangeTextContent
     */
    protected abstract String getOrangeTextContent();

    /**
     * 子类必须复写，返回实际的LOGO资源
     *
     * @return actualLogoRes
     */
    protected abstract int getLogoRes();

}
