/*
 * Loads a car's video details over HTTP and hands the parsed data to its view; the constructor
 * links the view and the presenter both ways.
 */
package com.selvovel.u2market.vehicledetail.usedcargallery;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.UsedcarGalleyVideoDetailBean;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.TreeMap;

public class UsedCarGalleryPresenter implements UsedCarGalleryContact.Presenter {
    private UsedCarGalleryContact.View view;
    public UsedCarGalleryPresenter(UsedCarGalleryContact.View view){
        this.view =view;
        // Registers itself with the view during construction, so the view must already accept
        // setPresenter when this constructor runs.
        view.setPresenter(this);
    }
    @Override
    public void loadVideoDetail(String carid) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        // String.valueOf on a null carid yields the text "null", which is then sent as the
        // parameter.
        params.put("carid", String.valueOf(carid));
        //获取视频详情
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig
                .getReportVideoDetail(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(int i, String s, String s1) {

                // Stays null if parsing throws; the exception is then logged and the view gets no
                // callback. A response with no data still reaches the view, as null.
                JsonBean<UsedcarGalleyVideoDetailBean> jsonBean = null;
                try {
                     jsonBean = U2Global.gson.fromJson(s, new TypeToken<JsonBean<UsedcarGalleyVideoDetailBean>>() {
                    }.getType());
                } catch (Exception e) {
                    Log.d("jie", "exception called with: origin = [" + i + "], result = [" + s + "], requestUrlParam = [" + s1 + "]");
                    e.printStackTrace();
                }
                if(jsonBean!=null){
                    UsedcarGalleyVideoDetailBean data =jsonBean.getData();
                    view.onVideoDetailLoaded(data);
                }
            }

            @Override
            public void onFailure(int i, Exception e, String s, String s1) {
                    // A failed request is only logged; the view is not notified.
                    Log.d("TAG", "TAG");
            }
        });
    }
}
