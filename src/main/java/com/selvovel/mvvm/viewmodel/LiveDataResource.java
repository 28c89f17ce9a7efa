package com.selvovel.mvvm.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;

import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.vo.Resource;
import com.selvovel.mvvm.vo.Status;

/**
 * The state of one request as a LiveData: loading, then success or error. It keeps the latest
 * state, so an observer that attaches after the request finished still gets the result.
 * Filled by its NetworkResource.
 */
public class LiveDataResource<T> extends LiveData<Resource<T>> {

    LiveDataResource() {
    }

    /**
     * Hands each state to the callback without a lifecycle owner, and lets the callback go once
     * the request has ended (success or error).
     */
    public void observe(final ResourceCallBack<? super T> callBack) {
        observeForever(new Observer<Resource<T>>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onChanged(Resource<T> resource) {
                ((ResourceCallBack) callBack).onChanged(resource);
                if (resource == null || resource.status != Status.LOADING) {
                    removeObserver(this);
                }
            }
        });
    }

    void dispatch(Resource<T> resource) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(resource);
        } else {
            postValue(resource);
        }
    }
}
