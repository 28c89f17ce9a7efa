/*
 * View model for the car list screen: it owns a CarListRepository and a PageHelper, and exposes
 * paged car searches plus three one-off loads. loadCarPage passes the search parameters to the
 * page helper together with an observer whose fetchData calls repository.search, so paging runs
 * through the helper rather than through this class. loadBanners, loadUnreadMessageCount and
 * loadServiceTel each observe a LiveData from the repository. On success they pass the response to
 * BaseViewModel.setSingleData under the callback's getDataType().
 */
package com.selvovel.xplan.listcomponent.car.viewmodule;

import android.arch.lifecycle.LiveData;

import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.mvvm.repository.PageHelperObserver;
import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.mvvm.vo.Resource;
import com.selvovel.xplan.commonbeans.car.BannerBean;
import com.selvovel.xplan.commonbeans.car.CarPackageBean;
import com.selvovel.xplan.listcomponent.car.repository.CarListRepository;

import java.util.List;
import java.util.Map;

public class CarListViewModule extends BaseViewModel{

    private CarListRepository repository;//业务仓库

    private PageHelper<CarPackageBean> pageHelper;

    public CarListViewModule() {
        repository = new CarListRepository();

        pageHelper = new PageHelper<>();
    }

    /**
     * The helper is created once in the constructor, so every loadCarPage call and every caller
     * works with this same instance.
     */
    public PageHelper<CarPackageBean> getPageHelper() {
        return pageHelper;
    }

    public void loadCarPage(Map<String, Object> params){
        // Each call prepares the helper with the new params and a fresh observer built around this
        // view model. The repository search then runs with whatever parameter map the helper
        // passes to fetchData.
        pageHelper.prepare(params, new PageHelperObserver<CarPackageBean>(this) {
            @Override
            public LiveData<Resource<Response<CarPackageBean>>> fetchData(Map<String, Object> params) {
                return repository.search(params);
            }
        });
    }

    public void loadBanners(){
        repository.getBanners().observe(new ResourceCallBack<Response<List<BannerBean>>>() {

            @Override
            public void onSuccess(Response<List<BannerBean>> data) {
                handleBanners(data);
            }

            public void handleBanners(Response<List<BannerBean>> listResponse) {
                // Banners, the unread count and the service phone number all publish through
                // setSingleData with the callback's getDataType().
                CarListViewModule.this.setSingleData(getDataType(),listResponse);
            }
        });

    }

    public void loadUnreadMessageCount(){
        repository.getUnreadCount().observe(new ResourceCallBack<Response<Map<String,Integer>>>() {

            @Override
            public void onSuccess(Response<Map<String,Integer>> data) {
                handleUnreadCount(data);
            }

            public void handleUnreadCount(Response<Map<String,Integer>> listResponse) {
                CarListViewModule.this.setSingleData(getDataType(),listResponse);
            }
        });

    }

    public void loadServiceTel(){
        repository.getTel400().observe(new ResourceCallBack<Response<Map<String,String>>>() {

            @Override
            public void onSuccess(Response<Map<String,String>> data) {
                handleServiceTel(data);
            }

            public void handleServiceTel(Response<Map<String,String>> listResponse) {
                CarListViewModule.this.setSingleData(getDataType(),listResponse);
            }
        });

    }

}
