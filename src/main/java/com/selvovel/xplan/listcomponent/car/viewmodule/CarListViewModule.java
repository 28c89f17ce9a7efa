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

/**
 * One repository and one PageHelper per view model, so paging state lasts as long as the view
 * model.
 */
public class CarListViewModule extends BaseViewModel{

    private CarListRepository repository;//业务仓库

    private PageHelper<CarPackageBean> pageHelper;

    public CarListViewModule() {
        repository = new CarListRepository();

        pageHelper = new PageHelper<>();
    }

    public PageHelper<CarPackageBean> getPageHelper() {
        return pageHelper;
    }

    public void loadCarPage(Map<String, Object> params){
        // The helper calls fetchData with its own params map. That map, not the outer argument,
        // reaches the repository.
        pageHelper.load(params, new PageHelperObserver<CarPackageBean>(this) {
            @Override
            public LiveData<Resource<Response<CarPackageBean>>> fetchData(Map<String, Object> params) {
                return repository.fetchCarPage(params);
            }
        });
    }

    public void loadBanners(){
        repository.fetchBanners().observe(new ResourceCallBack() {

            @Override
            public void onSuccess(Object data) {
                // Unchecked cast. It holds only if fetchBanners delivers a Response of a banner
                // list; otherwise ClassCastException is thrown here.
                handleBanners((Response<List<BannerBean>>) data);
            }

            public void handleBanners(Response<List<BannerBean>> listResponse) {
                // Banners, filter counts and tab counts all publish through setSingleData with the
                // callback's getDataType().
                CarListViewModule.this.setSingleData(getDataType(),listResponse);
            }
        });

    }

    public void loadFilterCounts(){
        repository.fetchFilterCounts().observe(new ResourceCallBack() {

            @Override
            public void onSuccess(Object data) {
                // Same unchecked cast, here for a map of counts keyed by string.
                handleFilterCounts((Response<Map<String,Integer>>) data);
            }

            public void handleFilterCounts(Response<Map<String,Integer>> listResponse) {
                CarListViewModule.this.setSingleData(getDataType(),listResponse);
            }
        });

    }

    public void loadTabCounts(){
        repository.fetchTabCounts().observe(new ResourceCallBack() {

            @Override
            public void onSuccess(Object data) {
                handleTabCounts((Response<Map<String,Integer>>) data);
            }

            public void handleTabCounts(Response<Map<String,Integer>> listResponse) {
                CarListViewModule.this.setSingleData(getDataType(),listResponse);
            }
        });

    }

}
