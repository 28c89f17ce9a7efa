/*
 * Renders the CityView cells of one city-list row: the city name, a selection mark for the city
 * whose cityid equals selectedCityId, and a hot-city background. Text color is reset on each bind
 * to colors captured from the first bound cell, so a recycled cell does not keep the grey used for
 * unsupported cities. setSelectedCityId rebinds through notifyDataSetChanged, while the other
 * setters take effect only at the next bind.
 */
package com.selvovel.commonmodules.city.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;

/**
 * Grid item adapter used inside city list page.
 */
public class CityGridViewAdapter extends EAdapter<CityView> {
    private String selectedCityId;
    /**
     * Holds the constructor's list, or stays an empty list when null was passed.
     */
    private ArrayList<CityView> cityList = new ArrayList<CityView>();
    private boolean selectionEnabled = true;
    private String pageType = null;
    private String sellOrCard = null;
    /**
     * Captured lazily from the first TextView bound, so the layout's own colors serve as the
     * default.
     */
    private ColorStateList defaultCityNameColors;

    public CityGridViewAdapter(ArrayList<CityView> list, Context context, int layout) {
        super(list, context, layout);
        if (list != null) {
            cityList = list;
        }
        // Needed to load the hot-city background drawable in bindView.
        this.hostContext = context;
    }

    private Context hostContext;

    @Override
    public void bindView(EViewHolder holder, CityView data, int position, View convertView, ViewGroup parent) {
        final CityView cityData = data;
        final String cityName = data.getCityname();
        TextView tvCityName = (TextView) holder.findView(R.id.tvCityName);
        RelativeLayout cityItem = (RelativeLayout) holder.findView(R.id.vgItemLayout);
        tvCityName.setText(cityName);
        if (defaultCityNameColors == null) {
            defaultCityNameColors = tvCityName.getTextColors();
        }
        tvCityName.setTextColor(defaultCityNameColors);
        cityItem.setVisibility(View.VISIBLE);

        // On a "sell" flow of the c2b seller page, cities with is_sell_car "0" are greyed out and
        // their item layout is hidden.
        if ("c2b_seller_car".equals(pageType) && "sell".equals(sellOrCard)) {
            String is_sell_car = cityData.getIs_sell_car();
            if ("0".equals(is_sell_car)) {
                tvCityName.setTextColor(Color.rgb(204, 204, 204));
                cityItem.setVisibility(View.GONE);
            }
        }

        // A null cityid leaves the mark as it was, which for a recycled cell may be the previous
        // city's state.
        if (cityData.getCityid() != null) {
            if (selectionEnabled && cityData.getCityid().equals(selectedCityId)) {
                holder.findView(R.id.ivSelected).setVisibility(View.VISIBLE);
            } else {
                holder.findView(R.id.ivSelected).setVisibility(View.GONE);
            }
        }

        // Hot cities never show the selection mark, even when they match selectedCityId.
        if ("1".equals(cityData.getIs_hot_city())) {
            holder.findView(R.id.ivSelected).setVisibility(View.GONE);

            Drawable bg = hostContext.getResources().getDrawable(R.drawable.bg_city_hot_text);
            ViewCompat.setBackground(cityItem, bg);
        }

    }

    public void setSelectedCityId(String selectedCityId) {
        this.selectedCityId = selectedCityId;
        notifyDataSetChanged();
    }

    public void setSelectionEnabled(boolean enable) {
        this.selectionEnabled = enable;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSellOrCard(String sellOrCard) {
        this.sellOrCard = sellOrCard;
    }
}
