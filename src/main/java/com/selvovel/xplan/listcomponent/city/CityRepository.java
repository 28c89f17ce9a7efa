/*
 * Wraps three city endpoints, each sent through BaseXplanRepository.fetchResource with an Api.City
 * path, optional params and the type to parse into. The plain list and the grouped list both parse
 * into a map from section title to cities. The location lookup takes lon/lat params and parses one
 * CityBean.
 */
package com.selvovel.xplan.listcomponent.city;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.mvvm.viewmodel.NetworkResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.car.CityBean;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.List;
import java.util.Map;

public class CityRepository extends BaseXplanRepository{

    NetworkResource<Map<String,List<CityBean>>> cityListResource = new  NetworkResource<>();

    public LiveDataResource<Response<Map<String,List<CityBean>>>> getCityList(){
        // The anonymous TypeToken subclass keeps the full Map<String, List<CityBean>> type at
        // runtime, which a plain class literal would erase. No params are sent.
        LiveDataResource<Response<Map<String,List<CityBean>>>> liveDataResource =
              fetchResource(Api.City.cityListPath, null, new Json.TypeToken<Map<String, List<CityBean>>>() {
                }.getType());
        return liveDataResource;
    }

    public LiveDataResource<Response<CityBean>> getCityByLocation(Map<String,Object> params){
        // params carries the "lon" and "lat" strings built by CityActivity.
        LiveDataResource<Response<CityBean>> liveData =
                fetchResource(Api.City.cityNamePath,params,CityBean.class);
        return  liveData;
    }

    public LiveDataResource<Response<Map<String,List<CityBean>>>> getCityGroupList(){
        LiveDataResource<Response<Map<String,List<CityBean>>>> liveDataResource =
                fetchResource(Api.City.showCityPath, null, new Json.TypeToken<Map<String, List<CityBean>>>() {
                }.getType());
        return liveDataResource;
    }

}
