package com.selvovel.mvvm.viewmodel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Looper;

import com.google.gson.internal.$Gson$Types;
import com.selvovel.mvvm.repository.LiveDataWrapper;
import com.selvovel.mvvm.vo.Status;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each result in a LiveData of its own, found by the result's data type plus an optional
 * key. A callback stores under its generic data type (ResourceCallBack.getDataType()) and the
 * screen reads with the same type, written as a Class or a TypeToken: types are compared in
 * Gson's canonical form, so a TypeToken built in the screen finds what the callback stored.
 * The view model is also a LifecycleOwner that lives until onCleared.
 */
public class BaseViewModel extends ViewModel implements LifecycleOwner {

    /**
     * Loading and error state of this view model's requests. MVVMActivity/MVVMFragment replace it
     * with their own through setStateLiveData.
     */
    protected MutableLiveData<LiveDataWrapper<Status>> mStateViewControl = new MutableLiveData<>();

    private final Map<String, MutableLiveData> singleLiveData = new HashMap<>();

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public BaseViewModel() {
        lifecycleRegistry.markState(Lifecycle.State.RESUMED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
    }

    public MutableLiveData<LiveDataWrapper<Status>> getStateViewControl() {
        return mStateViewControl;
    }

    public void setStateLiveData(MutableLiveData<LiveDataWrapper<Status>> stateLiveData) {
        mStateViewControl = stateLiveData;
    }

    public void showViewStatus(LiveDataWrapper status) {
        dispatch(mStateViewControl, status);
    }

    public void setSingleData(Type type, Object response) {
        setSingleData(type, "", response);
    }

    public void setSingleData(Type type, String key, Object response) {
        dispatch(liveDataFor(type, key), response);
    }

    /**
     * The LiveData of results stored under type with no key; it holds Response&lt;type&gt; values
     * (or null after a failed load).
     */
    public LiveData getSingleLiveData(Type type) {
        return getSingleLiveData(type, "");
    }

    public LiveData getSingleLiveData(Type type, String key) {
        return liveDataFor(type, key);
    }

    private synchronized MutableLiveData liveDataFor(Type type, String key) {
        String name = $Gson$Types.typeToString($Gson$Types.canonicalize(type)) + "#" + (key == null ? "" : key);
        MutableLiveData liveData = singleLiveData.get(name);
        if (liveData == null) {
            liveData = new MutableLiveData();
            singleLiveData.put(name, liveData);
        }
        return liveData;
    }

    /**
     * Set at once on the main thread, so a start marker and the result that follows both reach
     * the observers; posted from other threads.
     */
    @SuppressWarnings("unchecked")
    private static void dispatch(MutableLiveData liveData, Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
