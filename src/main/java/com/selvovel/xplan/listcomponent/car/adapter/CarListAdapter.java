/*
 * Binds one used-car listing per row: title, year and mileage, price, status and label badges,
 * favourite icon, cover image and grade icon, all read from CarListBean fields. Both the whole row
 * and the favourite icon forward taps to the OnItemClickCallback given at construction, which may
 * be null.
 */
package com.selvovel.xplan.listcomponent.car.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.car.CarListBean;
import com.selvovel.xplan.listcomponent.R;

import java.util.ArrayList;

/**
 * 列表车型 适配器
 */
public class CarListAdapter extends BaseQuickAdapter<CarListBean, BaseViewHolder> {

    private OnItemClickCallback callback;

    public interface OnItemClickCallback {
        void OnItemClick(CarListBean bean);
        void OnCollectClick(CarListBean bean);
    }

    public CarListAdapter(int layoutResId, ArrayList<CarListBean> data, OnItemClickCallback callback) {
        super(layoutResId, data);
        this.callback=callback;
    }

    /**
     * setGone shows a view when its flag is true and hides it with GONE otherwise. Several flags
     * below call equals on a string field, so those fields must be non-null. Every badge is set
     * both ways because rows are recycled.
     */
    @Override
    protected void convert(BaseViewHolder helper, final CarListBean bean) {

        //是否支持视频
        helper.setGone(R.id.iv_item_video_play, bean.is_support_video.equals("1"));

        helper.setText(R.id.tv_item_car_title, bean.carname);

        // Keeps only the first four characters of carnotime, which must be at least that long. For
        // example, carnotime "2016-05" and mileage "12000" give "2016年 / 12000公里".
        helper.setText(R.id.tv_item_car_year, bean.carnotime.substring(0, 4)
                + "年" + " / " + bean.mileage + "公里");

        helper.setText(R.id.tv_item_car_money, bean.price);

        //一成付 10%
        if ("1".equals(bean.is_yicheng_pay)) {
            // Cars with is_yicheng_pay "1" show a fixed "10%" tag; all others hide it.
            helper.setGone(R.id.tv_item_car_percent, true);
            helper.setText(R.id.tv_item_car_percent, "10%");
        } else {
            helper.setGone(R.id.tv_item_car_percent,false);
        }

        //已下架  已售罄
        helper.setGone(R.id.iv_undercarriage_icon, bean.status.equals("-2"));
        // Status "-2" and status "-1" each switch on their own icon, so at most one of the two is
        // shown for a given car.
        helper.setGone(R.id.iv_sealed_icon, bean.status.equals("-1"));

        //有 无忧标签
        helper.setGone(R.id.iv_item_car_label_you, bean.qa_type.equals("5"));

        //比价标签
        helper.setGone(R.id.iv_item_car_label_zhi, bean.compare_price_state.equals("1"));

        //退 无理由退车标签
        helper.setGone(R.id.iv_item_car_label_tui, bean.is_no_reason_back.equals("1"));

        //收藏 已经收藏
        helper.setImageResource(R.id.iv_item_car_collect, bean.is_collected.equals("1") ?
                R.drawable.common_collect_checked : R.drawable.common_collect_unchecked);

        //列表车辆图片
        ImageView carImage = helper.getView(R.id.iv_item_car_image);
        // The cover is loaded with a corner radius of 3 and the list placeholder for both loading
        // and failure.
        final ImageOptions options = new ImageOptions.Builder(carImage, bean.carimg)
                .setPlaceholder(R.drawable.list_item_image_place_holder)
                .setFailureImage(R.drawable.list_item_image_place_holder)
                .setCornerRadius(3)
                .build();
        ImageLoader.getInstance().display(options);

        //车辆评分
        if(!TextUtils.isEmpty(bean.score_level)){
            // Only the four grade strings below choose an icon image. Any other non-empty grade
            // shows the icon without changing its image.
            helper.setGone(R.id.iv_item_car_level,true);
            switch (bean.score_level) {
                case "A级":
                    helper.setImageResource(R.id.iv_item_car_level, R.drawable.list_item_level_a_icon);
                    break;
                case "B级":
                    helper.setImageResource(R.id.iv_item_car_level, R.drawable.list_item_level_b_icon);
                    break;
                case "C级":
                    helper.setImageResource(R.id.iv_item_car_level, R.drawable.list_item_level_c_icon);
                    break;
                case "D级":
                    helper.setImageResource(R.id.iv_item_car_level, R.drawable.list_item_level_d_icon);
                    break;
            }
        }else {
            helper.setGone(R.id.iv_item_car_level,false);
        }

        // New listeners are set on every bind and capture this row's bean, so a tap reports the
        // car last bound to the row.
        helper.setOnClickListener(R.id.ll_car_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.OnItemClick(bean);
            }
        });
        helper.setOnClickListener(R.id.iv_item_car_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null)
                    callback.OnCollectClick(bean);
            }
        });
    }

}
