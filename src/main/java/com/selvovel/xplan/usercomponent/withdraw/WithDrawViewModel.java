/*
 * Packs the withdrawal fields into a parameter map and passes it to WithDrawRepository. Each value
 * is sent as given, so money is the exact text the amount field accepted.
 */
package com.selvovel.xplan.usercomponent.withdraw;

import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.commonbeans.user.WithDrawBean;

import java.util.HashMap;
import java.util.Map;

public class WithDrawViewModel extends BaseViewModel {
    private WithDrawRepository mWithDrawRepository = new WithDrawRepository();


    public void withDraw(String phone, String uname, String bid, String money, String password) {
        Map<String, Object> param = new HashMap<>();
        param.put("token", phone);
        param.put("uname", uname);
        param.put("bid", bid);
        param.put("money", money);
        param.put("password", password);
        // Results go through a SimpleResourceCallBack tied to this view model; WithDrawActivity
        // observes them with getSingleLiveData(WithDrawBean.class).
        mWithDrawRepository.requestWithDraw(param).observe(new SimpleResourceCallBack<WithDrawBean>(this) {
        });
    }
}
