/*
 * Requests one page of the bill list from Api.User.billPath with the given parameters, parsed into
 * UserBillBeanManager so the view model can build sections from it.
 */
package com.selvovel.xplan.usercomponent.bill;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.Map;

public class UserBillRepository extends BaseXplanRepository {

    public LiveDataResource<Response<UserBillBeanManager>> fetchBillList(Map<String, Object> params) {
        return fetchResource(Api.User.billPath, params, UserBillBeanManager.class);
    }
}
