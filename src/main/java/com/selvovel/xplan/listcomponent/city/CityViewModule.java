/*
 * Each load method starts a repository request and, on success, publishes the response through
 * setSingleData keyed by getDataType(). CityActivity reads these results through
 * getSingleLiveData. It uses the map type for both list methods and CityBean for the location
 * lookup, so the plain and grouped lists reach the same observer.
 */
package com.selvovel.xplan.listcomponent.city;

import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.commonbeans.car.CityBean;

import java.util.List;
import java.util.Map;

public class CityViewModule extends BaseViewModel {

    /**
     * One repository per view model, shared by all three load methods.
     */
    CityRepository repository = new CityRepository();

    public void loadCityList(){
        repository.getCityList().observe(new ResourceCallBack<Response<Map<String, List<CityBean>>>>() {
          @Override
          public void onSuccess(Response<Map<String, List<CityBean>>> response) {
              setSingleData(getDataType(),response);
          }
        });
    }

    /**
     * Its result reaches the activity's CityBean observer, which fills the header row.
     */
    public void loadCityByLocation(Map<String,Object> params){
        repository.getCityByLocation(params).observe(new ResourceCallBack<Response<CityBean>>() {
            @Override
            public void onSuccess(Response<CityBean> response) {
                setSingleData(getDataType(),response);
            }
        });
    }

    /**
     * Chosen by CityActivity when cityListType is 1; it publishes to the same map-typed stream as
     * loadCityList.
     */
    public void loadCityGroupList(){
        repository.getCityGroupList().observe(new ResourceCallBack<Response<Map<String, List<CityBean>>>>() {
            @Override
            public void onSuccess(Response<Map<String, List<CityBean>>> response) {
                setSingleData(getDataType(),response);
            }
        });
    }
}
