/*
 * Every getter parses the stored JSON again through getCity, so there is no in-memory cache and
 * any number of instances see the same city. setCity writes with apply, which updates the prefs in
 * memory at once and saves them to disk in the background.
 */
package com.selvovel.xplan.componentservice.city;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xplan.commonbeans.car.CityBean;
import com.selvovel.xplan.routerservice.CityService;

/**
 * CityService provider ("/service/city"). The chosen city is kept in SharedPreferences as Gson
 * JSON, so it outlives the process; the getters read its parts and return null while no city is
 * chosen.
 */
public class CityServiceImpl implements CityService {

    private static final String PREFS_NAME = "city_service";
    private static final String KEY_CITY = "city";

    private final Gson gson = new Gson();

    /**
     * Does nothing, because the prefs come from Utils.getApp and the context passed in is not
     * needed.
     */
    @Override
    public void init(Context context) {
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getCityName() {
        CityBean city = getCity();
        return city == null ? null : city.getCityname();
    }

    @Override
    public String getCityCode() {
        CityBean city = getCity();
        return city == null ? null : city.getCityid();
    }

    @Override
    public String getCityPinyin() {
        CityBean city = getCity();
        return city == null ? null : city.getPy();
    }

    @Override
    public String getCityArea() {
        CityBean city = getCity();
        return city == null ? null : city.getAreaid();
    }

    @Override
    public CityBean getCity() {
        String json = prefs().getString(KEY_CITY, null);
        // A missing key gives null; otherwise Gson maps the JSON back onto CityBean by its field
        // names.
        return json == null ? null : gson.fromJson(json, CityBean.class);
    }

    @Override
    public void setCity(CityBean cityBean) {
        SharedPreferences.Editor editor = prefs().edit();
        // A null city removes the key, after which every getter returns null.
        if (cityBean == null) {
            editor.remove(KEY_CITY);
        } else {
            editor.putString(KEY_CITY, gson.toJson(cityBean));
        }
        editor.apply();
    }
}
