/*
 * Fills ListView rows with a user's car listings inside the car comparison screen. getView reuses
 * a row's holder stored in its tag and rebinds it on every call. bind shows title, year and
 * mileage, price, status badges and the image. Tapping the check icon or the car image toggles
 * that car's comparison selection through the hosting CarSourceCompareActivity. The selection flag
 * lives on the data item, so recycled rows redraw the right state.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.compare.CarSourceCompareActivity;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.utils.SSEventUtils;

import java.util.ArrayList;

/**
 * 供用户车源列表适配用
 */
public class UserCarListXpanAdapter extends BaseAdapter {
    /**
     * Never null after construction; setData replaces it with whatever list is passed, and
     * getCount treats null as empty.
     */
    private ArrayList<SearchViewListData> dataList;
    /**
     * Overwritten on every getView call, so it only refers to the holder bound last.
     */
    private ViewHodler holder;

    private Context context;

    private boolean selectMode = false;
    private boolean compareMode = false;

    /**
     * A null list is replaced by an empty one so the other methods can index and clear it.
     */
    public UserCarListXpanAdapter(ArrayList<SearchViewListData> dataList, Context context) {
        this.dataList = dataList;
        if(this.dataList == null){
            this.dataList = new ArrayList<SearchViewListData>();
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataAt(position);
    }

    /**
     * Indexes the list directly, so an out-of-range position throws.
     */
    public SearchViewListData getDataAt(int position) {
        return dataList.get(position);
    }

    public void setData(ArrayList<SearchViewListData> dataList) {
        if(this.dataList == null){
            this.dataList = new ArrayList<SearchViewListData>();
        }
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers that change it change the
     * rows.
     */
    public ArrayList<SearchViewListData> getData(){
        if(this.dataList != null){
            return  this.dataList;
        }else{
            return new ArrayList<SearchViewListData>();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        holder = null;

        // A recycled row already carries its holder in the tag; a new row is inflated and tagged
        // once.
        if (convertView != null) {
            holder = (ViewHodler) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.include_xplan_vehicle_single, parent, false);
            holder = new ViewHodler(context, convertView);
            convertView.setTag(holder);
        }
        // Rebinding on every call replaces any data left over from the row's previous position.
        holder.bind(dataList.get(position),position);

        holder.setSelectable(true);
        return convertView;
    }

    public class ViewHodler {
        TextView titleView;
        TextView yearView;
        TextView moneyView;
        TextView percentView;
        View undercarriageIcon;
        View sealedIcon;
        ImageView carImage;
        ImageView checkIcon;
        View youLabel,zhiLabel,tuiLabel;
        View videoPlayIcon;
        Context mContext;

        public ViewHodler(Context context, View convertView){
            mContext = context;
            videoPlayIcon = convertView.findViewById(R.id.iv_item_video_play);
            titleView = (TextView) convertView.findViewById(R.id.tv_item_car_title);
            yearView = (TextView) convertView.findViewById(R.id.tv_item_car_year);
            moneyView = (TextView) convertView.findViewById(R.id.tv_item_car_money);
            percentView = (TextView) convertView.findViewById(R.id.tv_item_car_percent);
            undercarriageIcon = convertView.findViewById(R.id.iv_undercarriage_icon);
            sealedIcon = convertView.findViewById(R.id.iv_sealed_icon);
            youLabel = convertView.findViewById(R.id.iv_item_car_label_you);
            zhiLabel = convertView.findViewById(R.id.iv_item_car_label_zhi);
            tuiLabel = convertView.findViewById(R.id.iv_item_car_label_tui);
            carImage = (ImageView) convertView.findViewById(R.id.iv_item_car_image);
            checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
        }

        public void bind(final SearchViewListData itemdata, final int position){
            videoPlayIcon.setVisibility("1".equals(itemdata.getIs_support_video()) ? View.VISIBLE : View.GONE);
            titleView.setText(itemdata.getCarname());
            // The first four characters of carnotime are taken as the year, so the value needs at
            // least four characters; "2015-06" with mileage 3.2 shows "2015年 / 3.2公里".
            yearView.setText(itemdata.getCarnotime().substring(0,4) + "年 / " + itemdata.getMileage() + "公里");
            moneyView.setText(itemdata.getPrice());
            // When is_yicheng_pay is "1" the badge shows the fixed text "10%"; otherwise it is
            // hidden.
            if("1".equals(itemdata.getIs_yicheng_pay())){
                percentView.setVisibility(View.VISIBLE);
                percentView.setText("10%");
            }else{
                percentView.setVisibility(View.GONE);
            }
            // Status "-2" shows undercarriageIcon and "-1" shows sealedIcon; status, qa_type and
            // compare_price_state must be non-null because equals is called on them.
            undercarriageIcon.setVisibility(itemdata.getStatus().equals("-2") ? View.VISIBLE : View.GONE);
            sealedIcon.setVisibility(itemdata.getStatus().equals("-1") ? View.VISIBLE : View.GONE);

            youLabel.setVisibility(itemdata.getQa_type().equals("5") ? View.VISIBLE : View.GONE);
            zhiLabel.setVisibility(itemdata.getCompare_price_state().equals("1") ? View.VISIBLE : View.GONE);

            String imgUrl = itemdata.getCarimg_src();

            // An empty URL clears the drawable so a recycled row does not keep the previous car's
            // image.
            if (!TextUtils.isEmpty(imgUrl)) {
                ImageLoader.showImageDefault(carImage, imgUrl);
            } else {
                carImage.setImageDrawable(null);
            }

            if(checkIcon != null){
                // Listeners are set again on each bind so they capture this row's current position
                // and item.
                checkIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCheckClick(position,itemdata);
                    }
                });
                // 如果添加过,就显示已选样式
                if(itemdata.isCarSourceCompareSelect()){
                    checkIcon.setImageResource(R.drawable.icon_compare_list_checked);
                }else{
                    checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
                }
            }

            // Tapping the image toggles selection exactly as the check icon does.
            if(carImage != null){
                carImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCheckClick(position,itemdata);
                    }
                });
                // 如果添加过,就显示已选样式
                if(itemdata.isCarSourceCompareSelect()){
                    checkIcon.setImageResource(R.drawable.icon_compare_list_checked);
                }else{
                    checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
                }
            }
        }

        /**
         * mContext must be a CarSourceCompareActivity, or the cast throws. Only items with status
         * "1" can toggle. A selected item is removed by carid and unflagged; an unselected one is
         * added, flagged, and reported in an event.
         */
        public void onCheckClick(int position, SearchViewListData carBriefBean) {
            CarSourceCompareActivity activity =  (CarSourceCompareActivity)mContext;
            if (activity == null)
                return;
            if (!"1".equals(carBriefBean.getStatus())) { //非上架时不处理
                return;
            }

            if (carBriefBean.isCarSourceCompareSelect()) {
                checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
                activity.deleteCompareCar(carBriefBean.getCarid());
                carBriefBean.setCarSourceCompareSelect(false);
            } else {
                checkIcon.setImageResource(R.drawable.icon_compare_list_checked);
                activity.addCompareCar(carBriefBean);
                carBriefBean.setCarSourceCompareSelect(true);
                // The event label reads "car_add#type=<tab>/carid=<carid>", using the activity's
                // current tab.
                SSEventUtils.sendEventWithFlag("c", "car_add#type="+((CarSourceCompareActivity) mContext).getTab()+"/carid="+carBriefBean.getCarid(),activity.getPid(),true);
            }
        }

        public void setSelectable(boolean selectable) {

        }
    }

    /**
     * Clears the list in place, so a list the caller passed in is emptied too.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * ArrayList.remove removes the first element equal to data; when none matches, the list is
     * unchanged but the list is still refreshed.
     */
    public void removeData(SearchViewListData data){
        dataList.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Row ids are positions, so they are not stable across data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


}
