/*
 * Shows a city picker: a sectioned list with a located-city header row, a letter sidebar, and
 * loading or retry overlays, all driven by ChooseCityPresenter through ChooseCityContract. The
 * launching intent's origin, sell_or_card, selected_id and force_show_choose_city extras are read
 * first. They steer the title, back-button visibility, the header contents and the sidebar
 * letters. The presenter pushes list data and the located city back through the View methods, and
 * routes a header tap to one of three onLocationItemClick callbacks. Exits that go through
 * finish() put the change flag into the launching intent and return that intent as the result.
 */
package com.selvovel.commonmodules.city;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.CityPackage;
import com.selvovel.commonmodules.city.adapter.CityAdapter;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.CustomToastUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;
import com.selvovel.commonmodules.view.SideBar;

import java.util.ArrayList;

public class ChooseCityActivity extends BaseActivity implements
        View.OnClickListener, ChooseCityContract.View, CityAdapter.CityViewCallBack {

    private ViewGroup container;
    private StatusViewManager statusViewManager;

    //title
    private TextView tvTitle;  //标题
    private ImageButton imgBtBack; //返回键

    //listview item
    private SideBar sidebar;
    private TextView tvDialog;  //dialog,显示在侧边栏中间
    private RelativeLayout rlDialog; //存放屏幕中间dialog
    private RelativeLayout rlLocationTitle;
    private RelativeLayout rlLocationContent;
    private PinnedSectionListView lvCityList;  //城市列表

    private TextView tvLocationCityName;    //头部，当前定位城市名称
    private View empty_view;
    private CityAdapter adapter;
    /**
     * Set through setCityChanged when the presenter finds that the located city differs from the
     * stored one. finish() ORs it with the adapter's own flag.
     */
    private boolean cityChanged = false;
    /**
     * Result code used by finish(). It stays RESULT_OK unless the seller-car-collection header
     * pick sets it to 2 or a caller uses setFinishResultCode.
     */
    private int finishResultCode = RESULT_OK;

    //intent
    private String origin;
    private String sellOrCard = null;// 当 origin 为 c2b_seller_car 时，可根据 sellOrCard 来判断显示逻辑
    private String selectedId;

    private boolean forceShowChooseCity = false;// 是否强制弹出选择城市页面

    /**
     * Filled by setPresenter, which the ChooseCityPresenter constructor calls. Nothing else holds
     * the presenter.
     */
    private ChooseCityContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_choose_city_uxincar);
        // The constructor hands the presenter back through setPresenter, so the field is set
        // before presenter.start() runs below.
        new ChooseCityPresenter(this);
        // The extras are read before initUI because it branches on origin, sellOrCard, selectedId
        // and forceShowChooseCity.
        this.origin = this.getIntent().getStringExtra("origin");
        sellOrCard = this.getIntent().getStringExtra("sell_or_card");
        selectedId = getIntent().getStringExtra("selected_id");
        forceShowChooseCity = getIntent().getBooleanExtra("force_show_choose_city", false);

        initUI();
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void initUI() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        imgBtBack = (ImageButton) findViewById(R.id.imgBtBack);
        sidebar = (SideBar) findViewById(R.id.sidebar);
        lvCityList = (PinnedSectionListView) findViewById(R.id.lvCityList);
        rlDialog = (RelativeLayout) findViewById(R.id.rlDialog);
        tvDialog = (TextView) findViewById(R.id.tvDialog);
        rlLocationTitle = (RelativeLayout) findViewById(R.id.rl_location_title);
        rlLocationContent = (RelativeLayout) findViewById(R.id.rl_location_content);

        imgBtBack.setOnClickListener(this);
        lvCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts header views, so 0 is the located-city header when it was
                // added. The presenter acts only on 0.
                presenter.onCityItemClick(position);
            }
        });
        if (forceShowChooseCity) {
            // INVISIBLE hides the button but keeps its space. The splash origin below uses GONE
            // and also has back presses ignored in onBackPressed.
            imgBtBack.setVisibility(View.INVISIBLE);
        }
        if ("c2b_seller_car".equals(origin)) {
            tvTitle.setText("卖车城市");
        } else {
            tvTitle.setText("选择城市");
        }
        if ("splash".equals(origin)) {
            imgBtBack.setVisibility(View.GONE);
        }
        statusViewManager = new StatusViewManager(container, getLayoutInflater());
        // The adapter starts with no data and is filled when setCityListData delivers the parsed
        // rows.
        adapter = new CityAdapter(null, getThis(), R.layout.common_item_listview_city);
        adapter.setPageType(origin);
        adapter.setCallBack(this);
        adapter.setDefaultCityId(selectedId);

        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        addLocationHeader();
        addFooterView();
        lvCityList.setAdapter(adapter);
        lvCityList.setShadowVisible(false);

        sidebar.setRlView(rlDialog);
        // In sell mode the sidebar starts with a fixed A to Z set. setCityListData later replaces
        // it with the letters of groups that kept at least one sell city, if there are any.
        if ("c2b_seller_car".equals(origin) && "sell".equals(sellOrCard)) {

            String[] stringsCustom = new String[]{"A", "B", "C",
                    "D", "E", "F", "G", "H","I", "J", "K",
                    "L", "M", "N", "O","P", "Q",
                    "R","S","T", "U", "V","W", "X","Y","Z"};
            sidebar.setLetter(stringsCustom);
        } else {
            sidebar.setLetter(null);
        }
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps the list to the row the adapter reports for the touched letter. The jump
                // is instant rather than a smooth scroll.
                int position = adapter.findPositionByTitle(s);
                lvCityList.setSelection(position);//将ListView移动到指定位置，不支持滑动就直接定位
            }
        });
    }

    private void addFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.common_footer_listview_city, null);
        // Passing false for isSelectable keeps the footer from acting as a clickable item.
        lvCityList.addFooterView(footerView, null, false);
    }

    /**
     * 添加定位头
     */
    private void addLocationHeader() {

        ViewGroup rl_LocateView = (ViewGroup) getLayoutInflater().inflate(R.layout.common_item_listview_city_location, null);
        tvLocationCityName = (TextView) rl_LocateView.findViewById(R.id.tvLocationCityName);
        empty_view = rl_LocateView.findViewById(R.id.empty_view);
        // These lines overwrite the views looked up in initUI with the header's own views, so
        // later background changes in setLocationCityName apply to the header row.
        rlLocationTitle = (RelativeLayout) rl_LocateView.findViewById(R.id.rl_location_title);
        rlLocationContent = (RelativeLayout) rl_LocateView.findViewById(R.id.rl_location_content);

        if ("c2b_seller_car".equals(origin) && "sell".equals(sellOrCard)) {
            // Sell mode hides the header's empty_view spacer.
            empty_view.setVisibility(View.GONE);
        }

        if (!"c2b_seller_car".equals(origin)){
            rlLocationContent.setBackgroundResource(R.drawable.bg_item_listview_selector);
        }
        // For c2b_to_evaluate no header is added, so list position 0 is then the first city row.
        if (!"c2b_to_evaluate".equals(origin)){
            lvCityList.addHeaderView(rl_LocateView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBtBack) {
            finish();
        }
    }

    @Override
    public void finish() {
        // The launching intent is reused, so extras added by the header-pick callbacks travel back
        // with it.
        Intent intent = getIntent();
        // Every exit, including back, returns RESULT_OK unless the located-city pick set its own
        // result code. The changed flag is set if either the presenter or the adapter marked a change.
        intent.putExtra("isCityChanged", cityChanged || adapter.isCityChanged());
        setResult(finishResultCode, intent);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // When launched from splash, back is ignored, so the user must pick a city to leave.
        if ("splash".equals(origin)) {
            return;
        }
        super.onBackPressed();
    }

    public void showToast(String msg) {
        Toast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setCityListData(ArrayList<CityPackage> cityPackages, ArrayList<String> cityLetters) {

        // A null or empty letter list leaves the sidebar's current letters unchanged.
        if (cityLetters != null && cityLetters.size() > 0) {
            String[] strings = new String[cityLetters.size()];
            cityLetters.toArray(strings);
            sidebar.setLetter(strings);
        }

        adapter.setData(cityPackages);
    }

    @Override
    public void setSelectedShow(boolean show) {
        adapter.setEnableSelection(show);
    }

    @Override
    public void setLocationCityName(String city) {
        // An empty name comes from a failed location. The header then asks for a retry, and a
        // header tap with no located city makes the presenter request the location again.
        if (TextUtils.isEmpty(city)) {
            tvLocationCityName.setText("定位失败，请点击重试");
            rlLocationContent.setBackgroundResource(R.drawable.bg_item_listview_selector);
        } else {
            if (!"c2b_seller_car".equals(origin)){
                rlLocationContent.setBackgroundResource(R.drawable.bg_item_listview_selector);
            }
            tvLocationCityName.setText(city);
            // In forced mode the located city is picked automatically by simulating a header tap,
            // and a toast names it.
            if (forceShowChooseCity) {
                presenter.onCityItemClick(0);
                CustomToastUtils.showToast(this, "已为您选择定位城市\n" + city);
            }
        }
    }

    @Override
    public void setCityChanged(boolean cityChanged) {
        this.cityChanged = cityChanged;
    }

    public void setFinishResultCode(int finishResultCode) {
        this.finishResultCode = finishResultCode;
    }

    @Override
    public void onLocationItemClickOrgin_Seller_Car_Collection() {
        Intent intent = getIntent();
        // The city extras are added only when a located city exists, but the result code becomes 2
        // in either case.
        if (presenter.getLocationCity() != null) {
            intent.putExtra("city_id", presenter.getLocationCity().getCityid());
            intent.putExtra("city_name", presenter.getLocationCity().getCityname());
            intent.putExtra("is_sell_car",presenter.getLocationCity().getIs_sell_car());
            if (!TextUtils.isEmpty(presenter.getLocationCity().getIs_sell_car()) && "c2b_seller_car".equals(origin)) {
                intent.putExtra("is_c2b",presenter.getLocationCity().getIs_sell_car());
            }
        }

        // Code 2 marks a located-city pick for this origin. finish() passes it to setResult
        // together with the isCityChanged flag.
        finishResultCode = 2;
        getThis().finish();
    }

    @Override
    public void onLocationItemClickOrgin_Subscript_Enter_Advance() {
        Intent intent = getIntent();
        if (presenter.getLocationCity() != null) {
            intent.putExtra("locationCityView", presenter.getLocationCity());
        }
        // finish() calls setResult again with finishResultCode and the same intent. That later
        // call is the result the caller receives, now also carrying isCityChanged.
        this.setResult(RESULT_OK, intent);
        getThis().finish();
    }

    @Override
    public void onLocationItemClickOrgin_other() {
        // The city id is copied into search_cityid before the located city is saved through
        // SPUtils and a change notice is sent.
        presenter.getLocationCity().setSearch_cityid(presenter.getLocationCity().getCityid());
        SPUtils.saveCityView(getThis(), presenter.getLocationCity());
        SPUtils.notifyCityChanged(getThis());
        finish();
    }

    @Override
    public void onStatisticEventItemClick() {

    }

    @Override
    public void setPresenter(ChooseCityContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getOrgin() {
        return origin;
    }

    @Override
    public void onLoadingStart() {
        // The loading overlay appears only when nothing is listed, so a reload does not cover rows
        // already shown.
        if (adapter.isEmpty()) {
            statusViewManager.showLoading();
        }
    }

    @Override
    public void onLoadingFinsh() {
        statusViewManager.hideAll();
    }

    @Override
    public void onFailure() {
        // The retry overlay appears only when the list is empty. Its button reruns loadCityList.
        if (adapter.isEmpty()){
            statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadCityList();
                }
            });
        }
    }

    @Override
    public void showUnSupportC2BDialog() {
        final AlertDialogHelper dialog = new AlertDialogHelper(getThis());
        // Shows a single message row with no item listeners. Confirm dismisses the dialog, and the
        // cancel button is given no text or action.
        dialog.setItems(new String[]{"您选择的城市暂不支持卖车业务,请选择周边其它城市"}, new View.OnClickListener[]{});

        dialog.setConfirmButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.getDialog().dismiss();
            }
        }).setCancelButton(null, null);
    }

    @Override
    public String getSellOrCard() {
        return sellOrCard;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
