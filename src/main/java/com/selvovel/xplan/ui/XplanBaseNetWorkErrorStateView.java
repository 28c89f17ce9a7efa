/*
 * Supplies the no-network text and icon from resources to the shared page-state view.
 * XplanBasePageStateWrapper creates it and wires its orange-text tap to a retry that first checks
 * connectivity.
 */
package com.selvovel.xplan.ui;

import android.content.Context;

import com.selvovel.xplan.commonbase.R;

/**
 * 无网络状态类
 *
 */

public class XplanBaseNetWorkErrorStateView extends XplanBasePageStateView {
    /**
     * The base constructor calls the overridden getters, so they read only resources through
     * getContext and no fields of this class.
     */
    public XplanBaseNetWorkErrorStateView(Context context) {
        super(context);
    }

    /**
     * 子类必须复写，返回实际的黑色文本
     *
     * @return actualBlackTextContent
     */
    @Override
    protected String getBlackTextContent() {
        return getContext().getString(R.string.net_error_default_black_text);
    }

    /**
     * 子类必须复写，返回实际的灰色文本
     *
     * @return actualGrayTextContent
     */
    @Override
    protected String getGrayTextContent() {
        return getContext().getString(R.string.net_error_default_gray_text);
    }

    /**
     * 子类必须复写，返回实际橙色文本
     *
     * @return actualOrangeTextContent
     */
    @Override
    protected String getOrangeTextContent() {
        return getContext().getString(R.string.net_error_default_orange_text);
    }

    /**
     * 子类必须复写，返回实际的LOGO资源
     *
     * @return actualLogoRes
     */
    @Override
    protected int getLogoRes() {
        return R.drawable.net_work_error_icon;
    }
}
