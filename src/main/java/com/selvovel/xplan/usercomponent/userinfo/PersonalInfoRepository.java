/*
 * Maps the two profile requests to API paths. logout sends its params to signoutPath with an
 * Object body type, and updateAvatar sends to avatorPath with AvaterBean. Both return
 * fetchResource's LiveDataResource for the caller to observe.
 */
package com.selvovel.xplan.usercomponent.userinfo;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.user.AvaterBean;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.Map;

public class PersonalInfoRepository extends BaseXplanRepository {

    public LiveDataResource<Response<Object>> logout(Map<String, Object> params){
        return fetchResource(Api.User.signoutPath,params,Object.class);
    }

    public LiveDataResource<Response<AvaterBean>> updateAvatar(Map<String, Object>params){
        return fetchResource(Api.User.avatorPath,params,AvaterBean.class);
    }
}
