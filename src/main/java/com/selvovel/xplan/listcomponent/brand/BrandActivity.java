/*
 * Lets the user pick a car brand and then one of its series, and returns both to the calling
 * screen. Brands arrive grouped by letter and are flattened into a pinned-section list whose first
 * row is a header grid of hot brands; a side letter bar jumps within that list. Choosing a brand,
 * from the list or from the grid, opens a right-hand menu and requests that brand's series, which
 * arrive through the view model's SerieInfo stream. Choosing a series, or the brand whose id is
 * "0", puts the choice into the result intent and into CommonParams. initData first restores the
 * previous choice from CommonParams, so the list scrolls back to it.
 */
package com.selvovel.xplan.listcomponent.brand;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.mvvm.utils.Json;
import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;
import com.selvovel.supportlib.baseui.widget.SideBar;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.car.BrandBean;
import com.selvovel.xplan.commonbeans.car.SerieInfo;
import com.selvovel.xplan.commonbeans.car.SerireTPGBean;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.brand.adapter.BrandAdapter;
import com.selvovel.xplan.listcomponent.brand.adapter.BrandHotAdapter;
import com.selvovel.xplan.listcomponent.brand.adapter.SerieFilterAdapter;
import com.selvovel.xplan.listcomponent.car.utils.CommonParams;
import com.selvovel.commonmodules.view.ClickRightMenu;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.utils.XStatisticManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrandActivity extends XplanBaseActivity implements
        View.OnTouchListener, BrandHotAdapter.OnBrandHotItemClickListener, SerieFilterAdapter.OnItemClickListener,
        ClickRightMenu.OnMenuOpenListener {

    /**
     * Values of selectionType, which tell which adapter currentPosition indexes into.
     */
    public static final int HOT_BRAND = 0x01;
    public static final int LIST_BRAND = 0x02;

    private BrandViewModule viewModule;

    private ViewGroup containerView, menuContainer;
    private SideBar sideBar;
    private TextView dialogText;
    private PinnedSectionListView serieList, brandList;
    private ClickRightMenu rightMenu;
    private MyGridView hotBrandGrid;
    private BrandHotAdapter hotAdapter;
    private SerieFilterAdapter serieAdapter;
    private BrandAdapter brandAdapter;
    private BrandBean selectedBrand; // 当前选中品牌
    /**
     * Index labels for the side bar; brandAdapter.findPosition resolves each label to a position
     * in the brand list.
     */
    private String[] letters = new String[]{"热", "★", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"};
    /**
     * "0" means no brand or series; restoreSelection overwrites these before any data arrives.
     */
    private String selectedBrandId = "0";
    private String selectedSerieId = "0";
    private String selectedSerieName = "";
    /**
     * Index into brandAdapter under LIST_BRAND, or into hotAdapter under HOT_BRAND; OnItemClick
     * reads it against the matching adapter.
     */
    private int currentPosition;
    /**
     * Vertical position of the last touch-down on the brand list, which onTouch uses to detect a
     * drag.
     */
    private float downY;
    private ImageView brandIcon;
    private TextView brandNameText;
    /**
     * The brand row currently tinted as pressed and the row tinted before it. pressedView is null
     * after a hot-brand pick, so the menu callbacks then tint nothing.
     */
    private View lastPressedView, pressedView;
    /**
     * Flattened brand list shared with brandAdapter, holding group titles and brands in one
     * sequence.
     */
    private List<BrandBean> brandItems = new ArrayList<>();
    private ArrayList<SerireTPGBean> serieItems = new ArrayList<>();
    private List<BrandBean> hotBrands = new ArrayList<>();
    private int selectionType = LIST_BRAND;

    @Override
    public int getLayoutId() {
        return R.layout.list_brand_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        containerView = (ViewGroup) findViewById(R.id.vgContainer);
        menuContainer = (ViewGroup) findViewById(R.id.vgContainerMenu);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        dialogText = (TextView) findViewById(R.id.tv_dialog);
        rightMenu = (ClickRightMenu) findViewById(R.id.id_menu);
        rightMenu.setOnMenuOpenListener(this);
        brandList = (PinnedSectionListView) findViewById(R.id.lvCommonBrand);

        serieList = (PinnedSectionListView) findViewById(R.id.lvSerie);

        // 初始化热门品牌
        ViewGroup hotView = (ViewGroup) getLayoutInflater().inflate(R.layout.list_brand_activity_hot, null);
        hotBrandGrid = (MyGridView) hotView.findViewById(R.id.gvBrandHot);
        hotAdapter = new BrandHotAdapter(hotBrands, this);
        hotBrandGrid.setAdapter(hotAdapter);
        // Adding the hot grid as a header shifts every brand row down by one list position; the
        // click handler and the later side-bar listener both correct for this.
        brandList.addHeaderView(hotView);
        brandList.setOnTouchListener(this);
        brandList.setShadowVisible(false);
        serieList.setShadowVisible(false);
        brandAdapter = new BrandAdapter(brandItems, this);
        brandList.setAdapter(brandAdapter);
        brandIcon = (ImageView) findViewById(R.id.ivBrandIcom);
        brandNameText = (TextView) findViewById(R.id.tvBrandName);
        sideBar.setTextView(dialogText);
        sideBar.setLetter(letters);
        // Provisional letter handler. showBrands replaces it once brands load, adding the header
        // offset that this one leaves out.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String letter, int index) {
                int position = brandAdapter.findPosition(letter);
                brandList.setSelection(position);

            }
        });
        brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Converts the list position to an adapter index by skipping the hot header, e.g.
                // list position 3 becomes brandAdapter index 2.
                position = position - 1;
                selectedBrand = brandAdapter.getBrand(position);
                // A brand with id "0" needs no series, so the choice is stored and returned at
                // once without opening the menu.
                if ("0".equals(selectedBrand.getBrandid())) {
                    Intent intent = new Intent();
                    intent.putExtra("brand_bean", brandAdapter.getBrand(position));
                    setResult(RESULT_OK, intent);
                    CommonParams.getInstance().setBrandBean(brandAdapter.getBrand(position));
                    finish();
                    XStatisticManager.trackClick(true, "x_1", "brand_filter", "brandid", brandAdapter.getBrand(currentPosition).getBrandid(),
                            "serieid", "0");
                } else {
                    // Marks only the clicked brand with select state "1" and clears all the
                    // others, so the adapter shows a single selection after the redraw.
                    if (brandAdapter.getBrands() != null) {
                        for (int i = 0; i < brandAdapter.getBrands().size(); i++) {
                            BrandBean item = brandAdapter.getBrands().get(i);
                            if (item != null) {
                                if (i == position) {
                                    item.setSelectState("1");
                                } else {
                                    item.setSelectState(null);
                                }
                            }
                        }
                    }
                    brandAdapter.notifyDataSetChanged();

                    pressedView = view;
                    // Resets the previous row's background only when a different row was pressed;
                    // the new row is then tinted as pressed.
                    if (pressedView != lastPressedView) {
                        if (lastPressedView != null) {
                            setItemState(lastPressedView, "default");
                        }
                    }
                    setItemState(pressedView, "pressed");
                    lastPressedView = pressedView;
                    applyBrand(brandAdapter.getBrand(position));
                }
                // Recorded for OnItemClick, which reads currentPosition from brandAdapter when the
                // type is LIST_BRAND.
                selectionType = LIST_BRAND;
                currentPosition = position;
            }

        });

    }


    @Override
    public void initData() {
        // Restoring comes before binding because the brand and series callbacks compare against
        // the restored ids.
        restoreSelection();
        bindBrandViewModel();
    }

    private void restoreSelection() {
        BrandBean brand = CommonParams.getInstance().getBrandBean();
        SerireTPGBean serie = CommonParams.getInstance().getSerireTPGBean();
        // A series is restored only together with a brand; when no brand is stored, the series
        // fields keep whatever they already hold.
        if (brand != null) {
            selectedBrandId = brand.getBrandid();
            if (serie != null) {
                selectedSerieId = serie.serieid;
                selectedSerieName = serie.seriename;
            } else {
                selectedSerieId = "0";
                selectedSerieName = "";
            }

        } else {
            selectedBrandId = "0";
        }
    }

    /**
     * 创建ViewModel并监听品牌、车系、热门品牌数据
     */
    private void bindBrandViewModel() {
        // Each observer picks its stream by type. The two brand lists also use the "brand" or
        // "hot" key that BrandViewModule publishes under; the series stream has no key.
        viewModule = createViewModel(BrandViewModule.class);
        viewModule.getSingleLiveData(new Json.TypeToken<Map<String, List<BrandBean>>>() {
        }.getType(), "brand").observe(this, new XplanCallBack<Map<String, List<BrandBean>>>() {
            @Override
            public void onSuccess(Map<String, List<BrandBean>> brands) {
                showBrands(brands);
            }
        });

        viewModule.getSingleLiveData(SerieInfo.class).observe(this, new XplanCallBack<SerieInfo>() {
            @Override
            public void onSuccess(SerieInfo serieInfo) {
                showSeries(serieInfo);
            }
        });

        viewModule.getSingleLiveData(new Json.TypeToken<List<BrandBean>>() {
        }.getType(), "hot").observe(this, new XplanCallBack<List<BrandBean>>() {
            @Override
            public void onSuccess(List<BrandBean> brands) {
                hotAdapter.setBrands(brands);
            }
        });

        // Loading starts only after all three observers are registered.
        loadInitialData();
    }

    private void showSeries(SerieInfo serieInfo) {
        if (serieInfo != null) {
            serieItems.clear();
            // Index 0 is a fixed entry with id "0" that means no series restriction.
            SerireTPGBean serieTPG = new SerireTPGBean("0", "不限车系");
            serieItems.add(serieTPG);
            List<SerireTPGBean> series = serieInfo.getSerie();
            // With no series the adapter is never given the list, so the menu keeps the empty
            // adapter that applyBrand installed.
            if (series != null && series.size() > 0) {
                serieItems.addAll(series);
                serieAdapter.setData(serieItems);
                int selectedPosition = 0;
                if (!TextUtils.isEmpty(selectedSerieId) && !"0".equals(selectedSerieId)) {
                    // Matches by substring, so the first series whose id contains the restored id
                    // wins, e.g. a restored "12" matches an id "123" listed before "12". With no
                    // match, selectedPosition stays 0 and the fixed entry is marked.
                    String mSelectedSerieId = selectedSerieId;

                    // 定位到当前车系
                    for (int j = 0; j < serieAdapter.getCount(); j++) {
                        if (mSelectedSerieId != null && serieAdapter.getSerie(j).getSerieid() != null
                                && serieAdapter.getSerie(j).getSerieid().contains(mSelectedSerieId)) {
                            selectedPosition = j;
                            break;
                        }
                    }
                    SerireTPGBean selectedItem = serieAdapter.getSerie(selectedPosition);
                    if (selectedItem != null) {
                        selectedItem.setSelectState("1");
                    }
                } else {
                    // The fixed entry is marked only when it was the stored choice and the brand
                    // now shown is the stored brand.
                    if ("不限车系".equals(selectedSerieName)
                            && selectedBrand != null
                            && selectedBrand.getBrandid().equals(selectedBrandId)) {
                        SerireTPGBean selectedItem = serieAdapter.getSerie(0);
                        if (selectedItem != null) {
                            selectedItem.setSelectState("1");
                        }
                    }
                }
                // Scrolls the series menu to the marked entry, or to the top.
                serieList.setSelection(selectedPosition);
            }
        }
    }

    private void showBrands(Map<String, List<BrandBean>> brands) {
        if (brands != null) {
            // The received group lists are changed in place: each gets a TITLE bean holding its
            // key inserted at index 0 before it is appended, e.g. key "A" with two brands adds
            // three rows. Groups follow the map's iteration order.
            brandItems.clear();
            for (Map.Entry<String, List<BrandBean>> entry : brands.entrySet()) {
                List<BrandBean> brandBeans = entry.getValue();
                BrandBean listHeadBean = new BrandBean();
                listHeadBean.itemType = BrandBean.TITLE;
                listHeadBean.setBrandename(entry.getKey());
                brandBeans.add(0, listHeadBean);
                brandItems.addAll(brandBeans);
            }
            brandAdapter.setBrands(brandItems);

            // Only a restored brand with a real id triggers scrolling and reopening its series.
            if (!TextUtils.isEmpty(selectedBrandId) && !"0".equals(selectedBrandId)) {
                scrollToBrand(brandItems);
            }

            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(String letter, int index) {
                    int position = brandAdapter.findPosition(letter);
                    // Adds one for the hot header row, which the first listener in initView leaves
                    // out.
                    brandList.setSelection(position + 1);

                }
            });
        }
    }

    private void scrollToBrand(List<BrandBean> brands) {
        if (brands == null || brands.size() == 0) {
            return;
        }

        // If the id is never found, index 0 is used and selectedBrand keeps its previous value.
        int selectedBrandPosition = 0;
        boolean isInList = false;
        for (int i = 0; i < brands.size(); i++) {
            if (selectedBrandId.equals(brands.get(i).getBrandid())) {
                selectedBrandPosition = i;
                selectedBrand = brands.get(i);
                if (brands.get(i).itemType == BrandBean.CONTENT) {
                    isInList = true;
                } else {
                    isInList = false;
                }
                break;
            }
        }
        // Incremented for the header row, so getBrand(selectedBrandPosition - 1) reads the matched
        // adapter index again.
        selectedBrandPosition++;
        BrandBean selectedItem = brandAdapter.getBrand(selectedBrandPosition - 1);
        if (selectedItem != null) {
            selectedItem.setSelectState("1");
        }
        // A matched brand row scrolls to list position i, one row above the brand, e.g. adapter
        // index 5 gives setSelection(5), while a matched title gives 6. currentPosition takes the
        // same value, so for a brand row it equals the adapter index that OnItemClick later reads.
        brandList.setSelection(selectedBrandPosition - (isInList ? 1 : 0));
        currentPosition = selectedBrandPosition - (isInList ? 1 : 0);
        // Any non-empty id, "0" included, reopens the series menu for the restored brand.
        if (!TextUtils.isEmpty(selectedSerieId)) { // 请求车系数据
            applyBrand(selectedItem);
        }
    }

    private void requestBrands() {
        viewModule.loadBrands();
    }

    private void loadSeries(String brandId) {
        viewModule.loadSerieInfo(brandId);
    }

    private void loadInitialData() {
        viewModule.loadHotBrands();
        // 初始化品牌
        requestBrands();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records where the touch went down, then closes the series menu once the finger has moved
        // more than 10 pixels vertically, so scrolling the brand list dismisses the menu.
        switch (event.getAction()) { // 获取当前触屏位置
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if ((int) Math.abs(downY - event.getY()) > 10) {
                    rightMenu.closeMenu();
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void onBrandHotItemClick(int position, BrandBean brand) {

        // Clears the tint on the last pressed list row; setItemState ignores a null view.
        if (lastPressedView != null || pressedView != null) {
            setItemState(lastPressedView, "default");
        }
        selectionType = HOT_BRAND;
        // With no pressed row, the menu open and close callbacks tint nothing while a hot brand is
        // shown.
        pressedView = null;
        selectedBrand = brand;
        applyBrand(selectedBrand);
        // Here position indexes hotAdapter, which matches selectionType HOT_BRAND.
        currentPosition = position;
    }


    @Override
    public void onMenuOpen() {
        // Keeps the chosen row tinted while the menu is open and hides the letter bar until the
        // menu closes.
        setItemState(pressedView, "pressed");
        sideBar.setVisibility(View.GONE);
    }


    @Override
    public void onMenuClose() {
        setItemState(pressedView, "default");
        sideBar.setVisibility(View.VISIBLE);
    }

    /**
     * 选中当前品牌（打开右侧菜单，请求车系等）
     */
    private void applyBrand(BrandBean item) {
        // A fresh adapter with no data replaces the previous brand's series right away; showSeries
        // fills it when the SerieInfo response arrives.
        serieAdapter = new SerieFilterAdapter(null, this, R.layout.list_brand_activity_serie_item, this);
        serieList.setAdapter(serieAdapter);

        ImageOptions imageOptions = new ImageOptions.Builder(brandIcon, item.getBrandimg())
                .setPlaceholder(R.drawable.common_car_serier_loading)
                .setFailureImage(R.drawable.common_car_serier_loading)
                .build();
        ImageLoader.getInstance().display(imageOptions);

        brandNameText.setText(item.getBrandname());

        // Opens the menu only if it is closed; picking another brand while it is open just
        // refreshes its contents.
        if (!rightMenu.isOpen) {
            rightMenu.openMenu();
        }
        // The result of the series request reaches showSeries through the SerieInfo observer set
        // up in bindBrandViewModel.
        loadSeries(item.getBrandid());
    }

    /**
     * 设置item默认状态(弹出右视图过程中item状态改变)
     */
    private void setItemState(View view, String state) {
        if (view != null) {
            // Any state other than "pressed", unknown strings included, resets the row to white.
            if ("default".equals(state)) {
                view.findViewById(R.id.vgItemLayout)
                        .setBackgroundColor(getResources().getColor(R.color.white));
            } else if ("pressed".equals(state)) {
                // The pressed state uses a low-alpha tint rather than a resource colour.
                view.findViewById(R.id.vgItemLayout)
                        .setBackgroundColor(Color.parseColor("#08f85d00"));
            } else {
                view.findViewById(R.id.vgItemLayout)
                        .setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }


    /**
     * Returns brand and series to the caller and stores both in CommonParams, where
     * restoreSelection reads them on the next visit.
     */
    @Override
    public void OnItemClick(SerireTPGBean item) {
        Log.d(TAG, "OnItemClick");
        Intent intent = new Intent();
        // currentPosition is read against the adapter that selectionType names, since list
        // positions and hot positions index different lists.
        if (selectionType == LIST_BRAND) {
            CommonParams.getInstance().setBrandBean(brandAdapter.getBrand(currentPosition));
            intent.putExtra("brand_bean", brandAdapter.getBrand(currentPosition));
            XStatisticManager.trackClick(true, "x_1", "brand_filter", "brandid", brandAdapter.getBrand(currentPosition).getBrandid(), "seriesid", item.scid);
        } else if (selectionType == HOT_BRAND) {
            CommonParams.getInstance().setBrandBean(hotAdapter.getBrand(currentPosition));
            intent.putExtra("brand_bean", hotAdapter.getBrand(currentPosition));
            XStatisticManager.trackClick(true, "x_1", "brand_filter", "brandid", hotAdapter.getBrand(currentPosition).getBrandid(), "seriesid", item.scid);
        }
        CommonParams.getInstance().setSerireTPGBean(item);
        intent.putExtra("serie_bean", item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
