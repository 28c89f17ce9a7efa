/*
 * Builds request parameters for sign-in and verification codes, calls LoginRepository and hands
 * results to callbacks bound to this view model, whose single live data LoginActivity observes for
 * a UserBean. login adds the push token as "device" next to the phone and password; sendCode sends
 * only the phone.
 */
package com.selvovel.xplan.usercomponent.login;

import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.supportlib.opensdk.push.PushManager;
import com.selvovel.xplan.commonbeans.user.UseDocumentBean;
import com.selvovel.xplan.commonbeans.user.UserBean;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends BaseViewModel {


    LoginRepository mRepository = new LoginRepository();

    public void login(String telphone, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone",telphone);
        params.put("password",password);
        params.put("device", PushManager.getInstance().getToken());
        // An empty anonymous SimpleResourceCallBack bound to this view model, so all result
        // handling is inherited.
        mRepository.login(params).observe(new SimpleResourceCallBack<UserBean>(this) {
        });
    }

    public void sendCode(String telphone) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone",telphone);
        mRepository.sendCode(params).observe(new SimpleResourceCallBack<Object>(this){});
    }

    public void getUseDocument() {
        mRepository.getUseDocument().observe(new ResourceCallBack<Response<UseDocumentBean>>() {
            @Override
            public void onSuccess(Response<UseDocumentBean> response) {
                // Unlike login and sendCode, stores the whole Response, keyed by getDataType(),
                // through its own ResourceCallBack.
                setSingleData(getDataType(),response);
            }
        });
    }
}
