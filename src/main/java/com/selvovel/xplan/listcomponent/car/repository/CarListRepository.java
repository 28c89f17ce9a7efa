/*
 * Wraps the car list endpoints. Each method passes an Api path, optional query params and the
 * expected response type to the inherited fetchResource, and returns its LiveDataResource. Only
 * search sends parameters; the other calls pass null.
 */
package com.selvovel.xplan.listcomponent.car.repository;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.car.BannerBean;
import com.selvovel.xplan.commonbeans.car.CarPackageBean;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class CarListRepository extends BaseXplanRepository {


    /**
     * 获取搜索数据
     */
    public LiveDataResource<Response<CarPackageBean>> search(Map<String, Object> params) {
        // CarPackageBean is not generic, so its Class literal is enough to describe the response.
        return fetchResource(Api.CarList.searchPath, params, CarPackageBean.class);
    }

    /**
     * 获取顶部banner
     */
    public LiveDataResource<Response<List<BannerBean>>> getBanners() {
        // The anonymous TypeToken subclass keeps the full List<BannerBean> type, which erasure
        // would lose in a Class literal.
        Type type = new Json.TypeToken<List<BannerBean>>() {
        }.getType();

        return fetchResource(Api.Collect.bannerListPath, null, type);
    }


    /***
     * 获取未读消息数量
     */
    public LiveDataResource<Response<Map<String, Integer>>> getUnreadCount() {
        Type type = new Json.TypeToken<Map<String, Integer>>() {
        }.getType();
        return fetchResource(Api.Message.unreadCountPath, null, type);
    }

    /***
     * 获取客服电话
     */
    public LiveDataResource<Response<Map<String, String>>> getTel400() {
        // The phone number response is parsed as Map<String, String>: a 400 number does not fit an
        // Integer and may come as text with separators.
        Type type = new Json.TypeToken<Map<String, String>>() {
        }.getType();
        return fetchResource(Api.Server.tel400Path, null, type);
    }


}
