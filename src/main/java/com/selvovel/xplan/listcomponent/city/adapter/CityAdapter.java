/*
 * Drives a pinned-section city list in which each row is a CityPackage that is either a letter
 * title or a grid of cities. bindView casts the row, and bindCityPackage shows either the title
 * views or the grid views, giving each grid row a new CityGridViewAdapter. A tap on a city marks
 * it selected and stores it in the injected city services unless source is "add_clue". The tap
 * then logs the click and finishes the hosting Activity with the CityBean as its result.
 * indexOfSection maps an index letter to a row.
 */
package com.selvovel.xplan.listcomponent.city.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;
import com.selvovel.xplan.commonbeans.car.CityBean;
import com.selvovel.xplan.commonbeans.car.CityPackage;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.routerservice.DetailService;
import com.selvovel.xplan.utils.XStatisticManager;

import java.util.ArrayList;

public class CityAdapter extends EAdapter
        implements PinnedSectionListView.PinnedSectionListAdapter{
    private boolean showSelected = true;
    private String selectedCityId;
    private String source;
    private String lastCityId;
    DetailService detailService;
    CityService cityService;

    /**
     * Injection runs in the constructor, so detailService and cityService are filled before any
     * row is bound or tapped.
     */
    public CityAdapter(ArrayList list, Context context, int layoutID) {
        super(list, context, layoutID);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void bindView(EViewHolder holder, Object item, final int position, View convertView, ViewGroup parent) {
        CityPackage cityPackage = (CityPackage) item;
        bindCityPackage(holder, cityPackage, position, convertView, parent);
    }

    /**
     * Returns the CityPackage itself; a position outside the list throws.
     */
    public Object getItem(int position) {
        return getCityPackage(position);
    }

    /**
     * Only grid rows count as enabled, so title rows receive no list clicks.
     */
    @Override
    public boolean isEnabled(int position){
        return getCityPackage(position).itemType == CityPackage.CONTENT;
    }


    /**
     * This works because getItemViewType returns itemType, so title rows are the ones kept pinned
     * at the top.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType){
        return viewType == CityPackage.TITLE;
    }

    public void bindCityPackage(final EViewHolder holder, final CityPackage cityPackage, final int position, View convertView, final ViewGroup parent){
        setItemVisibility(holder, cityPackage.itemType);
        final TextView tvPinYin = (TextView) holder.findView(R.id.tvPinYin);
        RelativeLayout vgItemTitle = (RelativeLayout) holder.findView(R.id.vgItemTitle);
        RelativeLayout vgItemLayout = (RelativeLayout) holder.findView(R.id.vgItemLayout);
        TextView tvCityName = (TextView) holder.findView(R.id.tvCityName);

        MyGridView gvCity = (MyGridView) holder.findView(R.id.gvCity);
        // Each bind starts from lastCityId, so a city picked by a tap in one grid is not carried
        // into rows bound later.
        selectedCityId = lastCityId;

        // 0: 拼音标题, 1: 城市网格
        switch(cityPackage.itemType){
            case CityPackage.TITLE:
                tvPinYin.setText(cityPackage.getCityTitle());
                break;

            case CityPackage.CONTENT:
                final int city_layout_id = R.layout.list_city_activity_gridview_item;
                // The hot-city grid is detected by its first city's flag and given 20 px of
                // vertical padding. get(0) needs at least one city in every content row.
                if ("1".equals(cityPackage.getCityBeanList().get(0).getIs_hot_city())) {
                    gvCity.setPadding(0, 20, 0, 20);
                }
                // A fresh grid adapter is made on each bind, and the city list must really be an
                // ArrayList for the cast to hold.
                final CityGridViewAdapter adapter = new CityGridViewAdapter((ArrayList<CityBean>) cityPackage.getCityBeanList(), context, city_layout_id);
                gvCity.setAdapter(adapter);

                // An empty id is not pushed, which leaves the grid adapter's null default, so no
                // cell is marked.
                if (!TextUtils.isEmpty(selectedCityId)) {
                    adapter.setSelectedCityId(selectedCityId);
                }
                adapter.setShowSelected(showSelected);

                gvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        CityBean cityBean = (CityBean) adapter.getItem(position);
                        if(cityBean != null) {
                            // A city without a search id gets its cityid copied into that field on
                            // the shared bean, and that id becomes the selection.
                            if (cityBean.getSearch_cityid() == null) {
                                cityBean.setSearch_cityid(cityBean.getCityid());

                            }
                            selectedCityId = cityBean.getSearch_cityid();
                        }
                        // For source "add_clue", the pick is only returned to the caller and is
                        // not stored in either service.
                        if (!"add_clue".equals(source)) {
                            cityService.setCity(cityBean);
                            detailService.setCity(cityBean);

                        }
                        adapter.setSelectedCityId(selectedCityId);
                        XStatisticManager.trackClick(true, "x_1", "city_choice", "cityid", cityBean.getCityid());
                        // The caller gets the CityBean under "city_bean" with RESULT_OK; context
                        // must be an Activity for these casts to work.
                        Intent intent = new Intent();
                        intent.putExtra("city_bean", cityBean);
                        ((Activity)context).setResult(Activity.RESULT_OK, intent);
                        ((Activity)context).finish();
                    }
                });
                break;
        }
    }

    /**
     * Only compared against "add_clue" when a city is tapped, so it must be set before the user
     * picks.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 设置view的可见性
     */
    private void setItemVisibility(EViewHolder holder,int itemType){
        // itemType is the row's CityPackage type, not a View visibility constant. Any value other
        // than 0 or 1 leaves both views as they were.
        switch(itemType){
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

    /**
     * Returns itemType itself, so title rows and grid rows are recycled separately.
     */
    @Override
    public int getItemViewType(int position){
        CityPackage cityPackage = getCityPackage(position);
        return cityPackage.itemType;
    }

    public CityPackage getCityPackage(int position){
        return (CityPackage)items.get(position);
    }

    /**
     * Scans rows in order and returns the first whose title equals section; for example, titles
     * "A" at row 0 and "B" at row 5 give 5 for "B". With no match, "热" falls back to row 0 and
     * anything else gives -1. A null section throws.
     */
    public int indexOfSection(String section){
        for(int i=0; i<getCount(); i++){
            if(section.equals(getCityPackage(i).getCityTitle())){
                return i;
            }
        }
        if(section.equals("热")){
            return 0;
        } else {
            return -1;
        }
    }

}
