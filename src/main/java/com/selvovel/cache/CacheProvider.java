/*
 * Backs CacheManager with an in-memory LruCache keyed by CacheKey.hash and a persistent store
 * reached through UxinCacheCallback; with a null callback, disk reads return null and disk writes
 * do nothing.
 */
package com.selvovel.cache;

import android.text.TextUtils;
import android.util.LruCache;

import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.httpLib.cache.UxinCacheCallback;

class CacheProvider {

	private LruCache<String, UxinCacheBean> memoryCache = null;

	private UxinCacheCallback callback;

	public CacheProvider(UxinCacheCallback callback) {
		initMemoryCache();
		this.callback = callback;
	}

	UxinCacheBean getFromMemory(CacheKey key) {
		return memoryCache.get(key.hash);
	}

	UxinCacheBean getFromDisk(CacheKey key) {
		if (callback == null)
			return null;
		return callback.loadCache(key.baseUrl, key.params);
	}

	void putToMemory(CacheKey key, UxinCacheBean bean) {
		// Each memory put restamps ts.
		bean.ts = System.currentTimeMillis();
		memoryCache.put(key.hash, bean);
	}

	void putToDisk(CacheKey key, UxinCacheBean bean) {
		if (callback == null)
			return;
		callback.saveCache(bean);
	}

	private void initMemoryCache() {
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		// An eighth of max heap in KB, measured against cacheValue lengths: a 64 MB heap gives
		// 65536 / 8 = 8192 characters in total, and empty values weigh 0.
		final int cacheSize = maxMemory / 8;

		memoryCache = new LruCache<String, UxinCacheBean>(cacheSize) {
			@Override
			protected int sizeOf(String key, UxinCacheBean bean) {
				return TextUtils.isEmpty(bean.cacheValue) ? 0 : bean.cacheValue.length();
			}
		};

	}

}
