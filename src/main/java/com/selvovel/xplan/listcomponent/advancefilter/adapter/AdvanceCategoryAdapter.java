/*
 * Feeds a grid of car categories in which each cell shows the category's icon resource and name.
 * The cell at selectedIndex is drawn with the checked background and accent text colour. The list
 * is held by reference as passed in, and selection changes go through setSelectedIndex, which
 * redraws the grid.
 */
package com.selvovel.xplan.listcomponent.advancefilter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.xplan.commonbeans.car.CategoryBean;
import com.selvovel.xplan.listcomponent.R;

import java.util.List;

public class AdvanceCategoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CategoryBean> categories;
    private Context context;
    /**
     * Starts at 0, so the first category is highlighted until setSelectedIndex is called; an index
     * outside the list highlights nothing.
     */
    private int selectedIndex;

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // Rebinds the visible cells so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    public AdvanceCategoryAdapter(Context context, List<CategoryBean> categories) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of failing.
        return this.categories == null ? 0 : this.categories.size();
    }

    public CategoryBean getCategory(int position) {
        // Assumes a non-null list and an index below getCount.
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and caches the child views only for a new cell; a recycled cell reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_advancefilter_gridview_carmodel_item, parent, false);
            holder = new ViewHolder();

            holder.layout = (RelativeLayout) convertView.findViewById(R.id.llMain);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CategoryBean item = categories.get(position);
        holder.icon.setImageResource(item.iconID);
        holder.title.setText(item.name);
        // Both branches set the background and the colour because a recycled cell keeps whatever
        // state its previous position left.
        if (position == selectedIndex) {
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.list_advance_category_checked));
            holder.title.setTextColor(context.getResources().getColor(R.color.color_f85d00));

        }else {
            holder.layout.setBackground(context.getResources().getDrawable(R.drawable.list_advance_category_default));
            holder.title.setTextColor(context.getResources().getColor(R.color.color_585858));
        }

        return convertView;
    }

    private final class ViewHolder{
        RelativeLayout layout;
        ImageView icon;
        TextView title;
    }
}
