/*
 * Lets the user pick two cars from a local car list and open a comparison web page for them. The
 * list comes from either browsing history or favorites, depending on the selected tab. initUI
 * wires the views, creates the presenter (which connects itself through setPresenter) and seeds
 * two empty compare slots, filling one from intent extras when a car id is passed in.
 * loadCompareList reads the current tab's ids from its DAO and asks the presenter to fetch them.
 * The presenter answers through requestCarListSuccess or requestCarListFail, which filter and show
 * the rows. addCompareCar and deleteCompareCar change the two slots, clear stale check marks in
 * the adapter and end in refreshCompareViews, which redraws both slots and the commit button.
 */
package com.selvovel.u2market.compare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.handmark.pulltorefresh.library.extras.SwipeDismissListView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.UserDataSyncUtils;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.UserCarListXpanAdapter;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class CarSourceCompareActivity extends BaseActivity implements CarSourceCompareContract.View {

    private View tabLineView;

    private ViewGroup container;

    private LinearLayout emptyLayout;

    private SBListView carListView;
    private TextView titleView;

    private TextView emptyMsgTopView;
    private View emptyMsgView;
    private TextView emptyMsgBelowView;
    private Button emptyButton;

    private ImageButton backButton;

    private RelativeLayout containerLayout;
    private RadioGroup tabGroup;
    private RadioButton historyTab;
    private RadioButton collectionTab;

    private ImageView leftCarImage;
    private TextView leftCarName;
    private ImageView rightCarImage;
    private TextView rightCarName;

    private ImageView leftDeleteButton;
    private ImageView rightDeleteButton;
    private RelativeLayout compareCarsLayout;
    private TextView commitView;

    //由presenter构造方法调用setPresenter设置
    private CarSourceCompareContract.Presenter presenter;

    private StatusViewManager statusViewManager;
    private UserCarListXpanAdapter adapter;
    private LocalVehicleListDAO vehicleListDao;

    /**
     * The two compare slots: index 0 is the left car, index 1 the right, and null marks an empty
     * slot. initUI adds two nulls before any other use, and every method here calls get(0)/get(1)
     * directly, so the size must stay exactly two.
     */
    private List<SearchViewListData> compareCars = new ArrayList<>(2);

    /**
     * Source key sent to the presenter, which uses it to choose the request URL and list_type; the
     * tab listener switches it between the history and favorites keys.
     */
    private String compareSource;
    /**
     * One-shot flag set when the comparison page is opened and cleared by the next onResume.
     */
    private boolean returningFromCompare = false;
    /**
     * Id of the car most recently put into a slot; when both slots are full, addCompareCar
     * overwrites the slot that does not hold this id.
     */
    private String lastCarId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_source_compare);
        // The history key matches the history tab that initUI checks by default; the first list
        // load happens in onResume, which reads this value.
        compareSource = "add_compare_from_seen_history";
        initUI();
        SSEventUtils.sendEventWithFlag("w", "compare_page", getPid(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every other resume reloads the current tab so the list follows the ids the DAO currently
        // holds.
        if (returningFromCompare) {
            //从软对比退回来，保持原单选状态
            returningFromCompare = false;
            return;
        }
        loadCompareList(true);
    }

    public void initUI() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        carListView = (SBListView) findViewById(R.id.sbListUserCar);
        titleView = (TextView) findViewById(R.id.tvTitle);
        emptyMsgTopView = (TextView) findViewById(R.id.tvEmptyMsgTextTop);
        emptyMsgView = (View) findViewById(R.id.emptyMsgView);
        emptyMsgBelowView = (TextView) findViewById(R.id.tvEmptyMsgTextBelow);
        emptyButton = (Button) findViewById(R.id.btEmptyMsgButton);
        containerLayout = (RelativeLayout) findViewById(R.id.rl_container);
        tabGroup = (RadioGroup) findViewById(R.id.rg_home_tab);
        tabGroup = (RadioGroup) findViewById(R.id.rg_home_tab);
        collectionTab = (RadioButton) findViewById(R.id.rb_collection);
        historyTab = (RadioButton) findViewById(R.id.rb_history);
        leftCarImage = (ImageView) findViewById(R.id.iv_compare_car_left);
        leftCarName = (TextView) findViewById(R.id.tv_compare_car_name_left);
        rightCarImage = (ImageView) findViewById(R.id.iv_compare_car_right);
        rightCarName = (TextView) findViewById(R.id.tv_compare_car_name_right);
        leftDeleteButton = (ImageView) findViewById(R.id.iv_compare_car_delete_left);
        rightDeleteButton = (ImageView) findViewById(R.id.iv_compare_car_delete_right);
        rightDeleteButton = (ImageView) findViewById(R.id.iv_compare_car_delete_right);
        compareCarsLayout = (RelativeLayout) findViewById(R.id.rl_compare_cars);
        commitView = (TextView) findViewById(R.id.tv_commit);
        emptyLayout = (LinearLayout) findViewById(R.id.llEmpty);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        tabLineView = (View) findViewById(R.id.v_tab_line);

        backButton.setOnClickListener(this);
        commitView.setOnClickListener(this);
        emptyButton.setOnClickListener(this);
        leftDeleteButton.setOnClickListener(this);
        rightDeleteButton.setOnClickListener(this);

        // The presenter's constructor calls setPresenter on this activity, so the presenter field
        // is set from here on even though the new instance is not stored here.
        statusViewManager = new StatusViewManager(container, getLayoutInflater());
        new CarSourceComparePresenter(this);
        // The adapter starts with no rows; they arrive later through requestCarListSuccess.
        adapter = new UserCarListXpanAdapter(null, getThis());
        // 设置listview
        carListView.setAdapter(adapter);

        // Pull-to-refresh is disabled and left swiping is turned off on the inner list.
        carListView.setMode(PullToRefreshBase.Mode.DISABLED);
        ((SwipeDismissListView) carListView.getRefreshableView())
                .setLeftSwiping(false);
        carListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeDismissListView>() {

                    @Override
                    public void onRefresh(
                            PullToRefreshBase<SwipeDismissListView> refreshView) {
                        carListView.isRefreshing();
                    }
                });
        ((SwipeDismissListView) carListView.getRefreshableView())
                .setOnDismissCallback(new SwipeDismissListView.OnDismissCallback() {
                    @Override
                    public void onDismiss(int position) {
                        // List positions are one higher than adapter indices, so position 0 is
                        // ignored and position 3 removes adapter item 2; any failure while
                        // removing is only logged.
                        int i = position - 1;
                        if (i < 0) {
                            return;
                        }
                        try {
                            SearchViewListData data = adapter.getDataAt(i);
                            adapter.removeData(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        carListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    final int position, long id) {
                // Same one-off shift as the dismiss callback: tapped position 3 opens adapter item
                // 2. The details page is started with request code 11.
                int i = position - 1;
                Intent intent = new Intent(
                        CarSourceCompareActivity.this,
                        VehicleDetailsActivity.class);
                intent.putExtra("car_id", adapter.getDataAt(i).getCarid());
                intent.putExtra("car_image", adapter.getDataAt(i).getCarimg());

                Bundle bundle = new Bundle();
                intent.putExtra("position", i);
                intent.putExtra("is_recommend", adapter.getDataAt(i).getIs_recommend());

                intent.putExtras(bundle);

                // The app module is optional here; when it is missing only the hook is skipped and
                // the details page still opens.
                if (U2MarketModuleImpl.getU2AppModule() != null) {
                    U2MarketModuleImpl.getU2AppModule().onOpenVehicleDetail((Context) CarSourceCompareActivity.this);
                }
                CarSourceCompareActivity.this.startActivityForResult(intent, 11);
            }
        });

        // Without an app module the DAO stays null, so loadCompareList shows the empty state and
        // requestCarListSuccess drops any result.
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            vehicleListDao = U2MarketModuleImpl.getU2AppModule().getHistoryDao();
        }

        // Checked before the listener is attached, so this does not start a load.
        historyTab.setChecked(true);
        // A tab switch clears the rows, swaps compareSource and the DAO, then reloads; the compare
        // slots are left as they are across tabs.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_history) {
                    adapter.clearData();
                    SSEventUtils.sendEventWithFlag("c", "switch_compare#tab=1", getPid(), true);
                    compareSource = "add_compare_from_seen_history";
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        vehicleListDao = U2MarketModuleImpl.getU2AppModule().getHistoryDao();
                    }
                    loadCompareList(true);
                } else if (checkedId == R.id.rb_collection) {
                    adapter.clearData();
                    SSEventUtils.sendEventWithFlag("c", "switch_compare#tab=2", getPid(), true);
                    compareSource = "add_compare_from_collect";
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        vehicleListDao = U2MarketModuleImpl.getU2AppModule().getFavoriteDao();
                    }
                    loadCompareList(true);
                }
            }
        });

        // Both slots start empty; addCompareCar, deleteCompareCar and refreshCompareViews all rely
        // on the list having two entries.
        compareCars.add(null); // Car0
        compareCars.add(null); // Car1

        // A caller may pass one car through extras (id, series, model name, image URL). Since both
        // slots are empty it lands in the left slot; without an id the empty slots are just drawn.
        String carId = getIntent().getStringExtra("carid");
        if (!TextUtils.isEmpty(carId)) {
            String carSerieName = getIntent().getStringExtra("CarSerialname");
            String carModeName = getIntent().getStringExtra("CarModename");
            String carImgUrl = getIntent().getStringExtra("CarDetailImg");
            SearchViewListData newCompareCar = new SearchViewListData();
            newCompareCar.setCarid(carId);
            newCompareCar.setCarserie(carSerieName);
            newCompareCar.setCarname(carModeName);
            newCompareCar.setCarimg_src(carImgUrl);
            addCompareCar(newCompareCar);
        } else {
            refreshCompareViews();
        }

        // When CommonGlobal.enabled is set, the favorites tab and its divider line are hidden,
        // leaving only the history tab.
        if (CommonGlobal.enabled) {
            tabLineView.setVisibility(View.GONE);
            collectionTab.setVisibility(View.GONE);
        }
    }

    /**
     * 按当前tab的本地车辆列表请求车源，列表为空时显示空状态
     */
    private void loadCompareList(boolean firstLoad) {
        // An empty id list means this tab has no local cars. The request is skipped and the
        // empty state is shown.
        String vehicleIds = vehicleListDao != null ? vehicleListDao.getVehicleIds() : null;
        // Hidden first so an empty state left from the other tab does not stay visible while the
        // new request runs.
        emptyLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(vehicleIds)) {
            adapter.clearData();
            emptyLayout.setVisibility(View.VISIBLE);
            showEmptyState();
        } else {
            // The result comes back later through requestCarListSuccess or requestCarListFail.
            presenter.loadCompareCars(compareSource, vehicleIds);
        }
    }

    /**
     * Chooses the message from getTab(): "1" for history, "2" for favorites. Both cases hide the
     * secondary text, view and button and only set the top text.
     */
    private void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        if ("1".equals(getTab())) {
            emptyMsgView.setVisibility(View.GONE);
            emptyMsgBelowView.setVisibility(View.GONE);
            emptyButton.setVisibility(View.GONE);
            emptyMsgTopView.setText("您还没有浏览过车辆");
        } else if ("2".equals(getTab())) {
            emptyMsgView.setVisibility(View.GONE);
            emptyMsgBelowView.setVisibility(View.GONE);
            emptyButton.setVisibility(View.GONE);
            emptyMsgTopView.setText("您还没有收藏的车辆");

        }
    }

    /**
     * Fills the first empty slot, left before right. When both are full it replaces the slot not
     * holding lastCarId: slots [A,B] with lastCarId=A plus C gives [A,C] and lastCarId=C; adding D
     * next gives [D,C]. The displaced car's rows lose their check mark. Null input is ignored.
     */
    public void addCompareCar(SearchViewListData newCompareCar) {
        if (newCompareCar == null) return;

        SearchViewListData oldCompareCar = null;
        if (compareCars.get(0) == null) { // Car0
            compareCars.set(0, newCompareCar);
            lastCarId = newCompareCar.getCarid();
        } else if (compareCars.get(1) == null) { // Car1
            compareCars.set(1, newCompareCar);
            lastCarId = newCompareCar.getCarid();
        } else { // 都有，取代一个
            // 如果第0个是刚刚添加的，新的取第1个位置
            if (compareCars.get(0) != null &&
                    compareCars.get(0).getCarid() != null &&
                    compareCars.get(0).getCarid().equals(lastCarId)) {
                oldCompareCar = compareCars.get(1);
                compareCars.set(1, newCompareCar); // 取第1个
                lastCarId = newCompareCar.getCarid();
            } else {
                oldCompareCar = compareCars.get(0);
                compareCars.set(0, newCompareCar); // 取第0个
                lastCarId = newCompareCar.getCarid();
            }

            // 修改列表界面勾选样式
            if (oldCompareCar != null && !TextUtils.isEmpty(oldCompareCar.getCarid())) {
                // Rows are matched by car id, and every matching row is unchecked.
                ArrayList<SearchViewListData> dataList = adapter.getData();
                if (dataList != null) {
                    for (SearchViewListData car : dataList) {
                        if (car != null && oldCompareCar.getCarid().equals(car.getCarid())) {
                            car.setCarSourceCompareSelect(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        refreshCompareViews();
    }

    /**
     * Empties the first slot whose car id equals carId and unchecks matching rows, then redraws.
     * An empty id returns at once; an id found in neither slot only causes a redraw.
     */
    public void deleteCompareCar(String carId) {
        if (TextUtils.isEmpty(carId)) return;

        for (int i = 0; i < compareCars.size(); ++i) {
            SearchViewListData compareCar = compareCars.get(i);
            if (compareCar != null && carId.equals(compareCar.getCarid())) {
                // 修改列表界面勾选样式
                SearchViewListData car = compareCars.get(i);
                if (car != null && !TextUtils.isEmpty(car.getCarid())) {
                    ArrayList<SearchViewListData> dataList = adapter.getData();
                    if (dataList != null) {
                        for (SearchViewListData car2 : dataList) {
                            if (car2 != null && car.getCarid().equals(car2.getCarid())) {
                                car2.setCarSourceCompareSelect(false);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // The loop stops at the first match, so only one slot is cleared per call.
                compareCars.set(i, null);
                break;
            }
        }
        refreshCompareViews();
    }

    /**
     * A filled slot shows its image, name and delete button; an empty slot shows the default image
     * with no name and a hidden delete button.
     */
    private void refreshCompareViews() {
        for (int i = 0; i < compareCars.size(); ++i) {
            SearchViewListData compareCar = compareCars.get(i);
            if (compareCar != null) {
                if (i == 0) {
                    ImageLoader.showImageRes(leftCarImage, compareCar.getCarimg_src(), R.drawable.compare_car_default);
                    leftCarName.setText(compareCar.getCarname());
                    leftDeleteButton.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    ImageLoader.showImageRes(rightCarImage, compareCar.getCarimg_src(), R.drawable.compare_car_default);
                    rightCarName.setText(compareCar.getCarname());
                    rightDeleteButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (i == 0) {
                    ImageLoader.showImageRes(leftCarImage, "", R.drawable.compare_car_default);
                    leftCarName.setText("");
                    leftDeleteButton.setVisibility(View.GONE);
                } else if (i == 1) {
                    ImageLoader.showImageRes(rightCarImage, "", R.drawable.compare_car_default);
                    rightCarName.setText("");
                    rightDeleteButton.setVisibility(View.GONE);
                }
            }
        }
        // With at least one car chosen, the bottom padding drops to 0 and both name labels show;
        // with none, the padding comes from a dimension resource and the names are hidden.
        if (countSelectedCars() > 0) {
            compareCarsLayout.setPadding(compareCarsLayout.getPaddingLeft(),
                    compareCarsLayout.getPaddingTop(),
                    compareCarsLayout.getPaddingRight(),
                    0);
            leftCarName.setVisibility(View.VISIBLE);
            rightCarName.setVisibility(View.VISIBLE);
        } else {
            compareCarsLayout.setPadding(compareCarsLayout.getPaddingLeft(),
                    compareCarsLayout.getPaddingTop(),
                    compareCarsLayout.getPaddingRight(),
                    getResources().getDimensionPixelOffset(R.dimen.rl_compare_cars_padding_bottom));
            leftCarName.setVisibility(View.GONE);
            rightCarName.setVisibility(View.GONE);
        }
        // The commit button is updated from the same slot count.
        commitCompareClickable();
    }

    /**
     * Handles clicks for the five views that registered this activity as their listener in initUI,
     * chosen by view id.
     */
    @Override
    public void onClick(View view) {
        if ((R.id.imgBtBack) == view.getId()) {
            getThis().finish();
        } else if ((R.id.tv_commit) == view.getId()) {
            Intent intent = new Intent();
            // URL shape is base + ?cityid=<city>&carids=<ids>&os=android. With slots A and B the
            // loop builds "A,B,", and the trailing comma is removed to give carids=A,B.
            StringBuilder urlBuilder = new StringBuilder()
                    .append(MarketURLConfig.getCompareUrl().getUrl())
                    .append("?cityid=" + CityInfoProvider.getCityView(this).getCityid()+"&carids=");
            StringBuilder carIds = new StringBuilder();
            for (int i = 0; i < compareCars.size(); ++i) {
                SearchViewListData compareCar = compareCars.get(i);
                if (compareCar != null) {
                    carIds.append(compareCar.getCarid()+",");
                }
            }
            carIds.deleteCharAt(carIds.length() - 1);
            intent.putExtra("webview_goto_url",
                    urlBuilder.append(carIds)
                            .append("&os=android")
                            .toString());
            intent.putExtra("SHOW_SHARE_BUTTON", 1);
            intent.putExtra("webview_tv_title", "车源对比");
            intent.putExtra("webview_tv_constant_title", true);
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                U2MarketModuleImpl.getU2AppModule().openWebViewPage(CarSourceCompareActivity.this, intent);
            }
            //从软对比页返回时，onResume中不重新加载列表
            returningFromCompare = true;
            // The event carries the same comma-joined id string used in the URL.
            SSEventUtils.sendEventWithFlag("c", "compare_start#carid=" + (carIds.toString()), getPid(), true);
        } else if ((R.id.btEmptyMsgButton) == view.getId()) {

        } else if ((R.id.iv_compare_car_delete_left) == view.getId()) {
            // Delete buttons remove by the slot's car id, then refresh the list so the unchecked
            // rows redraw.
            SearchViewListData compareCar = compareCars.get(0);
            if (compareCar != null) {
                deleteCompareCar(compareCar.getCarid());
                adapter.notifyDataSetChanged();
            }
        } else if ((R.id.iv_compare_car_delete_right) == view.getId()) {
            SearchViewListData compareCar = compareCars.get(1);
            if (compareCar != null) {
                deleteCompareCar(compareCar.getCarid());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public String getPid() {
        return "u2_13";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void setPresenter(CarSourceCompareContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestLoadingShow() {
        // The overlay only appears while the list has no rows, so a reload over existing rows does
        // not cover them.
        if (adapter != null && adapter.getCount() == 0) {
            statusViewManager.showLoadingOverlay();
        }
    }

    @Override
    public void requestLoadingFinsh() {
        statusViewManager.hideAll();
    }

    @Override
    public void requestCarListSuccess(ArrayList<SearchViewListData> carList, final String reqIdListStr) {

        // A null DAO means there is no tab source, so the result is dropped and only the loading
        // state is cleared.
        if (vehicleListDao == null) {
            statusViewManager.hideAll();
            carListView.onRefreshComplete();
            return;
        }

        // Ids of the two slots, used to restore check marks on rows already chosen for comparison.
        String id0 = "", id1 = "";
        SearchViewListData car0 = compareCars.get(0);
        SearchViewListData car1 = compareCars.get(1);
        if(null!=car0){
            id0 = car0.getCarid();
        }
        if(null!=car1){
            id1 = car1.getCarid();
        }

        ArrayList<SearchViewListData> validCarList = new ArrayList<>();
        if (carList != null) {
            for (int i = 0; i < carList.size(); ++i) {
                SearchViewListData car = carList.get(i);
                if (car != null && "1".equals(car.getStatus())) {
                    if(car.getCarid().equals(id0)){
                        car.setCarSourceCompareSelect(true);
                    }
                    if(car.getCarid().equals(id1)){
                        car.setCarSourceCompareSelect(true);
                    }
                    validCarList.add(car);
                }
            }
        }

        // When nothing passes the filter the empty state is shown, but the empty list is still
        // handed to the adapter below.
        if (validCarList.size()==0){
            emptyLayout.setVisibility(View.VISIBLE);
            showEmptyState();
        }
        // UserDataSyncUtils gets the requested id string and the filtered list; the list is then
        // sorted before being shown.
        UserDataSyncUtils.applyScanOrder(reqIdListStr, validCarList);
        UserDataSyncUtils.sortByScanIndex(validCarList);
        adapter.setData(validCarList);

        carListView.onRefreshComplete();
        statusViewManager.hideAll();
    }

    @Override
    public void requestCarListFail() {
        carListView.setMode(PullToRefreshBase.Mode.DISABLED);
        statusViewManager.hideAll();
        carListView.onRefreshComplete();
    }

    @Override
    public void showToastTv(String msg) {
        Toast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts the non-null slots, from 0 to 2.
     */
    private int countSelectedCars() {
        int selectedCarNum = 0;
        for (int i = 0; i < compareCars.size(); ++i) {
            SearchViewListData compareCar = compareCars.get(i);
            if (compareCar != null) {
                selectedCarNum++;
            }
        }
        return selectedCarNum;
    }

    /**
     * Only with both slots filled is the button clickable and labelled to start; with one or zero
     * it gets another colour, becomes unclickable and asks for the 1 or 2 cars still needed.
     */
    public void commitCompareClickable() {
        if (countSelectedCars() == 2) {
            commitView.setBackgroundColor(Color.parseColor("#f85d00"));
            commitView.setClickable(true);
            commitView.setText("开始对比");
        } else if (countSelectedCars() == 1) {
            commitView.setBackgroundColor(Color.parseColor("#dcdcdc"));
            commitView.setClickable(false);
            commitView.setText("请选择1辆车开始对比");
        } else if (countSelectedCars() == 0) {
            commitView.setBackgroundColor(Color.parseColor("#dcdcdc"));
            commitView.setClickable(false);
            commitView.setText("请选择2辆车开始对比");
        }
    }

    /**
     * Returns "2" when the favorites tab is checked, otherwise "1"; showEmptyState relies on these
     * two values.
     */
    public String getTab() {
        return collectionTab.isChecked() ? "2" : "1";
    }
}
