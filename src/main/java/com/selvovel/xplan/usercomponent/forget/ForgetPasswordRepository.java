/*
 * Network calls for password recovery. requestCode posts the parameters to the get-code path and
 * parses a CodeBean. checkCode posts them to the code-check path and keeps the reply as a plain
 * Object. Both return observable resources, not finished results.
 */
package com.selvovel.xplan.usercomponent.forget;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.user.CodeBean;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.Map;

/**
 * Description :   忘记密码数据仓库
 */

public class ForgetPasswordRepository extends BaseXplanRepository {

    public LiveDataResource<Response<CodeBean>> requestCode(Map<String, Object> params) {
        return fetchResource(Api.User.getCodePath, params, CodeBean.class);
    }

    public LiveDataResource<Response<Object>> checkCode(Map<String, Object> params) {
        return fetchResource(Api.User.checkCodeFromAppPath, params, Object.class);
    }

}
