/*
 * Builds the rows of an inspection report from the report's bottom list, with each row showing a
 * title, a value and a description. Rows with status -1 get a highlighted, clickable value that
 * passes the row title to the listener. The odometer row swaps the plain value for a separate
 * button, whose text can change to the online-service label. setCarState, setOnlineServiceEnabled
 * and setClickListener change fields that getView reads at bind time, so they affect only rows
 * bound after the call. For a sold car, the odometer button is hidden and "--" is shown in its
 * place.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CheckItemBean;
import com.selvovel.u2market.bean.MaintenanceReport_info;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.u2market.viewholder.VehicleHistoryViewHolder;

import java.util.List;

/**
 * 检测报告条目列表的adapter
 */

public class DetailsMaintenanceListViewAdapter extends BaseAdapter {

    //数据
    private LayoutInflater inflater;
    private Context context;
    private MaintenanceReport_info report;
    /**
     * Taken from the report once, in the constructor; later changes to the report's list reference
     * are not picked up.
     */
    private List<CheckItemBean> items;

    private String carState;
    private boolean onlineServiceEnabled;
    private VehicleHistoryViewHolder.OnClickListener clickListener;

    /**
     * Holds the label passed to the three-argument constructor; it stays empty otherwise.
     */
    private String label = "";

    /**
     * 构造方法
     *
     * @param context
     * @param report
     */
    public DetailsMaintenanceListViewAdapter(Context context, MaintenanceReport_info report) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.report = report;
        // A null report is accepted: items stays null and getCount returns 0.
        if (report != null) {
            this.items = report.getBottom_lists();
        }
    }

    public DetailsMaintenanceListViewAdapter(Context context, MaintenanceReport_info report, String label) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.report = report;
        this.label = label;
        if (report != null) {
            this.items = report.getBottom_lists();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Null when no items are loaded, otherwise the bean for that row.
        return items == null ? null : items.get(position);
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
            convertView = inflater.inflate(R.layout.item_details_maintenance_listview, parent, false);
            viewHolder = new ViewHolder();
            //查找所有的控件
            viewHolder.findViews(convertView);
            //将viewHolder设置给convertView，存储到converView中
            convertView.setTag(viewHolder);
        } else {
            //取出缓存的viewHolder对象及内部控件
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (items == null || items.size() == 0) {
            return null;
        }
        final CheckItemBean item = items.get(position);
        // A null bean leaves the row as it was last bound, since none of its views are updated.
        if (item != null) {

            //标题
            viewHolder.titleView.setText(item.getTitle());
            //右侧的值
            viewHolder.rightView.setText(item.getVal());
            //描述信息
            viewHolder.hitView.setText(item.getDesc_str());

            // Status -1 shows the value in orange and makes it clickable; the tap reports the row
            // title.
            if (-1 == item.getStatus()) {
                viewHolder.rightView.setTextColor(ContextCompat.getColor(context, R.color.color_f5a623));
                //点击时回调条目标题
                viewHolder.rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(item.getTitle());
                        }
                    }
                });
                // Only the row whose title matches the odometer title gets the separate button. It
                // shows the same value and reports the same title when tapped.
                if ("里程表".equals(item.getTitle())) {
                    viewHolder.rightView.setVisibility(View.GONE);
                    viewHolder.mileageView.setVisibility(View.VISIBLE);
                    viewHolder.mileageView.setText(item.getVal());
                    viewHolder.mileageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                clickListener.onItemClick(item.getTitle());
                            }
                        }
                    });
                    // The online-service text replaces the value only when that option is enabled;
                    // otherwise the button keeps the item's value.
                    if (onlineServiceEnabled) {
                        viewHolder.mileageView.setText("在线客服");
                    }
                } else {
                    // Other rows must reset visibility explicitly, because a recycled row may have
                    // been the odometer row.
                    viewHolder.rightView.setVisibility(View.VISIBLE);
                    viewHolder.mileageView.setVisibility(View.GONE);
                }

                //已下架的车辆，里程表不显示按钮，改为右侧显示
                if (SoldCarController.isSold(carState)) {
                    // This runs after the odometer branch because it depends on the visibility set
                    // there. It only changes the odometer row, the only case where this button is
                    // visible.
                    if (viewHolder.mileageView.getVisibility() == View.VISIBLE) {
                        // 直接赋为 -- ，隐藏掉按钮
                        viewHolder.mileageView.setVisibility(View.GONE);
                        viewHolder.rightView.setVisibility(View.VISIBLE);
                        viewHolder.rightView.setText("--");
                    }
                }
            } else {
                // Other statuses show the plain value in grey, without the odometer button or a click callback.
                viewHolder.rightView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                viewHolder.rightView.setOnClickListener(null);
                viewHolder.rightView.setVisibility(View.VISIBLE);
                viewHolder.mileageView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * The listener receives the row title, for example the odometer title when that button is
     * tapped.
     */
    public void setClickListener(VehicleHistoryViewHolder.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Checked with SoldCarController.isSold when rows bind.
     */
    public void setCarState(String carState) {
        this.carState = carState;
    }

    public void setOnlineServiceEnabled(boolean onlineServiceEnabled) {
        this.onlineServiceEnabled = onlineServiceEnabled;
    }


    /* ViewHolder缓存条目中的控件，减少findViewById的调用次数
     */
    class ViewHolder {
        private TextView titleView;
        private TextView rightView;
        private TextView hitView;
        private TextView mileageView;

        //封装findViewById
        void findViews(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_maintenance_left_title);
            rightView = (TextView) view.findViewById(R.id.iv_maintenance_right);
            hitView = (TextView) view.findViewById(R.id.tv_maintenance_hit);
            mileageView = (TextView) view.findViewById(R.id.tvLiChengBiao);
        }
    }
}
