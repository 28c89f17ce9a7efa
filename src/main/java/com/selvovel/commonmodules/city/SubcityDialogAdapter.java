/*
 * Adapts a list of BaseCityView to the sub-city dialog's rows, showing each city's name in a
 * recycled view whose TextView is cached in a ViewHolder tag. A null list yields zero rows, and
 * item ids are simply positions.
 */
package com.selvovel.commonmodules.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.ImageUtils;
import com.selvovel.modules.dependence.bean.BaseCityView;

import java.util.List;

/**
 * Subcity dialog's adapter.
 */
public class SubcityDialogAdapter extends BaseAdapter {

    //<editor-fold desc="FIELDS">
    private Context context;
    private List<BaseCityView> cityList;

    private Object lock = new Object();
    //</editor-fold>

    static class ViewHolder {
        TextView textView;
    }

    public SubcityDialogAdapter(List<BaseCityView> cityList, Context context) {
        this.cityList = cityList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.cityList == null ? 0 : cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return getCityAt(position);
    }

    public BaseCityView getCityAt(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new view is inflated only when there is none to recycle. Otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.common_item_listview_subcity, parent, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tvItemSubcity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (cityList != null) {
            String cityName = cityList.get(position).getCityname();
            holder.textView.setText(cityName);
        }

        // The first row gets the top background and the last row gets the last-row background. A
        // single-row list gets only the top one because of the else-if.
        if (position == 0) {
            ImageUtils.setBackgroundRes(convertView, R.drawable.bg_bottom_subcity_top_item);
        } else if (position == (cityList.size() - 1)) {
            ImageUtils.setBackgroundRes(convertView, R.drawable.bg_bottom_subcity_last_item);
        }

        return convertView;
    }

}
