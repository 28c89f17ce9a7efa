/*
 * Backs a pinned-section city list in which each CityPackage row is either a letter title or a
 * content row holding a nested GridView of CityView cells. bindItem picks the city id to highlight
 * based on pageType, builds a fresh CityGridViewAdapter for each content row, and attaches a click
 * listener to it. A click on a city whose isopen is "1" opens a SubcityDialogHelper; any other
 * click resolves the pick at once. Depending on pageType, the pick is either returned through the
 * hosting Activity's Intent, or saved with SPUtils (setting cityChanged) before the Activity
 * finishes. The context must be an Activity, and callBack must be set before any content row
 * binds.
 */
package com.selvovel.commonmodules.city.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.bean.CityPackage;
import com.selvovel.commonmodules.city.ChooseCityActivity;
import com.selvovel.commonmodules.city.SubcityDialogHelper;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.StatisticEventUtils;
import com.selvovel.commonmodules.utils.ZhuGeEvent;
import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;
import com.selvovel.modules.dependence.bean.BaseCityView;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.impl.CommonLibModuleImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Raw list-view adapter used by city selection pages.
 */
public class CityAdapter extends EAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Set to true once a pick differs from the market module's stored search city id; nothing in
     * this class resets it, so isCityChanged stays true for the adapter's lifetime.
     */
    private boolean cityChanged;
    /**
     * Shared by every row: each bindItem call overwrites it from the page-dependent source, and
     * each click overwrites it with the picked search id.
     */
    private String cityId;
    private CityViewCallBack callBack;

    /**
     * Compared against literal page names both when choosing the highlighted id and when deciding
     * how a click finishes the page; null takes the default paths.
     */
    private String pageType;
    /**
     * Copied into each grid adapter at bind time, and setEnableSelection does not notify, so a
     * change shows only on the next bind.
     */
    private boolean enableSelection = true;
    /**
     * Highlighted id used only for the "c2b_seller_car" and "c2b_to_evaluate" pages.
     */
    private String defaultCityId;

    /**
     * The cast means every item in the list must be a CityPackage.
     */
    @Override
    public void bindView(EViewHolder holder, Object data, int position, View convertView, ViewGroup parent) {
        bindItem(holder, (CityPackage) data, position, convertView, parent);
    }

    @Override
    public Object getItem(int i) {
        return getCityPackage(i);
    }

    public CityAdapter(ArrayList list, Context context, int layout) {
        super(list, context, layout);

    }

    /**
     * The grid adapter is recreated on every bind, so the selection and listener state of a
     * recycled row never carries over from the row it last showed.
     */
    public void bindItem(final EViewHolder holder, CityPackage cityPackage, final int pos, View convertView, ViewGroup parent) {
        // Runs before any data binding, so a recycled view that last showed the other row type
        // switches its title and content halves correctly.
        updateItemVisibility(holder, cityPackage.itemType);

        TextView tvPinYin = (TextView) holder.findView(R.id.tvPinYin);
        RelativeLayout vgItemTitle = (RelativeLayout) holder.findView(R.id.vgItemTitle);
        final RelativeLayout vgItemLayout = (RelativeLayout) holder.findView(R.id.vgItemLayout);
        TextView tvCityName = (TextView) holder.findView(R.id.tvCityName);
        final GridView gridView = (GridView) holder.findView(R.id.gvCity);
        final CityGridViewAdapter gridAdapter;

        // Example: "subscript_enter_advance" reads the app module's id, and is left unchanged if
        // that module is absent; "c2b_to_evaluate" uses defaultCityId; null or any other page uses
        // the market module's search city id.
        if ("subscript_enter_advance".equals(pageType)) {
            if (CommonLibModuleImpl.getU2AppModule() != null) {
                cityId = CommonLibModuleImpl.getU2AppModule().getCityId();
            }
        } else {
            if ("c2b_seller_car".equals(pageType) || "c2b_to_evaluate".equals(pageType)) {
                cityId = defaultCityId;
            } else {
                cityId = CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).getSearch_cityid();
            }
        }

        final int itemViewType = cityPackage.itemType;
        switch (itemViewType) {
            case CityPackage.TITLE:
                tvPinYin.setText(cityPackage.getCityTitle());
                break;
            case CityPackage.CONTENT:
                int idGvResource = R.layout.common_item_city_gridview;
                List cityViews = cityPackage.getCityViewList();
                //组热门
                if ("1".equals(((CityView) cityViews.get(0)).getIs_hot_city())) {
                    gridView.setPadding(0, 20, 0, 20);
                }

                gridAdapter = new CityGridViewAdapter((ArrayList) cityPackage.getCityViewList(), context, idGvResource);
                gridAdapter.setPageType(pageType);
                // This dereferences callBack, so setCallBack must be called before the first
                // content row binds.
                gridAdapter.setSellOrCard(callBack.getSellOrCard());


                gridView.setAdapter(gridAdapter);
                // With an empty id the new adapter keeps a null selectedCityId, so no cell shows
                // the selection mark.
                if (!TextUtils.isEmpty(cityId)) {
                    gridAdapter.setSelectedCityId(cityId);
                }

                gridAdapter.setSelectionEnabled(enableSelection);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        final CityView cityView = (CityView) gridAdapter.getItem(i);
                        String isHotCity = "";
                        // The event property key differs for hot and letter-indexed cities; any
                        // exception from building or tracking the event is swallowed, so tracking
                        // cannot block the selection.
                        if (cityView != null) {
                            isHotCity = cityView.getIs_hot_city();
                            if ("1".equals(isHotCity)) {
                                try {
                                    JSONObject properties = ZhuGeEvent.newProperties();
                                    properties.put("热门城市", cityView.getCityname());
                                    ZhuGeEvent.track(context, "C-城市筛选页-城市筛选", properties);
                                } catch (Exception e) {

                                }
                            } else {
                                try {
                                    JSONObject properties = ZhuGeEvent.newProperties();
                                    properties.put("字母筛选的城市", cityView.getCityname());
                                    ZhuGeEvent.track(context, "C-城市筛选页-城市筛选", properties);
                                } catch (Exception e) {

                                }
                            }
                        }
                        // Only an isopen of exactly "1" opens the sub-city dialog; null or any
                        // other value takes the direct-pick path below.
                        if (cityView.getIsopen() != null && cityView.getIsopen().equals("1")) {
                            List<BaseCityView> subcityList = cityView.getSubcity();
                            final SubcityDialogHelper dialogHelper = new SubcityDialogHelper(context, subcityList, cityView.getCityname());
                            dialogHelper.setOnSubcityChoosenListener(new SubcityDialogHelper.OnSubcityChoosenListener() {
                                @Override
                                public void onSubcityChosen() {

                                    // Runs after the user picks in the dialog; that sub-city's
                                    // search id becomes the adapter-wide cityId.
                                    final BaseCityView subCityView = dialogHelper.getSelectedCity();
                                    //保存城市id
                                    cityId = subCityView.getSearch_cityid();

                                    // For this page the result is returned as a whole CityView
                                    // whose cityid is set to the search id, and the method returns
                                    // before any SPUtils save.
                                    if ("subscript_enter_advance".equals(pageType) && !TextUtils.isEmpty(cityId)) {
                                        CityView cityView = new CityView();
                                        cityView.setCityid(cityId);
                                        cityView.setCityname(subCityView.getCityname());
                                        cityView.setIs_half(subCityView.getIs_half());
                                        cityView.setShed_num(subCityView.getShed_num());
                                        cityView.setSearch_cityid(cityId);
                                        cityView.setIs_sell_car(subCityView.getIs_sell_car());
                                        cityView.setAreaid(subCityView.getAreaid());
                                        cityView.setProvinceid(subCityView.getProvinceid());

                                        Intent intent = ((Activity) context).getIntent();
                                        intent.putExtra("locationCityView", cityView);
                                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                        ((Activity) context).finish();
                                        return;
                                    }

                                    StatisticEventUtils.recordEvent(context, "City_pickup");
                                    //记录是否真的改变了
                                    if (!TextUtils.isEmpty(cityId) && !cityId.equals(CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).getSearch_cityid())) {
                                        cityChanged = true;
                                    }
                                    //保存城市到sp（存集团id）
                                    CityView cityView = new CityView();
                                    cityView.setCityid(subCityView.getCityid());
                                    cityView.setCityname(subCityView.getCityname());
                                    cityView.setIs_half(subCityView.getIs_half());
                                    cityView.setShed_num(subCityView.getShed_num());
                                    cityView.setIs_host_area(subCityView.getIs_host_area());
                                    cityView.setZhigou(subCityView.getZhigou());
                                    cityView.setSearch_cityid(cityId);
                                    cityView.setIs_sell_car(subCityView.getIs_sell_car());
                                    cityView.setAreaid(subCityView.getAreaid());
                                    cityView.setProvinceid(subCityView.getProvinceid());
                                    SPUtils.saveCityView(context, cityView);
                                    gridAdapter.setSelectedCityId(cityId);

                                    // On the splash page the main activity is started before this
                                    // chooser finishes, so the user lands in the app rather than
                                    // returning to the splash screen.
                                    if ("splash".equals(pageType)) {
                                        Intent intent = new Intent();
                                        if (CommonLibModuleImpl.getU2AppModule() != null) {
                                            CommonLibModuleImpl.getU2AppModule().startMainActivity((Activity) context, intent);
                                        }
                                    }
                                    SPUtils.markFirstChangeCityDone(context);
                                    ((Activity) context).finish();

                                }
                            });

                            dialogHelper.show();

                        } else {
                            // Direct pick: for every page branch below, cityId and the
                            // "City_pickup" event are updated first.
                            cityId = cityView.getSearch_cityid();
                            StatisticEventUtils.recordEvent(context, "City_pickup");

                            // This page returns result code 2 instead of RESULT_OK and mirrors
                            // that code on ChooseCityActivity, so the context must be that
                            // Activity here.
                            if ("seller_car_collection".equals(pageType)) {

                                CityView cityView2 = (CityView) gridAdapter.getItem(i);
                                Intent intent = ((Activity) context).getIntent();
                                intent.putExtra("city_id", cityView2.getCityid());
                                intent.putExtra("city_name", cityView2.getCityname());
                                intent.putExtra("is_sell_car", cityView2.getIs_sell_car());
                                ((Activity) context).setResult(2, intent);
                                ((ChooseCityActivity) context).setFinishResultCode(2);
                                ((Activity) context).finish();
                            } else if ("subscript_enter_advance".equals(pageType)) {
                                // Extras are added to the Activity's own launching Intent, which
                                // is then passed back through setResult.
                                Intent intent = ((Activity) context).getIntent();
                                CityView cityView2 = (CityView) gridAdapter.getItem(i);
                                if ("subscript_enter_advance".equals(pageType)) {
                                    //传递的是城市对象
                                    intent.putExtra("locationCityView", cityView2);
                                } else {
                                    if (TextUtils.isEmpty(cityView.getSearch_cityid())) {
                                        intent.putExtra("city_id", cityView2.getCityid());
                                    } else {
                                        intent.putExtra("city_id", cityView.getSearch_cityid());
                                    }
                                    if (!TextUtils.isEmpty(cityView.getIs_sell_car())) {
                                        intent.putExtra("is_c2b", cityView2.getIs_sell_car());
                                    }
                                    intent.putExtra("city_name", cityView2.getCityname());
                                }
                                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                ((Activity) context).finish();
                            } else if ("c2b_seller_car".equals(pageType) || "c2b_to_evaluate".equals(pageType)) {
                                // city_id prefers the search id and falls back to cityid; is_c2b
                                // is added only when is_sell_car is non-empty.
                                Intent intent = ((Activity) context).getIntent();
                                CityView cityView2 = (CityView) gridAdapter.getItem(i);

                                if (TextUtils.isEmpty(cityView.getSearch_cityid())) {
                                    intent.putExtra("city_id", cityView2.getCityid());
                                } else {
                                    intent.putExtra("city_id", cityView.getSearch_cityid());
                                }
                                if (!TextUtils.isEmpty(cityView.getIs_sell_car())) {
                                    // For a city with is_sell_car "0" on a "sell" flow, the
                                    // callback shows its dialog and the method returns without
                                    // setting a result, so the page stays open.
                                    if ("0".equals(cityView.getIs_sell_car()) && "sell".equals(callBack.getSellOrCard())) {
                                        callBack.showUnSupportC2BDialog();
                                        return;
                                    }
                                    intent.putExtra("is_c2b", cityView2.getIs_sell_car());
                                }
                                intent.putExtra("city_name", cityView2.getCityname());
                                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                                ((Activity) context).finish();
                            } else {
                                // Default pages: a missing search id is filled from cityid, e.g.
                                // cityid "12" with a null search id becomes search id "12" before
                                // the comparison below.
                                CityView cityView2 = (CityView) gridAdapter.getItem(i);
                                if (cityView2.getSearch_cityid() == null) {
                                    cityView2.setSearch_cityid(cityView2.getCityid());
                                }

                                // A change is recorded when the picked id is non-null and differs
                                // from the current search id, including when that id is null.
                                if (cityView2.getSearch_cityid() != null && !cityView2.getSearch_cityid().equals(CommonLibModuleImpl.getU2MarketModule().getCityView(CommonGlobal.appContext).getSearch_cityid())) {
                                    cityChanged = true;
                                }

                                //保存城市信息（存进sp集团id）
                                if (cityChanged) {
                                    SPUtils.saveCityView(context, cityView2);
                                }

                                // Updates the highlight, though finish() follows immediately.
                                gridAdapter.setSelectedCityId(cityView2.getSearch_cityid());

                                if ("splash".equals(pageType)) {
                                    Intent intent = new Intent();
                                    if (CommonLibModuleImpl.getU2AppModule() != null) {
                                        CommonLibModuleImpl.getU2AppModule().startMainActivity((Activity) context, intent);
                                    }
                                }

                                // Runs for every default page, not only splash, before the
                                // Activity finishes.
                                SPUtils.markFirstChangeCityDone(context);
                                ((Activity) context).finish();
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Lets the hosting page check after selection whether a different city was chosen in this
     * adapter's lifetime.
     */
    public boolean isCityChanged() {
        return cityChanged;
    }

    /**
     * Notifies because pageType affects both the highlighted id and the grid setup of every bound
     * row.
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
        notifyDataSetChanged();
    }

    /**
     * Types other than TITLE and CONTENT leave both halves as they were.
     */
    private void updateItemVisibility(EViewHolder holder, int type) {
        switch (type) {
            case CityPackage.TITLE:
                holder.findView(R.id.vgItemTitle).setVisibility(View.VISIBLE);
                holder.findView(R.id.vgItemLayout).setVisibility(View.GONE);
                break;
            case CityPackage.CONTENT:
                holder.findView(R.id.vgItemTitle).setVisibility(View.GONE);
                holder.findView(R.id.vgItemLayout).setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setEnableSelection(boolean enable) {
        this.enableSelection = enable;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows cannot be clicked; only content rows, whose grids handle their own clicks,
        // are enabled.
        return getCityPackage(position).itemType == CityPackage.CONTENT;
    }

    @Override
    public int getItemViewType(int position) {
        return getCityPackage(position).itemType;
    }


    /**
     * Casts the raw item list entry; a non-CityPackage item throws ClassCastException here.
     */
    public CityPackage getCityPackage(int pos) {
        return (CityPackage) items.get(pos);
    }

    // title rows (type 0) are pinned
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == CityPackage.TITLE;
    }

    /**
     * Linear scan returning the first row whose title matches; the title must be non-null, and "热"
     * falls back to position 0 when no row carries that title, while any other miss gives -1.
     */
    public int findPositionByTitle(String title) {
        for (int i = 0; i < getCount(); i++) {
            if (title.equals(getCityPackage(i).getCityTitle())) {
                return i;
            }
        }
        if (title.equals("热")) {
            return 0;
        }
        return -1;
    }

    /**
     * Used at bind time only, so call notifyDataSetChanged afterwards if rows are already shown.
     */
    public void setDefaultCityId(String defaultCityId) {
        this.defaultCityId = defaultCityId;
    }

    /**
     * getSellOrCard is read at bind and on c2b clicks; showUnSupportC2BDialog is called when a
     * "sell" flow picks a city with is_sell_car "0".
     */
    public interface CityViewCallBack {
        String getSellOrCard();

        void showUnSupportC2BDialog();
    }

    public void setCallBack(CityViewCallBack callBack) {
        this.callBack = callBack;
    }
}
