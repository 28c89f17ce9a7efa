/*
 * View model for the favorites list. It loads pages through a PageHelper, removes, adds and clears
 * cars through CollectRepository, and builds sort options from Config. Results go out through
 * BaseViewModel.setSingleData, and the remove and clear results carry string tags so observers can
 * tell them apart from page data.
 */
package com.selvovel.xplan.listcomponent.collect.viewmodule;

import android.arch.lifecycle.LiveData;

import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.mvvm.repository.PageHelperObserver;
import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.commonbeans.collect.CarSourceSortItemInfo;
import com.selvovel.xplan.commonbeans.collect.CollectListInfo;
import com.selvovel.xplan.config.Config;
import com.selvovel.xplan.listcomponent.collect.repository.CollectRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CollectViewModule extends BaseViewModel {
    CollectRepository repository = new CollectRepository();
    private PageHelper<CollectListInfo> pageHelper = new PageHelper<>(0);

    public PageHelper<CollectListInfo> getPageHelper() {
        return pageHelper;
    }

    public void prepareList(Map<String, Object> params) {
        // PageHelper calls fetchData with the params to get a page from the repository. onResponse
        // publishes each page under this view model's data type.
        pageHelper.prepare(params, new PageHelperObserver<CollectListInfo>(this) {
            @Override
            public void onResponse(Response response) {
                CollectViewModule.this.setSingleData(getDataType(), response);
            }

            @Override
            public LiveData fetchData(Map<String, Object> params) {
                return repository.getCollectList(params);
            }
        });
    }

    public void removeCollect(final Map<String, Object> params) {
        repository.cancelCollect(params).observe(new ResourceCallBack<Response<Object>>(mStateViewControl) {
            @Override
            public void onSuccess(Response<Object> data) {
                // The response payload is replaced with the car id from the request params, so the
                // observer of "remove_collect_type" knows which car to drop.
                data.data = params.get("carid");
                CollectViewModule.this.setSingleData(getDataType(), "remove_collect_type", data);
            }
        });
    }

    public void collectCar(final Map<String, Object> params) {
        repository.addCollect(params).observe(new SimpleResourceCallBack<Object>(this) {
            @Override
            public void onResponse(Response<Object> data) {
                // The car id is swapped in before super.onResponse publishes the result, the same
                // way as for removal. onError only delegates to the default handling.
                data.data = params.get("carid");
                super.onResponse(data);
            }
            @Override
            public void onError(int code, String err) {
                super.onError(code, err);
            }
        });
    }
    public void clearUnusedCars(){
        repository.clearUnusedCars().observe(new ResourceCallBack<Response<Object>>(mStateViewControl) {
            @Override
            public void onSuccess(Response<Object> data) {
                // Published under "clear_unused_car_type" so observers can handle it apart from
                // list and removal results.
                CollectViewModule.this.setSingleData(getDataType(), "clear_unused_car_type", data);
            }
        });

    }

    /**
     * Creates one sort item per entry of Config.sortOptions, keeping its key and value, in that
     * map's iteration order.
     */
    public List<CarSourceSortItemInfo> getSortItems() {
        List<CarSourceSortItemInfo> items = new ArrayList<>();
        Iterator<Map.Entry<String, String>> it = Config.sortOptions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            items.add(new CarSourceSortItemInfo(key, value));
        }
        return items;
    }
}
