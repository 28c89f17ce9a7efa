/*
 * Runs the profile screen's network work. logout sends the push token as device. setAvater first
 * shows LOADING, uploads the local image, reads the pic field of the upload response, prefixes it
 * with Api.uploadBaseUrl and sends the result as avator. Both repository results go through a
 * SimpleResourceCallBack bound to this view model.
 */
package com.selvovel.xplan.usercomponent.userinfo;

import com.selvovel.httpLib.callback.UxinStringCallback;
import com.selvovel.mvvm.repository.LiveDataWrapper;
import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.mvvm.vo.Status;
import com.selvovel.supportlib.opensdk.push.PushManager;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.user.AvaterBean;
import com.selvovel.xplan.net.HttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoViewModel extends BaseViewModel {

    private PersonalInfoRepository mPersonalInfoRepository;

    public PersonalInfoViewModel(){
        this.mPersonalInfoRepository = new PersonalInfoRepository();
    }

    public void logout(){
        Map<String, Object> params = new HashMap<>();
        // The only parameter is the current push token, under the key device.
        params.put("device", PushManager.getInstance().getToken());

        mPersonalInfoRepository.logout(params).observe(new SimpleResourceCallBack<Object>(this){});
    }

    public void setAvater(String tempPath){
        showViewStatus(LiveDataWrapper.ofData(Status.LOADING));
        HttpManager.uploadPicture(tempPath,new UxinStringCallback(){

            @Override
            public void onDoSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String avaterUrl = (String) jsonObject.opt("pic");

                    Map<String, Object> params = new HashMap<>();
                    // No separator is added, so a pic of "a/b.jpg" becomes uploadBaseUrl directly
                    // followed by a/b.jpg.
                    params.put("avator",Api.uploadBaseUrl + avaterUrl);
                    mPersonalInfoRepository.updateAvatar(params).observe(new SimpleResourceCallBack<AvaterBean>(PersonalInfoViewModel.this){});

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed upload JSON ends in an error status instead of leaving LOADING
                    // shown.
                    showViewStatus(LiveDataWrapper.ofError(e));
                }
            }

            @Override
            public void onDoError(Throwable error) {
                // An upload failure also replaces LOADING with an error status carrying the
                // Throwable.
                showViewStatus(LiveDataWrapper.ofError(error));
            }
        });
    }

}
