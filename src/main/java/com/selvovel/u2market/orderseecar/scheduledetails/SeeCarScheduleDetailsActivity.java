/*
 * Shows the details of a car-viewing appointment as a list in a RecyclerView, reached either from
 * the appointment list or right after a booking; the "origin" intent extra picks the path. From
 * the list, a presenter is created, seeded with the booked car and asked to fetch nearby
 * recommended cars, answering through onRecommendDataOk or onRecommendDataFailure. After a
 * booking, the rows are built locally from the submitted reservation in buildScheduleList. Both
 * paths keep a comma-separated "carid_likeflag" string in mCarIdS; liking a car rewrites it and
 * posts it to the server, and resultChanged makes every back route return result code 1.
 */
package com.selvovel.u2market.orderseecar.scheduledetails;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.ReservationSubmit;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.SSEventUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Acts as the View side of the contract; the presenter reaches it through the callbacks and
 * getThis.
 */
public class SeeCarScheduleDetailsActivity extends BaseActivity implements SeeCarScheduleDetailsContract.View  {
    private SearchViewListData carInfo;
    private LinearLayout rootView;
    private RelativeLayout normalScreenLayout;
    private FrameLayout container;
    private PullToRefreshRecyclerView detailsRecyclerView;
    private RelativeLayout titleLayout;
    private ScheduleDetailsAdapter adapter;
    private SeeCarScheduleDetailsContract.Presenter presenter;
    private StatusViewManager statusViewManager;
    private ImageView seeCarTimeImage;
    private ImageView seeCarCommitImage;
    private ImageView backImage;
    private TextView seeCarTimeText;
    private TextView seeCarSuccessText;
    private View stateView;
    private View stateLine1;
    private View stateLine2;
    private RelativeLayout seeCarTitleLayout;
    private ReservationSubmit reservationSubmit;
    private SearchViewListData reservedCarInfo;
    private String reservationTime;
    private ImageView backSecondImage;
    /**
     * Sent as the clueid parameter with every like change; taken from the car info or from the
     * reservation result.
     */
    private String clueId;
    /**
     * Entries of the form carid_flag, where the flag is the like state, e.g. "11_0,12_1";
     * rewritten by updateLikedCarIds and posted as carids on each like change.
     */
    public String mCarIdS;
    private long resumeTime;//进入页面的时间
    /**
     * Replaced in onCreate by the intent extra and compared with equals in onCreate, onPause and
     * getPid, so the extra is required.
     */
    private String origin = "";//获取来源 预约成功页和预约列表页
    private TextView scheduleStrText;
    private ImageView scheduleOkImage;
    /**
     * Only the value "1" switches the title to the ended look.
     */
    private String isEnded;//预约看车已结束

    //点击事件监听
    @Override
    public void onClick(View v) {
        // Both back buttons act like the back key: report result 1 if any like changed, then
        // close.
        if (v.getId() == R.id.iv_back) {
            if (resultChanged) {
                setResult(1);
            }
            finish();
        } else if (v.getId() == R.id.iv_back_second) {
            if (resultChanged) {
                setResult(1);
            }
            finish();
        }
    }

    @Override
    public void onRecommendDataOk(ArrayList<SecheduleDataSet> secheduleDataSets) {
        // Removes the loading overlay shown in onCreate before filling the adapter with the seeded
        // car plus any recommendations.
        statusViewManager.hideAll();
        adapter.setDataSets(secheduleDataSets);
    }

    @Override
    public void onRecommendDataFailure() {
        // The retry requests again with the same carids string; the presenter only calls this when
        // the response can't be parsed.
        statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadRecommendCars(SeeCarScheduleDetailsActivity.this, carInfo.getCarids());
            }
        });
    }
    @Override
    public void setPresenter(SeeCarScheduleDetailsContract.Presenter presenter) {
        // Called from the presenter's constructor, so the field is set as soon as initPresenter
        // creates it.
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_details);

        // Views must be bound first, because initRecyclerView and initStatusView use
        // detailsRecyclerView and container.
        bindViews();
        initRecyclerView();
        initStatusView();

        origin = getIntent().getStringExtra("origin");
        //预约列表页进入
        if (origin.equals("SeeCarScheduleFragment")) {
            // Appointment-list path: the car and its carid string come from the intent, and
            // recommendations are fetched from the server.
            carInfo = (SearchViewListData) getIntent().getSerializableExtra("carinfo");
            isEnded = getIntent().getStringExtra("is_ended");
            // Must precede loadRecommendCars: it assigns presenter, and start() creates the list
            // that the request callbacks append to.
            initPresenter();
            // The overlay stays until onRecommendDataOk hides it or a parse failure replaces it
            // with the retry view.
            statusViewManager.showLoadingOverlay();
            adapter.setFromPage(carInfo.getCarids());
            clueId = carInfo.getClueid();
            mCarIdS = carInfo.getCarids();
            adapter.setCarName(carInfo.getClueid());
            presenter.loadRecommendCars(this, carInfo.getCarids());

            if (!TextUtils.isEmpty(isEnded) && isEnded.equals("1")) {
                titleLayout.setBackgroundDrawable(getResources().getDrawable(R.color.color_585858));
                scheduleStrText.setText("预约看车已结束");
                scheduleOkImage.setVisibility(View.GONE);
            }
        } else if (origin.equals("OrderSeeCarActivity")) {   //预约成功页面进入
            //预约成功页统计
            SSEventUtils.sendEventWithFlag("w", "appoint_success_page", getPid(),
                    false);
            // Booking-success path: the step indicator turns to its finished look and the second
            // title bar replaces the normal one.
            seeCarTimeImage.setImageResource(R.drawable.order_see_car_time);
            seeCarCommitImage.setImageResource(R.drawable.order_see_car_success);
            seeCarCommitImage.setBackgroundColor(Color.TRANSPARENT);
            seeCarTimeText.setTextColor(Color.WHITE);
            seeCarSuccessText.setTextColor(Color.WHITE);
            stateView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            seeCarTitleLayout.setVisibility(View.VISIBLE);
            // Tightens the spacing in the step indicator by editing each view's existing layout
            // params in place.
            RelativeLayout.LayoutParams secondTitleLayoutParams = (RelativeLayout.LayoutParams)
                    seeCarCommitImage.getLayoutParams();
            secondTitleLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_34dp);
            secondTitleLayoutParams = (RelativeLayout.LayoutParams)
                    stateLine1.getLayoutParams();
            secondTitleLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.text_padding_3dp);
            secondTitleLayoutParams = (RelativeLayout.LayoutParams)
                    stateLine2.getLayoutParams();
            secondTitleLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.text_padding_3dp);
            secondTitleLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.text_padding_3dp);
            //获取车源详情
            Intent intent = getIntent();
            // The reservation result and car info arrive together under "carInfoBundle";
            // buildScheduleList reads these fields, so they are set before it runs.
            Bundle carInfoBundle = intent.getBundleExtra("carInfoBundle");
            reservationSubmit = (ReservationSubmit) carInfoBundle.getSerializable("reservationSuccess");
            reservedCarInfo = (SearchViewListData) carInfoBundle.getSerializable("carInfo");
            reservationTime = intent.getStringExtra("reservationTime");
            adapter.setDataSets(buildScheduleList());
        }
        // The page-view event is sent on both paths, tagged with the page id from getPid.
        SSEventUtils.sendEventWithFlag("w", "schedule_detail_page", getPid(),
                false);
    }

    /**
     * 构建预约成功页的列表数据
     */
    private List<SecheduleDataSet> buildScheduleList() {
        // Row order is type 4 helper, type 3 booked car, type 1 reservation time, then an optional
        // type 5 title and one type 6 row per nearby car; without a reservation result the list
        // stays empty.
        List<SecheduleDataSet> dataSets = new ArrayList<>();
        if (reservationSubmit != null) {

            SecheduleDataSet dataSet = new SecheduleDataSet();
            dataSet.setItemType(4);
            // Type 4 carries the buy-car helper's data and the car id. HelpsItemHolder reads it.
            dataSet.setClueId(reservationSubmit.getClueid());
            dataSet.setHelperTag(reservationSubmit.getHelpers_tag());
            dataSet.setHelperPhone(reservationSubmit.getHelpers_tel());
            dataSet.setHelperName(reservationSubmit.getHelpers_name());
            dataSet.setHelperTitle(reservationSubmit.getHelpers_title());
            dataSet.setHelperAvatarUrl(reservationSubmit.getHelpers_userpic());
            dataSet.setCarId(reservationSubmit.getCarId());
            dataSets.add(dataSet);

            dataSet = new SecheduleDataSet();
            dataSet.setItemType(3);
            dataSet.setRecommendData(reservedCarInfo);
            dataSets.add(dataSet);

            dataSet = new SecheduleDataSet();
            dataSet.setItemType(1);
            dataSet.setActionText(reservationTime);
            dataSets.add(dataSet);
            if (reservationSubmit != null) {
                if (reservationSubmit.getNear_car_list() != null && reservationSubmit.getNear_car_list().size() > 0) {
                    dataSet = new SecheduleDataSet();
                    dataSet.setItemType(5);
                    dataSet.setStateTitle(reservationSubmit.getNear_car_list_title());
                    dataSets.add(dataSet);
                    // Every nearby car starts unliked: cars 11 and 12 give "11_0,12_0," and
                    // dropping the last character leaves "11_0,12_0".
                    StringBuilder sbuild = new StringBuilder();
                    for (SearchViewListData carData : reservationSubmit.getNear_car_list()) {
                        dataSet = new SecheduleDataSet();
                        dataSet.setItemType(6);
                        dataSet.setRecommendData(carData);
                        dataSets.add(dataSet);
                        sbuild.append(carData.getCarid() + "_0");
                        sbuild.append(",");
                    }
                    // Only true once a car was appended, so the trim never runs on an empty
                    // builder.
                    if (sbuild.toString().length() > 1) {
                        adapter.setFromPage(sbuild.toString().substring(0, sbuild.length() - 1));
                        mCarIdS = sbuild.toString().substring(0, sbuild.length() - 1);
                    }

                }
            }

            // Stored so that likes on this page send the reservation's clue id.
            clueId = reservationSubmit.getClueid();
            adapter.setCarName(reservationSubmit.getClueid());
        }
        return dataSets;
    }

    private void bindViews() {
        rootView = (LinearLayout) findViewById(R.id.root_view);
        normalScreenLayout = (RelativeLayout) findViewById(R.id.rl_normal_screen);
        container = (FrameLayout) findViewById(R.id.vgContainer);
        detailsRecyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.details_recyclerview);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        seeCarTimeImage = (ImageView) findViewById(R.id.iv_see_car_time);
        seeCarCommitImage = (ImageView) findViewById(R.id.iv_see_car_commit);
        backImage = (ImageView) findViewById(R.id.iv_back);
        scheduleOkImage = (ImageView) findViewById(R.id.iv_scheduleok);
        scheduleStrText = (TextView) findViewById(R.id.tv_schedulestr);
        backImage.setOnClickListener(this);
        seeCarTimeText = (TextView) findViewById(R.id.tv_order_see_car_time);
        seeCarSuccessText = (TextView) findViewById(R.id.tv_order_see_car_success);
        stateView = findViewById(R.id.include_order_see_car_state);
        seeCarTitleLayout = (RelativeLayout) findViewById(R.id.rl_see_car_title);
        stateLine1 = findViewById(R.id.v_order_see_car_state_line1);
        stateLine2 = findViewById(R.id.v_order_see_car_state_line2);
        backSecondImage = (ImageView) findViewById(R.id.iv_back_second);
        backSecondImage.setOnClickListener(this);
    }

    private void initPresenter() {
        new SeeCarScheduleDetailsPresenter(this, origin, carInfo);
        presenter.start();
    }

    private void initRecyclerView() {
        // Pull-to-refresh is off; the widget only hosts the RecyclerView.
        detailsRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) detailsRecyclerView.getRefreshableView()).setLayoutManager(layoutManager);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, rows rebound after a like change are redrawn in place
        // instead of cross-faded.
        animator.setSupportsChangeAnimations(false);
        ((RecyclerView) detailsRecyclerView.getRefreshableView()).setItemAnimator(animator);
        adapter = new ScheduleDetailsAdapter(this);
        // On every like toggle the result is marked changed, mCarIdS is rewritten for that car,
        // and the whole string is posted with the clue id; the response is only logged.
        adapter.setRecommendListener(new ScheduleDetailsAdapter.OnScheduleRecommendLickListener() {
            @Override
            public void onCarLikeChanged(String islike, SearchViewListData carInfo) {
                TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
                params.put("clueid", clueId);
                resultChanged = true;
                mCarIdS = updateLikedCarIds(mCarIdS, carInfo.getCarid(), islike);
                if (!TextUtils.isEmpty(islike) && islike.equals("1")) {
                    // clickPosition is zero-based, so the first recommended car logs rank=1; the
                    // click event is only sent when a car is liked ("1"), not unliked.
                    SSEventUtils.sendEventWithFlag("c", "like_schedule_detail#rank=" +
                            (carInfo.getClickPosition() + 1) + "/carid=" +
                            carInfo.getCarid(), getPid(), true);
                }
                params.put("carids", mCarIdS);
                U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext,
                        MarketURLConfig.getCarReservationNearCarlist(), params,
                        new BaseU2HttpCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(int statusCode, String result, String result2) {
                                Log.d("tag", "result" + result);

                            }

                            @Override
                            public void onFailure(int statusCode, Exception e, String content, String from) {
                                Log.d("tag", "result" + content);
                            }
                        });
            }
        });
        // The adapter is tagged with the same page id used for this activity's events.
        adapter.setScheduleId(getPid());
        ((RecyclerView) detailsRecyclerView.getRefreshableView()).setAdapter(adapter);
    }


    private void initStatusView() {

        // The status overlay's top offset is the sum of these two dimensions.
        int statusViewMarginTop = getResources().getDimensionPixelSize(R.dimen.top_button_margin_bottom) +
                getResources().getDimensionPixelSize(R.dimen.store_details_activity_bottom_bar_height);

        statusViewManager = new StatusViewManager(statusViewMarginTop,
                detailsRecyclerView.getRefreshableView(), container, getLayoutInflater());
    }

    public void initUI() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the start of the visible interval that onPause reports.
        resumeTime = System.currentTimeMillis();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (origin.equals("OrderSeeCarActivity")) {
            if (reservedCarInfo != null)
                reservedCarInfo.getCarid();
            // Integer division gives whole seconds: 12500 ms on screen logs time=12.
            SSEventUtils.sendEventWithFlag("q", "appoint_success_quit" + "#time=" +
                    (System.currentTimeMillis() - resumeTime) / 1000, getPid(), false);
        } else {
            SSEventUtils.sendEventWithFlag("q", "schedule_detail_quit#time=" + String.valueOf((System.currentTimeMillis() - resumeTime) / 1000), getPid(), false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * False until a like changes; after that every exit route sets result code 1.
     */
    private boolean resultChanged = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) so the default handling doesn't also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resultChanged) {
                setResult(1);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 更新collectcar点赞字符串
     */
    private String updateLikedCarIds(String carIds, String carId,
                                     String islike) {
        // Null or empty input gives "". Entries without an "_" part are dropped; e.g.
        // "101_0,102_1" with carId "102" and islike "0" becomes "101_0,102_0".
        if (TextUtils.isEmpty(carIds))
            return "";
        String[] temps = carIds.split(",");
        StringBuilder sbuill = new StringBuilder();
        for (String temp : temps) {
            String[] tempChilds = temp.split("_");
            if (tempChilds.length == 0 || tempChilds.length <= 1)
                continue;
            if (tempChilds[0].equals(carId)) {
                sbuill.append(carId + "_" + islike);
            } else {
                sbuill.append(temp);
            }
            sbuill.append(",");
        }
        // Drops the trailing comma added after the last entry.
        return sbuill.toString().substring(0, sbuill.length() - 1);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    //page 自动区分两种页面
    @Override
    public String getPid() {
        // The booking-success page reports as "u2_77"; every other origin reports as "u2_76".
        return origin.equals("OrderSeeCarActivity") ? "u2_77" : "u2_76";
    }
}
