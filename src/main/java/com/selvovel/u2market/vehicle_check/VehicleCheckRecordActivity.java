/*
 * Shows a car's status-tracking records in a list loaded by VehicleCheckRecordPresenter, with a
 * bottom bar for a phone call, a viewing reservation and a price action. onCreate reads the intent
 * extras, then initUI builds the views and creates the presenter, which registers itself through
 * setPresenter; only after that can requestRecords use it. The presenter drives the screen through
 * startLoading, finishLoading, refreshRecordList and loadError, and the error view's retry repeats
 * the same request. The right button's label in initUI and its action in rightClick are picked by
 * the same flags and A/B group, so the two must change together.
 */
package com.selvovel.u2market.vehicle_check;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.VehicleCheckRecordAdapter;
import com.selvovel.u2market.askprice.AskingPriceDialog;
import com.selvovel.u2market.bargain.BargainActivity;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.bean.VerifyRecordBean;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.u2market.utils.PhoneCallUtils;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.vehicledetail.ReserveDialog;

import java.util.ArrayList;

public class VehicleCheckRecordActivity extends BaseActivity implements VehicleCheckRecordContract.View, ReserveDialog.onRequestReserveListener {
    /**
     * Set only through setPresenter, which the presenter's constructor calls during initUI; it
     * stays null if onCreate returns early.
     */
    private VehicleCheckRecordContract.Presenter presenter;

    private VehicleCheckRecordAdapter recordAdapter;
    /**
     * Its car id is the one used to load records, reserve and dial, while carId below feeds only
     * the price actions in rightClick.
     */
    private PhoneCallNeedParamBean phoneParam;
    /**
     * Compared as the string "-1"; null or any other value leaves the bar visible.
     */
    private String status;// 为 -1 时隐藏底部栏
    private int reservation;
    private ReserveDialog reserveDialog;   //预约看车
    private StatusViewManager statusViewManager;//加载中，加载异常
    IWannerDiscountUtils wannerDiscountUtils = new IWannerDiscountUtils();

    private String carId;
    private String carImageUrl;
    private String serieId;
    private String cityId;
    private String carType;
    private int askPrice;
    /**
     * If either flag is true, the right-hand price button is shown and active; if both are false,
     * it is hidden and rightClick does nothing.
     */
    private boolean isLocalTakeLook;
    private boolean isZgCar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_check_record);

        carId = getIntent().getStringExtra("car_id");
        carImageUrl = getIntent().getStringExtra("webview_goto_url");
        serieId = getIntent().getStringExtra("serie_id2");
        cityId = getIntent().getStringExtra("city_id");
        carType = getIntent().getStringExtra("car_type");
        askPrice = getIntent().getIntExtra("ask_price", -1);
        isLocalTakeLook = getIntent().getBooleanExtra("is_local_take_look", false);
        isZgCar = getIntent().getBooleanExtra("is_zg_car", false);

        phoneParam = getIntent().getParcelableExtra("phone_param");
        reservation = getIntent().getIntExtra("reservation", -1);
        status = getIntent().getStringExtra("status");

        // Without a car id in phoneParam, it toasts and returns before initUI and the request, so
        // the layout stays empty and the activity stays open.
        if (phoneParam == null || TextUtils.isEmpty(phoneParam.getCarid())) {
            Toast.makeText(VehicleCheckRecordActivity.this, "无效的carid", Toast.LENGTH_SHORT).show();
            return;
        }
        // Order matters: initUI creates the presenter that requestRecords then calls.
        initUI();
        requestRecords();
    }

    /**
     * Also the retry action of the error view, so each retry sends the same car id again.
     */
    private void requestRecords() {
        presenter.loadRecords(phoneParam.getCarid());
    }

    public void initUI() {
        // The adapter starts with an empty list so it exists before data arrives;
        // refreshRecordList replaces the rows later.
        ArrayList<VerifyRecordBean> initData = new ArrayList<>();
        // The instance is not kept here; its constructor hands itself back through setPresenter,
        // and that field is what holds it.
        new VehicleCheckRecordPresenter(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("车源状态跟踪");
        ListView lvDetail = (ListView) findViewById(R.id.listView);
        TextView tvPhoneConsult = (TextView) findViewById(R.id.tvPhoneConsult);
        TextView tv_right = (TextView) findViewById(R.id.tvRight);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llBottom);
        FrameLayout container = (FrameLayout) findViewById(R.id.flContainer);
        this.statusViewManager = new StatusViewManager(container, this.getLayoutInflater());
        recordAdapter = new VehicleCheckRecordAdapter(initData, this, R.layout.item_vehicle_check_record);
        lvDetail.setAdapter(recordAdapter);
        findViewById(R.id.imgBtBack).setOnClickListener(this);

        //状态为 -1 时隐藏底部栏
        if ("-1".equals(status)) {
            linearLayout.setVisibility(View.GONE);
        }
        /**
         * 两个标记都为 false 时不显示右侧按钮
         * 否则按 AB 分组显示“我要优惠”、“砍价”或“询底价”
         */
        if (isLocalTakeLook || isZgCar) {
            // With the test open, group b and group c each get their own label, and any other
            // group, null included, gets the same ask-price label as when the test is closed.
            if (CommonGlobal.isAbTestOpen) {
                String abValue = ABGlobal.abTestGroup;
                if ("b".equals(abValue)) {
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("我要优惠");
                } else if ("c".equals(abValue)) {
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("砍价");
                } else {
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("询底价");
                }
            } else {
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("询底价");
            }
        } else {
            // With both flags false, the phone button takes over the emphasis with the
            // color_f85d00 background and white text.
            tv_right.setVisibility(View.GONE);
            tvPhoneConsult.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f85d00));
            tvPhoneConsult.setTextColor(Color.WHITE);
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBtBack) {
            finish();
        }
    }

    /**
     * 刷新列表
     *
     * @param list
     */
    @Override
    public void refreshRecordList(ArrayList<VerifyRecordBean> list) {
        // A null list, which the presenter sends when no data was parsed, leaves the current rows
        // unchanged.
        if (list != null) {
            recordAdapter.setData(list);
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
        // The retry calls requestRecords, whose request start brings the loading view back through
        // startLoading.
        statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRecords();
            }
        });
    }

    @Override
    public void setPresenter(VehicleCheckRecordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 电话咨询
     * @param view
     */
    public void phoneConsult(View view) {
        PhoneCallUtils.dialPhone(6, phoneParam, this);
    }

    /**
     * 预约看车
     */
    public void reserveWatchCar(View v) {
        // Builds the dialog from phoneParam's car id and its move-in flag as text and registers
        // this activity, so onReserveSucceeded runs on success.
        ReserveDialog.Builder builder = new ReserveDialog.Builder(this, phoneParam.getCarid(), String.valueOf(phoneParam.getIs_to_move_in()), "3");
        builder.setOnRequestReserveListener(this);
        reserveDialog = builder.create();
        reserveDialog.show();
        //埋点
        SSEventUtils.sendEventWithFlag("c", "appointment_car_detail#carid=" + phoneParam.getCarid() + "/type=" + phoneParam.getIs_to_move_in() + "/button=3", "u2_14",false);
    }


    /**
     * Mirrors initUI's flag test and A/B branches so the action matches the label shown; each
     * branch sends the same tracking event with this page's pid.
     */
    public void rightClick(View view) {
        if (isLocalTakeLook || isZgCar) {
            if (CommonGlobal.isAbTestOpen) {
                String abValue = ABGlobal.abTestGroup;
                if ("b".equals(abValue)) {
                    // Group b opens the discount dialog for carId and serieId, tagged with the
                    // source "vehicle_check_report".
                    wannerDiscountUtils.showDialog(getThis(), carId, serieId, "vehicle_check_report", "", "");
                    //埋点
                    SSEventUtils.sendEventWithFlag("c", "bottomprice_track#carid=" + carId, getPid(),false);
                } else if ("c".equals(abValue)) {
                    BargainActivity.start(VehicleCheckRecordActivity.this, carId, "vehicle_check_report");
                    //埋点
                    SSEventUtils.sendEventWithFlag("c", "bottomprice_track#carid=" + carId, getPid(),false);
                } else {
                    // Opens the ask-price dialog with the current city from CityInfoProvider, not
                    // the city_id extra read in onCreate.
                    new AskingPriceDialog.Builder(VehicleCheckRecordActivity.this, carId, carImageUrl,
                            serieId, CityInfoProvider.getCityView(U2Global.appContext).getCityid(), "Vehicle_source", carType, 0, false).create().show();
                    //埋点
                    SSEventUtils.sendEventWithFlag("c", "bottomprice_track#carid=" + carId, getPid(),false);
                }
            } else {
                new AskingPriceDialog.Builder(VehicleCheckRecordActivity.this, carId, carImageUrl,
                        serieId, CityInfoProvider.getCityView(U2Global.appContext).getCityid(), "Vehicle_source", carType, 0, false).create().show();
                //埋点
                SSEventUtils.sendEventWithFlag("c", "bottomprice_track#carid=" + carId, getPid(),false);
            }
        }

    }


    /**
     * Called after a successful reservation; any exception while building or showing the dialog is
     * only printed.
     */
    private void showWarnDialog() {
        try {
            final Dialog mDrowDialog = new Dialog(getThis(), R.style.umeng_socialize_popup_dialog);
            View inflate = LayoutInflater.from(getThis()).inflate(R.layout.free_phone_dialog_transfer_warn, null);
            mDrowDialog.setContentView(inflate);


            mDrowDialog.show();

            //两秒后自动关闭
            final Handler han = new Handler();
            // Posted on a Handler bound to the calling thread's looper, so the dismissal runs 2000
            // ms later on that same thread.
            Runnable runnable = new Runnable() {

                @Override
                public void run() {
                    // The isShowing check skips dismiss when the dialog was already closed within
                    // the two seconds.
                    if (null != mDrowDialog && mDrowDialog.isShowing())
                        mDrowDialog.dismiss();
                }
            };
            han.postDelayed(runnable, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReserveSucceeded() {

        showWarnDialog();
    }

    @Override
    public String getPid() {
        // Pid sent with the price-button tracking events in rightClick.
        return "u2_14";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
