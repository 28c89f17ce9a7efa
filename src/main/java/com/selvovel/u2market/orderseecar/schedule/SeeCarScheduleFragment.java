/*
 * Shows a user's car-viewing schedule as a pull-to-refresh list under a header that describes the
 * salesperson of the topmost visible row. onCreateView binds the views and calls initUI. initUI
 * reads the origin argument, builds the status overlay and presenter, wires the refresh, pull and
 * scroll listeners and the adapter, logs a page event and requests the first load. Results arrive
 * through requestListSuccess or requestCarListFail, which switch between the list and the empty
 * view and clear the loading-more flag. onResume and onActivityResult trigger reloads under set
 * conditions, and onDestroy logs the seconds spent on the page.
 */
package com.selvovel.u2market.orderseecar.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.SeeCarSchedulePacking;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.base.BaseFragment;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.orderseecar.schedule.viewholder.SeeCarPersonInfoViewHolder;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.u2market.utils.SSEventUtils;

import java.util.ArrayList;

public class SeeCarScheduleFragment extends BaseFragment implements SeeCarScheduleContract.View{


    /**
     * Filled by setPresenter when initUI constructs SeeCarSchedulePresenter, so every loadData
     * call depends on initUI having run.
     */
    private SeeCarScheduleContract.Presenter presenter;

    PullToRefreshRecyclerView listView;
    LinearLayout emptyView;
    ViewGroup container;

    private StatusViewManager statusViewManager;
    private LayoutInflater inflater;

    private SeeCarScheduleAdapter adapter;
    /**
     * Guards load-more requests: it is set before loadData(true) and cleared by resetLoadingState
     * after either success or failure.
     */
    private boolean isLoadingMore;

    /**
     * Read from the fragment arguments in initUI; the value "order_origin" changes what the
     * empty-view button does.
     */
    private String origin;//区分跳转界面来源 预约列表（带有完成预约看车）

    /**
     * Holds the last list given to requestListSuccess; the scroll listener reads the first visible
     * row from it, so it must be set before the list lays out.
     */
    private ArrayList<SeeCarSchedulePacking> packings;

    /**
     * Set in initUI and subtracted in onDestroy.
     */
    private long startTime;//统计用

    //title
    private View titleView;
    /**
     * While true, the next pull hides the header and the next downward scroll shows it; reaching
     * the top or scrolling up sets it back to true.
     */
    private boolean scrolledUp = true;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView addressText;
    private TextView timeText;
    private LinearLayout phoneLayout;
    /**
     * Set only by setTitleData; the header phone button reads the salesperson's number from it.
     */
    private SeeCarSchedulePacking currentPacking;
    /**
     * Public so other code can request a refresh; onResume reloads once and resets it.
     */
    public boolean reservationSuccess = false;//是否预约成功刷新列表

    /**
     * Stores origin in the arguments bundle, which survives recreation and is read back in initUI.
     */
    public static SeeCarScheduleFragment newInstance(String origin) {
        Bundle bundle=new Bundle();
        bundle.putString("origin",origin);
        SeeCarScheduleFragment fragment = new SeeCarScheduleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.inflater = inflater;

        View view = inflater.inflate(R.layout.fragment_seecarschedule, container, false);

        listView = (PullToRefreshRecyclerView) view.findViewById(R.id.pull_seecarschedule);
        emptyView = (LinearLayout) view.findViewById(R.id.llEmpty);
        titleView = view.findViewById(R.id.include_title);


        avatarImage =(ImageView) titleView.findViewById(R.id.iv_imagepic);
        nameText = (TextView) titleView.findViewById(R.id.tv_name);
        addressText  = (TextView) titleView.findViewById(R.id.tv_address);
        timeText  = (TextView) titleView.findViewById(R.id.tv_time);
        phoneLayout = (LinearLayout) titleView.findViewById(R.id.ll_buy_car_assistant_phone);


        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged only for a non-empty number, but the call is attempted
                // either way.
                if (!TextUtils.isEmpty(currentPacking.getCarSaler().getSaler_tel())){
                    SSEventUtils.sendEventWithFlag("q", "tel_consulting_see_schedule" + "#400_num=" + currentPacking.getCarSaler().getSaler_tel(), getPid(), false);
                }

                PhoneCallCommonUtils.callPhone(getActivity(), currentPacking.getCarSaler().getSaler_tel());

            }
        });

        this.container = (ViewGroup) view.findViewById(R.id.vgContainer);
        TextView btBtn = (TextView) emptyView.findViewById(R.id.btEmptyMsgButton);
        btBtn.setOnClickListener(this);

        initUI();

        return view;
    }

    public void initUI(){

        if (getArguments()!=null){
            origin=getArguments().getString("origin");

        }

        // The overlay's bottom margin is the sum of two dimensions; for example, 16 px plus 48 px
        // gives 64 px.
        int statusViewMarginBottom = getResources().getDimensionPixelSize(R.dimen.top_button_margin_bottom)
                + getResources().getDimensionPixelSize(R.dimen.store_details_activity_bottom_bar_height);
        statusViewManager = new StatusViewManager(statusViewMarginBottom, listView.getRefreshableView(), container, getActivity().getLayoutInflater());


        new SeeCarSchedulePresenter(this);

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                // A pull-down reloads from the start, with no loading-more flag involved.
                presenter.loadData(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Repeat pull-up requests are dropped until resetLoadingState clears the flag.
                if(isLoadingMore) return;
                isLoadingMore = true;
                presenter.loadData(true);
            }
        });
        listView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener() {
            @Override
            public void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // Starting a pull hides the title, but only while scrolledUp is true.
                if(state == PullToRefreshBase.State.PULL_TO_REFRESH && scrolledUp) {
                    titleView.setVisibility(View.GONE);
                }
            }
        });


        // The adapter gets this page's id as the origin for its click events, and "schedule_list"
        // as the car rows' page source.
        adapter = new SeeCarScheduleAdapter(activity);
        adapter.setOrigin(getPid());
        adapter.setListType("schedule_list");


        adapter.setOnSeePhoneListener(new SeeCarPersonInfoViewHolder.OnSeePhoneListener() {
            @Override
            public void onSeePhone(String number) {

                // As with the header button, only non-empty numbers are logged, while callPhone
                // always runs.
                if (!TextUtils.isEmpty(number)){
                    SSEventUtils.sendEventWithFlag("q", "tel_consulting_see_schedule"  + "#400_num=" + number, getPid(), false);
                }

                PhoneCallCommonUtils.callPhone(getActivity(), number);

            }
        });

        WrappedLinearLayoutManager mLayoutManager = new WrappedLinearLayoutManager(activity);
        listView.getRefreshableView().setLayoutManager(mLayoutManager);
        // The value 1 is RecyclerView's vertical orientation.
        mLayoutManager.setOrientation(1);



        listView.getRefreshableView().setAdapter(adapter);
        //实现RecycleView滚动监听事件（固定竖向滚动）
        listView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();

                // Stays 0 if the layout manager is not a WrappedLinearLayoutManager.
                int position=0;

                if(mLayoutManager instanceof WrappedLinearLayoutManager){
                    position = ((WrappedLinearLayoutManager)mLayoutManager).findFirstVisibleItemPosition();

                }

                // RecyclerView also reports onScrolled with dx and dy of 0 after a layout, which
                // is how the header gets filled before the user scrolls.
                SeeCarSchedulePacking packing = packings.get(position);

                setTitleData(packing);

                // Layout-only callbacks refresh the header above but must not change the show and
                // hide state below.
                if (dy == 0) return;

                // canScrollVertically(-1) is false at the top of the list.
                if (!recyclerView.canScrollVertically(-1)) {
                    if( ! scrolledUp) {
                        scrolledUp = true;

                    }
                } else if (!recyclerView.canScrollVertically(1)) {

                    if (isLoadingMore) return;
                } else {
                    // Scrolling down shows the title once and clears scrolledUp. Scrolling up or
                    // reaching the top only sets the flag back and leaves the title shown.
                    if (dy < 0) {
                        if( ! scrolledUp) {
                            scrolledUp = true;

                        }
                    } else if (dy > 0) {
                        if(scrolledUp) {
                            titleView.setVisibility(View.VISIBLE);
                            scrolledUp = false;
                        }
                    }
                }
            }
        });

        // The page-view event and startTime pair with the exit event sent in onDestroy.
        SSEventUtils.sendEventWithFlag("w","see_schedule_page", getPid(), false);
        startTime=System.currentTimeMillis();



        // The first load uses the refresh path, not load-more.
        presenter.loadData(false);

        }


    @Override
    public void onResume() {
        super.onResume();
        // A reservation made elsewhere sets the flag, and the list reloads once when the fragment
        // comes back.
        if (reservationSuccess ){
            presenter.loadData(false);
            reservationSuccess = false;
        }
    }


    /**
     * Fills the header from the packing's salesperson: name, city with a fixed label, latest visit
     * time and a round avatar with a placeholder drawable.
     */
    public void setTitleData(SeeCarSchedulePacking packing){
        currentPacking = packing;

        nameText.setText(currentPacking.getCarSaler().getFullname());
        addressText.setText("购车助手 丨 "+ currentPacking.getCityname());
        timeText.setText("最新预约时间  "+ currentPacking.getCarSaler().getVisit_time());
        ImageLoader.showRoundImage(avatarImage, currentPacking.getCarSaler().getUser_pic(), ContextCompat.getDrawable(getActivity(), R.drawable.head_car_source));

    }


    @Override
    public void requestListSuccess(ArrayList<SeeCarSchedulePacking> packings) {

        // The list is stored even when empty; because setPackings ignores empty lists, the adapter
        // keeps its old rows hidden behind the empty view.
        this.packings = packings;
        if(packings.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The refresh mode is restored here because requestCarListFail disables it.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            adapter.setPackings(this.packings);
            resetLoadingState();
        }
        // Both branches end the pull indicator and hide the status overlays.
        listView.onRefreshComplete();
        statusViewManager.hideAll();


    }

    @Override
    public void requestLoadingShow() {

        // The full loading overlay appears only when nothing is shown yet; refreshes over existing
        // rows rely on the pull indicator.
        if(adapter!=null && adapter.getItemCount() == 0){
            statusViewManager.showLoadingOverlay();
        }

    }

    public void requestLoadingFinsh() {
        statusViewManager.hideAll();

    }

    @Override
    public void requestCarListFail() {

        // With pulling disabled, later loads come only from onResume or onActivityResult.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        statusViewManager.hideAll();
        listView.onRefreshComplete();
        emptyView.setVisibility(View.VISIBLE);
        adapter.clear();
        listView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        resetLoadingState();

    }

    /**
     * Restores pull refresh and clears the indicators and loading flag without touching the list.
     */
    public void requestAllData(){
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        statusViewManager.hideAll();
        listView.onRefreshComplete();
        resetLoadingState();

    }


    @Override
    public void setPresenter(SeeCarScheduleContract.Presenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btEmptyMsgButton) {
            //看车计划或者开启派单页面跳转界面
            if (!TextUtils.isEmpty(origin)&&origin.equals("order_origin")){
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }else {


                SPUtils.setTabIndex(getActivity(),"1");

                if (U2MarketModuleImpl.getU2AppModule()!=null)
                U2MarketModuleImpl.getU2AppModule().openMainPage(getActivity(), new Intent());

                getActivity().finish();
            }
        }

    }

    @Override
    public BaseFragment getThis() {
        return this;
    }

    /**
     * 是否是下拉刷新和加载更多
     */
    private void resetLoadingState(){

        // Clearing the flag has the same result whether or not it was set.
        if(isLoadingMore){
            isLoadingMore = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The elapsed time uses integer division by 1000; 125,400 ms gives "125", placed after
        // "time=" and a space.
        SSEventUtils.sendEventWithFlag("q","see_schedule_quit#time= "+String.valueOf((System.currentTimeMillis()-startTime)/1000), getPid(), false);


    }

    //接收跳转界面的刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 5 matches the details screen that the adapter opens, and only result code 1
        // triggers a reload.
        if (5 == requestCode && resultCode == 1) {
            presenter.loadData(false);
        }
    }

    public void showToastTv(String msg) {

    }

    @Override
    public String getPid(){
        // A fixed page id, used as the origin flag on this page's events and the adapter's.
        return "u2_75";

    }

}
