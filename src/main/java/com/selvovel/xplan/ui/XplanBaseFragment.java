/*
 * Base fragment that matches the base activity's page-state and loading behavior. ARouter injects
 * fields in onCreate, bindActivity builds the loading dialog, and onViewCreated builds the state
 * wrapper around getStateTargetView's view, the one point where a layout view can exist. While
 * that wrapper is null, the state methods do nothing and the getters return null; onError always
 * shows the no-network state.
 */
package com.selvovel.xplan.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.mvvm.base.MVVMFragment;
import com.selvovel.supportlib.baseui.interfaces.StateManager;
import com.selvovel.supportlib.beans.PageSate;
import com.selvovel.xplan.commonwidget.LoadingDialog;

public abstract class XplanBaseFragment extends MVVMFragment implements StateManager, StateManager.StateViewActionListener {
    protected StateManager stateManager;//页面状态管理者

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the activity, injection runs after super.onCreate.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void showLoading() {
        // The dialog comes from bindActivity, so calling this before that hook fails on a null
        // field.
        loadingDialog.show();
    }

    @Override
    protected void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onError(Throwable throwable) {
        showViewState(PageSate.NO_NETWROK);//默认显示无网状态
    }

    @Override
    public void addViewState(PageSate state, View view) {
        // Retries creation in case the target view appeared after onViewCreated.
        initStateWrapper();
        if (stateManager != null) {
            stateManager.addViewState(state, view);
        }
    }

    /**
     * 初始化页面状态
     */
    private void initStateWrapper() {
        // The wrapper is built from getStateTargetView. The default returns null, so without an
        // override stateManager stays null and state calls do nothing.
        if (stateManager == null && getStateTargetView() != null) {
            stateManager = new XplanBasePageStateWrapper(context, getStateTargetView());
            stateManager.setViewActionListener(this);
        }
    }

    @Override
    public void removeViewState(PageSate state) {
        if (stateManager != null) {
            stateManager.removeViewState(state);
        }
    }

    @Override
    public void showViewState(PageSate state) {
        if (stateManager != null) {
            stateManager.showViewState(state);
        }
    }

    @Override
    public View getStateBaseView() {
        return stateManager != null ? stateManager.getStateBaseView() : null;
    }

    private LoadingDialog loadingDialog;

    @Override
    protected void bindActivity(Context activity) {
        super.bindActivity(activity);
        // Built after super.bindActivity, using the base class's context field.
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    protected View getStateTargetView() {
        return null;
    }

    @Override
    public void onStateViewAction(View v, PageSate state) {
        //实际处理响应页面交互的逻辑在XplanBaseXXXStateView类中已经处理，因此该方法不需要实现

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The wrapper is created once the view exists, so an override of getStateTargetView can return
        // a view from this fragment's layout.
        initStateWrapper();//初始化页面状态
    }

    @Override
    public void setViewActionListener(StateManager.StateViewActionListener l) {
        // The argument is ignored and the fragment re-registers itself, so the tap listener is
        // always this fragment.
        if (stateManager != null) {
            stateManager.setViewActionListener(this);
        }
    }

    @Override
    public LinearLayout.LayoutParams getDefaultContentViewLayout(PageSate state) {
        return stateManager != null ? stateManager.getDefaultContentViewLayout(state) : null;
    }
}
