/*
 * Runs a subclass's setup in a fixed order. onAttach records the host through bindActivity,
 * onCreateView inflates getLayoutId, and onViewCreated then calls initView and initData. A layout
 * id of 0 gives no view, and in that case onCreateView runs initView and initData itself.
 */
package com.selvovel.supportlib.baseui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础Fragment：onCreateView中加载布局，onViewCreated中依次调用initView、initData
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 宿主，在onAttach时由bindActivity设置
     */
    protected Context context;
    /**
     * Stays null while the host context is not an Activity.
     */
    protected Activity activity;

    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bindActivity(context);
    }

    /**
     * 绑定宿主，子类可复写以在此时创建依赖宿主的对象
     */
    protected void bindActivity(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 0 means the fragment has no layout of its own
        rootView = getLayoutId() != 0 ? inflater.inflate(getLayoutId(), container, false) : null;
        if (rootView == null) {
            // onViewCreated is not called without a view, so initialise here
            initView(savedInstanceState);
            initData();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so when a fragment's view is destroyed and created
        // again, initView and initData run again.
        initView(savedInstanceState);
        initData();
    }

    /**
     * @return getLayoutId()加载出的根布局
     */
    public View getRootView() {
        // Null before onCreateView and when the layout id is 0.
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();
}
