/*
 * Builds request parameters for password recovery and starts the repository calls. getCode sends
 * the phone number under telphone, and checkCode sends it together with the code. Each result goes
 * to a SimpleResourceCallBack tied to this model.
 */
package com.selvovel.xplan.usercomponent.forget;

import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.commonbeans.user.CodeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :   忘记密码Model
 */

public class ForgetPasswordViewModel extends BaseViewModel {

    private ForgetPasswordRepository mForgetPasswordRepository = new ForgetPasswordRepository();

    public void getCode(String phoneNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phoneNumber);
        mForgetPasswordRepository.requestCode(params).observe(new SimpleResourceCallBack<CodeBean>(this) {});
    }

    public void checkCode(String phoneNumber, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("telphone", phoneNumber);
        // The code is sent exactly as the activity read it from the field, without trimming.
        params.put("code", code);
        mForgetPasswordRepository.checkCode(params).observe(new SimpleResourceCallBack<Object>(this) {});
    }

}
