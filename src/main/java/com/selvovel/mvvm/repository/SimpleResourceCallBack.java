/*
 * Callback that forwards every state to the view model through setSingleData(getDataType(), key,
 * response). Loading is sent as a -10001 "start" Response, success as the received Response, and
 * errors as Response(code, msg, null). showLoading decides only whether the global LOADING status
 * is posted. The status LiveData comes from viewModel.getStateViewControl, so without a view model
 * nothing is dispatched and errors are only logged.
 */
package com.selvovel.mvvm.repository;

import com.selvovel.mvvm.viewmodel.BaseViewModel;

/**
 * 列表请求回调
 * 可通过不同的属性来控制显示loading和error操作
 *
 * 用于回调控制统一状态页面的显示与隐藏,这里是对应单个页面的接口
 *
 */
public abstract class SimpleResourceCallBack<T> extends ResourceCallBack {
    protected BaseViewModel viewModel;
    protected String key;
    protected boolean showLoading;

    /**
     * Leaves viewModel and key null and showLoading false; dispatch does nothing until
     * setViewModel is called.
     */
    public SimpleResourceCallBack() {
    }

    public SimpleResourceCallBack(BaseViewModel viewModel) {
        // Uses an empty key and enables the global loading status.
        this(viewModel, "");
    }

    public SimpleResourceCallBack(BaseViewModel viewModel, String key) {
        this(viewModel,key,true);
    }

    public SimpleResourceCallBack(BaseViewModel viewModel,String key,boolean showLoading) {
        this.showLoading = showLoading;
        setViewModel(viewModel);
        this.key = key;
    }

    /**
     * A new view model also replaces the status target; passing null keeps the previous
     * statusLiveData.
     */
    public void setViewModel(BaseViewModel viewModel) {
        this.viewModel = viewModel;
        if (this.viewModel != null) {
            statusLiveData = this.viewModel.getStateViewControl();
        }
    }

    @Override
    public void onLoading() {
        // Only the status page is skipped when false; the view model still receives the start
        // marker.
        if(showLoading) {
            super.onLoading();
        }
        //通知viewModel
        dispatch(Response.of(-10001,"start",null));
    }

    @Override
    public void onSuccess(Object data) {
        // Resource data must be a Response here, since the raw parent type allows any object and
        // the cast fails otherwise.
        onResponse((Response) data);
    }

    public void onResponse(Response<T> response) {
        dispatch(response);
    }

    private void dispatch(Response<T> response) {
        if (viewModel != null) {
            viewModel.setSingleData(getDataType(), key, response);
        }
    }

    @Override
    public void onError(int code, String msg) {
        // The parent posts the error status or logs it, then the view model gets a Response with a
        // null body.
        super.onError(code, msg);
        dispatch(Response.of(code, msg, null));
    }
}
