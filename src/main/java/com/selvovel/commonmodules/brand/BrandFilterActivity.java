/*
 * Shows a two-level car brand picker: a pinned brand list with an A–Z sidebar and a hot-brand grid
 * header, plus a sliding right menu that lists the chosen brand's series. onCreate reads intent
 * extras to get the starting brand and series ids, the entry origin and the shared filter bean,
 * then builds the views and asks the presenter for the hot and full brand lists. The presenter
 * reports back through the contract's View callbacks, which fill the adapters and switch the
 * loading and retry states. Tapping a brand opens the menu and loads its series. Tapping a series,
 * or the brand with id "0", writes the choice into the filter bean for most origins, puts brand
 * and series on the launching intent as the result and finishes. The origin string decides the
 * title, which bean is used, whether the bean is changed and whether series counters are hidden.
 */
package com.selvovel.commonmodules.brand;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.bean.SerieNew;
import com.selvovel.commonmodules.brand.adapter.BrandAdapter;
import com.selvovel.commonmodules.brand.adapter.BrandHotAdapter;
import com.selvovel.commonmodules.brand.adapter.SerieFilterAdapter;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.view.ClickRightMenu;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;
import com.selvovel.commonmodules.view.SideBar;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.impl.CommonLibModuleImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's View and also listens for touches on the brand list, taps on the
 * hot-brand grid and the menu opening or closing.
 */
public class BrandFilterActivity extends BaseActivity implements View.OnTouchListener, BrandFilterContract.View, BrandHotAdapter.OnBrandHostItemClickListener,
        ClickRightMenu.OnMenuOpenListener {

    private TextView tvTitle;
    private ImageButton imgBtBack;
    private Button btManage;
    private PinnedSectionListView lvSerie;
    private SideBar sidebar;
    private RelativeLayout rlDialog;
    private ClickRightMenu idMenu;
    private ViewGroup vgContainer;
    private PinnedSectionListView lvCommonBrand;
    private ViewGroup vgContainerMenu;
    private ImageView ivBrandIcom;
    private TextView tvBrandName;
    private Button btLastChoose;
    /**
     * Index labels for the sidebar, two symbols followed by A–Z; after brands load, each touched
     * label is turned into a list position by brandAdapter.positionOfSection.
     */
    private String[] sideBarText = {"热", "★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * "0" means no restriction throughout: brand "0" is the unrestricted entry, and a zero brand
     * or series id skips the initial selection.
     */
    private String brandId = "0";
    private String serieId = "0";
    private String serieName = "";
    private Brand brand;
    private BrandAdapter brandAdapter;
    private SerieFilterAdapter serieAdapter;
    private MyGridView gridView;
    /**
     * Brand-list row views used for highlighting; preSelectedItemView holds the last highlighted
     * row so it can be reset to white when another row is chosen.
     */
    private View selectedItemView;
    private View preSelectedItemView;
    /**
     * Shared filter whose pin_pai (brand) and che_xi (series) entries are changed in place when a
     * choice is made; parseIntent picks where it comes from.
     */
    private FilteUIBean filterBean;
    private String origin;
    private boolean halfPriceDirect;
    /**
     * Every branch of updateTitleByOrigin sets this to true, so once initUI has run,
     * finishBrandActivity always closes the screen.
     */
    public boolean shouldFinish;
    public ClickRightMenu.OnMenuOpenListener mOnMenuOpenListener;
    /**
     * Y position of the last ACTION_DOWN on the brand list, truncated to a whole pixel, used to
     * measure drag distance.
     */
    private float mTouchDown;
    private BrandHotAdapter brandHotAdapter;
    private StatusViewManager brandStatusView;
    protected StatusViewManager serieStatusView;
    private BrandFilterContract.Presenter presenter;
    private String homeOrigin = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViews looks up ids, and parseIntent must run before
        // initUI because updateTitleByOrigin reads origin.
        setContentView(R.layout.common_activity_advanced_brand_filter);
        parseIntent();
        findViews();

        /**
         * 创建请求页面数据的presenter
         */
        new BrandFilterPresenter(this);

        // Lets a vertical drag on the brand list close the series menu, see onTouch.
        lvCommonBrand.setOnTouchListener(this);
        idMenu.setOnMenuOpenListener(this);

        initUI();

        presenter.requestHotBrandList();
        presenter.requestAllBrandList();
    }

    private void findViews() {
        vgContainer = (ViewGroup) findViewById(R.id.vgContainer);
        vgContainerMenu = (ViewGroup) findViewById(R.id.vgContainerMenu);
        btLastChoose = (Button) findViewById(R.id.btLastChoose);
        lvCommonBrand = (PinnedSectionListView) findViewById(R.id.lvCommonBrand);
        btManage = (Button) findViewById(R.id.btManage);
        imgBtBack = (ImageButton) findViewById(R.id.imgBtBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        sidebar = (SideBar) findViewById(R.id.sidebar);
        rlDialog = (RelativeLayout) findViewById(R.id.rlDialog);
        idMenu = (ClickRightMenu) findViewById(R.id.id_menu);
        lvSerie = (PinnedSectionListView) findViewById(R.id.lvSerie);
        ivBrandIcom = (ImageView) findViewById(R.id.ivBrandIcom);
        tvBrandName = (TextView) findViewById(R.id.tvBrandName);

        // Back, manage and last-choice buttons share one listener type that branches on the view
        // id.
        bindClickListener(findViewById(R.id.imgBtBack));
        bindClickListener(findViewById(R.id.btManage));
        bindClickListener(findViewById(R.id.btLastChoose));

        bindListeners();
    }

    /**
     * Reads the entry origin, the home origin, the starting brand and series ids and the series
     * name, and chooses the filter bean.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        this.origin = intent.getStringExtra("origin");
        homeOrigin = intent.getStringExtra("mHomeOrigin");
        // These origins, or the home-market home origin, take the filter from the app module;
        // every other entry uses the global CommonGlobal.filteUiBean.
        if ("web_runCarList".equals(origin)
                || "recognize_runcarlist".equals(origin)
                || "subscript_enter_advance".equals(origin)
                || "home_new_market".equals(homeOrigin)) {
            filterBean = CommonLibModuleImpl.getU2AppModule().getFilter();
        } else {
            filterBean = CommonGlobal.filteUiBean;
        }
        this.brandId = intent.getStringExtra("mBrandid");
        this.serieId = intent.getStringExtra("mSerierid");
        this.serieName = intent.getStringExtra("mSerierName");

        // A missing brand id, or one containing "_" (for example "12_3"), becomes "0", so no brand
        // is preselected after loading.
        if (brandId != null) {
            if (brandId.contains("_")) {
                brandId = "0";
            }
        } else {
            brandId = "0";
        }
        // halfPriceDirect is only set for the two sort-bar origins, from the secondary "origin2"
        // extra; later it hides series counters.
        if ("sort_bar_brand".equals(origin)
                || "sort_bar_personal_origin".equals(origin)) {
            String detailOrigin = intent.getStringExtra("origin2");
            halfPriceDirect = "half_price_direct".equals(detailOrigin);
        }
    }

    public void initUI() {
        tvTitle.setText("品牌");
        btManage.setText("其他条件");
        // updateTitleByOrigin also hides this button in all of its branches.
        btManage.setVisibility(View.GONE);

        // 配置页面状态视图管理者 - 品牌、车系
        brandStatusView = new StatusViewManager(vgContainer, getLayoutInflater());
        serieStatusView = new StatusViewManager(vgContainerMenu, getLayoutInflater());

        sidebar.setRlView(rlDialog);
        sidebar.setLetter(sideBarText);
        updateTitleByOrigin();
        // The hot-brand grid is added as a list header, which moves every brand one position down;
        // item clicks subtract 1 and sidebar jumps add 1 to make up for it.
        ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.common_item_list_pinpai_filter_header, null);
        this.gridView = (MyGridView) viewGroup.findViewById(R.id.gvBrandHost);
        lvCommonBrand.addHeaderView(viewGroup);
        lvCommonBrand.setShadowVisible(false);
        lvSerie.setShadowVisible(false);

        // Both adapters start without data; the hot adapter is attached to the grid only once
        // setHotBrandList receives a list.
        brandAdapter = new BrandAdapter(null, getThis());
        brandHotAdapter = new BrandHotAdapter(null, getThis());

        /**
         * 设置品牌列表的数据适配器
         */
        lvCommonBrand.setAdapter(this.brandAdapter);
    }

    /**
     * 判断入口来显示相应的界面标题
     */
    private void updateTitleByOrigin() {
        // All three branches hide the manage button and set shouldFinish; they differ only in the
        // title text.
        if ("sort_bar_brand".equals(origin) || "sort_bar_personal_origin".equals(origin)) {
            btManage.setVisibility(View.GONE);
            tvTitle.setText("品牌");
            shouldFinish = true;
        } else if ("home_brand_direct".equals(origin)) {
            btManage.setVisibility(View.GONE);
            tvTitle.setText("品牌导航");
            shouldFinish = true;
        } else {
            //默认进入这
            btManage.setVisibility(View.GONE);
            tvTitle.setText("品牌导航");
            shouldFinish = true;
        }
    }

    /**
     * Runs on every resume. It fills a missing brand or series in filterBean with a "0"
     * placeholder so later getId calls have an object. When the brand is "0" it falls back to
     * CommonGlobal.filteUiBeanAlt, provided that bean has both entries. The last-choice button is
     * shown, and loadLastChoose is requested, only for a non-empty, non-zero brand id on the
     * home_brand_direct origin.
     */
    private void refreshLastChoose() {
        FilteUIBean filteUIBeanAlt = CommonGlobal.filteUiBeanAlt;
        String brand_id = "";
        // Stays "" when che_xi was null, and that empty id is what loadLastChoose receives.
        String series_id = "";
        if (filterBean.pin_pai != null) {
            brand_id = filterBean.pin_pai.getId();
        } else {
            filterBean.setPin_pai(new ClickBean("0","不限品牌"));
        }

        if (filterBean.che_xi != null) {
            series_id = filterBean.che_xi.getId();
        } else {
            filterBean.setChe_xi(new ClickBean("0","不限"));
        }

        if ("0".equals(filterBean.pin_pai.getId())
                && filteUIBeanAlt != null
                && filteUIBeanAlt.pin_pai != null
                && filteUIBeanAlt.che_xi != null
                ) {
            brand_id = filteUIBeanAlt.pin_pai.getId();
            series_id = filteUIBeanAlt.che_xi.getId();
        }
        if (!TextUtils.isEmpty(brand_id) && !"0".equals(brand_id) && "home_brand_direct".equals(origin)) {
            btLastChoose.setVisibility(View.VISIBLE);
            presenter.loadLastChoose(brand_id, series_id);
        } else {
            btLastChoose.setVisibility(View.GONE);
        }
    }

    /**
     * 设置事件
     */
    private void bindListeners() {
        lvCommonBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hot-grid header, so list position 3 maps to adapter brand 2.
                int itemPosition = position - 1;

                /**
                 * 获取点击品牌
                 */
                brand = brandAdapter.getBrand(itemPosition);
                // The brand with id "0" is the unrestricted choice: it returns at once without
                // opening the series menu.
                if ("0".equals(brand.getBrandid())) {
                    if ("home_brand_direct".equals(origin)) {
                        SSEventUtils.sendEvent("c", "/a_home/buycar/brand/0/series/0", "u2_1", true);
                    }

                    //不限品牌
                    Intent intent = getIntent();
                    intent.putExtra("brand", brand);

                    // These origins only receive the brand on the result intent; the shared filter
                    // bean is left untouched.
                    if (("c2b_seller_car".equals(origin)
                            || "subscript_enter_advance".equals(origin))
                            || "ShopDetailsActivity".equals(origin)) {

                    } else {
                        // The series is reset to "0" with empty text so no earlier series stays in
                        // the filter.
                        filterBean.pin_pai.setId(brand.getBrandid());
                        filterBean.pin_pai.setText(brand.getBrandname());
                        filterBean.che_xi.setId("0");
                        filterBean.che_xi.setText("");
                        CommonLibModuleImpl.getU2MarketModule().onFilterChanged(getThis());
                    }


                    // The result intent is the activity's own launching intent, so it still
                    // carries the original extras. For these origins the market module is notified
                    // a second time and the origin extra is replaced with "brand_filter_direct".
                    if ("home_brand_direct".equals(origin)
                            || "home_search".equals(origin)
                            || "price_direct".equals(origin)) {
                        CommonLibModuleImpl.getU2MarketModule().onFilterChanged(getThis());
                        intent.putExtra("origin", "brand_filter_direct");
                        setResult(RESULT_OK, intent);
                        finishBrandActivity();
                    } else {
                        setResult(RESULT_OK, intent);
                        finishBrandActivity();
                    }
                } else {
                    //非不限品牌
                    if (brandAdapter.getBrandList() != null) {
                        // Marks only the clicked adapter index with "1" and clears all others, so
                        // exactly one brand shows as selected.
                        for (int i = 0; i < brandAdapter.getBrandList().size(); i++) {
                            Brand brand1 = brandAdapter.getBrandList().get(i);
                            if (brand1 != null) {
                                if (i == itemPosition) {
                                    brand1.setSelectState("1");
                                } else {
                                    brand1.setSelectState(null);
                                }
                            }
                        }
                    }
                    brandAdapter.notifyDataSetChanged();

                    // Moves the highlight: the previous row goes back to white before the new row
                    // is tinted, and the new row is remembered for the next tap.
                    selectedItemView = view;
                    if (selectedItemView != preSelectedItemView) {
                        if (preSelectedItemView != null) {
                            setItemBackground(preSelectedItemView, "default");
                        }
                    }
                    setItemBackground(selectedItemView, "pressed");
                    preSelectedItemView = selectedItemView;

                    loadBrandSeries(brand);
                }
            }
        });

        lvSerie.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Serie serie = serieAdapter.getSerie(position);
                if (serie != null && "home_brand_direct".equals(origin)) {
                    SSEventUtils.sendEvent("c", "/a_home/buycar/brand/" + brand.getBrandid() + "/series/" + serie.getSerieid(), "u2_1", true);
                }

                // seller_car_collection does not return here: series "0" just closes, and any
                // other series opens the model picker with request code 1, whose result is
                // forwarded in onActivityResult.
                if ("seller_car_collection".equals(origin)) {
                    if (serie != null && "0".equals(serie.getSerieid())) {
                        getThis().finish();
                    } else {
                        Intent intent = new Intent(getThis(), VechileModelActivity.class);
                        intent.putExtra("brand", brand);
                        intent.putExtra("serie", serie);
                        startActivityForResult(intent, 1);
                    }
                } else {
                    Intent intent = getIntent();
                    intent.putExtra("brand", brand);
                    intent.putExtra("serie", serie);

                    // These origins get brand and series only on the result intent, without
                    // changing filterBean.
                    if (("c2b_seller_car".equals(origin)
                            || "subscript_enter_advance".equals(origin))
                            || "ShopDetailsActivity".equals(origin)
                            || "ask_question_brand".equals(origin)
                            || "wish_list_brand".equals(origin)) {

                    } else {
                        filterBean.pin_pai.setId(brand.getBrandid());
                        filterBean.pin_pai.setText(brand.getBrandname());
                        // The market origin stores the series' scid as the che_xi id and its
                        // series id as the tpg id; other origins store the series id and clear the
                        // tpg id.
                        if ("market".equals(origin)) {
                            filterBean.che_xi.setId(serie.getScid());
                            filterBean.che_xi.setSerie_tpg_id(serie.getSerieid());
                        } else {
                            filterBean.che_xi.setId(serie.getSerieid());
                            filterBean.che_xi.setSerie_tpg_id(null);
                        }
                        filterBean.che_xi.setText(serie.getSeriename());
                        filterBean.che_xi.setSeries_type(serie.getSeries_type());

                        CommonLibModuleImpl.getU2MarketModule().onFilterChanged(getThis());
                    }

                    // home_brand_direct and price_direct notify the market module again; all other
                    // origins mark the result with origin2 "home_half_brand".
                    if ("home_brand_direct".equals(origin)
                            || "price_direct".equals(origin)) {
                        CommonLibModuleImpl.getU2MarketModule().onFilterChanged(getThis());
                        setResult(RESULT_OK, intent);
                    } else {
                        intent.putExtra("origin2", "home_half_brand");
                        setResult(RESULT_OK, intent);
                    }
                    // Clears the tint on the brand row before finishing, because onMenuClose will
                    // not run once the screen closes.
                    setItemBackground(selectedItemView, "default");
                    finishBrandActivity();
                }
            }
        });
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int view_id = view.getId();
                //返回键单击事件
                if (view_id == R.id.imgBtBack) {
                    finish();
                }
                //管理单击事件
                else if (view_id == R.id.btManage) {
                    if (CommonLibModuleImpl.getU2MarketModule() != null) {
                        Intent intent = new Intent();
                        // Opens the filter page with an empty intent, and only when the market
                        // module is available.
                        CommonLibModuleImpl.getU2MarketModule().startFilterPage(getThis(), intent);
                    }
                }
                //上次所选单击事件
                else if (view_id == R.id.btLastChoose) {
                    finishWithLastChoose();
                }

            }
        });
    }

    /**
     * 找到初始化品牌ID的品牌
     * @param brandList 所有品牌
     */
    private void selectInitialBrand(List<Brand> brandList) {
        if (brandList == null || brandList.size() == 0) {
            return;
        }

        int index = 0;
        boolean topIndexVisible = false;
        String tempString = brandId;
        for (int i = 0; i < brandList.size(); i++) {
            if (tempString.equals(brandList.get(i).getBrandid())) {
                brand = brandList.get(i);
                if (brandList.get(i).itemType == Brand.CONTENT) {
                    topIndexVisible = true;
                }
                index = i;
                break;
            }
        }
        index += 1;
        Brand bra = brandAdapter.getBrand(index - 1);
        if (bra != null)
            bra.setSelectState("1");
        lvCommonBrand.setSelection(index - (topIndexVisible ? 1 : 0));

        /**
         * 加载品牌所属车系
         */
        if (!TextUtils.isEmpty(tempString)) {
            brand = bra;
            loadBrandSeries(bra);
        }
    }

    /**
     * Has no body; grid taps are handled by the single-argument overload below.
     */
    public void onBrandHostItemClick(int position, Brand brand) {

    }

    @Override
    public void onBrandHostItemClick(Brand brand) {
        // Resets the highlighted list row, and clears selectedItemView so that opening or closing
        // the menu does not re-tint a list row when the choice came from the grid.
        if (preSelectedItemView != null || selectedItemView != null) {
            setItemBackground(preSelectedItemView, "default");
        }
        selectedItemView = null;
        this.brand = brand;
        loadBrandSeries(this.brand);
    }

    /**
     * Replaces the series adapter with an empty one first, so startRequestSerieList sees it empty
     * and shows loading. It then opens the menu if it is closed and asks the presenter for that
     * brand's series.
     */
    private void loadBrandSeries(Brand brand) {
        showBrandDetail(brand);
        Log.e("BrandFilter", "isMenuOpen------->" + idMenu.isOpen);
        if (!idMenu.isOpen) {
            Log.e("BrandFilter", "isMenuOpen");
            idMenu.openMenu();
        }

        presenter.loadSerieList(brand.getBrandid());
    }

    /**
     * A new adapter for each brand drops the previous brand's series right away; the origin
     * keyword is passed because the adapter is given it on every data load.
     */
    private void showBrandDetail(Brand brand) {
        serieAdapter = new SerieFilterAdapter(null, getThis(), R.layout.common_item_listview_serie);
        serieAdapter.setKeyword(origin);
        lvSerie.setAdapter(serieAdapter);
        tvBrandName.setText(brand.getBrandname());
        ImageLoader.loadImage(ivBrandIcom, brand.getBrandimg());
    }

    /**
     * 回到上次点击前状态
     */
    private void finishWithLastChoose() {
        // Returns RESULT_OK without data, leaving the last-choice values already in the filter
        // beans.
        setResult(RESULT_OK);
        finishBrandActivity();
    }

    /**
     * Any status other than "pressed" paints the row white; each row must contain a vgItemLayout
     * child.
     */
    private void setItemBackground(View itemView, String itemStatue) {
        if (itemView != null) {
            if ("default".equals(itemStatue)) {
                itemView.findViewById(R.id.vgItemLayout).setBackgroundColor(getResources().getColor(R.color.white));
            } else if ("pressed".equals(itemStatue)) {
                itemView.findViewById(R.id.vgItemLayout).setBackgroundColor(Color.parseColor("#08f85d00"));
            } else {
                itemView.findViewById(R.id.vgItemLayout).setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume keeps the last-choice button in step with filter changes made
        // on other screens.
        refreshLastChoose();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onMenuOpen() {
        // While the series menu is open, the chosen brand row stays tinted and the sidebar is
        // hidden so it cannot be used over the menu; closing reverses both.
        setItemBackground(selectedItemView, "pressed");
        sidebar.setVisibility(View.GONE);
    }

    @Override
    public void onMenuClose() {
        setItemBackground(selectedItemView, "default");
        sidebar.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the series menu once the finger has moved more than 10 px vertically from where it
     * went down. For example, down at 200 and moving to 215 gives 15, which closes the menu, while
     * 208 gives 8 and leaves it open.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTouchDown = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int abs = (int) Math.abs(mTouchDown - y);
                if (abs > 10) {
                    idMenu.closeMenu();
                }
                break;

        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the model picker; only its result code 1, not RESULT_OK, is passed
        // straight back to this screen's caller.
        if (requestCode == 1 && resultCode == 1) {
            setResult(resultCode, data);
            finish();
        }
    }

    public void finishBrandActivity() {
        if (shouldFinish) finish();
    }

    @Override
    public void setPresenter(BrandFilterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setHotBrandList(List<Brand> hotBrandList) {
        // A null list is ignored; the adapter is attached to the grid only after its data is set.
        if (hotBrandList == null) {
            return;
        }
        Log.e("setHotBrandList", "hotBrandList d");
        brandHotAdapter.setBrandList(hotBrandList);
        gridView.setAdapter(brandHotAdapter);
    }

    @Override
    public void startRequestAllBrandList() {
        // Loading is shown only when no brands are displayed yet, so a retry does not cover an
        // existing list.
        if (brandAdapter.isEmpty())
            brandStatusView.showLoading();
    }

    @Override
    public void successRequestAllBrandList(List<Brand> allBrandList) {
        brandStatusView.hideAll();

        brandAdapter.setBrandList(allBrandList);
        // Initial selection happens only for a real brand id, because "0" and empty mean no
        // preselection.
        if (!TextUtils.isEmpty(brandId)
                && !"0".equals(brandId)) {
            selectInitialBrand(allBrandList);
        }

        // The sidebar listener is installed only after data arrives, so section lookups always run
        // against the loaded list.
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = brandAdapter.positionOfSection(s);
                lvCommonBrand.setSelection(position + 1);
            }
        });
    }

    @Override
    public void failureRequestAllBrandList() {
        // The retry view appears only when nothing is displayed; tapping it repeats the full brand
        // request.
        if (brandAdapter.isEmpty()) {
            // 显示网络请求失败状态
            brandStatusView.showNoNetworkWithRetry(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    presenter.requestAllBrandList();
                }
            });
        }
    }

    @Override
    public void startRequestSerieList() {
        // serieAdapter is always created in showBrandDetail before loadSerieList is requested, so
        // it exists by the time this runs.
        if (serieAdapter.isEmpty()) {
            serieStatusView.showLoading();
        }
    }

    /**
     * Marks and scrolls to the initial series. When serieId is empty or "0", series entry 1 is
     * marked only if the name is "不限车系" and the shown brand is the initial brand. Otherwise the
     * market origin matches the part of serieId before the first "_" (so "45_2" becomes "45")
     * against scid, and other origins compare the full serieId with each series id. If nothing
     * matches, entry 0 is marked.
     */
    @Override
    public void successRequestSerieList(ArrayList<Serie> SerieList) {
        serieStatusView.hideAll();

        serieAdapter.setData(SerieList);
        serieAdapter.setKeyword(origin);
        if (SerieList != null && SerieList.size() > 0) {
            int itemsSeStyleSize = 0;
            int itemPositionIndex = 0;
            if (TextUtils.isEmpty(serieId) || "0".equals(serieId)) {
                if ("不限车系".equals(serieName)
                        && brand != null && brand.getBrandid().equals(brandId)) {
                    Serie s = serieAdapter.getSerie(1);
                    if (s != null) {
                        s.setSelectState("1");
                    }
                }
                itemPositionIndex = 0;
            } else {
                String tempString = serieId;
                int index = serieId.indexOf("_");
                if (index > 0) {
                    tempString = serieId.substring(0, index);
                }

                int serieIndex = 0;
                for (int i = 0; i < SerieList.size(); i++) {
                    // Counts type-1 entries up to and including the match. For example, a match at
                    // i=7 with three type-1 entries at or before it scrolls to position 4.
                    if (SerieList.get(i).getItemType() == 1) {
                        itemsSeStyleSize++;
                    }
                    if ("market".equals(origin)) {
                        if (tempString != null
                                && SerieList.get(i).getScid() != null
                                && SerieList.get(i).getScid().contains(tempString)) {
                            serieIndex = i;
                            itemPositionIndex = i - itemsSeStyleSize;
                            break;
                        }

                    } else {
                        if (serieId != null && serieId.equals(SerieList.get(i).getSerieid())) {
                            serieIndex = i;
                            itemPositionIndex = i - itemsSeStyleSize;
                            break;
                        }
                    }
                }
                Serie s = serieAdapter.getSerie(serieIndex);
                if (s != null) {
                    s.setSelectState("1");
                }
            }
            lvSerie.setSelection(itemPositionIndex);
        }

        // 是否隐藏货源数量
        if ("half_price_direct".equals(origin)|| halfPriceDirect
                || "sort_bar_personal_origin".equals(origin)
                || "ask_question_brand".equals(origin)
                || "c2b_seller_car".equals(origin)) {
            serieAdapter.setHideCounter(true);
        }
    }

    @Override
    public void failureRequestSerieList(final String brandKey) {
        // The brand key is kept so the retry reloads the same brand's series.
        if (serieAdapter.isEmpty()) {
            serieStatusView.showNoNetworkWithRetry(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    presenter.loadSerieList(brandKey);
                }
            });
        }
    }

    /**
     * Has no body.
     */
    public void successRequestSerieListNew(ArrayList<SerieNew> SerieNew, ArrayList<SerieNew> Serieopen) {

    }

    @Override
    public String getOrigin() {
        return origin;
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void showToast(String mString) {
        Toast.makeText(this, mString, Toast.LENGTH_SHORT).show();
    }

    /**
     * When the current brand is "0", filterBean takes the alternate bean's brand and series
     * objects themselves, not copies. The button text is the prefix, then the brand text, then the
     * series text unless the series is "0", then a closing bracket and then the given text. The
     * button is shown only for a non-zero brand on the home_brand_direct origin.
     */
    @Override
    public void showLastBrandCount(String text) {
        FilteUIBean filteUIBeanAlt = CommonGlobal.filteUiBeanAlt;
        if ("0".equals(filterBean.pin_pai.getId())) {
            filterBean.pin_pai = filteUIBeanAlt.pin_pai;
            filterBean.che_xi = filteUIBeanAlt.che_xi;
        }
        if (!"0".equals(filterBean.pin_pai.getId())
                && "home_brand_direct".equals(origin)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("您上次选择的[");
            stringBuffer.append(filterBean.pin_pai.getText());
            if (!"0".equals(filterBean.che_xi.getId())) {
                stringBuffer.append(filterBean.che_xi.getText());
            }
            stringBuffer.append("]");
            if (!TextUtils.isEmpty(text)) {
                stringBuffer.append(text);
            }
            btLastChoose.setText(stringBuffer.toString());
            btLastChoose.setVisibility(View.VISIBLE);
        }
    }
}
