/*
 * Keeps the ad library's whole configuration in public, non-final static fields shared by every ad
 * widget. init runs once per process, guarded by appContext, and stores the application context,
 * an HTTP config for the "ads" module and the device identifiers. ToastUtils reads appContext, so
 * init must run before any toast. The slot fields come in pairs, a tag id and a template id for
 * each place, the two strings an ImpBean carries.
 */
package com.selvovel.ads.data;

import android.content.Context;

import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.utils.device.DeviceInfoUtils;

/**
 * Settings of the ad library: the ad server, the app's ids and the device's, and the slot (tag)
 * and template ids of each ad place. init() fills what comes from the device; the host app may
 * set userId, appCityId, appId and nb.
 */
public class DataConfig {
    public static String SERVER_URL = "https://ads.example";
    /** "0" new-car app, "2" used-car app: picks the banner slot, its height and the label style. */
    public static String source = "2";

    /**
     * Set by init and null until then; once it is non-null, later init calls return at once.
     */
    public static Context appContext;
    public static HttpSDKConfig httpSDKConfig;
    /**
     * ip, macAddress, imei and androidId are read once in init and nothing here updates them
     * afterwards, so a later network change does not reach ip.
     */
    public static String ip;
    public static String macAddress;
    public static String imei;
    public static String androidId;
    /**
     * These four start as empty strings rather than null. The host app may overwrite them, and
     * getUserId and getAppCityId return whatever value is current.
     */
    public static String appId = "";
    public static String nb = "";
    public static String userId = "";
    public static String appCityId = "";

    /**
     * The carousels number their slots, three maiche, four baodian and eight koubei, and the name
     * suffixes pair tag id n with template id n.
     */
    public static String adsBannerNewCarTagId = "banner_newcar";
    public static String adsBannerNewCarTempId = "banner";
    public static String adsBannerUsedCarTagId = "banner_usedcar";
    public static String adsBannerUsedCarTempId = "banner";
    public static String adsSplashTagId = "splash";
    public static String adsSplashTempId = "splash";
    public static String adsCarouselUsedCarMaicheTagId1 = "maiche_1";
    public static String adsCarouselUsedCarMaicheTagId2 = "maiche_2";
    public static String adsCarouselUsedCarMaicheTagId3 = "maiche_3";
    public static String adsCarouselUsedCarMaicheTempId1 = "carousel";
    public static String adsCarouselUsedCarMaicheTempId2 = "carousel";
    public static String adsCarouselUsedCarMaicheTempId3 = "carousel";
    public static String adsCarouselUsedCarBaodianTag1 = "baodian_1";
    public static String adsCarouselUsedCarBaodianTag2 = "baodian_2";
    public static String adsCarouselUsedCarBaodianTag3 = "baodian_3";
    public static String adsCarouselUsedCarBaodianTag4 = "baodian_4";
    public static String adsCarouselUsedCarBaodianTemp1 = "carousel";
    public static String adsCarouselUsedCarBaodianTemp2 = "carousel";
    public static String adsCarouselUsedCarBaodianTemp3 = "carousel";
    public static String adsCarouselUsedCarBaodianTemp4 = "carousel";
    public static String adsCarouselNewCarKoubeiTagId1 = "koubei_1";
    public static String adsCarouselNewCarKoubeiTagId2 = "koubei_2";
    public static String adsCarouselNewCarKoubeiTagId3 = "koubei_3";
    public static String adsCarouselNewCarKoubeiTagId4 = "koubei_4";
    public static String adsCarouselNewCarKoubeiTagId5 = "koubei_5";
    public static String adsCarouselNewCarKoubeiTagId6 = "koubei_6";
    public static String adsCarouselNewCarKoubeiTagId7 = "koubei_7";
    public static String adsCarouselNewCarKoubeiTagId8 = "koubei_8";
    public static String adsCarouselNewCarKoubeiTempId1 = "carousel";
    public static String adsCarouselNewCarKoubeiTempId2 = "carousel";
    public static String adsCarouselNewCarKoubeiTempId3 = "carousel";
    public static String adsCarouselNewCarKoubeiTempId4 = "carousel";
    public static String adsCarouselNewCarKoubeiTempId5 = "carousel";
    public static String adsCarouselNewCarKoubeiTempId6 = "carousel";
    public static String adsCarouselNewCarKoubeiTempId7 = "carousel";
    public static String adsCarouselNewCarKoubeiTempId8 = "carousel";

    /** Once, before the first ad widget asks for ads. */
    public static void init(Context context) {
        // A second call returns here, so device data and the HTTP config are built only once and a
        // context passed later is ignored.
        if (appContext != null) return;
        // The application context outlives every activity, so keeping it in a static field holds
        // no screen in memory.
        appContext = context.getApplicationContext();
        httpSDKConfig = HttpSDKConfig.newBuilder(appContext).setModuleName("ads").build();
        ip = DeviceInfoUtils.getIpAddress();
        macAddress = DeviceInfoUtils.getMacAddress();
        imei = DeviceInfoUtils.getImei(appContext);
        androidId = DeviceInfoUtils.getAndroidId(appContext);
    }

    public static String getUserId() {
        return userId;
    }

    public static String getAppCityId() {
        return appCityId;
    }
}
