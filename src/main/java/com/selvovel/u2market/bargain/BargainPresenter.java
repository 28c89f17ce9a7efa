/*
 * Sends three bargain requests for one car through the shared U2 HTTP module and reports each
 * outcome to the bound view. Each method builds a parameter map from the common base parameters,
 * adds its own keys, picks an endpoint from MarketURLConfig and passes an anonymous callback. In
 * each callback onStart opens the view's loading state, and onSuccess and onFailure close it
 * first. On success the JSON body is parsed into a JsonBean, and its data, or null, goes to the
 * view. The two submit methods share one view callback and tell it apart by a trailing code.
 */
package com.selvovel.u2market.bargain;

import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.httpLib.base.JsonXin;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;

import java.util.TreeMap;

public class BargainPresenter implements BargainContract.Presenter {
    /**
     * Held for the presenter's lifetime and used from every request callback below.
     */
    private BargainContract.View view;

    public BargainPresenter(BargainContract.View view) {
        this.view = view;
        // Registers this presenter with the view during construction, so the view can call back
        // into it as soon as the presenter exists.
        this.view.setPresenter(this);
    }


    @Override
    public void start() {

    }

    /**
     * 获取要价的数据
     */
    public void loadBargain(String carId, String mobile) {
        // Starts from the shared base parameters; being a TreeMap, it keeps the keys in sorted
        // order.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carid", carId);
        UrlBean mUrlBean = MarketURLConfig.getB2cEnquiryCarBargain();
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, mUrlBean, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // Full loading indicator here, while both submit methods use the lighter one.
                view.startLoading();
            }

            @Override
            public void onSuccess(int code, String result, String responseId) {
                view.finishLoading();
                // Pre-filled so that if parsing throws, the null checks below still have a bean to
                // test and the exception does not leave the callback.
                JsonBean<BargainBean> mResultBean = new JsonBean<>();
                try {
                    // The anonymous TypeToken subclass carries the full generic type
                    // JsonBean<BargainBean>, so the parser knows the payload class.
                    mResultBean = U2Global.gson.fromJson(result, new JsonXin.TypeToken<JsonBean<BargainBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BargainBean mBargainBean = null;
                // A null parse result or missing data leaves mBargainBean null, and the view is
                // still notified with null, so onRequestSuccess has to accept null.
                if (mResultBean != null && mResultBean.getData() != null) {
                    mBargainBean = mResultBean.getData();
                }
                view.onRequestSuccess(mBargainBean);
            }

            @Override
            public void onFailure(int code, Exception e, String errMsg, String responseId) {
                view.finishLoading();
            }
        });
    }

    /**
     * 用于提交留电信息
     */
    public void editEnquiryPhone(String bargainPrice, String mobile, int enquiry_id, SearchViewListData data) {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carid", "1002");
        // Sent as decimal text, e.g. an enquiry_id of 57 becomes "57".
        params.put("enquiry_id", enquiry_id + "");
        params.put("mobile", mobile);
        // data must be non-null here; its car, series and city ids are read without a check.
        params.put("carid", data.getCarid());
        params.put("seriesid", data.getSeriesid());
        params.put("cityid", data.getCityid());

        UrlBean mUrlBean = MarketURLConfig.getB2cEnquiryEditPhone();
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, mUrlBean, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                // Light loading indicator; both submit paths close it through the same
                // finishLoading call.
                view.startLightLoading();
            }

            @Override
            public void onSuccess(int code, String result, String responseId) {
                view.finishLoading();
                JsonBean<EditPhoneBean> mResultBean = new JsonBean<>();
                try {
                    mResultBean = U2Global.gson.fromJson(result, new JsonXin.TypeToken<JsonBean<EditPhoneBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EditPhoneBean mEditPhoneBean = null;
                if (mResultBean != null && mResultBean.getData() != null) {
                    mEditPhoneBean = mResultBean.getData();
                }
                //1代表要价,2代表留电
                view.onCommitRequestSuccess(mEditPhoneBean, mResultBean != null ? mResultBean.getMessage() : "", 2);
            }

            @Override
            public void onFailure(int code, Exception e, String errMsg, String responseId) {
                // Loading is closed before the error is reported, so the error appears with the
                // indicator already gone.
                view.finishLoading();
                view.loadError(errMsg);
            }
        });
    }

    /**
     * 用于提交要价
     */
    public void submitPriceOffer(String bargainPrice, String mobile, SearchViewListData data) {
        // Same parameter set as editEnquiryPhone without enquiry_id, plus ab_type and the offered
        // price in user_price.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("ab_type", "3");
        params.put("user_price", bargainPrice);
        params.put("mobile", mobile);
        params.put("carid", data.getCarid());
        params.put("seriesid", data.getSeriesid());
        params.put("cityid", data.getCityid());
        UrlBean mUrlBean = MarketURLConfig.getB2cEnquirySaveSpace();
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, mUrlBean, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.startLightLoading();
            }

            @Override
            public void onSuccess(int code, String result, String responseId) {
                view.finishLoading();
                // Parsed as EditPhoneBean like editEnquiryPhone, since both submit paths report
                // through onCommitRequestSuccess.
                JsonBean<EditPhoneBean> mResultBean = new JsonBean<>();
                try {
                    mResultBean = U2Global.gson.fromJson(result, new JsonXin.TypeToken<JsonBean<EditPhoneBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EditPhoneBean mEditPhoneBean = null;
                if (mResultBean != null && mResultBean.getData() != null) {
                    mEditPhoneBean = mResultBean.getData();
                }
                //下面的其实也是无用参数,只要已知接口成功返回了就可以了
                String msg = "";
                // msg stays empty when parsing produced null.
                if (mResultBean != null) {
                    msg = mResultBean.getMessage();
                }
                // The last argument 1 marks a price offer, matching the 1/2 convention noted in
                // editEnquiryPhone.
                view.onCommitRequestSuccess(mEditPhoneBean, msg, 1);
            }

            @Override
            public void onFailure(int code, Exception e, String errMsg, String responseId) {
                view.finishLoading();
                view.loadError(errMsg);
            }
        });
    }
}
