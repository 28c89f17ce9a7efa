/*
 * Shows a car price analysis report: a head chart, a title row and nearby cars for sale, with
 * ask-price and phone buttons along the bottom. onCreate reads the intent through initUI, and
 * closes the screen if the phone parameter has no car id. Otherwise it creates the presenter and
 * requests the report. The presenter calls back into startLoading, finishLoading, onRequestSuccess
 * or loadError. onRequestSuccess rebuilds the dataSets list that the adapter shares, then
 * refreshes it. The bottom buttons change their labels and actions by the same checks: the
 * BaiCheng flag, the global enabled flag with the ZG or local-look flags, and the A/B test group.
 */
package com.selvovel.u2market.price_analysis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.AskingPriceDialog;
import com.selvovel.u2market.bargain.BargainActivity;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.bean.PriceAnalysisBean;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.u2market.utils.PhoneCallUtils;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.vehicledetail.EnterChatUtils;

import java.util.ArrayList;
import java.util.List;

public class PriceAnalysisActivity extends BaseActivity implements PriceAnalysisContract.View {

    private PriceAnalysisPresenter presenter;
    private PriceAnalysisAdapter adapter;
    private List<PriceAnalysisDataSet> dataSets;
    private StatusViewManager statusViewManager;
    /**
     * Holds the car id that every request, retry and dial uses; the screen cannot run without it.
     */
    private PhoneCallNeedParamBean phoneParam;
    private String carId;
    private String isBaiChengCar;
    private String carImageUrl;
    private String serieId;
    private String cityId;
    private String carType;
    private String modelName; // 车型名称
    private String serieName; // 车系名称
    private AskingPriceDialog askingPriceDialog;
    /**
     * Read from the "ask_price" extra, defaulting to -1. Only the value 1 keeps the ask-price
     * button visible in the plain branch.
     */
    private int askPriceType = 0;
    private boolean isZgCar;
    private CarDetailView carDetail;
    private boolean isLocalTakeLook;

    IWannerDiscountUtils wannerDiscountUtils = new IWannerDiscountUtils();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_analysis);
        initUI();
        // initUI shows a toast and returns early for a missing car id, before the list and status
        // views are built. Finishing here keeps those unset fields from ever being used.
        if (phoneParam == null || TextUtils.isEmpty(phoneParam.getCarid())) {
            finish();
            return;
        }
        presenter = new PriceAnalysisPresenter(this);
        presenter.loadPriceAnalysis(phoneParam.getCarid());
    }


    public void initUI() {
        Intent intent = getIntent();
        carId = intent.getStringExtra("car_id");
        isBaiChengCar = intent.getStringExtra("isBaiChengCar");
        carImageUrl = intent.getStringExtra("webview_goto_url");
        serieId = intent.getStringExtra("serie_id2");
        cityId = intent.getStringExtra("city_id");
        carType = intent.getStringExtra("car_type");
        modelName = intent.getStringExtra("model_name");
        serieName = intent.getStringExtra("serie_name");

        // Stays -1 when the extra is absent, which counts as "not 1" below.
        askPriceType = intent.getIntExtra("ask_price", -1);
        isZgCar = getIntent().getBooleanExtra("is_zg_car", false);
        isLocalTakeLook = getIntent().getBooleanExtra("is_local_take_look", false);
        String car_detail = intent.getStringExtra("car_detail");
        // Gson returns null for a null string, so carDetail is null when the "car_detail" extra is
        // missing.
        carDetail = U2Global.gson.fromJson(car_detail, CarDetailView.class);


        phoneParam = intent.getParcelableExtra("phone_param");
        if (phoneParam == null || TextUtils.isEmpty(phoneParam.getCarid())) {
            Toast.makeText(this, "无效的carid", Toast.LENGTH_SHORT).show();
            return;
        }
        TextView askPrice = (TextView) findViewById(R.id.tvAskPrice);
        TextView phoneConsult = (TextView) findViewById(R.id.tvPhoneConsult);
        // "0" marks a car whose buttons lead to chat and a discount label. askPrice and
        // phoneConsult branch on the same value, so each label matches its action.
        if ("0".equals(isBaiChengCar)) {
            askPrice.setText("我要优惠");
            phoneConsult.setText("在线客服");
        } else {
            // Only when the global flag is on and the car is ZG or local-look does the A/B group
            // pick the label: "b" shows the discount text, "c" shows the bargain text, and any
            // other group shows the floor-price text.
            if (CommonGlobal.enabled && (isZgCar || isLocalTakeLook)) {
                askPrice.setVisibility(View.VISIBLE);
                String abTestGroup = ABGlobal.abTestGroup;
                if ("b".equals(abTestGroup)) {
                    askPrice.setText("我要优惠");
                } else if ("c".equals(abTestGroup)) {
                    askPrice.setText("砍价");
                } else {
                    askPrice.setText("询底价");
                }
            } else {
                askPrice.setText("询底价");
                // With any ask_price value other than 1, the ask-price button is hidden and the
                // phone button is restyled in the accent colour as the only action.
                if (askPriceType != 1) {
                    askPrice.setVisibility(View.GONE);
                    phoneConsult.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f85d00));
                    phoneConsult.setTextColor(Color.WHITE);
                }
            }
        }
        //卖车标记
        LinearLayout bottomView = (LinearLayout) findViewById(R.id.llBottom);
        // The sold-car controller decides the bottom bar's visibility from the parsed car details.
        SoldCarController.setSoldViewVisibility(bottomView, carDetail);
        dataSets = new ArrayList<>();
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The back button uses the activity's own onClick, which handles only this id.
        findViewById(R.id.imgBtBack).setOnClickListener(this);
        tvTitle.setText("车价分析报告");
        recyclerView.setLayoutManager(new WrappedLinearLayoutManager(this));
        // The adapter holds this same list object, so onRequestSuccess changes the list in place
        // and then notifies the adapter instead of passing new data.
        adapter = new PriceAnalysisAdapter(this, dataSets);
        recyclerView.setAdapter(adapter);
        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        statusViewManager = new StatusViewManager(flContainer, getLayoutInflater());

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBtBack) {
            finish();
        }

    }


    @Override
    public void onRequestSuccess(PriceAnalysisBean bean) {
        if (bean == null) {
            return;
        }
        dataSets.clear();
        List<SearchViewListData> near_data = bean.getNear_data();
        PriceAnalysisDataSet priceAnalysisDataSet = new PriceAnalysisDataSet();
        priceAnalysisDataSet.setType(PriceAnalysisAdapter.ITEM_TYPE_HEAD);
        priceAnalysisDataSet.setCurrentPrice(bean.getCurrent_price());
        priceAnalysisDataSet.setVerifyRecord(bean.getVerify_record());
        priceAnalysisDataSet.setTradingRecord(bean.getTrading_record());
        // The move-in flag and car id come from the intent's phone parameter, not from the
        // response.
        priceAnalysisDataSet.setIsToMoveIn(phoneParam.getIs_to_move_in());
        priceAnalysisDataSet.setCarId(phoneParam.getCarid());
        priceAnalysisDataSet.setNearCarList(near_data);
        priceAnalysisDataSet.setChartTitle(modelName + serieName + " 在售车价格分布");
        dataSets.add(priceAnalysisDataSet);
        PriceAnalysisDataSet titleRow = new PriceAnalysisDataSet();
        titleRow.setType(PriceAnalysisAdapter.ITEM_TYPE_TITLE);
        dataSets.add(titleRow);
        if (near_data != null && near_data.size() > 0) {
            for (int i = 0; i < near_data.size(); i++) {
                PriceAnalysisDataSet nearCarDataSet = new PriceAnalysisDataSet();
                nearCarDataSet.setType(PriceAnalysisAdapter.ITEM_TYPE_NEAR_CAR);
                nearCarDataSet.setCarData(near_data.get(i));
                dataSets.add(nearCarDataSet);
            }
        } else {
            PriceAnalysisDataSet nearCarDataSet = new PriceAnalysisDataSet();
            nearCarDataSet.setType(PriceAnalysisAdapter.ITEM_TYPE_NEAR_CAR_EMPTY);
            dataSets.add(nearCarDataSet);
        }
        if (dataSets.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startLoading() {
        statusViewManager.showLoading();
    }

    @Override
    public void finishLoading() {
        statusViewManager.hideAll();
    }

    @Override
    public void loadError() {
        // The retry reloads with the same car id. startLoading shows the loading view again when
        // the request starts.
        statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadPriceAnalysis(phoneParam.getCarid());
            }
        });
    }

    /**
     * Example: not BaiCheng, flag on, ZG car, group "c": the label reads bargain and a tap opens
     * BargainActivity. The chat branch logs "im_analyze" with the fixed pid "u2_12". Every other
     * branch logs "bottomprice_vehicle_details" with button=2.
     */
    public void askPrice(View v) {
        if ("0".equals(isBaiChengCar)) {
            EnterChatUtils.enterChat("2", carDetail, getThis(), "PriceAnalysisActivity");
            SSEventUtils.sendEventWithFlag("c", "im_analyze#carid=" + carId + "/type=" + carType + "/button=2", "u2_12", false);
        } else {
            if (CommonGlobal.enabled && (isZgCar || isLocalTakeLook)) {
                String abTestGroup = ABGlobal.abTestGroup;
                if ("b".equals(abTestGroup)) {
                    wannerDiscountUtils.showDialog(getThis(), carId, serieId, "price_analysis", "", "" + phoneParam.getIs_to_move_in());
                    SSEventUtils.sendEventWithFlag("c", "bottomprice_vehicle_details#carid=" + carId + "/type=" + carType + "/button=2", getPid(), false);
                } else if ("c".equals(abTestGroup)) {
                    BargainActivity.start(getThis(), carId, "price_analysis");
                    SSEventUtils.sendEventWithFlag("c", "bottomprice_vehicle_details#carid=" + carId + "/type=" + carType + "/button=2", getPid(), false);
                } else {
                    // The city id comes from the app's current city provider rather than the
                    // "city_id" extra.
                    askingPriceDialog = new AskingPriceDialog.Builder(this, carId, carImageUrl, serieId, CityInfoProvider.getCityView(U2Global.appContext).getCityid(), "price_analysis", carType, 0, false).create();
                    askingPriceDialog.show();
                    SSEventUtils.sendEventWithFlag("c", "bottomprice_vehicle_details#carid=" + carId + "/type=" + carType + "/button=2", getPid(), false);
                }
            } else {
                askingPriceDialog = new AskingPriceDialog.Builder(this, carId, carImageUrl, serieId, CityInfoProvider.getCityView(U2Global.appContext).getCityid(), "price_analysis", carType, 0, false).create();
                askingPriceDialog.show();
                SSEventUtils.sendEventWithFlag("c", "bottomprice_vehicle_details#carid=" + carId + "/type=" + carType + "/button=2", getPid(), false);
            }
        }
    }

    public void phoneConsult(View v) {
        // An is_show_telephone value of "0" turns the phone button into a chat entry, logged with
        // button=1. Any other value dials through PhoneCallUtils using the phone parameter.
        if ("0".equals(carDetail.getIs_show_telephone())) {
            EnterChatUtils.enterChat("1", carDetail, getThis(), "PriceAnalysisActivity");
            SSEventUtils.sendEventWithFlag("c", "im_analyze#carid=" + carId + "/type=" + carType + "/button=1", "u2_12", false);
        } else {
            PhoneCallUtils.dialPhone(7, phoneParam, this);
        }
    }

    @Override
    public String getPid() {
        return "u2_12";
    }


    /**
     * Nothing is stored here because onCreate keeps the presenter it creates itself.
     */
    @Override
    public void setPresenter(PriceAnalysisContract.Presenter presenter) {

    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

}
