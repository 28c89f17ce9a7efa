/*
 * Loads the check report for one car id and hands it to the view. loadCheckReport builds the
 * shared request parameters, adds carid and sends the report URL through the HTTP module. The
 * callback maps start to onStartLoading and failure to onFinishLoading. Success calls
 * onFinishLoading and then parses the response with gson into a JsonBean of CheckReportBean. The
 * view gets onRequestSuccess with the data, or with null when parsing fails or the data is
 * missing.
 */
package com.selvovel.u2market.checkreport;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.TreeMap;

public class CheckReportPresenter implements CheckReportContract.Presenter {
    private CheckReportContract.View view;

    public CheckReportPresenter(CheckReportContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    public void loadCheckReport(final String carId) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carid", carId);
        UrlBean urlBean = MarketURLConfig.getReportView();
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, urlBean, params, new BaseU2HttpCallback() {


            @Override
            public void onStart() {
                view.onStartLoading();
            }

            @Override
            public void onSuccess(int i, String s, String s1) {
                view.onFinishLoading();
                if (view != null) {
                    view.onFinishLoading();
                }
                // Starts as an empty bean so a parse exception leaves it non-null; gson returns
                // null for empty input, which the check below covers.
                JsonBean<CheckReportBean> baseBean = new JsonBean<>();
                try {
                    baseBean = U2Global.gson.fromJson(s, new TypeToken<JsonBean<CheckReportBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CheckReportBean bean = null;
                if (null != baseBean && baseBean.getData() != null) {
                    bean = baseBean.getData();
                }

                if (view != null) {
                    // Called even when bean is null, so the view must accept a null report.
                    view.onRequestSuccess(bean);
                }
            }

            @Override
            public void onFailure(int i, Exception e, String s, String s1) {
                view.onFinishLoading();
            }
        });
    }

}
