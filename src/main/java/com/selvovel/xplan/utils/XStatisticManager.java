/*
 * Builds a single statistics helper whose first construction reads stored coordinates and
 * initialises both the event reporter and the APM uploader with user, city, channel and
 * fingerprint data. The static track methods build entities through StatisUtils and pass them to
 * sendEvent, which either queues or sends them; these methods never touch the singleton itself.
 */
package com.selvovel.xplan.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.agent.ApmUpload;
import com.selvovel.event.EventEntity;
import com.selvovel.event.EventManager;
import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.support.coreutils.filesystem.SPUtils;
import com.selvovel.updatelib.utils.ApkUtils;
import com.selvovel.xplan.XPlanApplication;
import com.selvovel.xplan.config.Config;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.routerservice.UserService;

public class XStatisticManager {
    private static XStatisticManager instance;


    /**
     * Only the first call's isDebug takes effect; later calls return the existing instance and
     * ignore the argument.
     */
    public static XStatisticManager getInstance(boolean isDebug) {
        if (instance == null) {
            synchronized (XStatisticManager.class) {
                if (instance == null) {
                    instance = new XStatisticManager(isDebug);
                }
            }
        }
        return instance;
    }

    UserService userService;
    CityService cityService;

    private XStatisticManager(boolean isDebug) {
        // Injection has to happen first because the init call below reads userService and
        // cityService.
        ARouter.getInstance().inject(this);
        // Both coordinates default to 0 and stay 0 when the stored string is missing or not a
        // number, since parse failures are swallowed.
        Double longitude = 0D;
        Double latitude = 0D;
        try {
            longitude = Double.parseDouble(SPUtils.getInstance().getString("longitude"));
        } catch (Exception e) {

        }
        try {
            // Each coordinate is parsed on its own, so latitude can fall back to 0 while longitude
            // parsed fine, or the reverse.
            latitude = Double.parseDouble(SPUtils.getInstance().getString("latitude"));
        } catch (Exception e) {

        }

        EventManager
                .getInstance(XPlanApplication.mXplanApplication)
                .init("x_0",
                userService.getUid(),
                        Config.Globle.deviceFingerprint,
                cityService.getCityName(),
                ChannelUtils.getChannel(XPlanApplication.mXplanApplication),
                "",
                latitude,
                longitude,
                "1");
        // The debug flag is set on EventManager's static field after init, not passed into it.
        EventManager.debug = isDebug;

        //apm 打点上线
        ApmUpload.getInstance().init(XPlanApplication.mXplanApplication,false,//是否测试环境
                "YOUR_APM_APP_ID", // app_id
                new ApmUpload.Config().setChannel(ApkUtils.getChannel(XPlanApplication.mXplanApplication))//渠道号
                        .setCid(FingerPrintManager.getFingerPrint(XPlanApplication.mXplanApplication))//用户唯一标识，可以作为cid,xdid使用
                        .setXdid(FingerPrintManager.getFingerPrint(XPlanApplication.mXplanApplication))//用户唯一标识，可以作为cid,xdid使用
                        .setSource(ApkUtils.getChannel(XPlanApplication.mXplanApplication))//来源
                        .setLatitude(latitude+"")//纬度
                        .setLongitude(longitude+"")//经度
                        .setActivityName("com.selvovel.xplan.MainActivity")//第一个启动的activity名称
        );


    }

    /**
     * 点击事件
     */
    public static void trackClick(
            boolean cache,
            String pid,
            String pionts,
            String... keyValues) {
        EventEntity entity = StatisUtils.clickEvent(pid, pionts, keyValues);
        // With cache true the entity is queued through cacheEvent; with false it goes out through
        // sendEvent.
        sendEvent(XPlanApplication.mXplanApplication, entity, cache);
    }

    public static void trackPage(
            boolean cache,
            String pid,
            String pageev,
            String... keyValues) {
        EventEntity entity = StatisUtils.pageEvent(pid, pageev, keyValues);
        sendEvent(XPlanApplication.mXplanApplication, entity, cache);
    }

    public static void trackLifeCycle(EventEntity.LifeCycleEvent event) {

        // The manager is told about the lifecycle change first, then an entity built from the same
        // event is sent uncached, subject to the quit filter in sendEvent.
        EventManager.getInstance(XPlanApplication.mXplanApplication)
                .onLifeCycleEvent(event);
        EventEntity entity = StatisUtils.quitEvent(event.event);
        sendEvent(XPlanApplication.mXplanApplication, entity, false);
    }

    /**
     * 发送统计，退出事件不发送
     */
    public static void sendEvent(final Context context,
                                 final EventEntity entity,
                                 final boolean cache) {
        // A null entity passes this check and is still handed to cacheEvent or sendEvent.
        if (entity != null &&
                EventEntity.Event.QUITAPP_A == entity.type) {
            return;
        }
        // The cache flag alone decides between queueing and sending immediately.
        if (cache) {
            EventManager.getInstance(context).cacheEvent(entity);
        } else {
            EventManager.getInstance(context).sendEvent(entity);
        }
    }


}
