/*
 * Connects BrandRepository to BrandActivity. Each load method starts a request and republishes its
 * response as single data: the brand map under the key "brand", the hot list under "hot", and
 * series info under its type alone. These are the lookups BrandActivity observes.
 */
package com.selvovel.xplan.listcomponent.brand;

import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.commonbeans.car.BrandBean;
import com.selvovel.xplan.commonbeans.car.SerieInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandViewModule extends BaseViewModel {
    BrandRepository repository = new BrandRepository();

    public void loadBrands(){
        // observeForever keeps this callback attached without a lifecycle owner, unlike the series
        // request, which is observed with this view model as owner.
        repository.loadBrands().observeForever(new ResourceCallBack<Response<Map<String, List<BrandBean>>>>() {
            @Override
            public void onSuccess(Response<Map<String, List<BrandBean>>> data) {
                setSingleData(getDataType(), "brand", data);
            }
        });
    }

    public void loadSerieInfo(String brandId){
        Map<String,Object> param = new HashMap<>();
        param.put("brandid", brandId);
        // showcounter is always sent as 1 alongside the brand id.
        param.put("showcounter", 1);

        repository.loadSerieInfo(param).observe(BrandViewModule.this, new ResourceCallBack<Response<SerieInfo>>() {

            @Override
            public void onSuccess(Response<SerieInfo> data) {
                setSingleData(getDataType(), data);
            }
        });
    }

    public void loadHotBrands(){
        repository.loadHotBrands().observeForever(new ResourceCallBack<Response<List<BrandBean>>>() {
            @Override
            public void onSuccess(Response<List<BrandBean>> data) {
                setSingleData(getDataType(), "hot", data);
            }
        });
    }
}
