/*
 * Base activity that runs shared setup in onCreate: slide transitions, ARouter field injection, a
 * loading dialog, a black status bar, a push start notice, and a logout subscription that finishes
 * the screen. Page states go to an XplanBasePageStateWrapper built lazily around the view that
 * getStateTargetView returns. The default returns null, so no wrapper is built, state calls do
 * nothing and the getters return null. The logout subscription is released in onDestroy.
 */
package com.selvovel.xplan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.selvovel.mvvm.base.MVVMActivity;
import com.selvovel.supportlib.baseui.interfaces.StateManager;
import com.selvovel.supportlib.beans.PageSate;
import com.selvovel.supportlib.opensdk.push.PushManager;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbase.R;
import com.selvovel.xplan.commonbeans.event.LogoutEvent;
import com.selvovel.xplan.commonwidget.LoadingDialog;
import com.selvovel.xplan.utils.StatusBarUtils;

/**
 * 一站式平台BaseActivity，本次App定制化的BaseActivity，根据使用的业务需求，
 * 可以复写相关方法进行定制
 *
 */

public abstract class XplanBaseActivity extends MVVMActivity implements StateManager,
        StateManager.StateViewActionListener {
    /**
     * Stays null until getStateTargetView returns a view, so every state method checks it first.
     */
    protected StateManager stateManager;//页面状态管理类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate, and finish plays the reverse pair, so
        // disabling one through isSlideAnimationEnabled disables both.
        if (isSlideAnimationEnabled()) {
            overridePendingTransition(R.anim.slide_right_in,
                    R.anim.list_slide_left_out);//开启右进入，左滑出效果
        }
        // Injection runs before super.onCreate, so @Autowired fields are already filled when the
        // base class's onCreate runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // showLoading and hideLoading use this dialog, so they must not run before onCreate
        // reaches this line.
        loadingDialog = new LoadingDialog(this);//统一的页面Loading弹窗效果
        // This succeeds only if getStateTargetView already returns a view here; if not,
        // addViewState tries again later.
        initStateWrapper();//初始化页面状态
        setStatusBarColor();//设置状态栏颜色
        initPushManager();//初始化推送功能对应的context
        registerLogoutReceiver();//注册logout事件通知
    }

    /**
     * 注册登出事件消息接收者
     */
    protected void registerLogoutReceiver() {
        // The subscription is keyed by this activity, so any LogoutEvent finishes every open
        // subclass screen until onDestroy unregisters it.
        RxBus.getInstance().subscribe(this, new RxBus.Callback<LogoutEvent>() {
            @Override
            public void onEvent(LogoutEvent event) {
                finish();
            }
        });
    }

    /**
     * 取消rxBus订阅
     */
    protected void unregisterRxBus() {
        RxBus.getInstance().unregister(this);
    }

    /**
     * 初始化推送功能对应的context
     */
    private void initPushManager() {
        PushManager.getInstance().notifyAppStart();
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBarColor() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.black));
    }

    @Override
    public void addViewState(PageSate state, View view) {
        // This lazy retry lets a subclass whose target view exists only after onCreate still
        // register states.
        initStateWrapper();
        if (stateManager != null) {
            stateManager.addViewState(state, view);
        }
    }

    /**
     * 初始化页面状态
     */
    private void initStateWrapper() {
        if (stateManager == null && getStateTargetView() != null) {
            // The wrapper's constructor already registers the no-network view, and this activity
            // becomes its tap listener.
            stateManager = new XplanBasePageStateWrapper(this, getStateTargetView());
            stateManager.setViewActionListener(this);
        }
    }

    /**
     * 返回与此状态关联的目标视图，在更改此视图的可见性之前设置页面状态。
     *
     * @return 该页面状态关联的目标视图
     */
    protected View getStateTargetView() {
        return null;
    }


    @Override
    public void removeViewState(PageSate state) {
        if (stateManager != null) {
            stateManager.removeViewState(state);
        }
    }

    /**
     * Final and empty, so the listener stays the one that initStateWrapper sets, which is this
     * activity.
     */
    @Override
    public final void setViewActionListener(StateViewActionListener l) {
        //该页面状态处理方式是在XplanBaseXXXStateView类中已经处理，因此这里不需要实现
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

    @Override
    public void onStateViewAction(View v, PageSate state) {
        //实际处理响应页面交互的逻辑在XplanBaseXXXStateView类中已经处理，因此该方法不需要实现

    }

    /**
     * 一站式平台，统一loading窗
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void showLoading() {
        loadingDialog.show();
    }

    @Override
    protected void onError(Throwable throwable) {
        // Every error reported through onError shows the no-network state, whatever the throwable
        // is.
        showViewState(PageSate.NO_NETWROK);//默认显示无网状态
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so it receives results from screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so the exit pair mirrors the enter pair set in onCreate.
        if (isSlideAnimationEnabled()) {
            overridePendingTransition(R.anim.list_slide_left_in,
                    R.anim.slide_right_out);//关闭右出，左进入效果
        }
    }

    @Override
    protected  void onDestroy(){
        super.onDestroy();
        unregisterRxBus();
    }

    // ------------------------------可供子类继承的protected方法:----------------------------------

    /**
     * 决定是否开启右进入，左滑出效果，默认是true
     *
     * @return true，开启效果
     */
    protected boolean isSlideAnimationEnabled() {
        return true;
    }

    @Override
    public LinearLayout.LayoutParams getDefaultContentViewLayout(PageSate state) {
        // Returns null when there is no wrapper, as the other state getters do.
        return stateManager != null ? stateManager.getDefaultContentViewLayout(state) : null;
    }
}
