/*
 * Sends POST requests for this module and interprets the JSON replies. sendRequest fills the
 * caller's parameter map with the cached extra and cache version for the address, plus device,
 * user and page fields, then posts synchronously through UxinHttpSender with Global.httpConfig.
 * handleResponse parses the reply and stores its extra value under the same address, so the next
 * sendRequest for that address sends it back. handleResponse then maps the result code to null on
 * success or to a message. createUrl joins a host and a path.
 */
package com.selvovel.xplan.detailcomponent.u2market.global;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.httpLib.http.UxinHttpSender;
import com.selvovel.httpLib.utils.UxinException;
import com.selvovel.u2market.utils.DeviceInfo;
import com.selvovel.xplan.detailcomponent.u2market.utils.ApiKeyUtils;
import com.selvovel.xplan.net.XplanCallBack;

import java.net.URLEncoder;
import java.util.TreeMap;

/**
 * http请求接口。
 *
 */
public class U2HttpHelper {

    /**
     * http请求,附带公共参数及缓存版本
     *
     * @param act 请求地址
     */
    public static String sendRequest(Context context, String act, TreeMap<String, String> params){
        // The cache lookup below uses the caller's parameters plus extra, since it runs before the
        // common fields are added.
        CacheHelper third = new CacheHelper(context, "u2market");
        String extra = Global.extrasByKey.get(act);
        if (!TextUtils.isEmpty(extra)) {
            // Writes into the caller's own map, so the caller sees every added entry after the
            // call.
            params.put("extra", extra);
        }

        // Adds version only when a cached body with a non-empty version exists, so the first
        // request to an address sends none.
        if(!TextUtils.isEmpty(third.getCacheVersion(act, params))) {
            params.put("version", third.getCacheVersion(act, params));
        }
        params.put("appver", Global.appVersion);
        params.put("nb", ApiKeyUtils.getClientId());
        params.put("app_source", "31"); // 来源，固定取31
        params.put("uid", CommonGlobal.userLoginInfo == null ? "" : CommonGlobal.userLoginInfo.getUserid());
        params.put("ip", NetworkUtils.getIpAddress());
        params.put("uuid", Global.uuid);
        // A null device id is sent as an empty string instead.
        if(DeviceInfo.getInstance().getDeviceId(context)==null)
            params.put("imei", "");
        else
            params.put("imei", DeviceInfo.getInstance().getDeviceId(context));
        params.put("imsi", DeviceInfo.getInstance().getSubscriberId(context));
        params.put("ts",""+System.currentTimeMillis());
        params.put("net", NetworkUtils.getNetworkType(context));
        params.put("abtest", ABGlobal.abTest);
        // Encoding leaves the plain keys url and ref unchanged; it only escapes characters in the
        // page names.
        params.put(URLEncoder.encode("url"),URLEncoder.encode(CommonGlobal.currentPageName.toString()));
        params.put(URLEncoder.encode("ref"),URLEncoder.encode(CommonGlobal.referrerPageName.toString()));
        params.put("sysver",""+ ApkUtils.getSdkVersion());

        String response = null;
        try {
            // Synchronous, so the calling thread waits for the reply, and on Android it has to be
            // called off the main thread.
            response = UxinHttpSender.postSync(act, params, Global.httpConfig);
        } catch (UxinException e) {
            // The exception is printed and the method returns null, which handleResponse turns
            // into its fixed server-error message.
            e.printStackTrace();
            e.getException();
        }
        return response;
    }


    /**
     * 处理与服务器返回结果
     *
     * @param bean
     * @return 一般返回错误文字则存在异常，null则表示ok
     */
    public static String handleResponse(String act ,String bean) {
        // A null or unparsable reply gives a null bean, and the fixed server-error text is
        // returned.
        JsonBean<Object> jsonBean = parseJsonBean(bean);
        if (jsonBean == null) {
            return "服务器异常";
        }

        /**
         * 服务器修改extra的缓存
         */
        if (!TextUtils.isEmpty(act)) {
            // Stores the reply's extra under this address even when it is null; sendRequest skips
            // empty values, so a null extra stops the field from being sent.
            Global.extrasByKey.put(act, jsonBean.getExtra());
        }

        int code = jsonBean.getCode();
        switch (code) {
            // Codes 1 and 2 leave the switch and reach the final return null, which means success.
            case 1:
            case 2:
                break;

            // The login-expired code and the codes 2014 to 2016 all log the user out, report the
            // login-expired code to XplanCallBack and return the server message.
            case XplanCallBack.CODE_LOGIN_EXPIRED:
            case 2014:
            case 2015:
            case 2016:
                UserUtils.logout(Global.appContext);
                XplanCallBack.handleErrorCode(XplanCallBack.CODE_LOGIN_EXPIRED);
                return jsonBean.getMessage();

            // Returns the marker string version_update instead of the server message.
            case -407:
                return "version_update";
            // -1 and every other code return the server message, which can be null, so a null
            // result alone does not prove success.
            case -1:
                return jsonBean.getMessage();
            default :
                return jsonBean.getMessage();
        }
        return null;
    }

    private static JsonBean<Object> parseJsonBean(String bean) {
        JsonBean<Object> jsonBean;
        try {
            Class rawType = new TypeToken<JsonBean<Object>>() {
            }.getRawType();
            jsonBean = (JsonBean<Object>) Global.gson.fromJson(bean, rawType);
        } catch (Exception e) {
            e.printStackTrace();
            jsonBean = null;
        }
        return jsonBean;
    }


    /**
     * Joins a host and a path with exactly one slash between them.
     */
    public static String createUrl(String hostUrl, String path) {
        // For example, "h/" and "/p" give "h/p", "h" and "p" give "h/p", and "h" with an empty
        // path gives "h/". A single slash already present is kept as it is, and a null argument
        // throws NullPointerException.
        if (hostUrl.endsWith("/") && path.startsWith("/")) {
            return hostUrl + path.substring(1);
        }
        if (!hostUrl.endsWith("/") && !path.startsWith("/")) {
            return hostUrl + "/" + path;
        }
        return hostUrl + path;
    }
}
