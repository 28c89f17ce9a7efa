/*
 * Wraps a content view with switchable page states and registers a no-network state view at
 * construction. Tapping that view's orange text shows a toast while offline; otherwise it reports
 * NO_NETWROK to the action listener set later by the owning activity or fragment.
 */
package com.selvovel.xplan.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.selvovel.support.coreutils.net.NetworkUtils;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.baseui.widget.BasePageStateView;
import com.selvovel.supportlib.baseui.widget.WrapperContainer;
import com.selvovel.supportlib.beans.PageSate;
import com.selvovel.xplan.commonbase.R;

/**
 * 一站式平台，自定义加载State的包装类
 */

public class XplanBasePageStateWrapper extends WrapperContainer {
    public XplanBasePageStateWrapper(Context context, View contentView) {
        super(context, contentView);
        // Runs in the constructor, so every wrapper starts with the no-network state registered
        // before any showViewState call.
        initStates();
    }

    private void initStates() {
        addNetErrorState();//添加无网页面状态
    }

    /**
     * 添加无网页面状态
     */
    private void addNetErrorState() {
        XplanBaseNetWorkErrorStateView errorState = new XplanBaseNetWorkErrorStateView(getContext());
        errorState.setOnOrangeTextClickListener(new BasePageStateView.OnOrangeTextClickListener() {
            @Override
            public void onOrangeTextClick() {
                // While offline a tap only shows a toast, and the listener is not told.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.show(R.string.network_error);
                    return;
                }
                if (actionListener != null) {
                    // The listener is read at tap time, so one set after construction still
                    // receives the event; the view argument is null.
                    actionListener.onStateViewAction(null, PageSate.NO_NETWROK);//响应
                }
            }
        });
        addViewState(PageSate.NO_NETWROK, errorState);
    }

    @Override
    public LinearLayout.LayoutParams getDefaultContentViewLayout(PageSate state) {
        // Layout params come only from XplanBasePageStateView entries; a missing or other kind of
        // state returns null.
        View view = stateViews.get(state);
        if (view instanceof XplanBasePageStateView) {
            return ((XplanBasePageStateView) view).getContentViewLayoutParams();
        }
        return null;
    }
}
