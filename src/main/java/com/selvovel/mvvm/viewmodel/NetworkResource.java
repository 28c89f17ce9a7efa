package com.selvovel.mvvm.viewmodel;

import com.selvovel.mvvm.vo.Resource;

/**
 * The request side of one network call: the repository reports start, result or failure here,
 * and the screen side reads them from asLiveData().
 */
public class NetworkResource<T> {
    private final LiveDataResource<T> liveData = new LiveDataResource<>();

    public NetworkResource() {
    }

    public LiveDataResource<T> asLiveData() {
        return liveData;
    }

    public void onStart() {
        liveData.dispatch(Resource.<T>loading(null));
    }

    public void onSuccess(T data) {
        liveData.dispatch(Resource.success(data));
    }

    public void onError(Throwable throwable) {
        liveData.dispatch(Resource.<T>error(null, throwable));
    }
}
