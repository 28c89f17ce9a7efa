/*
 * Paging callback subscribed by PageHelper.prepare to the helper's results. Subclasses supply
 * fetchData for a params map that already holds "offset". Loading, responses and later-page errors
 * go straight to the view model through setSingleData. The type key is PageHelper<X>, where X is
 * the parent's data type. Errors on the first page take the parent route, which posts the status
 * page and dispatches an error response.
 */
package com.selvovel.mvvm.repository;

import android.arch.lifecycle.LiveData;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.mvvm.vo.Resource;
import com.selvovel.support.coreutils.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class PageHelperObserver<T> extends SimpleResourceCallBack {
    /**
     * Set by PageHelper.prepare; onError dereferences it, so prepare must run before any error
     * arrives.
     */
    PageHelper<T> pageHelper;

    public PageHelperObserver(BaseViewModel baseViewModel){
        super(baseViewModel);
    }

    public abstract LiveData<Resource<Response<T>>> fetchData(Map<String, Object> params);

    /**
     * Does not call super, so no global LOADING status is posted; only the -10001 "start" marker
     * is dispatched, without a key.
     */
    @Override
    public void onLoading() {
        //移除loading框，显示分页loading
        if(viewModel!=null) viewModel.setSingleData(getDataType(), Response.of(-10001,"start",null));
    }

    @Override
    public void onError(int code, String msg) {
        //第一页出现错误，显示错误页
        if(pageHelper.isFirstPage()){
            super.onError(code, msg);
            return;
        }
        // On later pages the list receives an error Response carrying code and msg; without a view
        // model, only a toast is shown.
        if (viewModel != null)
            viewModel.setSingleData(getDataType(),key, Response.of(code, msg, null));
        else ToastUtils.show("网络不佳，请检查网络设置");
    }

    @Override
    public void onResponse(Response response) {
        if(viewModel!=null) viewModel.setSingleData(getDataType(),key,response);
    }

    /**
     * If the parent type is X, the key becomes PageHelper<X>; canonicalize makes it compare equal
     * to other equivalent Type instances.
     */
    @Override
    protected Type getDataType() {
        Type pageType = new Json.ParameterizedTypeImpl(PageHelper.class, new Type[]{super.getDataType()});
        return $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(pageType));
    }

    public void setPageHelper(PageHelper<T> pageHelper) {
        this.pageHelper = pageHelper;
    }
}
