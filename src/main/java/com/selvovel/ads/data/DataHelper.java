/*
 * Sends ad monitoring requests. onView and onClick take an ad, expand the view and click URLs of
 * each of its monitor entries by substituting double-underscore tokens with device, app and ad
 * values, and send a GET to each expanded URL. replaceUrls fills two static lists that both entry
 * points share, and each call overwrites them. getValueMap builds the token table and
 * replaceValues applies it according to each entry's replace type.
 */
package com.selvovel.ads.data;

import android.net.Uri;
import android.text.TextUtils;

import com.selvovel.ads.bean.response.AdBean;
import com.selvovel.ads.bean.response.MonitorUrlBean;
import com.selvovel.ads.utils.DeviceUtils;
import com.selvovel.ads.utils.MD5Utils;
import com.selvovel.httpLib.callback.CallbackUxin;
import com.selvovel.httpLib.callback.UxinStringCallback;
import com.selvovel.httpLib.http.UxinHttpSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataHelper {
    /**
     * View URLs from the latest replaceUrls call; the list is replaced as a whole on each call,
     * never appended to.
     */
    private static List<String> mReplacedOnViewUrls;
    private static List<String> mReplacedOnClickUrls;

    /**
     * Reports an impression by rebuilding both URL lists from the ad and sending only the view
     * list. Exceptions are printed and swallowed, so reporting never throws to the caller.
     */
    public static void onView(AdBean bean) {
        if (bean == null) return;
        try {
            replaceUrls(bean);
            if (mReplacedOnViewUrls != null && mReplacedOnViewUrls.size() != 0) {
                for (String url : mReplacedOnViewUrls) {
                    get(url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of onView; it also rebuilds the view list but sends only the click URLs.
     */
    public static void onClick(AdBean bean) {
        if (bean == null) return;
        try {
            replaceUrls(bean);
            if (mReplacedOnClickUrls != null && mReplacedOnClickUrls.size() != 0) {
                for (String url : mReplacedOnClickUrls) {
                    get(url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET with no extra parameters; the success callback ignores the body, so only the
     * request itself has an effect.
     */
    public static void get(String url) {
        try {
            //get method
            UxinHttpSender.getAsync(url, new TreeMap<String, String>(), false, DataConfig.httpSDKConfig, new UxinStringCallback() {
                @Override
                public void onDoSuccess(String response) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike get, this neither catches exceptions nor ignores the response; results go to the
     * caller's callback.
     */
    public static void post(String url, TreeMap<String, String> params, CallbackUxin callback) {
        UxinHttpSender.postAsync(url, params, false, DataConfig.httpSDKConfig, callback);
    }

    /**
     * Both lists are replaced before the ad is read, so an ad without monitor entries leaves them
     * empty instead of keeping the previous ad's URLs. Index i in both lists comes from the same
     * non-null entry, and an empty URL still adds an empty string.
     */
    private static void replaceUrls(AdBean bean) {
        if (bean == null) return;
        mReplacedOnViewUrls = new ArrayList<>();
        mReplacedOnClickUrls = new ArrayList<>();
        List<MonitorUrlBean> list = bean.getMonitor_url();
        if (list != null && list.size() > 0) {
            for (MonitorUrlBean monitorUrlBean : list) {
                if (monitorUrlBean == null) continue;
                mReplacedOnViewUrls.add(replaceValues(monitorUrlBean.getV_url(), monitorUrlBean.getReplace_type(), bean));
                mReplacedOnClickUrls.add(replaceValues(monitorUrlBean.getC_url(), monitorUrlBean.getReplace_type(), bean));
            }
        }
    }

    /**
     * Type 0 returns the URL untouched. Otherwise every token in the map is replaced; a token with
     * no value is left as written for type 2 (the keys are already upper case), written in lower
     * case for type 3, and removed for any other type. Example: "a?ip=__IP__" with no IP gives
     * "a?ip=" for type 1 and "a?ip=__ip__" for type 3.
     */
    private static String replaceValues(String url, int type, AdBean bean) {
        if (TextUtils.isEmpty(url)) return "";
        if (type == 0) return url;
        for (Map.Entry<String, String> entry : getValueMap(bean).entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            switch (type) {
                case 2:
                    if (TextUtils.isEmpty(value)) {
                        value = key.toUpperCase();
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(value)) {
                        value = key.toLowerCase();
                    }
                    break;
                default:
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    break;
            }
            // Each branch above turns a null value into a string, which matters because
            // String.replace throws on a null replacement.
            url = url.replace(key, value);
        }
        return url;
    }

    private static HashMap<String, String> getValueMap(AdBean bean) {
        // Each supported token is first mapped to an empty string so that it is present and gets
        // substituted even when no real value is found. Later puts overwrite these defaults; for
        // example, __OS__ ends as "0".
        HashMap<String, String> map = new HashMap<>();
        map.put("__OS__", "");
        map.put("__IP__", "");
        map.put("__MAC1__", "");
        map.put("__MAC__", "");
        map.put("__IDFA__", "");
        map.put("__IDFAMD5__", "");
        map.put("__OPENUDID__", "");
        map.put("__IMEI1__", "");
        map.put("__IMEI__", "");
        map.put("__ANDROIDID1__", "");
        map.put("__ANDROIDID__", "");
        map.put("__APP__", "");
        map.put("__TERM__", "");
        map.put("__TS__", "");
        map.put("__LBS__", "");
        map.put("__XIN_APP__", "");
        map.put("__XIN_OS__", "");
        map.put("__XIN_CID__", "");
        map.put("__XIN_UID__", "");
        map.put("__XIN_CHANNEL__", "");
        map.put("__XIN_AID__", "");
        map.put("__XIN_TAGID__", "");
        map.put("__XIN_RANK__", "");
        map.put("__XIN_URL__", "");
        map.put("__XIN_REF__", "");
        map.put("__XIN_CITYID__", "");
        map.put("__XIN_TS__", "");
        map.put("__XIN_TERM__", "");
        map.put("__DUID__", "");
        map.put("__OUID__", "");
        map.put("__OS__", "0");
        String ip = DataConfig.ip;
        if (!TextUtils.isEmpty(ip)) {
            map.put("__IP__", ip);
        }
        String macAddress = DataConfig.macAddress;
        if (!TextUtils.isEmpty(macAddress)) {
            // __MAC1__ hashes the upper-case address with its colons and __MAC__ without them,
            // e.g. aa:bb:cc:dd:ee:ff is hashed as AA:BB:CC:DD:EE:FF and as AABBCCDDEEFF.
            map.put("__MAC1__", MD5Utils.MD5(macAddress.toUpperCase()));
            macAddress = macAddress.toUpperCase().replaceAll(":", "");
            if (!TextUtils.isEmpty(macAddress)) {
                map.put("__MAC__", MD5Utils.MD5(macAddress.toUpperCase()));
            }
        }
        String imei = DataConfig.imei;
        if (!TextUtils.isEmpty(imei)) {
            // The raw IMEI goes to __IMEI1__ and its MD5 to __IMEI__; the Android ID below follows
            // the same pattern.
            map.put("__IMEI1__", imei);
            map.put("__IMEI__", MD5Utils.MD5(imei));
        }
        String androidId = DataConfig.androidId;
        if (!TextUtils.isEmpty(androidId)) {
            map.put("__ANDROIDID1__", androidId);
            map.put("__ANDROIDID__", MD5Utils.MD5(androidId));
        }
        map.put("__APP__", DataConfig.appId);
        String term = "";
        try {
            // Maker and model are joined by a space and percent-encoded, so the space becomes %20.
            // If encoding fails the term stays empty; the same value also fills __XIN_TERM__.
            term = Uri.encode(DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("__TERM__", term);
        map.put("__TS__", String.valueOf(DeviceUtils.getSystemTime()));
        double lon = DeviceUtils.getLongitude(DataConfig.appContext);
        double lat = DeviceUtils.getLatitude(DataConfig.appContext);
        double accuracy = DeviceUtils.getAccuracy(DataConfig.appContext);
        // A zero in any of the three readings means no fix and leaves __LBS__ empty; otherwise
        // readings of 116.4, 39.9 and 20.0 give 116.4x39.9x20.0.
        map.put("__LBS__", (lon == 0 || lat == 0 || accuracy == 0) ? "" : lon + "x" + lat + "x" + accuracy);//经度x维度x精度
        map.put("__XIN_APP__", DataConfig.appId);
        map.put("__XIN_OS__", "0");
        if (!TextUtils.isEmpty(DataConfig.nb)) {
            map.put("__XIN_CID__", DataConfig.nb);
        }
        if (!TextUtils.isEmpty(DataConfig.getUserId())) {
            map.put("__XIN_UID__", DataConfig.getUserId());
        }
        map.put("__XIN_CHANNEL__", "");
        if (!TextUtils.isEmpty(bean.getAdid())) {
            map.put("__XIN_AID__", bean.getAdid());
        }
        if (!TextUtils.isEmpty(bean.getTagid())) {
            map.put("__XIN_TAGID__", bean.getTagid());
        }
        map.put("__XIN_RANK__", String.valueOf(bean.getRank()));
        map.put("__XIN_URL__", "");//页面url地址
        map.put("__XIN_REF__", "");//前一页url地址
        map.put("__XIN_CITYID__", DataConfig.getAppCityId());
        map.put("__XIN_TS__", String.valueOf(DeviceUtils.getSystemTime()));
        map.put("__XIN_TERM__", term);
        return map;
    }
}
