/*
 * Wraps the car-list search endpoint: the filter parameter map is sent as given, and the reply is
 * parsed into CarPackageBean and returned as a LiveDataResource that callers observe for the
 * response.
 */
package com.selvovel.xplan.listcomponent.advancefilter;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.car.CarPackageBean;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.Map;

public class AdvanceFilterRepository extends BaseXplanRepository {
    public LiveDataResource<Response<CarPackageBean>> loadCarList(Map<String, Object> map){
        return fetchResource(Api.CarList.searchPath, map, CarPackageBean.class);
    }
}
