/*
 * Maps each clue and order request to its Api path and result type. Every method hands the path,
 * its parameters and a target type to the inherited fetchResource and returns the LiveDataResource
 * of the parsed Response. Generic results are described with an anonymous TypeToken subclass,
 * either Gson's or Json.TypeToken, so their type arguments are kept at runtime. Non-generic beans
 * use a plain class literal. ClueViewModuel is the caller shown here: it observes these resources
 * directly or wraps them in PageHelper fetches.
 */
package com.selvovel.xplan.ordercomponent.repository;

import com.google.gson.reflect.TypeToken;
import com.selvovel.mvvm.repository.PagerBean;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.clue.ContactBean;
import com.selvovel.xplan.commonbeans.clue.MobileBean;
import com.selvovel.xplan.commonbeans.clue.MyClueBean;
import com.selvovel.xplan.commonbeans.order.OrderBean;
import com.selvovel.xplan.net.BaseXplanRepository;
import com.selvovel.xplan.ordercomponent.bean.ClueMananger;

import java.util.List;
import java.util.Map;

public class ClueRepository extends BaseXplanRepository {
    public LiveDataResource<Response<PagerBean<MyClueBean>>> fetchClues(Map<String,Object> requestParams){
        // PagerBean is generic, so a TypeToken is needed to keep MyClueBean as the element type.
        return fetchResource(Api.Clue.clueListPath,requestParams,new TypeToken<PagerBean<MyClueBean>>(){}.getType());
    }

    public LiveDataResource<Response<ClueMananger>> fetchClueManager(Map<String,Object> requestParams){
        // ClueMananger is not generic, so a class literal is enough to describe the result.
        return fetchResource(Api.Clue.clueDetailPath,requestParams,ClueMananger.class);
    }

    public LiveDataResource<Response<Map<String,Object>>> addClue(Map<String,Object> requestParams){
        // Uses the mvvm Json.TypeToken rather than Gson's. Both supply a Type through getType().
        return fetchResource(Api.Clue.addCluePath,requestParams, new Json.TypeToken<Map<String,Object>>(){}.getType());
    }

    public LiveDataResource<Response<PagerBean<OrderBean>>> fetchOrders(Map<String,Object> requestParams){
        // ClueViewModuel.prepareOrders sets up the order pager, which requests the order list
        // through this method.
        return fetchResource(Api.Order.orderListPath,requestParams,new TypeToken<PagerBean<OrderBean>>(){}.getType());
    }

    public LiveDataResource<Response<MobileBean>> fetchMobile(Map<String,Object> requestParams){
        return fetchResource(Api.Clue.checkMobilePath,requestParams,MobileBean.class);
    }

    public LiveDataResource<Response<List<ContactBean>>> fetchContacts(){
        // Sends no request parameters.
        return fetchResource(Api.Clue.userClueListPath,null,new Json.TypeToken<List<ContactBean>>(){}.getType());
    }

    public LiveDataResource<Response<Object>> deleteClue(Map<String,Object> requestParams){
        // Typed as Object because the caller only reacts to the call's outcome and reads no
        // fields.
        return fetchResource(Api.Clue.delCluePath,requestParams,Object.class);
    }

    public LiveDataResource<Response<Map<String,Object>>> fetchCreditUrl(Map<String,Object> requestParams){
        return fetchResource(Api.Clue.creditUrlPath,requestParams,new Json.TypeToken<Map<String,Object>>(){}.getType());
    }

}
