/*
 * Wraps four user-API endpoints used when binding a bank card, each delegating to the inherited
 * fetchResource with a path, optional request parameters (null when the endpoint takes none) and
 * the type the response body is parsed into. The bank lists come back as string maps, and the
 * province list needs a TypeToken.
 */
package com.selvovel.xplan.usercomponent.addbank.repository;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.user.ProvinceCityInfo;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBankRepository extends BaseXplanRepository {

    /**
     *  添加银行卡
     */
    public LiveDataResource<Response<Object>> addBankcard(HashMap<String, Object> params){
        return fetchResource(Api.User.addCardPath,params,Object.class);
    }
    public LiveDataResource<Response<Map<String,String>>> getHeadBankTypes(){
        return fetchResource(Api.User.banksPath,null,Map.class);
    }
    public LiveDataResource<Response<Map<String,String>>> getBranchBankTypes(HashMap<String, Object> params){
        return fetchResource(Api.User.zhihangPath,params,Map.class);
    }
    public LiveDataResource<Response<List<ProvinceCityInfo>>> getProvinceCities(){
        // The anonymous TypeToken subclass keeps the generic element type ProvinceCityInfo, which
        // a plain List.class would lose to erasure.
        return fetchResource(Api.User.cityPath,null,new Json.TypeToken<List<ProvinceCityInfo>>(){}.getType());
    }
}
