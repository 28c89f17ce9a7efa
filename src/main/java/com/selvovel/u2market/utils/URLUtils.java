/*
 * Builds and edits URLs for this module. appendParams appends a parameter map as a query string in
 * sorted key order. buildUrl adds from, nb, appver and cityid. getMobileHash derives a number from
 * the logged-in mobile, and stripScheme removes the scheme prefix.
 */
package com.selvovel.u2market.utils;

import android.text.TextUtils;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.u2market.global.U2Global;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * URL工具类
 */
public class URLUtils {

	private static TreeMap<String,String> copyToTreeMap(Map<String,String> src)
	{
		return new TreeMap<>(src);
	}
	/**
	 * 将参数添加到urlString里
	 * 
	 * @param urlString
	 * @param params
	 * @return
	 */
	public static String appendParams(String urlString, Map<String, String> params) {
		// Any non-TreeMap is copied into one so keys are appended in sorted order; params must not
		// be null.
		if(!(params instanceof TreeMap<?, ?>))
		{
			params=copyToTreeMap(params);
		}
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append(urlString);
		String a = "?";
		// The first separator is "?" unless the URL already has a query, after which "&" is used.
		// For example, "page" with {b=2, a=1} gives "page?a=1&b=2".
		if (urlString.contains("?")) {
			a = "&";
		}

		for(String key: params.keySet())
		{
			
			Object p = params.get(key);
			// Null or empty values and empty keys are left out, so they add no empty "key=" pair.
			if (p != null && !"".equals(p.toString()) && !TextUtils.isEmpty(key)) {
				if ("version".equals(p)) {
					continue;
				}
				urlBuffer.append(a).append(key).append("=").append(p.toString());
				a = "&";
			}
		}
		return urlBuffer.toString();
	}
	
	/**
	 * 构建URL （添加统计参数）
	 * 
	 * @param url 
	 * @return
	 */
	public static String buildUrl(String url) {
		// 统一添加参数
		Map<String, String> params = new HashMap<String, String>();
		// from, nb and appver are added only when the URL lacks them; cityid is always added, even
		// if already present.
		if (!TextUtils.isEmpty(url) && !url.contains("from=app")) {
			params.put("from", "app");
		}
		if (!TextUtils.isEmpty(url) && !url.contains("nb=")) {
			params.put("nb", U2Global.userId);
		}
		if (!TextUtils.isEmpty(url) && !url.contains("appver=")) {
			params.put("appver", ApkUtils.getVersionName(U2Global.appContext));
		}
		params.put("cityid", CityInfoProvider.getCityView(U2Global.appContext).getCityid());
		// A null or empty userId or version is dropped by appendParams instead of being sent
		// empty.
		url = appendParams(url, params);
		return url;
	}

	/**
	 * 由手机号计算出的值：前三位乘中间四位，再加后四位和123
	 * 
	 * @return
	 */
	public static int getMobileHash() {
		String mobile = CommonGlobal.userLoginInfo.getMobile();
		// Any mobile not exactly 11 characters gives 0. For "12312345678", 123 × 1234 = 151782,
		// plus 5678 plus 123, gives 157583.
		if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
			int num1 = Integer.valueOf(mobile.substring(0, 3));
			int num2 = Integer.valueOf(mobile.substring(3, 7));
			int num3 = Integer.valueOf(mobile.substring(7, 11));
			return (num1 * num2) + num3 + 123;
		}
		return 0;
	}

	/**
	 * 去掉url中的scheme前缀
	 * 
	 * @param str
	 * @return
	 */
	public static String stripScheme(String str) {
		if (TextUtils.isEmpty(str)) {
			return str;
		}
		if (str.contains("https")) {
			return str.substring(8);
		} else if (str.contains("http")) {
			return str.substring(7);
		}
		return str;
	}
}
