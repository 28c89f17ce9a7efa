/*
 * Shows the result screen after a car-viewing reservation is submitted. onCreate binds the views
 * first, then initUI reads the reservation and car from the "carInfoBundle" intent extra and
 * creates the presenter. initUI also marks the time and success step icons and labels as done,
 * shows the logged-in user's mobile number, and fills a vertical list with the reservation's
 * nearby cars. onClick acts only on the back button, and the public status callbacks at the end
 * have empty bodies.
 */
package com.selvovel.u2market.orderseecar.orderseecarresult;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.OrderSeeCarResultAdapter;
import com.selvovel.u2market.bean.ReservationSubmit;

/**
 * 预约看车成功
 */
public class OrderSeeCarResultActivity extends BaseActivity implements OrderSeeCarResultContract.View {

    /**
     * Assigned through setPresenter when initUI constructs OrderSeeCarResultPresenter; nothing in
     * this class reads it afterwards.
     */
    private OrderSeeCarResultContract.Presenter presenter;

    private ImageView ivSeeCarTime;

    private ImageView ivSeeCarCommit;

    private TextView tvOrderSeeCarTime;

    private TextView tvOrderSeeCarSuccess;

    private TextView tvSelectSeeCarTime;

    private TextView tvPhone;

    private OrderSeeCarResultAdapter adapter;

    private ReservationSubmit reservationSubmit;

    private SearchViewListData carInfo;

    private PullToRefreshRecyclerView listView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_see_car_result);
        // Order matters: initUI writes into the view fields that initViews assigns, so calling it
        // first would throw a NullPointerException.
        initViews();
        initUI();

    }

    private void initViews() {
        //头布局
        findViewById(R.id.iv_back).setOnClickListener(this);

        ivSeeCarTime = (ImageView) findViewById(R.id.iv_see_car_time);
        ivSeeCarCommit = (ImageView) findViewById(R.id.iv_see_car_commit);
        tvOrderSeeCarTime = (TextView)findViewById(R.id.tv_order_see_car_time);
        tvOrderSeeCarSuccess = (TextView)findViewById(R.id.tv_order_see_car_success);
        tvSelectSeeCarTime = (TextView)findViewById(R.id.tv_select_see_car_time);
        tvSelectSeeCarTime.setOnClickListener(this);

        tvPhone = (TextView)findViewById(R.id.tv_phone);

        listView = (PullToRefreshRecyclerView)findViewById(R.id.ptrListView);

    }

    public void initUI() {
        // getBundleExtra gives null when the extra is missing, and the next line would then throw,
        // so the starting intent must carry a bundle holding "reservationSuccess" and "carInfo".
        Bundle bundle = getIntent().getBundleExtra("carInfoBundle");
        reservationSubmit = (ReservationSubmit)bundle.getSerializable("reservationSuccess");
        carInfo = (SearchViewListData)bundle.getSerializable("carInfo");

        // The constructor hands the new presenter back through setPresenter, which is the only
        // place a reference to it is kept.
        new OrderSeeCarResultPresenter(this);

        ivSeeCarTime.setImageResource(com.selvovel.u2market.R.drawable.order_see_car_time);
        ivSeeCarCommit.setImageResource(R.drawable.order_see_car_success);
        tvOrderSeeCarTime.setTextColor(Color.WHITE);
        tvOrderSeeCarSuccess.setTextColor(Color.WHITE);

        // userLoginInfo is shared static state; when it is null, the phone label keeps whatever
        // text the layout gives it.
        if(CommonGlobal.userLoginInfo != null)
        tvPhone.setText(CommonGlobal.userLoginInfo.getMobile());

        adapter = new OrderSeeCarResultAdapter(this);

        WrappedLinearLayoutManager mLayoutManager = new WrappedLinearLayoutManager(this);
        listView.getRefreshableView().setLayoutManager(mLayoutManager);
        // The value 1 is RecyclerView's vertical orientation, so the nearby cars scroll top to
        // bottom.
        mLayoutManager.setOrientation(1);
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
        // reservationSubmit must be non-null here; the adapter receives the reservation's own
        // nearby-car list.
        adapter.setDataList(reservationSubmit.getNear_car_list());


    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; a click from any other view falls through without
        // effect.
        if (v.getId() == R.id.iv_back) {
            finish();
        }

    }

    @Override
    public void setPresenter(OrderSeeCarResultContract.Presenter presenter) {
        // Called from the presenter's constructor during initUI.
        this.presenter = presenter;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    public void showToastTv(String msg) {

    }

    public void requestCarListFail() {

    }

    public void requestCarReservationSubmitSuccess(ReservationSubmit reservationSubmit) {

    }

    public void requestDeleteListCarsSuccess() {

    }

    public void requestLoadingShow() {

    }

    public void requestLoadingFinsh() {

    }
}
