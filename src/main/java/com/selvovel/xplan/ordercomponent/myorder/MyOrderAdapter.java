/*
 * Binds each OrderBean to an order_item_myorder row: the order id after the label "订单编号：", the
 * status, the car name, a "carnotime / mileage" line and the price. It then loads carimg into
 * img_car through ImageLoader.
 */
package com.selvovel.xplan.ordercomponent.myorder;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.order.OrderBean;
import com.selvovel.xplan.ordercomponent.R;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<OrderBean,BaseViewHolder>{
    public MyOrderAdapter(List<OrderBean> data) {
        super(R.layout.order_item_myorder, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // String concatenation turns a null field into the text "null". For example, order_id 42
        // shows as "订单编号：42".
        helper.setText(R.id.tv_clue_id,"订单编号："+ item.order_id)
                .setText(R.id.tv_clue_status,item.order_status)
                .setGone(R.id.img_status,true)
                .setText(R.id.tv_car_name,item.carname)
                .setText(R.id.tv_car_des,item.carnotime+" / "+item.mileage)
                .setText(R.id.tv_order_price,item.price);

        ImageView imgView = (ImageView) helper.getView(R.id.img_car);

        // New options are built on every bind, so a recycled row's ImageView gets the current
        // item's image URL.
        ImageOptions options =
                new ImageOptions.Builder(imgView, item.carimg)
                .build();
        ImageLoader.getInstance().display(options);
    }
}
