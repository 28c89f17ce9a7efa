/*
 * Binds each collected car to a row: video mark, title, year and mileage, price, a payment label,
 * a sale-status overlay, three flag labels, picture and level icon. Taps go to an
 * OnItemClickCallback. Select mode and tags are bound by bindSelectAndTags, which also serves
 * partial updates. onBindViewHolder with any payload reruns only that part, and a tap on the
 * select area in select mode flips checked and rebinds it directly.
 */
package com.selvovel.xplan.listcomponent.collect.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.collect.CollectListItemInfo;
import com.selvovel.xplan.listcomponent.R;

import java.util.List;

public class CollectListAdapter extends BaseQuickAdapter<CollectListItemInfo,BaseViewHolder> {

    /**
     * May be null; each tap handler checks it, and when it is null the taps do nothing.
     */
    private OnItemClickCallback callback;


    public CollectListAdapter(int layoutResId, List data, OnItemClickCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }



    @Override
    protected void convert(final BaseViewHolder holder, final CollectListItemInfo info) {


        //视频标示
        holder.setVisible(R.id.iv_item_video_play , "1".equals(info.is_support_video));


        //标题
        holder.setText(R.id.tv_item_car_title , info.carname);

        //年份--公里数
        String carinfoStr = "";
        // Builds the year and mileage line from whichever parts are present. "2015" and "3" give
        // "2015年 / 3公里", mileage alone gives "3公里", and neither clears the text so a recycled row
        // shows nothing stale.
        if(!TextUtils.isEmpty(info.carnotime) && !TextUtils.isEmpty(info.mileage)){
            carinfoStr = info.carnotime + "年 / " + info.mileage + "公里";
            holder.setText(R.id.tv_item_car_year,carinfoStr);
        }else if (TextUtils.isEmpty(info.carnotime) && !TextUtils.isEmpty(info.mileage)){
            carinfoStr =  info.mileage + "公里";
            holder.setText(R.id.tv_item_car_year,carinfoStr);
        }else if (!TextUtils.isEmpty(info.carnotime) && TextUtils.isEmpty(info.mileage)){
            carinfoStr =  info.carnotime + "年";
            holder.setText(R.id.tv_item_car_year,carinfoStr);
        }else {
            holder.setText(R.id.tv_item_car_year,"");
        }

        //价格
        holder.setText(R.id.tv_item_car_money,info.price);

        // In this library setGone's flag means visible. The "10%" label therefore shows only when
        // is_yicheng_pay is "1" and is otherwise removed from the layout.
        if("1".equals(info.is_yicheng_pay)){
            holder.setGone(R.id.tv_item_car_percent,true);
            holder.setText(R.id.tv_item_car_percent,"10%");
        }else {
            holder.setGone(R.id.tv_item_car_percent,false);
        }

        //显示在售 已下架 已出售

        switch (info.status){
            // A switch on a null String throws, so status must be set. Values other than the three
            // listed hide the overlay, as "0" does.
            case "0":{//在售
                holder.setVisible(R.id.rl_item_undercarriage_container , false);
                break;
            }
            // -1 and -2 both show the overlay and differ only in which of the two icons is
            // visible.
            case "-1":{
                holder.setVisible(R.id.rl_item_undercarriage_container,true);
                holder.setVisible(R.id.iv_undercarriage_icon,false);
                holder.setVisible(R.id.iv_sealed_icon,true);
                break;
            }
            case "-2":{//已下架
                holder.setVisible(R.id.rl_item_undercarriage_container,true);
                holder.setVisible(R.id.iv_undercarriage_icon,true);
                holder.setVisible(R.id.iv_sealed_icon,false);
                break;
            }
            default:{
                holder.setVisible(R.id.rl_item_undercarriage_container , false);
                break;
            }
        }

        //荐、直、有 标注
        holder.setGone(R.id.iv_item_car_label_you,"1".equals(info.certified));
        // With the same setGone meaning, each of these three labels shows only when its flag is
        // "1".
        holder.setGone(R.id.iv_item_car_label_zhi,"1".equals(info.chao));
        holder.setGone(R.id.iv_item_car_label_tui,"1".equals(info.tui));

        //图片
        if(!TextUtils.isEmpty(info.carimg)) {
            // A url is loaded with the placeholder option. An empty url sets the placeholder
            // directly, so a recycled row drops its old picture.
            ImageView ivItemCarImage = holder.getView(R.id.iv_item_car_image);
            ImageOptions options = new ImageOptions.Builder(ivItemCarImage, info.carimg)
                    .setPlaceholder(R.drawable.list_item_image_place_holder)
                    .build();
            ImageLoader.getInstance().display(options);
        }else {
            holder.setImageResource(R.id.iv_item_car_image, R.drawable.list_item_image_place_holder);
        }

        //车辆等级
        if(!TextUtils.isEmpty(info.level)) {
            holder.setVisible(R.id.iv_item_car_level, true);
            // Only these four strings pick an icon; any other non-empty level makes the view
            // visible without setting an image here.
            switch (info.level) {
                case "A级":
                    holder.setImageResource(R.id.iv_item_car_level, R.drawable.list_item_level_a_icon);
                    break;
                case "B级":
                    holder.setImageResource(R.id.iv_item_car_level, R.drawable.list_item_level_b_icon);
                    break;
                case "C级":
                    holder.setImageResource(R.id.iv_item_car_level, R.drawable.list_item_level_c_icon);
                    break;
                case "D级":
                    holder.setImageResource(R.id.iv_item_car_level, R.drawable.list_item_level_d_icon);
                    break;
            }
        }else {
            holder.setVisible(R.id.iv_item_car_level, false);
        }

        holder.setOnClickListener(R.id.ll_item_car_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onShareClick(info);
                }
            }
        });

        // In select mode, a tap flips checked, tells the callback, and rebinds only the checkbox
        // and tags. Outside select mode, it asks the callback to edit remarks.
        holder.setOnClickListener(R.id.ll_select_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    if(info.selectState){
                        info.checked = !info.checked;
                        callback.onItemCheckedChanged();
                        bindSelectAndTags(holder);
                    }else {
                        callback.onEditRemarksClick(info);
                    }
                }

            }
        });

        holder.setOnClickListener(R.id.collect_list_item_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.onItemClick(info);
                }
            }
        });

        //标签显示
        bindSelectAndTags(holder);

    }

    private void showRemark(BaseViewHolder holder ,int mark , String remarkTxt){
        holder.setVisible(mark,true);
        holder.setText(mark,remarkTxt);
    }

    private void hideRemarks(BaseViewHolder holder){
        holder.setVisible(R.id.tv_item_remark_1,false);
        holder.setVisible(R.id.tv_item_remark_2,false);
        holder.setVisible(R.id.tv_item_remark_3,false);
    }

    /**
     * Any non-empty payload takes the light path, which rebinds only selection state and tags and
     * leaves image and text untouched. Otherwise the full bind runs.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        if(!payloads.isEmpty()){
            bindSelectAndTags(holder);
        }else {
            onBindViewHolder(holder, position);
        }
    }



    private void bindSelectAndTags(BaseViewHolder holder){
        // Reads the item by the holder's current layout position rather than a captured reference,
        // so it reflects whatever mData holds at that position now.
        CollectListItemInfo info = mData.get(holder.getLayoutPosition());
        holder.setChecked(R.id.cb_select,info.checked);

        // Select mode swaps the share and label-edit areas for the checkbox.
        if(info.selectState){
            //显示选项，，不显示标签编辑
            holder.setVisible(R.id.cb_select, true);
            holder.setVisible(R.id.ll_item_edit_label, false);
            holder.setVisible(R.id.ll_item_car_share, false);
        }else {
            holder.setVisible(R.id.cb_select, false);
            holder.setVisible(R.id.ll_item_edit_label, true);
            holder.setVisible(R.id.ll_item_car_share, true);
        }

        //标签
        if(info.tag != null && info.tag.size() > 0){
            hideRemarks(holder);
            for(int i = 0 ; i<info.tag.size();i++){
                if(i == 0){
                    showRemark(holder,R.id.tv_item_remark_1,info.tag.get(i).tname);
                }
                if(i == 1){
                    showRemark(holder,R.id.tv_item_remark_2,info.tag.get(i).tname);
                }
                if(i == 2){
                    showRemark(holder,R.id.tv_item_remark_3,info.tag.get(i).tname);
                }

            }
        }else {
            hideRemarks(holder);
        }

    }




    /**
     * onItemCheckedChanged fires after checked flips in select mode. onEditRemarksClick fires for taps
     * outside select mode.
     */
    public interface OnItemClickCallback{
         /**
          * Called for a tap anywhere on the row, whether or not select mode is on.
          */
         void onItemClick(CollectListItemInfo info);
         void onShareClick(CollectListItemInfo info);
         void onEditRemarksClick(CollectListItemInfo info);
         void onItemCheckedChanged();
    }

}
