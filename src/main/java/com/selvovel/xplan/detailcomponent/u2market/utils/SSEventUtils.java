/*
 * Sends one analytics event as a GET request and also hands a matching EventEntity to
 * EventManager. sendEventFull collects network, page, user, A/B version, client id, device and
 * screen fields into RequestParams. URLUtils.appendRequestParams then turns them into a sorted
 * query string on the collect URL. The entity is then either cached or sent, depending on the
 * cache flag. Nothing happens at all when no collect URL is configured.
 */
package com.selvovel.xplan.detailcomponent.u2market.utils;

import android.os.Build;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.event.EventEntity;
import com.selvovel.event.EventManager;
import com.selvovel.u2market.utils.DeviceInfo;
import com.selvovel.xplan.detailcomponent.u2market.HttpSender;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.u2market.impl.U2AppModuleImpl;

import java.net.URLEncoder;

public class SSEventUtils {

    public static void sendEvent(String type, String ev, String pid, boolean cache) {
        // pl and ds are passed as empty strings, which sendEventFull skips, so they are absent
        // from both the URL and the entity.
        sendEventFull(type, ev, "", "", pid, cache);
    }

    public static void sendEventFull(String type, String ev, String pl, String ds, String pid, boolean cache) {
        String url = Global.urlConfig.getAbCollectUrl();

        // The whole method is a no-op until the configuration provides a collect URL.
        if(url != null) {
            EventEntity entity = EventEntity.obtain();
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("type", type);
            requestParams.addBodyParameter("net", NetworkUtils.getNetworkType(Global.appContext.getApplicationContext()));

            StringBuilder currentPageName = CommonGlobal.currentPageName;
            StringBuilder referrerPageName = CommonGlobal.referrerPageName;
            if (!TextUtils.isEmpty(currentPageName.toString())) {
                // Keys and values are encoded here because appendRequestParams copies them into
                // the URL as they are.
                requestParams.addBodyParameter(URLEncoder.encode("url"), URLEncoder.encode(currentPageName.toString()));
            }
            if (!TextUtils.isEmpty(referrerPageName.toString())) {
                requestParams.addBodyParameter(URLEncoder.encode("ref"), URLEncoder.encode(referrerPageName.toString()));
            }

            if (UserUtils.isLoggedIn()) {
                requestParams.addBodyParameter("uid", CommonGlobal.userLoginInfo.getUserid());
            }


            // Joins the non-empty A/B versions with dots, skipping empty ones: first "A", second
            // empty, third "C" gives "A.C". When all three are empty an empty abversion is still
            // sent.
            StringBuilder abbuilder = new StringBuilder();
            if (!TextUtils.isEmpty(ABGlobal.firstAbVersion)) {
                abbuilder.append(ABGlobal.firstAbVersion);
            }
            if (!TextUtils.isEmpty(ABGlobal.secondAbVersion)) {
                if (!TextUtils.isEmpty(abbuilder.toString())) {
                    abbuilder.append(".");
                }
                abbuilder.append(ABGlobal.secondAbVersion);
            }
            if (!TextUtils.isEmpty(ABGlobal.thirdAbVersion)) {
                if (!TextUtils.isEmpty(abbuilder.toString())) {
                    abbuilder.append(".");
                }
                abbuilder.append(ABGlobal.thirdAbVersion);
            }

            requestParams.addBodyParameter("abversion", abbuilder.toString());

            // cid is the persisted client id, so the same id appears on every event from this
            // install.
            requestParams.addBodyParameter("cid", ApiKeyUtils.getClientId());
            requestParams.addBodyParameter("source", ApkUtils.getChannel(Global.appContext.getApplicationContext()));
            requestParams.addBodyParameter("from", "android");
            requestParams.addBodyParameter("cityid", U2AppModuleImpl.getMarketModule().getCityView(Global.appContext).getCityid());
            // Screen size is sent as width*height, for example "1080*1920".
            requestParams.addBodyParameter("sc", Global.screenWidth + "*" + Global.screenHeight);
            requestParams.addBodyParameter("app", Global.appVersionName);
            requestParams.addBodyParameter("ts", System.currentTimeMillis() + "");
            requestParams.addBodyParameter("uuid", ApiKeyUtils.randomUuid());
            requestParams.addBodyParameter("imei", DeviceInfo.getInstance().getDeviceId(Global.appContext));
            requestParams.addBodyParameter("mac",  DeviceInfo.getInstance().getMacAddress(Global.appContext));
            // Here os carries the Android release string, not the literal "android" that
            // RequestParamsUtils sends.
            requestParams.addBodyParameter("os", Build.VERSION.RELEASE);
            requestParams.addBodyParameter("device_type", Build.MODEL);


            if (!TextUtils.isEmpty(ev)) {
                // The URL gets the encoded text while the entity keeps the raw ev, pl and ds.
                requestParams.addBodyParameter("ev", URLEncoder.encode(ev));
                entity.ev = ev;
            }
            if (!TextUtils.isEmpty(pl)) {
                requestParams.addBodyParameter("pl", URLEncoder.encode(pl));
                entity.pl = pl;
            }
            if (!TextUtils.isEmpty(ds)) {
                requestParams.addBodyParameter("ds", URLEncoder.encode(ds));
                entity.ds = ds;
            }
            // The params become the query string, sorted by name by getBodyParams, and the GET is
            // sent with an empty RequestParams body.
            String requestUrl = URLUtils.appendRequestParams(url, requestParams);
            HttpSender mHttpSender = new HttpSender(Global.appContext);
            // The GET is sent whatever the cache flag says; the flag only decides how the entity
            // is handled below.
            mHttpSender.sendGet(requestUrl, new RequestParams(), null);
            //数据库入缓存
            if (type.equals("c")) {
                entity.type = EventEntity.Event.CLICK_C;
            } else if (type.equals("w")) {
                entity.type = EventEntity.Event.PAGE_W;
            } else if (type.equals("e")) {
                entity.type = EventEntity.Event.SHOW_E;
            } else if (type.equals("q")) {
                entity.type = EventEntity.Event.QUITPAGE_Q;
            }
            entity.pid = pid;
            // With cache set, the entity is handed to cacheEvent; otherwise it goes to sendEvent
            // on the same EventManager.
            if (cache) {
                EventManager.getInstance(Global.appContext.getApplicationContext()).cacheEvent(entity);
            } else {
                EventManager.getInstance(Global.appContext.getApplicationContext()).sendEvent(entity);
            }
        }
    }
}
