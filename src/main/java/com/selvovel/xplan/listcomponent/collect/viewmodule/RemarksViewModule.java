/*
 * View model that loads the remark list and submits remarks through RemarksRepository, publishing
 * load results with setSingleData.
 */
package com.selvovel.xplan.listcomponent.collect.viewmodule;

import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.commonbeans.collect.RemarksItemInfo;
import com.selvovel.xplan.listcomponent.collect.repository.RemarksRepository;

import java.util.List;
import java.util.Map;

public class RemarksViewModule  extends BaseViewModel {
    RemarksRepository repository= new RemarksRepository();


    public void loadRemarks() {
        repository.getRemarks().observe(new ResourceCallBack<Response<List<RemarksItemInfo>>>(mStateViewControl) {
            @Override
            public void onSuccess(final Response<List<RemarksItemInfo>> response) {
                // On success the whole response, including its list, is published under the view
                // model's data type.
                RemarksViewModule.this.setSingleData(getDataType(), response);
            }

            @Override
            public void onError(int code, String msg) {
                // After the default error handling, null is published so observers still receive a
                // result and can react to the failure.
                super.onError(code, msg);
                RemarksViewModule.this.setSingleData(getDataType(),null);
            }

            // Deliberately left empty to suppress the default handling
            @Override
            public void onLoading() {
            }
        });
    }

    /**
     * The callback has no overrides, so the outcome of saving is handled entirely by
     * SimpleResourceCallBack's default behavior bound to this view model.
     */
    public void submitRemarks(Map<String, Object> params) {
        repository.saveRemarks(params).observe(new SimpleResourceCallBack<Object>(this) {

        });
    }

}
