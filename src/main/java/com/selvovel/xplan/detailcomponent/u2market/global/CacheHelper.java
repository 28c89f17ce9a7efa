/*
 * Adapts the HTTP cache stored through HttpCacheUtils to the UxinCacheCallback interface, which
 * Global hands to the cache manager and U2HttpHelper uses for versions. A load looks up a row
 * keyed by the URL with its parameters appended and copies it into a UxinCacheBean, taking the
 * version from the cached JSON body. A save copies a UxinCacheBean back into a row stamped with
 * the current time. Global.gson and Global.appContext must be set, so Global.init has to run
 * first.
 */
package com.selvovel.xplan.detailcomponent.u2market.global;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.httpLib.cache.UxinCacheCallback;
import com.selvovel.modules.dependence.bean.URLCacheBean;
import com.selvovel.xplan.detailcomponent.u2market.http.HttpCacheUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.URLUtils;

import java.util.TreeMap;

public class CacheHelper implements UxinCacheCallback {

	private String cacheName;
	private Context context;

	public CacheHelper(Context conext, String cacheName) {
		this.cacheName = cacheName;
		this.context = conext;
	}

	@Override
	public UxinCacheBean loadCache(String url, TreeMap<String, String> params) {
		URLCacheBean bean = this.loadCacheBean(url, params, cacheName);
		UxinCacheBean newBean = new UxinCacheBean();
		newBean.cacheKey = bean.getUrl();
		newBean.cacheVersion = parseVersion(bean);
		newBean.cacheValue = bean.getResult();
		newBean.ts = bean.getTs();
		return newBean;
	}

	@Override
	public void saveCache(UxinCacheBean bean) {
		this.saveCache(bean, cacheName);
	}

	/**
	 * Returns null unless both the cached body and its version are non-empty, so an uncached
	 * request gives null even though parseVersion reported "0".
	 */
	public String getCacheVersion(String url, TreeMap<String, String> params){
		UxinCacheBean bean = this.loadCache(url, params);
		return this.versionOf(bean);
	}

	private URLCacheBean loadCacheBean(String url,
			TreeMap<String, String> params, String cacheName) {
		// The parameters are part of the key, so the same address with different parameters is
		// cached in separate rows.
		url = URLUtils.appendParams(url, params);
		HttpCacheUtils dao = new HttpCacheUtils(context);
		URLCacheBean bean = dao.getCacheByUrl(url);
		if (bean == null) {
			bean = new URLCacheBean();
			bean.setUrl(url);
		}
		return bean;
	}

	public void saveCache(UxinCacheBean newBean, String cacheName) {
		if (newBean != null) {
			URLCacheBean oldBean = new URLCacheBean();
			oldBean.setUrl(newBean.cacheKey);
			oldBean.setResult(newBean.cacheValue);
			oldBean.setTs(System.currentTimeMillis());
			// Writes through Global.appContext, not the context given to the constructor; a null
			// bean is ignored.
			HttpCacheUtils dao = new HttpCacheUtils(Global.appContext);
			dao.saveCache(oldBean);
		}
	}

	public String versionOf(UxinCacheBean bean) {
		if (bean != null && !TextUtils.isEmpty(bean.cacheValue)
				&& !TextUtils.isEmpty(bean.cacheVersion)) {
			return bean.cacheVersion;
		}
		return null;
	}

	private String parseVersion(URLCacheBean bean) {
		JsonBean<Object> beanJson;
		try {
			Class rawType = new TypeToken<JsonBean<Object>>() {
			}.getRawType();
			// Only the raw JsonBean type is passed, so the payload is parsed without its generic
			// type. A null body makes Gson return null, and any parse error is caught, so both
			// cases give version "0".
			beanJson = (JsonBean<Object>) Global.gson.fromJson(bean.getResult(), rawType);
		} catch (Exception e) {
			beanJson = null;
			if (e != null)
				e.printStackTrace();
		}
		return beanJson != null ? beanJson.getVersion() : "0";
	}

}
