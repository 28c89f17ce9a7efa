/*
 * Contract for a container that holds a content view and one registered view per PageSate and
 * shows one of them at a time. Interactions on the state views go to a StateViewActionListener,
 * together with the state they came from.
 */
package com.selvovel.supportlib.baseui.interfaces;

import android.view.View;
import android.widget.LinearLayout;

import com.selvovel.supportlib.beans.PageSate;

/**
 * 页面状态管理：为每种页面状态登记一个视图，并切换显示内容视图或状态视图
 */
public interface StateManager {

    /**
     * 登记state对应的状态视图，已有的同一状态视图会被替换
     */
    void addViewState(PageSate state, View view);

    void removeViewState(PageSate state);

    /**
     * 状态视图上的交互（如重试）回调给该监听
     */
    void setViewActionListener(StateViewActionListener l);

    /**
     * 显示state对应的视图；没有登记视图的状态（如SUCCESS）显示内容视图
     */
    void showViewState(PageSate state);

    /**
     * @return 包含内容视图和各状态视图的容器
     */
    View getStateBaseView();

    /**
     * @return state对应状态视图中内容区的布局参数，没有则返回null
     */
    LinearLayout.LayoutParams getDefaultContentViewLayout(PageSate state);

    interface StateViewActionListener {
        /**
         * The state argument lets one listener serve every state view.
         */
        void onStateViewAction(View v, PageSate state);
    }
}
