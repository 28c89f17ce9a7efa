/*
 * Runs a count-only car search for the advance filter and republishes the response as this view
 * model's single data, keyed by its data type.
 */
package com.selvovel.xplan.listcomponent.advancefilter;

import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.commonbeans.car.CarPackageBean;

import java.util.Map;

public class AdvanceFilterViewModule extends BaseViewModel {
    AdvanceFilterRepository repository = new AdvanceFilterRepository();

    public void filterCars(Map<String, Object> map){
        // Writes into the caller's own map, so the flag is still in that map after the call
        // returns.
        map.put("onlycount", 1);
        repository.loadCarList(map).observe(this, new ResourceCallBack<Response<CarPackageBean>>() {
            @Override
            public void onSuccess(Response<CarPackageBean> data) {
                setSingleData(getDataType(), data);
            }
        });
    }
}
