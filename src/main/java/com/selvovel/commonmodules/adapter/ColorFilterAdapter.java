/*
 * Shows ColorBean entries in a grid, one TextView per item carrying the bean's text, background
 * and text color, and reuses rows through a ViewHolder stored in each view's tag.
 */
package com.selvovel.commonmodules.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.bean.ColorBean;

public class ColorFilterAdapter extends BaseAdapter {

    Context context;
    /**
     * Looked up by key while getCount uses size(), so keys must run from 0 to size()-1; a missing
     * key gives null and getItemId or getView throws.
     */
    SparseArray<ColorBean> colors;

    //定义构造方法,接受数据
    public ColorFilterAdapter(SparseArray<ColorBean> colors, Context context) {
        this.context = context;
        this.colors = colors;
    }


    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return getColorBean(position);
    }

    public ColorBean getColorBean(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the bean's colorid, not its position.
        return colors.get(position).colorid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // A fresh row is inflated once and its label cached in the tag, so recycled rows skip
        // findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.common_item_gridview_color_filter, null);
            holder.label = (TextView) view.findViewById(R.id.tvColorItem);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ColorBean bean = colors.get(position);
        holder.label.setText(bean.text);
        holder.label.setBackgroundResource(bean.bgResId);
        holder.label.setTextColor(bean.textColorResId);

        return view;
    }

    static class ViewHolder {
        TextView label;
    }

}
