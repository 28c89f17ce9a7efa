/*
 * Observer that turns a Resource's status into callbacks. Null becomes onError(-1024). LOADING
 * calls onLoading. SUCCESS posts SUCCESS to statusLiveData and then calls onSuccess. ERROR derives
 * a code and message and calls onError. The default onLoading and onError post LiveDataWrapper
 * values of the same type that MVVMActivity and MVVMFragment observe. dataType is resolved once
 * from the subclass's generic superclass and serves subclasses as a lookup key.
 */
package com.selvovel.mvvm.repository;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.util.Log;

import com.selvovel.httpLib.utils.UxinException;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.mvvm.vo.CodeThrowable;
import com.selvovel.mvvm.vo.Resource;
import com.selvovel.mvvm.vo.Status;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 列表请求回调
 * 可通过不同的属性来控制显示loading和error操作
 *
 * 用于回调控制统一状态页面的显示与隐藏,这里是对应单个页面的接口
 *
 */
public abstract class ResourceCallBack<T> implements Observer<Resource<T>> {
    /**
     * Resolved in the constructor from the concrete subclass, so an anonymous subclass with a type
     * argument is expected.
     */
    Type dataType;
    MutableLiveData<LiveDataWrapper<Status>> statusLiveData;

    public ResourceCallBack(){
        dataType = Json.getSuperclassTypeArgument(this.getClass());
    }

    public ResourceCallBack(MutableLiveData<LiveDataWrapper<Status>> statusLiveData) {
        this();
        this.statusLiveData = statusLiveData;
    }

    /**
     * Unwraps one Response layer: Response<PagerBean<X>> yields PagerBean<X>; any other type,
     * parameterized or not, is returned unchanged.
     */
    protected Type getDataType(){
        //返回Response的子类型
        if(dataType instanceof ParameterizedType){
            Type rawType = ((ParameterizedType) dataType).getRawType();
            if(rawType == Response.class){
                return ((ParameterizedType) dataType).getActualTypeArguments()[0];
            }else {
                return dataType;
            }
        }else{
            return dataType;
        }
    }

    public abstract void onSuccess(T data);

    /**
     * postValue allows calls from background threads; the status observer runs on the main thread.
     */
    public void onLoading(){
        if(statusLiveData!=null) {
            statusLiveData.postValue(LiveDataWrapper.ofData(Status.LOADING));
        }
    }

    /**
     * Without a status LiveData the error is only logged.
     */
    public void onError(int code, String msg) {
        if(statusLiveData!=null){
            statusLiveData.postValue(LiveDataWrapper.ofError(new CodeThrowable(code, msg)));
        }else{
            Log.e("http","onFailure====code = ["+code+"], msg = ["+msg+"]");
        }

    }

    /**
     * Final so subclasses react only through onLoading, onSuccess and onError.
     */
    @Override
    public final void onChanged(Resource<T> tResource) {
        if(tResource == null){
            onError(-1024,"数据异常");
            return;
        }
        if(tResource.status == Status.LOADING){
            onLoading();
        }else if (tResource.status == Status.SUCCESS) {
            // SUCCESS is posted before onSuccess; status observers treat it like any non-LOADING
            // value and hide loading.
            if(statusLiveData!=null){
            statusLiveData.postValue(LiveDataWrapper.ofData(Status.SUCCESS));
            }
            onSuccess(tResource.data);
        }else if (tResource.status == Status.ERROR){
            // Defaults used when the throwable is null: code -10000 and a null message.
            int code = -10000;
            String msg = null;
            //设置默认的错误实现
            if(tResource.throwable!=null){
                if(tResource.throwable instanceof CodeThrowable){
                    CodeThrowable codeThrowable = (CodeThrowable) tResource.throwable;
                    code = codeThrowable.code;
                    msg = codeThrowable.getMessage();
                }else if(tResource.throwable instanceof UxinException){
                    UxinException uxinException = (UxinException) tResource.throwable;
                    //数据请求失败
                    msg = uxinException.getException().getMessage();
                }else{
                    msg = tResource.throwable.getMessage();
                }
                // For any non-null throwable the user message is this fixed text; of the values
                // read above, only a CodeThrowable's code reaches onError.
                msg = "网络不佳，请检查网络设置";
            }

            onError(code,msg);
        }
    }
}
