/*
 * Sends market-module HTTP requests through UxinHttpSender with Global.httpConfig.
 * requestWithCache adds any per-URL extra and initialises the callback. It then either posts at
 * once or first reads a cached response on a background AsyncTask. On the main thread it decides
 * whether to serve that cache or to post with the cached version attached. doRequest adds the
 * shared device and session parameters, signs them into _apikey, turns them into a sorted map and
 * posts. createCallback turns UxinStringCallback events into HttpCallback calls. Search requests
 * stamp Global.recentKeys at send and at response. reportError and uploadLog send an error report
 * as Base64 JSON by GET.
 */
package com.selvovel.xplan.detailcomponent.u2market;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.httpLib.callback.CallbackUxin;
import com.selvovel.httpLib.callback.UxinStringCallback;
import com.selvovel.httpLib.http.UxinHttpSender;
import com.selvovel.modules.dependence.bean.URLCacheBean;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.u2market.utils.DeviceInfo;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.u2market.http.HttpCacheUtils;
import com.selvovel.xplan.detailcomponent.u2market.http.HttpCallback;
import com.selvovel.xplan.detailcomponent.u2market.utils.ApiKeyUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.RequestParamsUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.URLUtils;

import java.net.URLEncoder;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http 请求扩展类
 *
 */
public class HttpSender extends HttpUtils {

	/**
	 * Used for cache access, version name, network checks and device ids. onError falls back to
	 * Global.appContext when this is null.
	 */
	private Context context;

	public HttpSender(Context context) {
		this.context = context;
	}

	/**
	 * 不带进度框的http请求
	 *
	 * @param urlBean
	 * @param params
	 * @param callback
	 */
	public void request(UrlBean urlBean, RequestParams params, HttpCallback callback) {
		// Same as requestWithCache, but with no progress dialog passed to the callback.
		requestWithCache(null, urlBean, params, callback);
	}

	public void sendGet(String url, RequestParams params, HttpCallback callback) {
		// Unlike doRequest, this adds no shared parameters, no _apikey and no callback tag. Only
		// the given params are sorted and sent.
		UxinHttpSender.getAsync(url, RequestParamsUtils.toSortedMap(params), false, Global.httpConfig, createCallback(callback));
	}

	/**
	 * 通过http方式请求，考虑缓存逻辑
	 *
	 * @param progressDialog
	 * @param urlBean
	 * @param params
	 * @param callback
	 */
	public void requestWithCache(final ProgressDialog progressDialog, final UrlBean urlBean, final RequestParams params, final HttpCallback callback) {
		String realUrl = "";
		String url = "";
		if (TextUtils.isEmpty(realUrl)) {
			url = urlBean.getUrl();
			// 是否需要缓存
			boolean isNeedCache = urlBean.isNeedCache();
			// 缓存重访时长
			final int cacheDuration = urlBean.getRevisitTime();
			// Extras are keyed by the bare URL without parameters. An empty or missing extra adds
			// nothing.
			String extra = Global.extrasByKey.get(url);
			if (!TextUtils.isEmpty(extra)) {
				params.addBodyParameter("extra", extra);
			}
			// This URL holds the extra but not the shared parameters that doRequest adds later. It
			// is the cache key passed to execute and getCacheByUrl.
			final String fullUrl = URLUtils.appendRequestParams(url, params);
			// The callback is set up before every path, including the ones that answer from cache
			// and never reach the network.
			callback.init(context, fullUrl, url, progressDialog, urlBean.isNeedCache());
			if (!isNeedCache) {
				doRequest(HttpRequest.HttpMethod.POST, url, params, callback);
			} else {
				final String requestUrl = url;
				// The cache is read in doInBackground off the main thread. handleCache runs in
				// onPostExecute, so cached results reach the callback on the main thread.
				new AsyncTask<String, Void, URLCacheBean>() {

					@Override
					protected URLCacheBean doInBackground(String... params) {
						// Here params is the execute argument array holding fullUrl. It shadows
						// the request params, which handleCache uses.
						return loadCache(params);
					}

					@Override
					protected void onPostExecute(URLCacheBean result) {
						handleCache(result);
					}

					protected URLCacheBean loadCache(String... strings) {
						return new HttpCacheUtils(HttpSender.this.context).getCacheByUrl(strings[0]);
					}

					protected void handleCache(URLCacheBean cacheBean) {
						// On a cache hit the raw cached JSON is always handed over first, even
						// when a network request follows. Offline or valid cache gives result code
						// 1 with the cached body. Otherwise the cached version is posted so the
						// server can compare it.
						if (cacheBean != null) {
							callback.onRawJson(cacheBean.getResult());
							// Connectivity is checked only after a cache hit. Without a cache
							// entry the request is sent whether or not the network is up.
							final boolean isNetworkConnected = NetworkUtils.isNetworkAvailable(context);
							if (!isNetworkConnected) {
								// 无网加载缓存
								callback.onDataResult(1, cacheBean.getResult());
							} else if (isCacheValid(requestUrl, params, cacheDuration)) {
								// 缓存在失效期内
								callback.onDataResult(1, cacheBean.getResult());
							} else{
								// 缓存失效获取已有的版本信息
								String version = getCachedVersion(cacheBean);
								// 缓存失效提交所缓存的版本, 服务器判断版本
								params.addBodyParameter("version", version);
								doRequest(HttpRequest.HttpMethod.POST, requestUrl, params, callback);
							}
						} else {
							// No cached entry, so the request is posted without a version
							// parameter.
							doRequest(HttpRequest.HttpMethod.POST, requestUrl, params, callback);
						}
					}
				}.execute(fullUrl);// 保证异步加载缓存
			}
		}
	}

	/**
	 * 执行http请求
	 *
	 * @param httpMethod
	 * @param url
	 * @param params
	 * @param callback
	 */
	void doRequest(HttpRequest.HttpMethod httpMethod, String url, RequestParams params, HttpCallback callback) {
		// Any exception while building or sending the request is only printed. In that case the
		// callback gets neither a result nor an error.
		try {
			params.addBodyParameter("appver", ApkUtils.getVersionName(context));
			params.addBodyParameter("nb", ApiKeyUtils.getClientId());
			params.addBodyParameter("app_source", "31");
			// Sent as an empty string when nobody is signed in, that is, when DetailServiceImpl
			// has not set userLoginInfo.
			params.addBodyParameter("uid", null == CommonGlobal.userLoginInfo ? "" : CommonGlobal.userLoginInfo.getUserid());
			params.addBodyParameter("ip", NetworkUtils.getIpAddress());
			params.addBodyParameter("uuid", Global.uuid);
			params.addBodyParameter("imei", DeviceInfo.getInstance().getDeviceId(context));
			params.addBodyParameter("imsi", DeviceInfo.getInstance().getSubscriberId(context));
			params.addBodyParameter("ts", System.currentTimeMillis() + "");
			params.addBodyParameter("net", NetworkUtils.getNetworkType(context));
			params.addBodyParameter("abtest", ABGlobal.abTest);
			// Only these two keys and values are URL-encoded. The one-argument URLEncoder.encode
			// uses the platform default charset.
			params.addBodyParameter(URLEncoder.encode("url"), URLEncoder.encode(CommonGlobal.currentPageName.toString()));
			params.addBodyParameter(URLEncoder.encode("ref"), URLEncoder.encode(CommonGlobal.referrerPageName.toString()));
			params.addBodyParameter("sysver", "" + ApkUtils.getSdkVersion());
			// Added last, so ApiKeyUtils.sign sees every parameter set above. A parameter added
			// after this line is sent but not passed to sign.
			params.addBodyParameter("_apikey", ApiKeyUtils.sign(params));
			final String fullUrl = URLUtils.appendRequestParams(url, params);
			formatUrl(fullUrl);
			// onResponse checks this tag, the full URL with all parameters, for the search path.
			callback.setTag(fullUrl);

			//使用ok请求
			TreeMap<String, String> map = RequestParamsUtils.toSortedMap(params);
			CallbackUxin callbackUxin = createCallback(callback);

			// recentKeys stamps: with one entry, sending a search request adds the send time,
			// making two. The response in onResponse then adds a third when the size is 2.
			if (-1 != url.indexOf("/car_search/search") && Global.recentKeys.size() == 1) {
				Global.recentKeys.add(System.currentTimeMillis() + "");
			}

			UxinHttpSender.postAsync(url, map, false, Global.httpConfig, callbackUxin);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getRawType drops the generic argument, so the cached body is parsed as a raw JsonBean just
	 * to read its version.
	 */
	private String getCachedVersion(URLCacheBean cacheBean) {
		Class type = new TypeToken<JsonBean<Object>>() {
		}.getRawType();
		JsonBean result = (JsonBean) Global.gson.fromJson(cacheBean.getResult(), type);
		return result.getVersion();
	}

	private void formatUrl(String url) {
		url.replace("?", "\n").replace("&", "\n");
	}

	/**
	 * A JSONException is only printed, so whatever fields were put before it are still uploaded.
	 */
	public void reportError(String url, String params, String response, Exception exception) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("url", url);
			jsonObject.put("params", params);
			jsonObject.put("response", response);
			jsonObject.put("exception", StringUtils.getStackTraceString(exception));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		uploadLog(jsonObject.toString());
	}

	public void uploadLog(String jsonString) {
		RequestParams params = RequestParamsUtils.createBaseParams();
		// Base64.DEFAULT inserts line breaks into the encoded report. getBytes uses the platform
		// default charset.
		params.addBodyParameter("extra", Base64.encodeToString(jsonString.getBytes(), Base64.DEFAULT));
		params.addBodyParameter("mobile", null == CommonGlobal.userLoginInfo ? "" : CommonGlobal.userLoginInfo.getMobile());
		// Both callbacks are empty, so a failed upload is silently ignored. The request goes
		// through sendGet, so it is neither signed nor tagged.
		sendGet(Global.urlConfig.getLogUploadUrl(), params, new HttpCallback() {

			@Override
			public void onErrorResult(int errorCode, HttpException error, String errorMsg) {

			}

			@Override
			public void onDataResult(int dataResultCode, String dataResult) {

			}
		});
	}

	/**
	 * Every event checks for a null callback, so a request can be sent without one.
	 */
	private CallbackUxin createCallback(final HttpCallback callback) {
		return new UxinStringCallback() {

			@Override
			public void onBefore(Request request, int id) {
				if (callback != null) {
					callback.onStart();
				}
			}

			@Override
			public void onResponse(String response, int id) {
				if (callback != null) {
					// The tag is set only in doRequest. Requests from sendGet never touch
					// recentKeys.
					if (null != callback.getTag() && -1 != callback.getTag().indexOf("/car_search/search") && Global.recentKeys.size() == 2) {
						Global.recentKeys.add(System.currentTimeMillis() + "");
					}

					callback.handleResponse(response);
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if (null != callback) {
					String errorMsg = null;
					if (null != e) {
						// errorMsg stays null when no exception is given. Otherwise it is the
						// no-network message when the network is down, or the connection-failure
						// message when it is up. For example, with a null context the check uses
						// Global.appContext.
						errorMsg = null == HttpSender.this.context ? (NetworkUtils.isNetworkAvailable(Global.appContext) ? "连接服务器失败" : "当前无网络，请检查您的网络设置") : (NetworkUtils.isNetworkAvailable(HttpSender.this.context) ? "连接服务器失败" : "当前无网络，请检查您的网络设置");
					}
					HttpException httpException = new HttpException(e);
					// Transport errors always report code 2, while cached data results use code 1.
					callback.onErrorResult(2, httpException, errorMsg);
				}
			}
		};
	}

	private boolean isCacheValid(String url, RequestParams params, int cacheDuration) {
		return false;
	}

}
