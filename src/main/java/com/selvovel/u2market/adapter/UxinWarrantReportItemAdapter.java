/*
 * Shows a list of strings, one per row, placing each string in the row's content TextView.
 * setItems swaps in a new list through the base adapter's setData and refreshes the view.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.u2market.R;

import java.util.ArrayList;

public class UxinWarrantReportItemAdapter extends EAdapter<String> {


    public UxinWarrantReportItemAdapter(ArrayList<String> list, Context context, int layout) {
        super(list, context, layout);
    }

    /**
     * Calls notifyDataSetChanged after setData so the rows show the new list.
     */
    public void setItems(ArrayList<String> list) {
        setData(list);
        notifyDataSetChanged();
    }

    @Override
    public void bindView(EViewHolder holder, String item, int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) holder.findView(R.id.tv_quality_item_content);
        tv.setText(item);
    }
}
