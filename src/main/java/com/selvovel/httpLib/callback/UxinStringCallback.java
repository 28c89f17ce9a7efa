/*
 * Turns a network success, a network failure or a cache hit into onDoSuccess or onDoError. When
 * the network fails and a cached value exists, it falls back to that value. Each network result is
 * written back through the config's cache callback.
 */
package com.selvovel.httpLib.callback;

import android.text.TextUtils;

import com.selvovel.httpLib.utils.UxinException;

import okhttp3.Call;

public class UxinStringCallback extends CallbackUxin{

    private static final String TAG = "UxinStringCallback";

    @Override
    public void onError(Call call, Exception e, int id) {
        // When a cache bean holds a cached value, a network failure falls back to that value instead of
        // reporting an error.
        if(mCache != null && !TextUtils.isEmpty(mCache.cacheValue)){
            onResponse(null,id);
        }else{
            onDoError(new UxinException(e));
        }
    }


    @Override
    public void onResponse(String cacheValue, int id) {
        // A null value comes from the onError fallback, so it is replaced by the cached value.
        if(cacheValue == null && (mCache != null && !TextUtils.isEmpty(mCache.cacheValue))){
            cacheValue = mCache.cacheValue;
        }
        try {
            onDoSuccess(cacheValue);
        } catch (Exception e) {
            onDoError(new UxinException(e));
        }

        // Integer.MIN_VALUE marks a reply that dispatchRequest served from the cache, so that
        // reply is not saved again. Network replies are stored only when a cache bean was set; for
        // example, id 0 with a cache bean stores the new body.
        if (Integer.MIN_VALUE != id && mCache != null) {
            mCache.cacheValue = cacheValue;
            if (mConfig != null && mConfig.getCacheCallback() != null) {
                mConfig.getCacheCallback().saveCache(mCache);
            }
        }
    }

    /**
     * 这个方法里请把 super 删除,并重新实现这个方法
     * @param cacheValue
     */
    public void onDoSuccess(String cacheValue){
        // Subclasses must override this. If they don't, the throw is caught in onResponse and
        // reported through onDoError.
        throw new RuntimeException("这个方法里请把 super 删除,并重新实现这个方法");
    }

    /**
     * 处理失败的回调
     */
    @Override
    public void onDoError(Throwable throwable) {

    }
}
