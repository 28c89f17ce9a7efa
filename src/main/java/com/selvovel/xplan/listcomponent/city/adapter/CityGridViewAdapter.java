/*
 * Fills one grid of city cells. Each cell shows the city name in a fixed text colour, plus a check
 * mark when its cityid equals selectedCityId and showSelected is true. Hot-city cells hide the
 * mark and get a selector background.
 */
package com.selvovel.xplan.listcomponent.city.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.xplan.commonbeans.car.CityBean;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;

import java.util.ArrayList;

public class CityGridViewAdapter extends EAdapter<CityBean> {

    private String selectedCityId;
    private ArrayList<CityBean> cityList = new ArrayList<>();
    private boolean showSelected = true;
    private String extraTag = null;
    private String extraText = null;
    private Context hostContext;

    public CityGridViewAdapter(ArrayList<CityBean> cityList, Context context, int i) {
        super(cityList, context, i);
        // A null list keeps the field's empty default.
        if (cityList != null) {
            this.cityList = cityList;
        }
        this.hostContext = context;
    }

    @Override
    public void bindView(EViewHolder holder, CityBean item, int position, View convertView, ViewGroup parent) {
        final TextView tvCityName = (TextView) holder.findView(R.id.tvCityName);
        RelativeLayout vgItemLayout = (RelativeLayout) holder.findView(R.id.vgItemLayout);
        tvCityName.setText(item.getCityname());
        tvCityName.setTextColor(hostContext.getResources().getColor(R.color.color_585858));
        // Mark visibility is set only for beans with a cityid and no search id; for other beans
        // this block leaves it as it was.
        if (item.getCityid() != null && item.getSearch_cityid() == null) {
            if (showSelected && item.getCityid().equals(this.selectedCityId)) {
                holder.findView(R.id.ivSelected).setVisibility(View.VISIBLE);
            } else {
                holder.findView(R.id.ivSelected).setVisibility(View.GONE);
            }
        }

        // Runs after the mark logic, so a hot city hides the mark even when it is the selected
        // one.
        if ("1".equals(item.getIs_hot_city())) {
            holder.findView(R.id.ivSelected).setVisibility(View.GONE);
            vgItemLayout.setBackground(hostContext.getResources().getDrawable(R.drawable.list_city_activity_gridview_text_selector));
        }
    }

    /**
     * notifyDataSetChanged rebinds every cell against the new id.
     */
    public void setSelectedCityId(String selectedCityId) {
        this.selectedCityId = selectedCityId;
        this.notifyDataSetChanged();
    }

    /**
     * Does not notify, so the change applies from the next bind.
     */
    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
    }
}
