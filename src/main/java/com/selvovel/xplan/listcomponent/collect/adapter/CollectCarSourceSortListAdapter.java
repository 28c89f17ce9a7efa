/*
 * Renders one row per sort option for collected car sources. Each row shows the option's name, and
 * a selected item also gets a highlight colour and a visible tick.
 */
package com.selvovel.xplan.listcomponent.collect.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.xplan.commonbeans.collect.CarSourceSortItemInfo;
import com.selvovel.xplan.listcomponent.R;

import java.util.List;

public class CollectCarSourceSortListAdapter extends BaseQuickAdapter<CarSourceSortItemInfo,BaseViewHolder> {


    public CollectCarSourceSortListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSourceSortItemInfo item) {
        // Both branches set the colour and the tick, so a recycled row never keeps another
        // option's state.
        if(item.selected){
            holder.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.color_f85d00));
            holder.setVisible(R.id.iv_item_select,true);
        }else {
            holder.setTextColor(R.id.tv_item_name, mContext.getResources().getColor(R.color.color_999999));
            holder.setVisible(R.id.iv_item_select,false);
        }
        holder.setText(R.id.tv_item_name,item.name);
    }

}
