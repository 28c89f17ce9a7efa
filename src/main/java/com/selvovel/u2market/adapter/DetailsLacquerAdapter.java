/*
 * Lists repair items, each with a numbered breathing dot and a "repair description : repair
 * status" line. It uses the same row layout and view IDs as the flaw list. Rows are recycled
 * through ViewHolder, and every bind rewrites the badge number and the text, so a recycled row
 * shows its new position.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.FlawPositionBean;
import com.selvovel.u2market.view.BreatheView;

import java.util.List;

/**
 * 详情页的瑕疵修复内容，adapter
 *
 */

public class DetailsLacquerAdapter extends BaseAdapter {

    //数据
    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept as the list passed in; a null list shows no rows.
     */
    private List<FlawPositionBean> positions;

    /**
     * 构造方法
     *
     * @param context
     * @param positions
     */
    public DetailsLacquerAdapter(Context context, List<FlawPositionBean> positions) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.positions = positions;
    }

    /**
     * 创建条目的数目
     *
     * @return
     */
    @Override
    public int getCount() {
        return positions == null ? 0 : positions.size();
    }

    @Override
    public Object getItem(int position) {
        return positions;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            /**
             * 参数1：加载的条目xml
             * 参数2：设置父容器
             * 参数3：是否直接添加到父容器，false
             */
            convertView = inflater.inflate(R.layout.item_details_flawall_listview, parent, false);
            viewHolder = new ViewHolder();
            //查找所有的控件
            viewHolder.findViews(convertView);
            //将viewHolder设置给convertView，存储到converView中
            convertView.setTag(viewHolder);
        } else {
            //取出缓存的viewHolder对象及内部控件
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.breatheView.setVisibility(View.VISIBLE);
        // The badge shows a one-based number: the first row reads "1" and the fifth reads "5".
        viewHolder.breatheView.setInnerRadius(20F)
                .setOuterRadius(35F)
                .setText(String.valueOf(position + 1))
                .setBreatheColor(Color.parseColor("#f4d333"))
                .setInnerColor(Color.parseColor("#f4d333"));
        // Both parts are always joined, so the separator appears even when one side is empty.
        viewHolder.descView.setText(positions.get(position).getRepair_desc() + " : " + positions.get(position).getRepair_status_desc());
        return convertView;
    }


    /* ViewHolder缓存条目中的控件，减少findViewById的调用次数
     */
    class ViewHolder {
        private BreatheView breatheView;
        private TextView descView;

        //封装findViewById
        void findViews(View view) {
            breatheView = (BreatheView) view.findViewById(R.id.brv_num);
            // The description goes into the view whose ID refers to a flaw type, because this
            // adapter shares that row layout.
            descView = (TextView) view.findViewById(R.id.tv_flaw_item_type);
        }
    }
}
