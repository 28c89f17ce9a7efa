/*
 * Shows vehicle check records as a vertical timeline. Each row gets the inspector's round avatar,
 * with a placeholder, plus check time, car status, role and name. Row 0 gets a red dot and no top
 * connector line; every later row gets a gray dot with the line shown, so the first record stands
 * out and joins the rest.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.VerifyRecordBean;
import com.selvovel.u2market.global.ImageLoader;

import java.util.ArrayList;

/**
 * 验车记录
 */
public class VehicleCheckRecordAdapter extends EAdapter<VerifyRecordBean> {


    public VehicleCheckRecordAdapter(ArrayList<VerifyRecordBean> list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    public void bindView(EViewHolder holder, VerifyRecordBean item, int position, View convertView, ViewGroup parent) {
        ImageView imgMasterPic = (ImageView) holder.findView(R.id.imgMasterPic);
        View circle = holder.findView(R.id.circle);
        View lineTop = holder.findView(R.id.lineTop);
        holder.findView(R.id.lineBottom);
        TextView tvCheckDatetime = (TextView) holder.findView(R.id.tvCheckDatetime);
        TextView tvCarStatus = (TextView) holder.findView(R.id.tvCarStatus);
        TextView tvMasterRole = (TextView) holder.findView(R.id.tvMasterRole);
        TextView tvMasterName = (TextView) holder.findView(R.id.tvMasterName);

        ImageLoader.showRoundImage(imgMasterPic, item.getMaseterpic(), ContextCompat.getDrawable(convertView.getContext(), R.drawable.head_car_source));
        tvCheckDatetime.setText(item.getCheckdatetime());
        String carstatus = item.getCarstatus();
        tvCarStatus.setText(carstatus);
        tvMasterRole.setText(item.getMasterrole());
        tvMasterName.setText(item.getMastername());

        // Depends on the record order: whichever record is at index 0 gets the highlighted dot.
        if (position == 0) {
            circle.setBackgroundResource(R.drawable.circle_red);
            lineTop.setVisibility(View.GONE);
        } else {
            circle.setBackgroundResource(R.drawable.circle_gray);
            lineTop.setVisibility(View.VISIBLE);
        }
    }
}
