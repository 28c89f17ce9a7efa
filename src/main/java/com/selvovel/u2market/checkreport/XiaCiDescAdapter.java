/*
 * Backs a ListView with description beans, showing each bean's name and detail in the two text
 * views of an inflated row. getView reuses a recycled row through the holder stored in its tag and
 * inflates and tags a new row only when none is passed in. The list is kept as given, and a null
 * list reports zero rows.
 */
package com.selvovel.u2market.checkreport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.XiaCiDescBean;

import java.util.List;

public class XiaCiDescAdapter extends BaseAdapter {
    private List<XiaCiDescBean> descList;
    private Context context;


    public XiaCiDescAdapter(List<XiaCiDescBean> descList, Context context) {
        this.descList = descList;
        this.context = context;
    }


    @Override
    public int getCount() {
        if (descList == null) {
            return 0;
        }
        return descList.size();
    }

    @Override
    public Object getItem(int i) {
        return descList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_check_report_xiacidesc, viewGroup, false);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.descView = (TextView) view.findViewById(R.id.desc);

            view.setTag(holder);
        }

        holder.titleView.setText(descList.get(i).getDesc_name());
        holder.descView.setText(descList.get(i).getDesc_detail());

        return view;
    }

    /**
     * Caches the two text views so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView titleView;
        TextView descView;
    }


}
