/*
 * Builds the common request parameter maps sent with this module's HTTP requests. The maps are
 * TreeMaps, so keys stay sorted. buildParams adds os, cityid, the login pair u/x and channel.
 * buildBaseParams adds the same set without cityid. putParam adds one entry to an existing map, or
 * to a new buildParams map.
 */
package com.selvovel.u2market.utils;

import android.text.TextUtils;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.u2market.global.U2Global;

import java.util.TreeMap;

/**
 * 用于组合通用请求参数的工具类
 */
public class RequestParamsUtilsU2Market {

	public static TreeMap<String,String> buildParams() {
		TreeMap<String,String> commonParam = new TreeMap<>();
		commonParam.put("os","android");
		// String.valueOf turns a null city id into the text "null" instead of leaving the key out.
		commonParam.put("cityid", String.valueOf(CityInfoProvider.getCityView(U2Global.appContext).getCityid()));

		// u and x are sent only for a logged-in user; anonymous requests carry neither key.
		if (UserUtils.isLoggedIn()) {
			commonParam.put("u", CommonGlobal.userLoginInfo.getU());
			commonParam.put("x", CommonGlobal.userLoginInfo.getX());
		}
		// The channel key is left out when there is no app context or the channel is empty.
		if (U2Global.appContext != null && !TextUtils.isEmpty(ApkUtils.getChannel(U2Global.appContext))) {
			commonParam.put("channel", ApkUtils.getChannel(U2Global.appContext));
		}
		return commonParam;
	}

	public static TreeMap<String,String> buildBaseParams() {
		TreeMap<String,String> commonParam = new TreeMap<>();
		commonParam.put("os","android");
		if (UserUtils.isLoggedIn()) {
			commonParam.put("x", CommonGlobal.userLoginInfo.getX());
			commonParam.put("u", CommonGlobal.userLoginInfo.getU());
		}
		if (U2Global.appContext != null && !TextUtils.isEmpty(ApkUtils.getChannel(U2Global.appContext))) {
			commonParam.put("channel", ApkUtils.getChannel(U2Global.appContext));
		}
		return commonParam;
	}


	/**
	 * 向commonParam中添加参数
	 *
	 * @param commonParam
	 * @param key
	 * @param value
	 * @return
	 */
	public static TreeMap<String, String> putParam(TreeMap<String, String> commonParam, String key, String value) {
		// A null map is replaced with a full buildParams map, so the caller must use the returned
		// map.
		if (commonParam == null) {
			commonParam = buildParams();
		}
		// Empty or null keys and values are skipped silently, and the existing map is returned
		// unchanged.
		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
			commonParam.put(key, value);
		}
		return commonParam;
	}

}
