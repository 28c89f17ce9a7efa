package com.selvovel.cache;

import com.selvovel.httpLib.cache.UxinCacheBean;

public abstract class CacheCallback {
	
	/**
	 * Read by CacheManager to start the load when this callback comes off the pending stack.
	 */
	final CacheKey key;
	
	public CacheCallback(CacheKey key) {
		this.key = key;
	}

	/**
	 * bean is valid
	 */
	public abstract boolean isValid(UxinCacheBean bean);

	/**
	 * load a fresh bean when no valid cached one exists
	 * 
	 * @return UxinCacheBean
	 */
	public abstract UxinCacheBean fetchBean(CacheKey key);
	
	/**
	 * receives the loaded bean
	 */
	public abstract void deliver(UxinCacheBean reqBean);
}
