/*
 * Connects the detail component to the rest of the app through the DetailService interface. init
 * stores the context, sets up the market module's Global with the application context and the
 * test-environment flag, shares HttpManager's HTTP configuration, and then calls refresh. refresh
 * asks the user service, found through ARouter, for the current uid. When that uid is non-empty,
 * refresh builds a UserLoginResponseInfo from the service, publishes it in CommonGlobal and saves
 * it as JSON. setCity copies a CityBean into a CityView and saves it. Both refresh and setCity
 * read the context set by init, so init must run first.
 */
package com.selvovel.xplan.detailcomponent;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.car.CityBean;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.net.HttpManager;
import com.selvovel.xplan.routerservice.DetailService;
import com.selvovel.xplan.routerservice.UserService;

public class DetailServiceImpl implements DetailService {

    /**
     * Set only by init. setCity and handleUserInfo pass it to SPUtils, so it is null until init
     * has run.
     */
    Context context;

    @Override
    public void init(Context context) {
        this.context = context;
        Global.init(context.getApplicationContext(), Api.isTestEnvironment());
        // HttpSender sends every market-module request with Global.httpConfig, so those requests
        // use the same HTTP configuration as HttpManager.
        Global.httpConfig = HttpManager.config;
        // A user who signed in before this start is handed on to the market module as well.
        refresh();
    }

    @Override
    public void setCity(CityBean cityBean) {
        // Each field is copied one by one. A field added to CityBean is lost when saved unless it
        // is also copied here.
        CityView cityView = new CityView();
        cityView.setCityid(cityBean.getCityid());
        cityView.setAreaid(cityBean.getAreaid());
        cityView.setCityname(cityBean.getCityname());
        cityView.setEname(cityBean.getEname());
        cityView.setIs_half(cityBean.getIs_half());
        cityView.setIs_host_area(cityBean.getIs_host_area());
        cityView.setIs_sell_car(cityBean.getIs_sell_car());
        cityView.setIsopen(cityBean.getIsopen());
        cityView.setIsbxcity(cityBean.getIsbxcity());
        cityView.setItemType(cityBean.getItemType());
        cityView.setProvinceid(cityBean.getProvinceid());
        cityView.setProvincename(cityBean.getProvincename());
        cityView.setPy(cityBean.getPy());
        cityView.setSearch_cityid(cityBean.getSearch_cityid());
        cityView.setShowCityName(cityBean.getShowCityName());
        cityView.setZhigou(cityBean.getZhigou());
        cityView.setIs_hot_city(cityBean.getIs_hot_city());
        cityView.setShed_num(cityBean.getShed_num());
        SPUtils.saveCityView(context, cityView);
    }

    @Override
    public void refresh() {
        // The user service is looked up again on each call, so a login or logout since init is
        // seen. An empty uid means nobody is signed in.
        String userId = ARouter.getInstance().navigation(UserService.class).getUid();
        handleUserInfo(context, userId);
    }

    /**
     * Hands the signed-in user on to the market module (CommonGlobal.userLoginInfo, which
     * UserUtils.isLoggedIn reads) and stores it where CommonGlobal restores it at the next start.
     * With nobody signed in nothing changes; logout clears it (UserUtils.logout).
     */
    private void handleUserInfo(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        UserService user = ARouter.getInstance().navigation(UserService.class);
        UserLoginResponseInfo info = new UserLoginResponseInfo();
        // The same uid and token go into both u/x and userid/token.
        info.setU(userId);
        info.setX(user.getToken());
        info.setUserid(userId);
        info.setToken(user.getToken());
        info.setMobile(user.getPhone());
        info.setAvatar(user.getAvatarUrl());
        // HttpSender.doRequest reads this global for the "uid" parameter, and uploadLog reads it
        // for the mobile number.
        CommonGlobal.userLoginInfo = info;
        SPUtils.saveUserInfo(context, CommonGlobal.gson.toJson(info));
    }
}
