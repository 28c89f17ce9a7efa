/*
 * Maps each sign-in call onto a server path in Api.User and returns a LiveDataResource wrapping
 * the typed Response from BaseXplanRepository.fetchResource. login and sendCode forward the
 * caller's parameter map, while getUseDocument sends null parameters and expects a
 * UseDocumentBean.
 */
package com.selvovel.xplan.usercomponent.login;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.user.UseDocumentBean;
import com.selvovel.xplan.commonbeans.user.UserBean;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.Map;

public class LoginRepository extends BaseXplanRepository {

    public LiveDataResource<Response<UserBean>> login(Map<String, Object> params) {
        return fetchResource(Api.User.signinPath, params, UserBean.class);
    }

    public LiveDataResource<Response<Object>> sendCode(Map<String, Object> params) {
        return fetchResource(Api.User.getCodePath, params, Object.class);
    }

    public LiveDataResource<Response<UseDocumentBean>> getUseDocument() {
        return fetchResource(Api.User.useDocumentPath, null, UseDocumentBean.class);

    }

}
