/*
 * Fills a grid of maintenance check items, with each cell showing a loaded icon, a status badge
 * and a title. Cells are recycled through ViewHolder. Every bind sets all three views, so a reused
 * cell never shows the previous item's icon or status.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.Info_list;
import com.selvovel.u2market.global.ImageLoader;

import java.util.List;

public class DetailsMaintenanceGridViewAdapter extends BaseAdapter {

    //数据
    private LayoutInflater inflater;
    private Context context;
    private List<Info_list> infoList;

    /**
     * 构造方法
     *
     * @param context
     * @param infoList
     */
    public DetailsMaintenanceGridViewAdapter(Context context, List<Info_list> infoList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.infoList = infoList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int i) {
        return infoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            //加载条目的xml文件
            convertView = inflater.inflate(R.layout.item_details_maintenance_gridview, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            //取出缓存的viewHolder对象和内部控件
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //图片
        ImageLoader.showImageDefault(viewHolder.iconView, infoList.get(position).getImg_url());
        //状态图标
        if (infoList.get(position).getStatus() == 1) {
            viewHolder.errorView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_detailmaintenance_error));
        } else {
            viewHolder.errorView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_detailmaintenance_ok));
        }
        //标题
        viewHolder.titleView.setText(infoList.get(position).getTitle());
        //返回构建好的视图
        return convertView;
    }

    /* ViewHolder缓存条目中的控件，减少findViewById的调用次数
     */
    class ViewHolder {
        private ImageView iconView;
        private ImageView errorView;
        private TextView titleView;

        /**
         * The lookups run once per inflated cell, and later binds reuse these references.
         */
        public ViewHolder(View itemView) {
            //查找控件
            iconView = (ImageView) itemView.findViewById(R.id.iv_maintenance_icon);
            errorView = (ImageView) itemView.findViewById(R.id.iv_maintenance_error);
            titleView = (TextView) itemView.findViewById(R.id.tv_maintenance_title);
        }
    }
}
