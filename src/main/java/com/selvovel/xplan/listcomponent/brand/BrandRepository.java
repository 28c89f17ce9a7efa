/*
 * Wraps three endpoints used by the brand picker. The letter-grouped brand map and the hot brand
 * list are fetched without parameters, while series info takes a parameter map. Generic types are
 * passed as TypeTokens so the JSON is parsed into the nested Map and List shapes.
 */
package com.selvovel.xplan.listcomponent.brand;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.car.BrandBean;
import com.selvovel.xplan.commonbeans.car.SerieInfo;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.List;
import java.util.Map;

public class BrandRepository extends BaseXplanRepository {

    public LiveDataResource<Response<Map<String, List<BrandBean>>>> loadBrands(){
        return fetchResource(Api.Brand.brandViewPath, null, new Json.TypeToken<Map<String, List<BrandBean>>>() {}.getType());
    }

    public LiveDataResource<Response<SerieInfo>> loadSerieInfo(Map<String, Object> map){
        // The caller builds the map; BrandViewModule sends brandid and showcounter.
        return fetchResource(Api.Brand.seriesViewPath, map, SerieInfo.class);
    }

    public LiveDataResource<Response<List<BrandBean>>> loadHotBrands(){
        return fetchResource(Api.Brand.hotBrandPath, null, new Json.TypeToken<List<BrandBean>>() {}.getType());
    }
}
