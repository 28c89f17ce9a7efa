/*
 * Gives activities a fixed setup order in onCreate: an optional content view from getLayoutId,
 * then initView, then initData. Subclasses fill in these three methods instead of overriding
 * onCreate.
 */
package com.selvovel.supportlib.baseui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 基础Activity：onCreate中依次设置布局、initView、initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the concrete subclass, read per instance, for use as a log tag.
     */
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means the page sets no content view of its own
        if (getLayoutId() != 0) {
            // initView runs after this, so lookups by id find the inflated views.
            setContentView(getLayoutId());
        }
        initView(savedInstanceState);
        initData();
    }

    /**
     * @return 页面布局id，返回0则不设置布局
     */
    public abstract int getLayoutId();

    /**
     * 查找并初始化控件，在setContentView之后调用
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 加载数据，在initView之后调用
     */
    public abstract void initData();
}
