/*
 * Sets up the process when the app starts. onCreate stores the Application in a static field, then
 * runs each SDK and helper initialisation in a fixed order. Utils and ARouter come first, because
 * the DetailService lookup and push navigation both use the router. It reports APP_START from the
 * main process and registers activity lifecycle callbacks that report APP_BACKGROUND when the app
 * leaves the foreground and APP_ACTIVE when it returns, sharing isFirst and isActive, while the
 * static isExiting flag suppresses background reports. Push messages of type 80 or 81 open the
 * message list or post a NewMessageEvent.
 */
package com.selvovel.xplan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.selvovel.event.EventEntity;
import com.selvovel.support.coreutils.system.AppUtils;
import com.selvovel.support.coreutils.system.ProcessUtils;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageLoaderConfig;
import com.selvovel.supportlib.image.LoaderEnum;
import com.selvovel.supportlib.image.fresco.FrescoImageLoader;
import com.selvovel.supportlib.libswrapper.fingerprint.FingerPrintSdkWrapper;
import com.selvovel.supportlib.opensdk.bugly.BuglyAgent;
import com.selvovel.supportlib.opensdk.push.PushManager;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.event.NewMessageEvent;
import com.selvovel.xplan.config.Config;
import com.selvovel.xplan.config.OnlineConfig;
import com.selvovel.xplan.utils.XStatisticManager;
import com.selvovel.xplan.routerservice.DetailService;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

public class XPlanApplication extends Application {

    /**
     * Assigned first in onCreate so code without its own Context can reach the Application for the
     * life of the process.
     */
    public static Context mXplanApplication;

    /**
     * True until the first activity stop, so resumes during the first launch never report
     * APP_ACTIVE.
     */
    public boolean isFirst = true;
    /**
     * Cleared when a stop leaves the app in the background; the next resume sets it again and
     * reports APP_ACTIVE once.
     */
    public boolean isActive = true;
    /**
     * Set through setExiting; while true, stops neither clear isActive nor report background.
     */
    public static boolean isExiting = false;

    @Override
    public void onCreate() {
        super.onCreate();

        mXplanApplication = this;
        // Runs first: ARouter must be initialised before the DetailService lookup at the end of
        // onCreate and before any push callback navigates.
        initRouterAndUtils();
        initUmengAndShare();
        initStrictMode();
        createImageDirectory();
        initImageLoader();
        initOnlineConfig();
        initPlaceholder();
        initBugly();
        initFingerPrint();
        initPush();
        QbSdk.initX5Environment(this,null);
        // 初始化统计功能
        XStatisticManager.getInstance(false);
        // 统计app start()
        reportAppStart();
        // The detail component's provider starts the market modules its pages use (Global.init).
        ARouter.getInstance().navigation(DetailService.class);

        registerLifecycleCallbacks();
    }

    /**
     * 注册Application的生命周期
     */
    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {
                // Example: launch, then press Home; the stop clears isFirst and isActive and
                // reports background. Reopening resumes with both false, so APP_ACTIVE is reported
                // and isActive is set again, and later resumes report nothing until another
                // background stop.
                if (!isFirst && !isActive) {
                    isActive = true;
                    // 统计app active()
                    reportAppActive();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {
                isFirst = false;
                // Stops while moving between this app's own activities leave it in the foreground,
                // so no background event is reported for them.
                if (!isExiting && !AppUtils.isAppForeground()) {
                    isActive = false;
                    // 统计app background()
                    reportAppBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * 上报app存活事件
     */
    private void reportAppStart() {
        // 解决应用有多个进程的情况下，保证app主进程初始化一次
        if (AppUtils.getAppPackageName().equals(ProcessUtils.getCurrentProcessName())) {
            XStatisticManager.trackLifeCycle(EventEntity.LifeCycleEvent.APP_START);
        }
    }


    /**
     * 上报app active事件
     */
    private void reportAppActive() {
        XStatisticManager.trackLifeCycle(EventEntity.LifeCycleEvent.APP_ACTIVE);
    }


    /**
     * 上报app background事件
     */
    private void reportAppBackground() {
        XStatisticManager.trackLifeCycle(EventEntity.LifeCycleEvent.APP_BACKGROUND);
    }

    private void initPush() {
        PushManager.getInstance().init(this, new PushManager.PushMsgCallback() {
            @Override
            public void onCustomAction(Map<String, String> map) {
                // Only the entry with key "type" matters; values "80" or "81" open the message
                // list. Navigation is posted to the main looper so it runs on the UI thread
                // whatever thread delivers the callback.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if ("type".equals(key)) {
                        if ("80".equals(value) || "81".equals(value)) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ARouter.getInstance().build("/list/msg").navigation();
                                }
                            });
                        }
                    }
                }

            }

            @Override
            public void onNotificationReceived(Map<String, String> map) {
                // Same type check, but a received notification only posts NewMessageEvent on RxBus
                // for subscribers to react to; nothing is opened.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if ("type".equals(key)) {
                        if ("80".equals(value) || "81".equals(value)) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    RxBus.getInstance().post(new NewMessageEvent());
                                }
                            });
                        }
                    }
                }

            }
        });
    }

    private void initFingerPrint() {
        // Initialised before the next line reads the fingerprint into
        // Config.Globle.deviceFingerprint.
        FingerPrintSdkWrapper.initFingerPrint(false, this, "34", "");
        Config.Globle.deviceFingerprint = FingerPrintSdkWrapper.getFingerPrint(this);
    }

    private void initBugly() {
        BuglyAgent.initCrashReport(this, Config.getAppId(), true);
    }

    private void initStrictMode() {
        if (Build.VERSION.SDK_INT >= 24) {
            // An empty VM policy replaces any earlier one, so no VM-level StrictMode check stays
            // active, including the file URI exposure check that API 24 added.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    private void createImageDirectory() {
        File file = new File(Config.ImageOptions.imageDirectory);

        if (!file.exists()) {
            // mkdir makes only the last path element, so the parent directory must already exist.
            file.mkdir();
        }

    }

    private void initOnlineConfig() {
        OnlineConfig.initOnlineConfig(this);
    }

    private void initRouterAndUtils() {
        Utils.init(this);
        // Tables are registered before ARouter.init so that init loads routes from them.
        registerRouteTables();
        ARouter.init(this);
    }

    /**
     * Registers the route tables, ARouter's own and the app's, as the arouter-register build
     * plugin does inside LogisticsCenter; without them init finds no route where no dex is scanned.
     */
    private void registerRouteTables() {
        try {
            // Calls LogisticsCenter's private static register(String) by reflection for four
            // generated route classes; for example "Root$$app" becomes
            // com.alibaba.android.arouter.routes.ARouter$$Root$$app. Any failure, such as a
            // missing class, is rethrown as IllegalStateException and stops app start.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void initUmengAndShare() {
        UMConfigure.init(this, Config.AppKey.umengAppKey, "umeng", UMConfigure.DEVICE_TYPE_PHONE, Config.AppKey.umengSecret);
        PlatformConfig.setWeixin(Config.AppKey.wechatAppId, Config.AppKey.wechatAppSecret);
    }

    /**
     * 初始化ImageLoader的相关配置
     */
    private void initImageLoader() {

        // fresco imageloader config
        ImageLoaderConfig.Builder builder = new ImageLoaderConfig.Builder(LoaderEnum.FRESCO, new FrescoImageLoader());
        // Caps the Fresco image cache at 40 MB.
        builder.setCacheSizeMb(40);
        ImageLoaderConfig imageLoaderConfig = builder.build();

        ImageLoader.getInstance().init(this, imageLoaderConfig);

    }



    private void initPlaceholder() {
    }

    public static boolean isExiting() {
        return isExiting;
    }

    public static void setExiting(boolean isExiting) {
        XPlanApplication.isExiting = isExiting;
    }
}
