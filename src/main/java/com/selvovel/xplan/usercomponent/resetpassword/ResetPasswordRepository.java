/*
 * Maps the two password requests onto their API paths. Each method passes the caller's params
 * unchanged to fetchResource, with Object.class as the reply type, and returns the
 * LiveDataResource for the caller to observe.
 */
package com.selvovel.xplan.usercomponent.resetpassword;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.Map;

/**
 * Sets a new password after the SMS check, or changes the signed-in user's password.
 */
public class ResetPasswordRepository extends BaseXplanRepository {

    /**
     * params is sent as given; ResetPasswordViewModel builds it with the keys telphone, code and
     * password.
     */
    public LiveDataResource<Response<Object>> setPassword(Map<String, Object> params) {
        return fetchResource(Api.User.setPwdPath, params, Object.class);
    }

    public LiveDataResource<Response<Object>> editPassword(Map<String, Object> params) {
        return fetchResource(Api.User.editPwdPath, params, Object.class);
    }
}
