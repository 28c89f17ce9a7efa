/*
 * Data source for commission details: requestDetail sends the given parameter map to the user
 * commission-detail path and returns an observable resource that parses the reply as a
 * CommissionDetailBean.
 */
package com.selvovel.xplan.usercomponent.commission;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.user.CommissionDetailBean;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.Map;

/**
 * Description :    佣金详情数据仓库
 */

public class CommissionRepository extends BaseXplanRepository {

    public LiveDataResource<Response<CommissionDetailBean>> requestDetail(Map<String, Object> params) {
        return fetchResource(Api.User.commissionDetailPath, params, CommissionDetailBean.class);
    }

}
