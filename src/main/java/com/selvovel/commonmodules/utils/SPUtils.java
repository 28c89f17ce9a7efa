/*
 * Reads and writes small app settings, grouped into private SharedPreferences files named after
 * the setting, on the given context or on CommonGlobal.appContext when the context is null.
 * Writers call commit, so each value is on disk before the method returns. Some methods carry a
 * change beyond storage: saveCityView copies the city into the market module's CityView and the
 * event manager, setCashInShow sends an ordered broadcast, and notifyCityChanged broadcasts a
 * city-change action. Getters supply their own fallback when a key is missing, and the three
 * boolean getters return true for a null context without reading storage.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.event.EventManager;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.impl.CommonLibModuleImpl;

public class SPUtils {

    /**
     * Defaults to true both for a null context and when the flag was never stored.
     */
    public static boolean isHttps(Context context) {
        if (context == null)
            return true;
        SharedPreferences sp = context.getSharedPreferences("is_https",
                Context.MODE_PRIVATE);
        return sp.getBoolean("is_https", true);
    }

    /**
     * With a null context this returns true without reading, while setTestEnvironment instead
     * falls back to the application context.
     */
    public static boolean isTestEnvironment(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences("is_test_environment", Context.MODE_PRIVATE);
        return sp.getBoolean("is_test_environment", true);
    }

    public static void setTestEnvironment(Context context, boolean isTestEnv) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("is_test_environment", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("is_test_environment", isTestEnv);
        // commit writes synchronously, so an isTestEnvironment call right after this sees the new
        // value.
        edit.commit();
    }

    /**
     * Same rules as isTestEnvironment, but it has its own file and key, so setTestEnvironment does
     * not change it.
     */
    public static boolean isTestEnvironmentBranch(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences("is_test_environment_branch", Context.MODE_PRIVATE);
        return sp.getBoolean("is_test_environment_branch", true);
    }

    /**
     * Unlike the boolean getters above, a null context here falls back to the application context.
     */
    public static CityView getCityView(Context context) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("city_view",
                Context.MODE_PRIVATE);
        // 读取失败时，出错项及其后各项取以下回退值
        String cityid = "1";
        String search_cityid = "1";
        String cityname = "";
        String ename = "#";
        String is_half = "0";
        String shed_num = "1";
        String is_sell_car = "0";
        String areaid = null;
        String provinceid = null;
        String zhigou = null;
        String is_host_area = null;
        try {
            // getString throws ClassCastException when a key holds a non-String value, in which
            // case the fields before it keep what was read. A key that is simply missing takes the
            // getString default instead, which can differ: an absent shed_num gives "0", not "1",
            // and an absent areaid or provinceid gives "0", not null.
            cityid = sp.getString("cityid", "1");
            search_cityid = sp.getString("search_cityid", "1");
            cityname = sp.getString("cityname", "");
            ename = sp.getString("ename", "#");
            is_half = sp.getString("is_half", "0");
            shed_num = sp.getString("shed_num", "0");
            is_sell_car = sp.getString("is_sell_car", "0");
            areaid = sp.getString("areaid", "0");
            provinceid = sp.getString("provinceid", "0");
            // The stored key is show_city_zhigou while the bean field is zhigou; saveCityView
            // writes the same key.
            zhigou = sp.getString("show_city_zhigou", "");
            is_host_area = sp.getString("is_host_area", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new CityView is built on every call, so edits to it are not stored until it is passed
        // to saveCityView.
        CityView cityView = new CityView();
        cityView.setCityid(cityid);
        cityView.setSearch_cityid(search_cityid);
        cityView.setCityname(cityname);
        cityView.setEname(ename);
        cityView.setIs_half(is_half);
        cityView.setShed_num(shed_num);
        cityView.setIs_sell_car(is_sell_car);
        cityView.setAreaid(areaid);
        cityView.setProvinceid(provinceid);
        cityView.setZhigou(zhigou);
        cityView.setIs_host_area(is_host_area);
        return cityView;
    }

    /**
     * cityView must be non-null; every field is written as a String, and showCityName is not
     * stored, only copied to the market module below.
     */
    public static void saveCityView(Context context, CityView cityView) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("city_view", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("cityid", cityView.getCityid());
        edit.putString("search_cityid", cityView.getSearch_cityid());
        edit.putString("cityname", cityView.getCityname());
        edit.putString("ename", cityView.getEname());
        edit.putString("is_half", cityView.getIs_half());
        edit.putString("is_host_area", cityView.getIs_host_area());
        edit.putString("shed_num", cityView.getShed_num());
        edit.putString("is_sell_car", cityView.getIs_sell_car());
        edit.putString("areaid", cityView.getAreaid());
        edit.putString("provinceid", cityView.getProvinceid());
        edit.putString("show_city_zhigou", cityView.getZhigou());
        // Storage is committed first; the market module and the event manager are updated only
        // afterwards.
        edit.commit();
        // Each line fetches the market module's CityView through getU2MarketModule and sets one
        // field on the object returned by that call.
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setCityid(cityView.getCityid());
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setCityid(cityView.getCityid());
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setSearch_cityid(cityView.getSearch_cityid());
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setCityname(cityView.getCityname());
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setEname(cityView.getEname());
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setIs_half(cityView.getIs_half());
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setIs_sell_car(cityView.getIs_sell_car());
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setAreaid(cityView.getAreaid());
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setProvinceid(cityView.getProvinceid());
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setShowCityName(cityView.getShowCityName());
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setZhigou(cityView.getZhigou());
        CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).setIs_host_area(cityView.getIs_host_area());
        // The event manager receives only the city ID, using the caller's context or the
        // application context.
        EventManager.getInstance(context).setCityId(cityView.getCityid());
    }

    /**
     * Tells the market list, which listens for this action, that the saved city changed.
     */
    public static void notifyCityChanged(Context context) {
        // Unlike most methods here, context has no fallback and must be non-null; call this after
        // saveCityView, since the intent carries only the action and no city data.
        context.sendBroadcast(new Intent("com.solrino.newcar.city.change"));
    }

    public static void markFirstChangeCityDone(Context context) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("isFirstChangeCity",
                Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        // Writes false, so once this runs the flag reads false whatever default a reader passes.
        edit.putBoolean("isFirstChangeCity", false);
        edit.commit();
    }

    /**
     * Keeps a most-recent-first list of up to three IDs as a JSON int array with a trailing zero
     * slot. For example, stored [5,7,0,0] with keyId 7 shifts to [7,5,7,0], and deduplication
     * gives [7,5,0,0], so 7 moves to the front instead of appearing twice.
     */
    public static void addGuessLike(Context context, int keyId) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("guess_like",
                Context.MODE_PRIVATE);
        // With nothing stored, the default "[0,0,0,0]" gives four empty slots.
        String three_ten_second_serie = sp.getString("three_ten_second_serie",
                "[0,0,0,0]");

        int[] array = CommonGlobal.gson.fromJson(three_ten_second_serie, int[].class);

        // Shifting from the end drops the oldest entry and frees slot 0 for keyId.
        for (int i = array.length - 1; i > 0; i--) {
            System.out.println("i=" + i);
            array[i] = array[i - 1];
        }
        array[0] = keyId;

        // deduped starts as all zeros, so a 0 in array counts as already present and is skipped.
        // skipped counts those entries so each kept id lands at i - skipped, closing the gaps.
        int[] deduped = new int[4];
        // 去重时用来存放结果的临时数组
        int skipped = 0;
        boolean isNew;

        // 开始遍历array数组中的元素
        for (int i = 0; i < array.length; i++) {
            isNew = true;
            for (int j = 0; j < deduped.length; j++) {
                if (deduped[j] == array[i]) {
                    skipped++;// 计算有多少个相同的元素
                    isNew = false;
                    break;
                }
            }
            if (isNew) {
                deduped[i - skipped] = array[i];
            }
        }
        // Slot 3 is always cleared, so at most three IDs survive: stored [9,8,7,0] plus keyId 6
        // shifts to [6,9,8,7], stays [6,9,8,7] after deduplication, and is stored as [6,9,8,0].
        deduped[3] = 0;
        Editor edit = sp.edit();
        edit.putString("three_ten_second_serie",
                CommonGlobal.gson.toJson(deduped));
        edit.commit();
    }

    /**
     * Returns the string "0", not null or empty, when no login JSON is stored; after clearUserInfo
     * this is the result again.
     */
    public static String getUserInfo(Context context) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        return sp.getString("userinfo", "0");
    }

    /** Stores the signed-in user's login JSON where getUserInfo (and CommonGlobal's restore) reads it. */
    public static void saveUserInfo(Context context, String loginJson) {
        if (context == null)
            context = CommonGlobal.appContext;
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("userinfo", loginJson).commit();
    }

    public static void clearUserInfo(Context context) {
        if (context == null)
            context = CommonGlobal.appContext;
        // Clears every key in the user_info file, not only userinfo.
        SharedPreferences sp = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    public static int getListShowType(Context context, int showType) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("list_show_type", Context.MODE_PRIVATE);
        // showType is only the fallback, returned while nothing has been stored.
        return sp.getInt("show_type", showType);
    }

    public static void setListShowType(Context context, int showType) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("list_show_type", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putInt("show_type", showType);
        edit.commit();
    }

    /**
     * Shares the free_number file and key with getFreeNumberFromApp, setFreeNumberValue and
     * clearFreeNumber, which always use the application context.
     */
    public static String getFreeNumber(Context context) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("free_number", Context.MODE_PRIVATE);
        return sp.getString("free_number", "");
    }

    public static void setFreeNumber(Context context, String freeNumber) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("free_number", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("free_number", freeNumber);
        edit.commit();
    }

    /** Marks that a web page sent the user to the market ("1"). */
    public static void setGoMarketFlag(Context context, String flag) {
        if (context == null)
            context = CommonGlobal.appContext;
        context.getSharedPreferences("go_market", Context.MODE_PRIVATE).edit().putString("go_market", flag).commit();
    }

    /** The flag setGoMarketFlag stored ("" when none). */
    public static String getGoMarketFlag(Context context) {
        if (context == null)
            context = CommonGlobal.appContext;
        return context.getSharedPreferences("go_market", Context.MODE_PRIVATE).getString("go_market", "");
    }

    public static void clearTimeLogin(Context context) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("time_login", Context.MODE_PRIVATE);
        // Empties the whole time_login file.
        sp.edit().clear().commit();
    }

    public static void clearFreeNumber(Context context) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("free_number", Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

    //存到SharePreferences中
    public static void setNb(String nbStr) {
        // Always uses CommonGlobal.appContext, which must be set before this runs; the same holds
        // for getNb and the other context-free methods below.
        SharedPreferences sp = CommonGlobal.appContext.getSharedPreferences("nb", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("nb",nbStr);
        edit.commit();
    }

    //在SharePreferences中获取
    public static String getNb() {
        SharedPreferences sp = CommonGlobal.appContext.getSharedPreferences("nb", Context.MODE_PRIVATE);
        return sp.getString("nb","");
    }

    //存到SharePreferences中
    public static void setTabIndex(Context context,String tabIndex) {
        if (context == null)
            context = CommonGlobal.appContext;
        SharedPreferences sp = context.getSharedPreferences("tabIndex", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("tabIndex",tabIndex);
        edit.commit();
    }

    public static String getSavexdid() {
        SharedPreferences sp = CommonGlobal.appContext.getSharedPreferences("savexdid", Context.MODE_PRIVATE);
        return sp.getString("savexdid","");
    }

    public static String getFreeNumberFromApp() {
        SharedPreferences sp = CommonGlobal.appContext.getSharedPreferences("free_number", Context.MODE_PRIVATE);
        return sp.getString("free_number","");
    }

    public static void setFreeNumberValue(String number) {
        SharedPreferences sp = CommonGlobal.appContext.getSharedPreferences("free_number", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("free_number",number);
        edit.commit();
    }

    public static String getBargainNumber() {
        SharedPreferences sp = CommonGlobal.appContext.getSharedPreferences("bargain_number", Context.MODE_PRIVATE);
        return sp.getString("bargain_number","");
    }

    public static void setBargainNumber(String number) {
        SharedPreferences sp = CommonGlobal.appContext.getSharedPreferences("bargain_number", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("bargain_number",number);
        edit.commit();
    }

    //存到SharePreferences中
    public static void setCashInShow(Context context,boolean show) {
        // The context argument serves only the broadcast and must be non-null; storage always goes
        // through the application context.
        SharedPreferences sp = CommonGlobal.appContext.getSharedPreferences("cashin_show", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putBoolean("cashin_show",show);
        edit.commit();
        final String ACTION = "cashInShow";
        Intent i = new Intent(ACTION);
        // Sent after commit, so a receiver that reads cashin_show sees the new value; the null
        // permission means receivers need none, and an ordered broadcast reaches them one at a
        // time.
        context.sendOrderedBroadcast(i, null);
    }
}
