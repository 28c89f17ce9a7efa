/*
 * Carries either a value or an error through one LiveData. ofError leaves data null and ofData
 * leaves error null, which is what status observers test.
 */
package com.selvovel.mvvm.repository;

public class LiveDataWrapper<T> {
    public T data;
    public Throwable error;
    public static LiveDataWrapper ofError(Throwable error){
        LiveDataWrapper liveDataWrapper = new LiveDataWrapper();
        liveDataWrapper.error = error;
        return liveDataWrapper;
    }

    public static <T> LiveDataWrapper<T> ofData(T data){
        LiveDataWrapper liveDataWrapper = new LiveDataWrapper();
        liveDataWrapper.data = data;
        return liveDataWrapper;
    }
}
