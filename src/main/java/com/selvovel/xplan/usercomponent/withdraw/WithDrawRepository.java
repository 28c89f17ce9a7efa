/*
 * Sends a withdrawal request through fetchResource to Api.User.takeMoneyPath with the given params
 * and parses the reply as WithDrawBean; WithDrawViewModel observes the returned resource.
 */
package com.selvovel.xplan.usercomponent.withdraw;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.user.WithDrawBean;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.Map;

public class WithDrawRepository extends BaseXplanRepository {
    public LiveDataResource<Response<WithDrawBean>> requestWithDraw(Map<String, Object> params) {
        return fetchResource(Api.User.takeMoneyPath, params, WithDrawBean.class);
    }
}
