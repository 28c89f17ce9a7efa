/*
 * Decides where a report item's content comes from and pushes it to the view. start uses the bean
 * from the Intent when it has a text list, showing its title and list with no request; otherwise
 * it requests the content by the clicked index. The response is parsed with the shared Gson into a
 * JsonBean and shown on code 2, while other codes show the server message.
 */
package com.selvovel.u2market.vehicledetail;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.UxinWarrantReportH5Bean;
import com.selvovel.u2market.bean.UxinWarrantReportItemBean;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.TreeMap;

public class UxinWarrantReportItemPresenter implements UxinWarrantReportItemContract.presenter {

    private UxinWarrantReportItemContract.view view;

    public UxinWarrantReportItemPresenter(UxinWarrantReportItemContract.view view){
        this.view = view;
        this.view.setPresenter(this);
    }

    public void loadReportItem(int warrantstandardid){

        // The clicked item index is sent as iconid.
        TreeMap<String, String> pm = RequestParamsUtilsU2Market.buildParams();
        pm.put("iconid","" + warrantstandardid);

        // Without an HTTP module nothing is requested and the view gets no callback.
        if (U2MarketModuleImpl.getU2HttpModule() != null){
            U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getCarDetailIconContent(), pm, new BaseU2HttpCallback() {

                @Override
                public void onStart() {
                    view.onLoadingStart();
                }

                @Override
                public void onSuccess(int responseCode, String response, String message) {
                    // The list and title are updated before loading ends.
                    handleResponse(response);
                    view.onLoadingFinsh();
                }

                @Override
                public void onFailure(int statusCode, Exception exception, String errorResponse, String message) {
                    // Failure goes to the view's onFailure rather than onLoadingFinsh, and the
                    // view decides whether to show a retry.
                    view.onFailure();
                }
            });
        }

    }

    private void handleResponse(String response){

        final JsonBean<UxinWarrantReportItemBean> bean = U2Global.gson.fromJson(response,new TypeToken<JsonBean<UxinWarrantReportItemBean>>(){}.getType());

        // Only code 2 counts as success; content and title are applied only when both data and its
        // content list are present, otherwise the screen is left unchanged.
        if (bean.getCode() == 2){
            if (bean.getData() != null){
                if (bean.getData().getContent() != null){
                    view.updateListView(bean.getData().getContent());
                    view.showTitleText(bean.getData().getTitle());
                }
            }

        }else{
            view.showToast(bean.getMessage());
        }
    }


    @Override
    public void start() {

        UxinWarrantReportH5Bean bean = view.getUxinWarrantReportH5Bean();

        if (bean != null && bean.getText_list() != null){
            view.showTitleText(bean.getTitle());
            view.updateListView(bean.getText_list());
        }else{
            loadReportItem(view.getClickItemIndex());
        }

    }
}
