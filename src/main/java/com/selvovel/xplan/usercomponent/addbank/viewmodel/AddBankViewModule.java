/*
 * Asks AddBankRepository for a LiveDataResource and observes it, in every method, then passes the
 * result to the BaseViewModel machinery. The add-card and province-city results go to a
 * SimpleResourceCallBack bound to this view model. The head and branch bank maps are stored as
 * single data under two separate keys.
 */
package com.selvovel.xplan.usercomponent.addbank.viewmodel;

import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.commonbeans.user.ProvinceCityInfo;
import com.selvovel.xplan.usercomponent.addbank.repository.AddBankRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBankViewModule extends BaseViewModel {

    /**
     * Package-private, with one repository instance shared by every call on this view model.
     */
    AddBankRepository repository = new AddBankRepository();


    /**
     * 添加银行卡
     */
    public void addBank(HashMap<String, Object> map) {
        LiveDataResource<Response<Object>> liveDataResource = repository.addBankcard(map);
        // The anonymous subclass overrides nothing, so success and failure handling is entirely
        // SimpleResourceCallBack's, given this view model.
        liveDataResource.observe(new SimpleResourceCallBack<Object>(this) {

        });
    }


    /**
     * 加载总行数据
     */
    public void loadHeadBandsType() {

        LiveDataResource<Response<Map<String, String>>> liveDataResponse = repository.getHeadBankTypes();
        // Built on mStateViewControl from BaseViewModel rather than on this, unlike addBank and
        // loadProvinceCities.
        liveDataResponse.observe(new ResourceCallBack<Response<Map<String, String>>>(mStateViewControl) {

            @Override
            public void onSuccess(Response<Map<String, String>> data) {
                setBandsType(data);
            }

            // Both bank lists have the same Response<Map<String, String>> type, so the string key
            // passed to setSingleData is what keeps the head and branch results apart.
            public void setBandsType(Response<Map<String, String>> mapResponse) {
                AddBankViewModule.this
                        .setSingleData(this.getDataType(), "head_bands_type", mapResponse);

            }
        });

    }

    /**
     * 拉取支行数据
     */
    public void loadBranchBandsType(HashMap<String, Object> map) {

        // The caller's map goes to the repository as is.
        LiveDataResource<Response<Map<String, String>>> liveDataResponse = repository.getBranchBankTypes(map);
        liveDataResponse.observe(new ResourceCallBack<Response<Map<String, String>>>(mStateViewControl) {

            @Override
            public void onSuccess(Response<Map<String, String>> data) {
                setBandsType(data);
            }

            // Identical to the head-bank handler except for the key.
            public void setBandsType(Response<Map<String, String>> mapResponse) {
                AddBankViewModule.this
                        .setSingleData(this.getDataType(), "branch_bands_type", mapResponse);

            }
        });
    }



    public void loadProvinceCities() {
        LiveDataResource<Response<List<ProvinceCityInfo>>> liveDataResponse = repository
                .getProvinceCities();
        // As in addBank, the empty subclass leaves the province and city list to
        // SimpleResourceCallBack.
        liveDataResponse.observe(new SimpleResourceCallBack<List<ProvinceCityInfo>>(this) {

        });
    }


}
