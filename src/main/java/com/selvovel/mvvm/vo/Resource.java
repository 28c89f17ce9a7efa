/*
 * Immutable holder pairing a request's Status with its data, a flag marking data served from
 * cache, and any Throwable; static factories build the success, error and loading forms, and only
 * success can set the cache flag.
 */
package com.selvovel.mvvm.vo;

/**
 * 一个用来包装请求Response得类
 */
public class Resource<T> {
    public final Status status; //请求状态
    public final T data;    //请求结果数据
    public final boolean cache; //是否为缓存数据
    public final Throwable throwable;   //请求异常标示

    public Resource(Status status, T data, boolean isCache,
                     Throwable throwable) {
        this.status = status;
        this.data = data;
        this.cache = isCache;
        this.throwable = throwable;
    }

    /**
     * Error and loading go through here, so their results always report cache as false.
     */
    private Resource(Status status, T data, Throwable throwable) {
        this(status, data, false, throwable);
    }

    public static <T> Resource<T> success(T data) {
        return success(data, false);
    }

    public static <T> Resource<T> success(T data, boolean cache) {
        return new Resource<>(Status.SUCCESS, data, cache, null);
    }

    public static <T> Resource<T> error(T data, Throwable throwable) {
        return new Resource<>(Status.ERROR, data, throwable);
    }

    /**
     * Data passes through unchanged, so a loading result can carry data obtained earlier.
     */
    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", data=" + data +
                ", isCache=" + cache +
                ", mThrowable='" + throwable + '\'' +
                '}';
    }
}
