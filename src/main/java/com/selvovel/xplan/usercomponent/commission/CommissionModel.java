/*
 * View model for commission details. getCommissionDetail puts the id under the key commission_id
 * and starts the repository request. A SimpleResourceCallBack bound to this model receives the
 * result.
 */
package com.selvovel.xplan.usercomponent.commission;

import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.commonbeans.user.CommissionDetailBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :    佣金Model
 */

public class CommissionModel extends BaseViewModel {

    private CommissionRepository mRepository = new CommissionRepository();

    public void getCommissionDetail(String commissionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("commission_id", commissionId);
        mRepository.requestDetail(params).observe(new SimpleResourceCallBack<CommissionDetailBean>(this) {});
    }

}
