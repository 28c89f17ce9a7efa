/*
 * Holds the views of a saler header row in the schedule list and fills them from a
 * SeeCarSchedulePacking. The click listener on the phone area is installed once in the constructor
 * but reads the packing field, which bind replaces each time. A recycled view therefore always
 * reports the phone of the row it currently shows. bind also writes the saler's name, a label
 * joined with the row's city name, the latest appointment time, and a round avatar with a default
 * head drawable.
 */
package com.selvovel.u2market.orderseecar.schedule.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.SeeCarSchedulePacking;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.ImageLoader;

public class SeeCarPersonInfoViewHolder {
    private ImageView avatar;
    private TextView nameView;
    private TextView addressView;
    private TextView timeView;
    private LinearLayout phoneLayout;

    private Context context;
    private SeeCarSchedulePacking packing;
    public OnSeePhoneListener phoneListener;

    public void setPhoneListener(OnSeePhoneListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    public SeeCarPersonInfoViewHolder(final Context context, View itemView) {
        this.context = context;
        avatar = (ImageView) itemView.findViewById(R.id.iv_imagepic);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        addressView = (TextView) itemView.findViewById(R.id.tv_address);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        phoneLayout = (LinearLayout) itemView.findViewById(R.id.ll_buy_car_assistant_phone);

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped until a listener has been set through setPhoneListener.
                if (phoneListener != null) {
                    phoneListener.onSeePhone(packing.getCarSaler().getSaler_tel());
                }
            }
        });
    }

    public void bind(SeeCarSchedulePacking packing, int position) {
        this.packing = packing;
        nameView.setText(this.packing.getCarSaler().getFullname());
        addressView.setText("购车助手" + " " + "丨" + " " + packing.getCityname());
        timeView.setText("最新预约时间" + "  " + this.packing.getCarSaler().getVisit_time());
        ImageLoader.showRoundImage(avatar, packing.getCarSaler().getUser_pic(), ContextCompat.getDrawable(context, R.drawable.head_car_source));
    }

    /**
     * Callback that receives the bound saler's phone string when the phone area is tapped.
     */
    public interface OnSeePhoneListener {
        void onSeePhone(String phone);
    }

}
