/*
 * Builds the request maps for the two password changes and starts them through this view model's
 * own ResetPasswordRepository. Each result is observed by an anonymous SimpleResourceCallBack
 * bound to this view model that overrides nothing, so that base class alone decides how the reply
 * is handled.
 */
package com.selvovel.xplan.usercomponent.resetpassword;

import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Both requests report their result under Object.class.
 */
public class ResetPasswordViewModel extends BaseViewModel {

    private ResetPasswordRepository mRepository = new ResetPasswordRepository();

    /**
     * New password for the phone whose SMS code was checked.
     */
    public void setPassword(String phoneNumber, String code, String password) {
        Map<String, Object> params = new HashMap<>();
        // Keys go out exactly as written, so renaming one changes the request the server receives.
        params.put("telphone", phoneNumber);
        params.put("code", code);
        params.put("password", password);
        // The empty braces make an anonymous subclass, which passing this to
        // SimpleResourceCallBack needs.
        mRepository.setPassword(params).observe(new SimpleResourceCallBack<Object>(this) {});
    }

    /**
     * New password for the signed-in user, who gives the old one.
     */
    public void editPassword(String oldPassword, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("old_password", oldPassword);
        params.put("password", password);
        // The map has no phone or code here, only the old and new password.
        mRepository.editPassword(params).observe(new SimpleResourceCallBack<Object>(this) {});
    }
}
