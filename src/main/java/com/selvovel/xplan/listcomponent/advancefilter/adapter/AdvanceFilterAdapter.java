/*
 * Feeds a grid of car filter options, showing each option's optional icon and its name and drawing
 * the option at selectedIndex as checked. It follows the same recycling and selection flow as the
 * category adapter, but lays items out in a LinearLayout and hides the icon when none is given.
 */
package com.selvovel.xplan.listcomponent.advancefilter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.xplan.commonbeans.car.CarFilterBean;
import com.selvovel.xplan.listcomponent.R;

import java.util.List;

public class AdvanceFilterAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CarFilterBean> filters;
    private Context context;
    /**
     * Defaults to 0, which highlights the first option before any call to setSelectedIndex.
     */
    private int selectedIndex;

    @Override
    public Object getItem(int position) {
        return getFilter(position);
    }

    public AdvanceFilterAdapter(Context context, List<CarFilterBean> models) {

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.filters = models;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of failing.
        return this.filters == null ? 0 : this.filters.size();
    }

    public CarFilterBean getFilter(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up once per new cell and cached in the tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_advancefilter_gridview_item, parent, false);
            holder = new ViewHolder();

            holder.layout = (LinearLayout) convertView.findViewById(R.id.llItem);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivItem);
            holder.name = (TextView) convertView.findViewById(R.id.tvItem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarFilterBean item = filters.get(position);
        // A resource id of 0 means no icon, so the view is removed from layout with GONE; VISIBLE
        // is set again explicitly because a recycled cell may have been hidden.
        if (item.getIconResId() != 0){
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(item.getIconResId());
        }else {
            holder.icon.setVisibility(View.GONE);
        }

        // Empty or null names still set text, so a recycled cell does not show another option's
        // name.
        if (!TextUtils.isEmpty(item.getName())) {
            holder.name.setText(item.getName());
        } else {
            holder.name.setText("");
        }
        // Both branches reset the background and colour, since a recycled cell keeps the look of
        // its earlier position.
        if (position == selectedIndex){
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.list_advance_category_checked));
            holder.name.setTextColor(context.getResources().getColor(R.color.color_f85d00));
        }else {
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.list_advance_category_default));
            holder.name.setTextColor(context.getResources().getColor(R.color.color_585858));
        }
        return convertView;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Redraws so the previous highlight is cleared and the new one is drawn.
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    private final class ViewHolder{
        LinearLayout layout;
        ImageView icon;
        TextView name;
    }
}
