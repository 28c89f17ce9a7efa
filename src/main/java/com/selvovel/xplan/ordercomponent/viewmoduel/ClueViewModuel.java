/*
 * Holds one ClueRepository and three PageHelpers, and exposes the helpers through getters so
 * screens can refresh, load further pages and update offsets. The prepare methods give each helper
 * its starting parameters and a PageHelperObserver whose fetchData forwards the helper's request
 * parameters to the matching repository method. The one-shot loaders observe a repository result
 * directly and publish it with setSingleData under the callback's data type. When two results
 * share a type, the loaders also add a string key to tell them apart. MyOrderActivity uses
 * orderPageHelper together with prepareOrders.
 */
package com.selvovel.xplan.ordercomponent.viewmoduel;

import android.arch.lifecycle.LiveData;

import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.mvvm.repository.PageHelperObserver;
import com.selvovel.mvvm.repository.PagerBean;
import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.mvvm.vo.Resource;
import com.selvovel.xplan.commonbeans.clue.ContactBean;
import com.selvovel.xplan.commonbeans.clue.MobileBean;
import com.selvovel.xplan.commonbeans.clue.MyClueBean;
import com.selvovel.xplan.commonbeans.order.OrderBean;
import com.selvovel.xplan.ordercomponent.bean.ClueMananger;
import com.selvovel.xplan.ordercomponent.repository.ClueRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClueViewModuel extends BaseViewModel {
    /**
     * One repository per view model, shared by every request it makes.
     */
    ClueRepository repository = new ClueRepository();
    /**
     * The getter hands out this same instance, so MyOrderActivity's offset updates land here.
     */
    private PageHelper<PagerBean<OrderBean>> orderPageHelper = new PageHelper<>();
    private PageHelper<PagerBean<MyClueBean>> cluePageHelper = new PageHelper<>();
    /**
     * A PageHelper for the single ClueMananger result, keyed by clues_user_id.
     */
    private PageHelper<ClueMananger> clueManagerPageHelper = new PageHelper<>();


    public PageHelper<PagerBean<MyClueBean>> getCluePageHelper() {
        return cluePageHelper;
    }

    public PageHelper<PagerBean<OrderBean>> getOrderPageHelper() {
        return orderPageHelper;
    }

    public PageHelper<ClueMananger> getClueManagerPageHelper() {
        return clueManagerPageHelper;
    }

    public void addClue(Map<String,Object> requestParams){
        repository.addClue(requestParams).observe(new ResourceCallBack<Response<Map<String,Object>>>() {
            @Override
            public void onSuccess(Response<Map<String,Object>> data) {
                // The cast checks only the raw Response type, not its Map type argument. The
                // result is stored under this callback's getDataType() and the key "clue_info",
                // apart from the credit link's map.
                handleResponse((Response<Map<String,Object>>) data);
            }
            public void  handleResponse(Response<Map<String,Object>> response){
                setSingleData(getDataType(),"clue_info",response);
            }
        });
    }

    public void deleteClue(Map<String,Object> requestParams, String user_clue_id){
        // The outcome is handled by SimpleResourceCallBack, which receives this view model. This
        // method stores nothing itself.
        repository.deleteClue(requestParams).observe(new SimpleResourceCallBack<Object>(this){});
    }


    public void loadCreditUrl(String clueUserId){
        Map<String,Object> requestParams = new HashMap<>();
        // The server expects the key "clues_user_id", the same key prepareClueManager sends.
        requestParams.put("clues_user_id",clueUserId);
        repository.fetchCreditUrl(requestParams).observe(new ResourceCallBack<Response<Map<String,Object>>>() {
            @Override
            public void onSuccess(Response<Map<String,Object>> data) {
                handleResponse((Response<Map<String,Object>>)data);
            }

            public void handleResponse(Response<Map<String,Object>> response){
                // "credit_url" tells this map apart from the "clue_info" map that addClue
                // publishes under the same Response<Map<String,Object>> type.
                setSingleData(getDataType(),"credit_url",response);
            }
        });
    }

    public void loadMobileInfo(String mobile){
        Map<String,Object> requestParams = new HashMap<>();
        requestParams.put("mobile",mobile);
        repository.fetchMobile(requestParams).observe(new ResourceCallBack<Response<MobileBean>>() {
            @Override
            public void onSuccess(Response<MobileBean> data) {
                handleResponse((Response<MobileBean>)data);
            }
            public void  handleResponse(Response<MobileBean> response){
                // Stored under the data type only, with no key.
                setSingleData(getDataType(),response);
            }
        });
    }

    public void prepareClues(){
        // Null starting parameters, so the clue list gets no fixed filter.
        cluePageHelper.prepare(null, new PageHelperObserver<PagerBean<MyClueBean>>(this){
            @Override
            public LiveData<Resource<Response<PagerBean<MyClueBean>>>> fetchData(Map<String, Object> reqParams) {
                return repository.fetchClues(reqParams);
            }
        });
    }

    public void prepareClueManager(String clueUserId){
        Map<String,Object> requestParams = new HashMap<>();
        requestParams.put("clues_user_id",clueUserId);
        // This map is only the starting parameter set. Each fetch uses the reqParams the helper
        // passes to fetchData.
        clueManagerPageHelper.prepare(requestParams, new PageHelperObserver<ClueMananger>(this){
            @Override
            public LiveData<Resource<Response<ClueMananger>>> fetchData(Map<String, Object> reqParams) {
                return repository.fetchClueManager(reqParams);
            }
        });
    }

    public void prepareOrders(){
        // Each call only prepares orderPageHelper; the refresh and later pages in MyOrderActivity
        // load through the same helper.
        orderPageHelper.prepare(null, new PageHelperObserver<PagerBean<OrderBean>>(this){
            @Override
            public LiveData<Resource<Response<PagerBean<OrderBean>>>> fetchData(Map<String, Object> reqParams) {
                // Each order page request from MyOrderActivity's refresh or load-more comes
                // through here.
                return repository.fetchOrders(reqParams);
            }
        });
    }

    public void loadContacts(){
        repository.fetchContacts().observe(new ResourceCallBack<Response<List<ContactBean>>>(){
            @Override
            public void onSuccess(Response<List<ContactBean>> data) {
                handleResponse((Response<List<ContactBean>>)data);
            }
            public void  handleResponse(Response<List<ContactBean>> response){
                // Like loadMobileInfo, this is stored under the data type alone, with no key.
                setSingleData(getDataType(),response);
            }

        });
    }


}
