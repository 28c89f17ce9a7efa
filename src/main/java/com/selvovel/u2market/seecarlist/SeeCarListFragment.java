/*
 * Shows the user's list of cars booked for viewing as a pull-to-refresh RecyclerView and keeps
 * that list in step with the presenter's page loads, deletions and follow broadcasts. All rows
 * live in dataSets and are handed to SeeCarListAdapter; car rows are appended page by page, and
 * suggested cars are added once a short page shows there are no more results. The fragment also
 * inserts an empty-list tip when no car rows remain and a login prompt row while logged out.
 * Outside edit mode one car is selected and drives reservation, phone and online chat. In edit
 * mode the bottom bar collects several car ids for a confirmed batch delete. Refresh, login
 * results and the ADD_FOLLOW_ACTION broadcast all rebuild the list the same way: clear the rows,
 * reset page to 1, set isRefresh, and call loadCarList.
 */
package com.selvovel.u2market.seecarlist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SwipeItemLayout;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.view.MyDialog;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.SeeCarListAdapter;
import com.selvovel.u2market.base.BaseFragment;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.orderseecar.OrderSeeCarActivity;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.u2market.utils.PhoneCallUtils;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.viewholder.SingleViewHolder;
import com.selvovel.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fragment
 * 预约看车 Tab
 */
public class SeeCarListFragment extends BaseFragment implements SeeCarListContract.View {

    /**
     * Wraps the RecyclerView, which the code reaches through getRefreshableView with a cast each
     * time it is needed.
     */
    private PullToRefreshRecyclerView pullRefreshList;
    /**
     * Stays null until setPresenter runs, and every load and delete goes through it.
     */
    private SeeCarListContract.Presenter presenter;
    private SeeCarListAdapter adapter;
    public static String RESERVATION_SUBMIT_SUCCESS_CARID;
    private LinearLayout bottomButtonLayout;
    /**
     * Its visibility is the edit-mode test read by addSelectCar, deleteSelectCar, onClick and the
     * auto-selection in requestCarListSuccess. Its tag holds a Boolean for the select-all state.
     */
    private LinearLayout editButtonLayout;
    private TextView commitButton;
    /**
     * Holds whichever MyDialog was created last, and the button listeners dismiss it through this
     * field. It must therefore be assigned from create() before show(), as each builder below
     * does.
     */
    private MyDialog dialog;
    /**
     * Used as a set of car ids: every put stores null as the value, so only the keys matter. It
     * also serves as the batch passed to presenter.deleteCars.
     */
    private HashMap<String, Object> selectedCarIds = new HashMap<>();
    /**
     * The single selection outside edit mode, and also the car a reservation or chat was started
     * for. onActivityResult reads it again after login, so it has to survive the round trip to the
     * login screen.
     */
    private SearchViewListData selectedCar;
    /**
     * Drives the loading overlay over the list in requestLoadingShow and requestLoadingFinsh.
     */
    private StatusViewManager statusViewManager;
    private FrameLayout statusContainer;
    /**
     * Set when a bottom-of-list load starts and cleared by resetLoadingMore on success or failure,
     * so scroll events in between do not send a second request.
     */
    private boolean isLoadingMore;
    /**
     * Mixed rows, told apart by getRowType(): 0 is a car, 1, 2 and 6 form the guess-like block, 3
     * is the empty tip, and 5 is added only when logged out.
     */
    private ArrayList<SeeCarListDataSet> dataSets = new ArrayList<>();
    /**
     * The next page to ask for. It starts at 1 and goes up by one after each successful response.
     */
    private int page = 1;
    /**
     * Holds the suggested cars until the list runs out of pages. addGuessLikeItems reads it, and
     * it does nothing while it is null or empty.
     */
    private List<SearchViewListData> guessLikeList;
    private ImageView checkIcon;
    /**
     * True for loads that follow a clear of dataSets. requestCarListSuccess then also empties
     * selectedCarIds, because the rows those ids belonged to are gone.
     */
    private boolean isRefresh = false;
    /**
     * Comes from the latest successful page and is passed as the "times" extra to
     * OrderSeeCarActivity.
     */
    private ArrayList<String> appointmentTimes;
    /**
     * Turns false once a page returns fewer cars than perPageSize. It stops load-more and lets the
     * suggested rows be appended.
     */
    private boolean hasMore = true;
    private String carDetailsJson;
    /**
     * Stays null until setCarDetailsData parses a non-empty JSON string, and onReservation chooses
     * between its phone and chat branches on it.
     */
    private CarDetailView carDetail = null;
    /**
     * This fragment both listens for these two actions and sends DELETE_FOLLOW_ACTION itself after
     * a delete.
     */
    public static final String ADD_FOLLOW_ACTION = "add_follow_action";
    public static final String DELETE_FOLLOW_ACTION = "delete_follow_action";

    /**
     * Inflates the layout, binds views and builds the UI, then registers followReceiver. The
     * registration is undone in onDestroyView, so each created view registers once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_see_car_list, container, false);
        bindViews(view);
        // Needs pullRefreshList and statusContainer, so it must come after bindViews.
        statusViewManager = new StatusViewManager(pullRefreshList.getRefreshableView(), statusContainer, inflater);
        initUI();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ADD_FOLLOW_ACTION);
        intentFilter.addAction(DELETE_FOLLOW_ACTION);
        activity.registerReceiver(followReceiver,intentFilter);
        return view;
    }

    /**
     * Wires the adapter callbacks, layout, and refresh and scroll listeners, then starts the first
     * page and the suggested-car request.
     */
    public void initUI() {

        // The presenter field is assigned only in setPresenter, so this constructor must hand the
        // presenter back through setPresenter before loadCarList is called further down.
        new SeeCarListPresenter(this);
        adapter = new SeeCarListAdapter(activity);
        // Fired from the logged-out prompt row. Its request code is the one onActivityResult
        // answers by reloading from page 1.
        adapter.setLoginListener(new SeeCarListAdapter.OnToLoginListener() {
            @Override
            public void onLogin() {
                if (U2MarketModuleImpl.getU2AppModule() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("login_title", "登录");
                    intent.putExtra("login_from_activity", "SeeCarListFragment");
                    U2MarketModuleImpl.getU2AppModule().startLoginForResult(getActivity(), intent, SeeCarListActivity.SEE_CAR_LIST_TO_LOGIN);
                }
            }
        });
        adapter.setOperationListener(new SingleViewHolder.OnSeeCarListOperation() {
            @Override
            public void onPriceDiscount(SearchViewListData item) {
                // Opens the discount dialog with the car and series ids, and passes empty strings
                // for the remaining three arguments.
                IWannerDiscountUtils iWannerDiscountUtils = new IWannerDiscountUtils();
                iWannerDiscountUtils.showDialog(activity, item.getCarid(), item.getSeriesid(), "", "", "");
            }

            @Override
            public void onLoans(SearchViewListData carSourceListData) {

                if (carSourceListData == null) {
                    return;
                }
                Intent intent1 = new Intent();
                intent1.putExtra("car_id", carSourceListData.getCarid());
                intent1.putExtra("webview_goto_url", MarketURLConfig.getSelectPlanUrl());
                intent1.putExtra("url_post", "url_post");
                intent1.putExtra("SHOW_SHARE_BUTTON", 1);
                if (U2MarketModuleImpl.getU2AppModule() != null) {
                    U2MarketModuleImpl.getU2AppModule().openWebViewPage(getActivity(), intent1);
                }
            }

            @Override
            public void onReservation(SearchViewListData item) {
                selectedCar = item;
                if (selectedCar != null) {
                    // For carid 123 the event parameter reads "appointment_see_list#carid=123".
                    String pServerParams = "appointment_see_list#carid=" + selectedCar.getCarid();
                    SSEventUtils.sendEventWithFlag("c", pServerParams, getPid(), false);
                    // Evaluates as (detail present and is_show_telephone not "0") or detail
                    // absent. So this phone-oriented branch runs when carDetail is null or allows
                    // the telephone. Only a carDetail whose flag is "0" falls through to the
                    // online-chat branch below.
                    if ((carDetail!= null)&&(!carDetail.getIs_show_telephone().equals("0"))||carDetail==null){

                        // Cars whose is_zg_car is "1" cannot be booked. A dialog offers a phone
                        // call instead and the method returns.
                        if ("1".equals(selectedCar.getIs_zg_car())) {
                            MyDialog.Builder mb = new MyDialog.Builder(activity);
                            mb.setMessage("当前车辆不支持预约看车，您可以拨打客服电话联系看车！");
                            mb.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            mb.setPositiveButton("电话客服", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PhoneCallNeedParamBean bean = new PhoneCallNeedParamBean();
                                    bean.setCarid(selectedCar.getCarid());
                                    bean.setMobileType("1");// 这里传1
                                    PhoneCallUtils.dialPhone(10,bean,activity);
                                    dialog.dismiss();
                                }
                            });
                            // Assigned before show, so the button listeners above dismiss this
                            // dialog and not an older one.
                            dialog = mb.create();
                            dialog.show();
                            return;
                        }
                        // Logged-in users go straight to OrderSeeCarActivity with the car under
                        // "carInfo" inside the "carInfoBundle" bundle. Others go to login with
                        // SEE_CAR_LIST_GO_ORDER_LOGIN_REQUEST_CODE, and onActivityResult opens the
                        // same screen after success.
                        if (UserUtils.isLoggedIn()) {
                            Intent intent = new Intent(activity, OrderSeeCarActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("carInfo", selectedCar);
                            intent.putStringArrayListExtra("times", appointmentTimes);
                            intent.putExtra("carInfoBundle", bundle);
                            startActivity(intent);
                        } else {
                            //不需要登录的fragment页面跳转带参
                            Intent intent = new Intent();
                            intent.putExtra("login_title", "登录");
                            intent.putExtra("login_from_activity", "SeeCarListActivity");
                            //如果不空，跳登录
                            if (U2MarketModuleImpl.getU2AppModule() != null) {
                                U2MarketModuleImpl.getU2AppModule().startLoginForResult(activity, intent, SeeCarListActivity.SEE_CAR_LIST_GO_ORDER_LOGIN_REQUEST_CODE);
                            }
                        }
                        // Keeps the online-chat branch below from running once the phone branch
                        // has handled the tap.
                        return;
                    }

                    // Reached only when carDetail is present and hides the telephone. Here the
                    // blocked-car dialog's positive button is chat or phone, depending on the
                    // check below.
                    if ("1".equals(selectedCar.getIs_zg_car())) {
                        MyDialog.Builder mb = new MyDialog.Builder(activity);
                        mb.setMessage("当前车辆不支持预约看车，您可以在线咨询一下！");
                        mb.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        Log.e("SeeCarDebug ", " masterid = " + carDetail.getMaster_carid() + " carid = "
                                + carDetail.getCarid() + " curr carid = " + selectedCar.getCarid());
                        // Chat is offered when carDetail describes the tapped car: its own carid
                        // matches, it has no master carid, or its master carid matches. Example:
                        // with carid "A" and master "B", tapping "B" offers chat, while tapping
                        // "C" falls back to the phone button.
                        if (carDetail!=null &&(carDetail.getCarid().equals(selectedCar.getCarid())|| carDetail.getMaster_carid()==null || carDetail.getMaster_carid().equals(selectedCar.getCarid()))) {
                            mb.setPositiveButton("在线客服", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The message ends with the mobile web host, carDetail's
                                    // cityename and "/che" plus the carid. For cityename "bj" and
                                    // carid 42 the link is host + "/bj/che42.html".
                                    String msg = "您好，我在样例车市看到您发的【" + carDetail.getBrandname() + carDetail.getSerialname() + carDetail.getModename() + "】，行驶【" + carDetail.getMileage() + "】，售价【" + carDetail.getPrice() + "】很感兴趣，我想了解一下车的情况。"+"\n"+
                                            MarketURLConfig.getMobileWebHost()+"/"+carDetail.getCityename() + "/che" + carDetail.getCarid()+ ".html";
                                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                                        ArrayMap<String, String> param = new ArrayMap<>();
                                        param.put("textmessage", msg);
                                        param.put("userid", carDetail.getIm_username());
                                        param.put("to_skill", carDetail.getIm_is_ext());
                                        param.put("skill_name", carDetail.getIm_is_ext_queuename());
                                        param.put("car_city", carDetail.getCityname());
                                        param.put("carid", carDetail.getCarid());
                                        param.put("is_zg_car", carDetail.getIs_zg_car() + "");
                                        param.put("purchase", carDetail.getIs_zg_car() + "");
                                        param.put("origin", "UsedCarGalleryActivity");
                                        param.put("carname", carDetail.getCarname());
                                        // Built from the registration date as formatted by
                                        // TimeUtils.formatYearChinese, then " | ", then the
                                        // mileage.
                                        param.put("yeaermilege", TimeUtils.formatYearChinese(carDetail.getRegist_date()) + " | " + carDetail.getMileage());
                                        // The mortgage price is appended after the price only when
                                        // carDetail has one.
                                        if (TextUtils.isEmpty(carDetail.getMortgage_price())) {
                                            param.put("pricer", carDetail.getPrice());
                                        } else {
                                            param.put("pricer", carDetail.getPrice() + " 首付" + carDetail.getMortgage_price());
                                        }
                                        // Sends the picture count as a string ("0" when the list
                                        // is null), and the first picture's src when at least one
                                        // exists.
                                        param.put("isshowcarpic", carDetail.getPic_list() == null ? "0" : String.valueOf(carDetail.getPic_list().size()));
                                        if (carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
                                            param.put("carpic", ((Pic_list) carDetail.getPic_list().get(0)).getPic_src());
                                        }
                                        U2MarketModuleImpl.getU2AppModule().getImModule().startChat(getActivity(), param);
                                    }
                                }
                            });
                        } else {
                            Log.e("SeeCarDebug ", " 2222222222222222222222222");
                            mb.setPositiveButton("电话客服", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PhoneCallNeedParamBean bean = new PhoneCallNeedParamBean();
                                    bean.setCarid(selectedCar.getCarid());
                                    bean.setMobileType("1");// 这里传1
                                    PhoneCallUtils.dialPhone(10,bean,activity);
                                    dialog.dismiss();
                                }
                            });
                        }

                        dialog = mb.create();
                        dialog.show();
                        return;
                    }
                    // For a bookable car in the telephone-hidden case, this runs the same
                    // booking-or-login flow as the phone branch above.
                    if (UserUtils.isLoggedIn()) {

                        Intent intent = new Intent(activity, OrderSeeCarActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("carInfo", selectedCar);
                        intent.putStringArrayListExtra("times", appointmentTimes);
                        intent.putExtra("carInfoBundle", bundle);
                        startActivity(intent);
                    } else {
                        //不需要登录的fragment页面跳转带参
                        Intent intent = new Intent();
                        intent.putExtra("login_title", "登录");
                        intent.putExtra("login_from_activity", "SeeCarListActivity");
                        //如果不空，跳登录
                        if (U2MarketModuleImpl.getU2AppModule() != null) {
                            U2MarketModuleImpl.getU2AppModule().startLoginForResult(activity, intent, SeeCarListActivity.SEE_CAR_LIST_GO_ORDER_LOGIN_REQUEST_CODE);
                        }
                    }
                }
            }

            @Override
            public void onCustomerService(SearchViewListData item) {
                PhoneCallNeedParamBean bean = new PhoneCallNeedParamBean();
                bean.setCarid(item.getCarid());
                bean.setMobileType("1");// 这里传1
                PhoneCallUtils.dialPhone(10,bean,activity);
            }

            @Override
            public void onOnlineChat(SearchViewListData item) {
                selectedCar = item;
                if (UserUtils.isLoggedIn()) {
                    sendCarToIm(selectedCar);
                } else {
                    //不需要登录的fragment页面跳转带参
                    Intent intent = new Intent();
                    intent.putExtra("login_title", "登录");
                    intent.putExtra("login_from_activity", "SeeCarListActivity");
                    //如果不空，跳登录
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().startLoginForResult(activity, intent, SeeCarListActivity.SEE_CAR_LIST_ONLINE_SERVICE);
                    }
                }
            }
        });

        // findViewHolder casts the layout manager back to WrappedLinearLayoutManager, so it must
        // stay this type.
        WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(activity);
        ((RecyclerView) pullRefreshList.getRefreshableView()).setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        ((RecyclerView) pullRefreshList.getRefreshableView()).setAdapter(adapter);
        // Pull-up is unused, because onPullUpToRefresh is empty. Loading more is handled by the
        // scroll listener below.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ((RecyclerView) pullRefreshList.getRefreshableView()).setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView) pullRefreshList.getRefreshableView()).addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(activity));

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A refresh rebuilds the list from scratch. The logged-out row (row type 5) is put
                // back first so it stays at the top, and later results are appended after it.
                dataSets.clear();
                if (!UserUtils.isLoggedIn()) {
                    SeeCarListDataSet dataSet = new SeeCarListDataSet();
                    dataSet.setRowType(5);
                    dataSets.add(dataSet);
                }
                // The same reset sequence appears in onActivityResult and in followReceiver.
                // Changing one without the others would make refresh paths behave differently.
                page = 1;
                isRefresh = true;
                presenter.loadCarList(page);
                hasMore = true;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
        // 上拉加载更多
        ((RecyclerView) pullRefreshList.getRefreshableView()).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) returns false once the list cannot move further down, and
                // every scroll event at the bottom re-enters this block. isLoadingMore and hasMore
                // are what keep that from sending repeated requests.
                super.onScrolled(recyclerView, dx, dy);
                //滑动到底了吗
                if (!recyclerView.canScrollVertically(1)) {

                    if (isLoadingMore || !hasMore) {
                        return;
                    }
                    isLoadingMore = true;
                    // With isRefresh false, the next result is appended and the current
                    // multi-selection ids are kept.
                    isRefresh = false;
                    presenter.loadCarList(page);
                }
            }
        });

        // The first page loads with isRefresh false, so its rows are appended after any prompt
        // row. The suggested cars load alongside it and are held until the last page is known.
        presenter.loadCarList(page);
        presenter.loadGuessYouLike();
        // onClick casts this tag to Boolean, so it needs a value before the first tap.
        editButtonLayout.setTag(false);
        if (!UserUtils.isLoggedIn()) {
            SeeCarListDataSet dataSet = new SeeCarListDataSet();
            dataSet.setRowType(5);
            dataSets.add(dataSet);
        }

    }

    /**
     * After logging in elsewhere, drops the first logged-out row (row type 5), if there is one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserUtils.isLoggedIn()) {
            int index = -1;
            for (int i = 0; i < dataSets.size(); i++) {
                if (dataSets != null && dataSets.get(i) != null && dataSets.get(i).getRowType() == 5) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                dataSets.remove(index);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Passes this as the click listener for the edit and commit views, so both are dispatched in
     * onClick by view id.
     */
    private void bindViews(View view) {
        pullRefreshList = (PullToRefreshRecyclerView) view.findViewById(R.id.ptrListView);
        bottomButtonLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_button);
        editButtonLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_button_edit);
        editButtonLayout.setOnClickListener(this);
        commitButton = (TextView) view.findViewById(R.id.tv_commit);
        commitButton.setOnClickListener(this);
        checkIcon = (ImageView) view.findViewById(R.id.iv_check);
        statusContainer = (FrameLayout) view.findViewById(R.id.vgContainer);
    }

    /**
     * Clears every selection on entering and on leaving edit mode, and turns off pull-to-refresh
     * while editing so a reload cannot replace rows mid-selection. Afterwards it shows or hides
     * the holder extra for invalid cars.
     */
    public void editState(boolean editMode) {
        resetSelectState();
        // Resets the commit button to the colour used whenever nothing is selected.
        commitButton.setBackgroundColor(Color.parseColor("#cccccc"));
        selectedCar = null;
        selectedCarIds.clear();
        if (editMode) {
            pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            editButtonLayout.setVisibility(View.VISIBLE);
            commitButton.setVisibility(View.VISIBLE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
        } else {
            pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            editButtonLayout.setTag(false);
            checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
            editButtonLayout.setVisibility(View.GONE);
            commitButton.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.GONE);
        }
        for (int i = 0; i < dataSets.size(); i++) {
            SeeCarListDataSet dataSet = dataSets.get(i);
            if (dataSet == null || dataSet.getRowType() != 0) {
                continue;
            }
            SearchViewListData car = dataSet.getCarData();
            if (car == null) {
                continue;
            }
            // Only cars whose is_valid is not "1" have their holder toggled. findViewHolder only
            // reaches rows currently attached to the RecyclerView.
            if (!"1".equals(car.getIs_valid())) {
                SeeCarListAdapter.MySingleViewHolder holder = findViewHolder(i);
                if (holder != null) {
                    if (editMode) {
                        holder.setVisibility(View.VISIBLE);
                    } else {
                        holder.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Converts an adapter position into a child index by subtracting the first visible position.
     * Example: position 7 with first visible 5 gives child 2.
     */
    private SeeCarListAdapter.MySingleViewHolder findViewHolder(int i) {
        int first = ((WrappedLinearLayoutManager) ((RecyclerView) pullRefreshList.getRefreshableView()).getLayoutManager()).findFirstVisibleItemPosition();
        int pos = i - first;
        SeeCarListAdapter.MySingleViewHolder holder = null;
        //是否在可视范围内
        if (pos >= 0) {
            View view = null;
            view = ((RecyclerView) pullRefreshList.getRefreshableView()).getChildAt(pos);
            RecyclerView.ViewHolder viewHolder = view == null ? null : ((RecyclerView) pullRefreshList.getRefreshableView()).getChildViewHolder(view);
            if (viewHolder instanceof SeeCarListAdapter.MySingleViewHolder) {
                holder = (SeeCarListAdapter.MySingleViewHolder) viewHolder;
            }
        }
        return holder;
    }

    /**
     * In edit mode it records the id and sets the select-all tag when the id count equals
     * countCarItems. Example: with 3 car rows, selecting the third sets the tag to true. Outside
     * edit mode it replaces the single selection. The put also ignores a duplicate id.
     */
    public void addSelectCar(SearchViewListData car) {
        if (car == null) {
            return;
        }
        commitButton.setBackgroundColor(Color.parseColor("#f85d00"));
        if (editButtonLayout.getVisibility() == View.VISIBLE) {
            selectedCarIds.put(car.getCarid(), null);
            if (selectedCarIds.size() == countCarItems()) {
                editButtonLayout.setTag(true);
                checkIcon.setImageResource(R.drawable.icon_compare_list_checked);
            } else {
                editButtonLayout.setTag(false);
                checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
            }
        } else {
            // Clears the flag on the previously selected car so that only one car row shows as
            // selected.
            if (selectedCar != null && selectedCar != car) {
                selectedCar.setCarSourceCompareSelect(false);
            }
            selectedCar = car;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Undoes addSelectCar for one id and ignores an empty id. Any count below the number of car
     * rows drops the select-all state. An empty set, or removing the single selection, restores
     * the no-selection button colour.
     */
    public void deleteSelectCar(String carId) {
        if (TextUtils.isEmpty(carId)) {
            return;
        }
        if (editButtonLayout.getVisibility() == View.VISIBLE) {
            if (selectedCarIds.containsKey(carId)) {
                selectedCarIds.remove(carId);
            }
            if (selectedCarIds.size() < countCarItems()) {
                editButtonLayout.setTag(false);
                checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
            }
            if (selectedCarIds.size() < 1) {
                commitButton.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        } else {
            if (selectedCar != null && carId.equals(selectedCar.getCarid())) {
                selectedCar = null;
                commitButton.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        }
    }

    /**
     * 滑动删除车源
     */
    public void slideDeleteSelectCar(SearchViewListData car) {
        if (car != null) {
            presenter.deleteCars(false, null, car.getCarid(),false);
            SSEventUtils.sendEventWithFlag("c", "delete_see_list#operation=1", getPid(), true);
        }
    }

    /**
     * The select-all view flips the tag and rebuilds selectedCarIds from scratch over all car
     * rows, so switching off leaves the set empty. The commit view opens a delete confirmation
     * only in edit mode with at least one id selected.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_bottom_button_edit) {
            if ((Boolean) editButtonLayout.getTag()) {
                editButtonLayout.setTag(false);
                checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
            } else {
                editButtonLayout.setTag(true);
                checkIcon.setImageResource(R.drawable.icon_compare_list_checked);
                // The event is sent when selecting all, not when clearing.
                SSEventUtils.sendEventWithFlag("c", "select_all_see_list", getPid(), true);
            }
            selectedCarIds.clear();
            boolean isSelected = (boolean) editButtonLayout.getTag();
            for (SeeCarListDataSet dataSet : dataSets) {
                if (dataSet == null || dataSet.getRowType() != 0) {
                    continue;
                }
                SearchViewListData carData = dataSet.getCarData();
                if (carData == null) {
                    continue;
                }
                carData.setCarSourceCompareSelect(isSelected);
                if (isSelected) {
                    selectedCarIds.put(carData.getCarid(), null);
                }
            }
            if (selectedCarIds.size() > 0) {
                commitButton.setBackgroundColor(Color.parseColor("#f85d00"));
            } else {
                commitButton.setBackgroundColor(Color.parseColor("#cccccc"));
            }
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_commit) {
            if (editButtonLayout.getVisibility() == View.VISIBLE && selectedCarIds != null && selectedCarIds.size() > 0) {
                MyDialog.Builder mb = new MyDialog.Builder(activity);
                mb.setMessage("请确认删除所选车源");
                mb.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                mb.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last argument passes along whether select-all was on when the user
                        // confirmed.
                        if ((Boolean) editButtonLayout.getTag()) {
                            presenter.deleteCars(true, selectedCarIds, null,true);
                        } else {
                            presenter.deleteCars(true, selectedCarIds, null,false);
                        }
                        dialog.dismiss();
                        SSEventUtils.sendEventWithFlag("c", "delete_see_list#operation=2", getPid(), true);
                    }
                });
                dialog = mb.create();
                dialog.show();
            }
        }
    }

    /**
     * Each request code resumes the action the user started before logging in. Booking opens
     * OrderSeeCarActivity for the stored selectedCar and sends the same event onReservation sent.
     * The prompt-row login reloads from page 1. Online service opens the chat.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SeeCarListActivity.SEE_CAR_LIST_GO_ORDER_LOGIN_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(activity, OrderSeeCarActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("carInfo", selectedCar);
            intent.putStringArrayListExtra("times", appointmentTimes);
            intent.putExtra("carInfoBundle", bundle);
            startActivity(intent);
            String pServerParams = "appointment_see_list#carid=" + selectedCar.getCarid();
            SSEventUtils.sendEventWithFlag("c", pServerParams, getPid(), false);
        } else if (SeeCarListActivity.SEE_CAR_LIST_TO_LOGIN == requestCode && resultCode == Activity.RESULT_OK) {
            dataSets.clear();
            if (!UserUtils.isLoggedIn()) {
                SeeCarListDataSet dataSet = new SeeCarListDataSet();
                dataSet.setRowType(5);
                dataSets.add(dataSet);
            }
            page = 1;
            isRefresh = true;
            presenter.loadCarList(page);
            hasMore = true;
        } else if (SeeCarListActivity.SEE_CAR_LIST_ONLINE_SERVICE == requestCode && resultCode == Activity.RESULT_OK) {
            sendCarToIm(selectedCar);
        }
    }

    /**
     * Clears the selected flag on car rows only. Callers clear selectedCar and selectedCarIds
     * themselves.
     */
    private void resetSelectState() {
        for (SeeCarListDataSet dataSet : dataSets) {
            if (dataSet == null || dataSet.getRowType() != 0) {
                continue;
            }
            SearchViewListData carData = dataSet.getCarData();
            if (carData == null) {
                continue;
            }
            carData.setCarSourceCompareSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestLoadingShow() {
        statusViewManager.showLoadingOverlay();
    }

    @Override
    public void requestLoadingFinsh() {
        statusViewManager.hideAll();
    }

    @Override
    public void requestCarListSuccess(ArrayList<SearchViewListData> cars, ArrayList<String> appointmentTimes, int perPageSize) {
        // Stops the pull indicator for any successful load, whether a refresh or a load-more.
        pullRefreshList.onRefreshComplete();
        if (isRefresh) {
            //refresh
            for (SearchViewListData entity : cars) {
                SeeCarListDataSet dataSet = new SeeCarListDataSet();
                dataSet.setRowType(0);
                dataSet.setCarData(entity);
                dataSets.add(dataSet);
            }
            selectedCarIds.clear();
            if (selectedCar == null) {
                commitButton.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        } else {
            for (SearchViewListData entity : cars) {
                SeeCarListDataSet dataSet = new SeeCarListDataSet();
                dataSet.setRowType(0);
                dataSet.setCarData(entity);
                dataSets.add(dataSet);
            }
        }
        // Example: after page 1 succeeds, page becomes 2, so the next bottom scroll asks for page
        // 2.
        page++;
        this.appointmentTimes = appointmentTimes;
        adapter.setDataSets(dataSets);
        // The tip row depends only on car rows (row type 0). Guess-like rows and the logged-out
        // row do not count.
        if (!isCarListEmpty()) {
            removeTipItem();
        } else {
            addTipItem();
        }
        // Auto-selection runs outside edit mode only. It picks the first valid car (is_valid "1")
        // when nothing is selected, or re-flags the row whose id matches selectedCar. Example:
        // rows A (invalid), B and C with no selection give B.
        if (editButtonLayout.getVisibility() != View.VISIBLE) {
            for (int i = 0; i < dataSets.size(); i++) {
                SeeCarListDataSet dataSet = dataSets.get(i);
                if (dataSet == null || dataSet.getRowType() != 0) {
                    continue;
                }
                SearchViewListData car = dataSet.getCarData();
                if (car == null) {
                    continue;
                }
                if (!"1".equals(car.getIs_valid())) {
                    continue;
                }
                if (selectedCar == null) {
                    car.setCarSourceCompareSelect(true);
                    addSelectCar(car);
                    break;
                }
                // A stored car without an id cannot match any row, so the scan moves on.
                if (selectedCar.getCarid() == null) {
                    continue;
                }
                if (selectedCar.getCarid().equals(car.getCarid())) {
                    car.setCarSourceCompareSelect(true);
                    addSelectCar(car);
                    break;
                }
            }
        }
        resetLoadingMore();
        // A short page ends paging. Example: with perPageSize 10 and 7 cars returned, hasMore
        // turns false and the suggested rows are appended now if they have already arrived.
        if (cars.size() < perPageSize) {
            hasMore = false;
            addGuessLikeItems();
        }
    }

    /**
     * Appends a header row (row type 1), one row per guess-like car (row type 2, with its index),
     * and a closing row (row type 6). It then reports one exposure event for all of them.
     */
    private void addGuessLikeItems() {
        if (guessLikeList != null && guessLikeList.size() > 0) {
            SeeCarListDataSet dataSet = new SeeCarListDataSet();
            dataSet.setRowType(1);
            dataSets.add(dataSet);
            String pServerParams = "";
            for (int i = 0; i < guessLikeList.size(); i++) {
                SearchViewListData entity = guessLikeList.get(i);
                SeeCarListDataSet dataSet2 = new SeeCarListDataSet();
                dataSet2.setRowType(2);
                dataSet2.setCarData(entity);
                dataSet2.setGuessLikeIndex(i);
                dataSets.add(dataSet2);
                // Example with two cars, ids 11 and 12:
                // "p#1,c#11,type#…,icon#…;p#2,c#12,type#…,icon#…;", with the index counted from 1.
                pServerParams += "p#" + (i + 1) + ","
                        + "c#" + entity.getCarid() + ","
                        + "type#" + entity.getIs_zg_car() + ","
                        + "icon#" + entity.getIs_yicheng_pay() + ";";
            }
            SeeCarListDataSet dataSet2 = new SeeCarListDataSet();
            dataSet2.setRowType(6);
            dataSets.add(dataSet2);
            adapter.notifyDataSetChanged();
            // Drops the trailing ";" before sending. The string is never empty at this point,
            // because the list held at least one car.
            pServerParams = pServerParams.length() > 0 ? pServerParams.substring(0, pServerParams.length() - 1) : pServerParams;
            SSEventUtils.sendEventFull("e", "", "carlist_see_list_expo", pServerParams, getPid(), false);
        }
    }

    /**
     * The empty-list tip is a position-3 row. It goes after the logged-out row at index 1 when not
     * logged in, otherwise at index 0. Returns early when a tip already sits at that index.
     */
    private void addTipItem() {
        int tipIndex = UserUtils.isLoggedIn() ? 0 : 1;
        // The check looks only at the expected index. Example: logged out with rows [prompt], the
        // size 1 is not above 1, so a tip is inserted to give [prompt, tip]. The activity cast
        // below requires the host to be a SeeCarListActivity.
        if (dataSets.size() > tipIndex) {
            if (3 == dataSets.get(tipIndex).getRowType()) {
                return;
            }
        }
        ((SeeCarListActivity) activity).setEditButtonVisibility(View.GONE);
        SeeCarListDataSet dataSet = new SeeCarListDataSet();
        dataSet.setRowType(3);
        if (!UserUtils.isLoggedIn()) {
            dataSets.add(1, dataSet);
        } else {
            dataSets.add(0, dataSet);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the activity's edit button again and removes every tip row, wherever it sits in the
     * list.
     */
    private void removeTipItem() {
        ((SeeCarListActivity) activity).setEditButtonVisibility(View.VISIBLE);
        for (Iterator<SeeCarListDataSet> iterator = dataSets.iterator(); iterator.hasNext(); ) {
            SeeCarListDataSet dataSet = iterator.next();
            if (dataSet == null || 3 != dataSet.getRowType()) {
                continue;
            }
            iterator.remove();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestCarListFail() {
        pullRefreshList.onRefreshComplete();
        if (!isCarListEmpty()) {
            removeTipItem();
        } else {
            addTipItem();
            if (!containsRowType(1)) {
                addGuessLikeItems();
            }
        }
        resetLoadingMore();
    }

    /**
     * True when any row has the given row type.
     */
    private boolean containsRowType(int rowType) {
        for (SeeCarListDataSet dataSet : dataSets) {
            if (dataSet != null && dataSet.getRowType() == rowType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestDeleteListCarsSuccess(boolean isBatchDelete, HashMap carIds, String carId) {
        ArrayList<String> carIdsList = new ArrayList<>();
        if (isBatchDelete) {
            //删除多个data
            if (carIds != null) {
                for (Map.Entry<String, Object> entry : (Set<Map.Entry<String, Object>>) carIds.entrySet()) {
                    if (entry != null && !TextUtils.isEmpty(entry.getKey())) {
                        carIdsList.add(entry.getKey());
                    }
                }
            }
        } else {
            //删除一个data
            carIdsList.add(carId);
        }
        if (!isBatchDelete) {
            //删除一个数据
            //get correct position
            int position = -1;
            for (int i = 0; i < dataSets.size(); i++) {
                SeeCarListDataSet dataSet = dataSets.get(i);
                // A null carId never matches, so position stays -1 and no row is removed.
                if (carId == null || dataSet == null || dataSet.getRowType() != 0) {
                    continue;
                }
                SearchViewListData car = dataSet.getCarData();
                if (car == null) {
                    continue;
                }
                if (carId.equals(car.getCarid())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                dataSets.remove(position);
                adapter.notifyDataSetChanged();
            }
            // Clears both kinds of selection for the deleted id, so neither mode keeps pointing at
            // a removed car.
            if (carId != null && selectedCar != null && carId.equals(selectedCar.getCarid())) {
                selectedCar = null;
            }
            if (selectedCarIds != null) {
                for (Iterator<Map.Entry<String, Object>> it = selectedCarIds.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> item = it.next();
                    if (item != null && carId != null && carId.equals(item.getKey())) {
                        it.remove();
                    }
                }
            }
        } else {
            //删除多个数据
            for (Iterator<SeeCarListDataSet> iterator = dataSets.iterator(); iterator.hasNext(); ) {
                SeeCarListDataSet dataSet = iterator.next();
                if (dataSet == null || dataSet.getRowType() != 0) {
                    continue;
                }
                SearchViewListData carData = dataSet.getCarData();
                if (carData != null && carIds != null && carIds.containsKey(carData.getCarid())) {
                    iterator.remove();
                }
            }
            // Empties the map passed in once its rows are gone.
            carIds.clear();
            adapter.notifyDataSetChanged();
        }
        if (!isCarListEmpty()) {
            removeTipItem();
        } else {
            // isLoadingMore is set before the page-1 reload so the bottom-of-list scroll check
            // cannot start a second request until resetLoadingMore runs. The remaining rows are
            // dropped and isRefresh is true, so the result rebuilds the list.
            isLoadingMore = true;
            dataSets.clear();
            if (!UserUtils.isLoggedIn()) {
                SeeCarListDataSet dataSet = new SeeCarListDataSet();
                dataSet.setRowType(5);
                dataSets.add(dataSet);
            }
            isRefresh = true;
            hasMore = true;
            page = 1;
            presenter.loadCarList(page);
            editButtonLayout.setTag(false);
            checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
            commitButton.setBackgroundColor(Color.parseColor("#cccccc"));
            // Leaves edit mode, which also clears the selection flags, selectedCar and
            // selectedCarIds.
            editState(false);
        }
        // followReceiver is registered for this action as well, so this fragment also runs its
        // delete branch for the same ids.
        Intent intent = new Intent(DELETE_FOLLOW_ACTION);
        intent.putStringArrayListExtra("carids", carIdsList);
        activity.sendBroadcast(intent);
        updateBottomButtonColor();
    }

    /**
     * Only ever sets the no-selection colour. The selected colour is applied in addSelectCar and
     * onClick.
     */
    private void updateBottomButtonColor() {
        if (editButtonLayout.getVisibility() != View.VISIBLE) {
            if (selectedCar == null) {
                commitButton.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        } else {
            if (selectedCarIds == null || selectedCarIds.size() < 1) {
                commitButton.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        }
    }

    /**
     * True when no car row (row type 0) is present, even if the list still holds tip, header or
     * guess-like rows.
     */
    private boolean isCarListEmpty() {
        if (dataSets != null) {
            for (SeeCarListDataSet dataSet : dataSets) {
                if (dataSet == null) {
                    continue;
                }
                if (dataSet.getRowType() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The total of car rows is what addSelectCar and deleteSelectCar compare with
     * selectedCarIds.size() for the select-all state.
     */
    private int countCarItems() {
        int total = 0;
        if (dataSets != null) {
            for (SeeCarListDataSet dataSet : dataSets) {
                if (dataSet == null) {
                    continue;
                }
                if (dataSet.getRowType() == 0) {
                    total++;
                }
            }
        }
        return total;
    }

    @Override
    public void showToastTv(String msg) {
        ToastUtils.show(activity,msg);
    }

    @Override
    public void onGuessLikeDataOk(List<SearchViewListData> cars) {
        guessLikeList = cars;
        if (!hasMore) {
            addGuessLikeItems();
        }

    }

    @Override
    public void setPresenter(SeeCarListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Parses the car detail JSON used by the reservation dialog.
     */
    public void setCarDetailsData(String carDetailsJson) {
        // A null or empty string leaves any previously parsed carDetail in place.
        this.carDetailsJson =carDetailsJson;
        if (this.carDetailsJson!= null && !TextUtils.isEmpty(this.carDetailsJson)){
            carDetail = U2Global.gson.fromJson(this.carDetailsJson,CarDetailView.class );
        }
    }

    private void resetLoadingMore() {
        if (isLoadingMore) {
            isLoadingMore = false;
        }
    }


    /**
     * ADD_FOLLOW_ACTION reloads the list from page 1 and clears the select-all state.
     * DELETE_FOLLOW_ACTION drops each non-empty id from both selections and from the car rows. It
     * then notifies the adapter and rechecks the button colour once per id.
     */
    private BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (ADD_FOLLOW_ACTION.equals(intent.getAction())) {
                    dataSets.clear();
                    if (!UserUtils.isLoggedIn()) {
                        SeeCarListDataSet dataSet = new SeeCarListDataSet();
                        dataSet.setRowType(5);
                        dataSets.add(dataSet);
                    }
                    page = 1;
                    isRefresh = true;
                    presenter.loadCarList(page);
                    hasMore = true;
                    editButtonLayout.setTag(false);
                    checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
                } else if (DELETE_FOLLOW_ACTION.equals(intent.getAction())) {
                    ArrayList<String> carIds = intent.getStringArrayListExtra("carids");
                    if (carIds != null && carIds.size() > 0) {
                        for (String carId:carIds) {
                            if (!TextUtils.isEmpty(carId)){
                                if(selectedCar!=null&&carId.equals(selectedCar.getCarid())){
                                    selectedCar = null;
                                }
                                if(selectedCarIds!=null){
                                    for (Iterator<Map.Entry<String, Object>> it = selectedCarIds.entrySet().iterator(); it.hasNext(); ) {
                                        Map.Entry<String, Object> item = it.next();
                                        if (item != null &&  carId.equals(item.getKey())) {
                                            it.remove();
                                        }
                                    }
                                }
                                //删除一个数据
                                for (Iterator<SeeCarListDataSet> iterator = dataSets.iterator(); iterator.hasNext(); ) {
                                    SeeCarListDataSet dataSet = iterator.next();
                                    if (dataSet == null || dataSet.getRowType() != 0) {
                                        continue;
                                    }
                                    SearchViewListData carData = dataSet.getCarData();
                                    if (carData != null && carId.equals(carData.getCarid())) {
                                        iterator.remove();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                updateBottomButtonColor();
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        activity.unregisterReceiver(followReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the activity's edit button follows the same rule as
        // addTipItem and removeTipItem: hidden when no car row exists.
        if (!hidden) {
            if (isCarListEmpty()) {
                ((SeeCarListActivity) activity).setEditButtonVisibility(View.GONE);
            } else {
                ((SeeCarListActivity) activity).setEditButtonVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 在线客服
     */
    private void sendCarToIm(SearchViewListData car) {
        // Builds the chat parameters from the list row itself rather than from carDetail. The
        // title is the series and the car name joined by a space.
        String carTitle = car.getCarserie() + " " + car.getCarname();
        String carId = car.getCarid();
        String carimg = car.getCarimg();
        // Rewrites the "_18.jpg" image suffix to "_19.jpg" and leaves other URLs unchanged.
        if (carimg != null && carimg.contains("_18.jpg")) {
            carimg = carimg.replace("_18.jpg", "_19.jpg");
        }
        // The city segment comes from encodeCityId, so an empty city id gives an empty segment
        // between the slashes.
        String carUrl = MarketURLConfig.getMobileWebHost()+"/"+ encodeCityId(car.getCityid()) + "/che" + carId + ".html";
        String msg = "您好，我在样例车市看到您发的【" + carTitle + "】，行驶【" + car.getMileage() + "】，售价【" + car.getPrice() + "】很感兴趣，我想了解一下车的情况。"+"\n"+
                carUrl;
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("textmessage", msg);
        param.put("userid", car.getIm_huanxin().getIm_username());
        param.put("to_skill", car.getIm_huanxin().getIm_is_ext());
        param.put("skill_name", car.getIm_huanxin().getIm_is_ext_queuename());
        param.put("carid", carId);
        param.put("is_zg_car", car.getIs_zg_car());
        param.put("purchase",car.getIs_zg_car());
        param.put("carname", carTitle);
        param.put("yeaermilege", TimeUtils.formatYearChinese(car.getCarnotime()) + " | " + car.getMileage() + "公里");
        // The first-payment price is appended after a space only when present.
        if(TextUtils.isEmpty(car.getShoufu_price())){
            param.put("pricer", car.getPrice());
        }else{
            param.put("pricer", car.getPrice() + " " +car.getShoufu_price());
        }
        // Always "1" here, unlike the reservation path, which sends the real picture count.
        param.put("isshowcarpic", "1");
        param.put("carpic", carimg);
        param.put("origin", "SeeCarListFragment");
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            U2MarketModuleImpl.getU2AppModule().getImModule().startChat(activity, param);
        }
    }

    /**
     * Parses the city id as a decimal long and encodes it with Hashids. A non-numeric id makes
     * Long.parseLong throw NumberFormatException, and an empty one returns "".
     */
    private String encodeCityId(String cityId) {
        if (!TextUtils.isEmpty(cityId)) {// hashid加密
            Hashids hashids = new Hashids();
            return hashids.encode(Long.parseLong(cityId));
        } else {
            return "";
        }
    }
    @Override
    public String getPid() {
        return "u2_73";
    }

    @Override
    public BaseFragment getThis() {
        return this;
    }
}
