/*
 * Shows the verification-record block of a car detail page (picture, name, role, car status, check
 * time and a reserve-viewing button) and sends an exposure event for it. The click listener given
 * to the constructor is shared by the header layout and the reserve button, so the caller tells
 * them apart by view. bindStatus keeps the last bound car id and an exposure flag in fields, so a
 * repeat bind for the same car changes nothing and exposure is sent at most once per holder.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.VerifyRecordBean;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.utils.SSEventUtils;

public class VehicleSourceStatusViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set on the first exposure event and never cleared, so a holder reports at most one exposure
     * even if it is later bound to a different car.
     */
    private boolean exposureReported = false;
    private String currentCarId = null;
    /**
     * Car id of the last bind that passed the duplicate check; compared with currentCarId to skip
     * binding the same car again.
     */
    private String lastCarId = null;

    private ImageView masterPic;
    private TextView masterName;
    private TextView carStatus;
    private TextView checkDatetime;
    private TextView reserveWatchCar;
    private TextView masterRole;
    private LinearLayout sourceStatusLayout;
    private View dividerLine;

    private OnVehicleReserve reserveListener;

    public VehicleSourceStatusViewHolder(View itemView,View.OnClickListener onClickListener) {
        super(itemView);
        masterPic = (ImageView) itemView.findViewById(R.id.imgMasterPic);
        masterName = (TextView) itemView.findViewById(R.id.tvMasterName);
        carStatus = (TextView) itemView.findViewById(R.id.tvCarStatus);
        checkDatetime = (TextView) itemView.findViewById(R.id.tvCheckDatetime);
        reserveWatchCar = (TextView) itemView.findViewById(R.id.tvReserveWatchCar);
        masterRole = (TextView) itemView.findViewById(R.id.tvMasterRole);
        RelativeLayout rlHead = (RelativeLayout) itemView.findViewById(R.id.rl_head);
        sourceStatusLayout = (LinearLayout) itemView.findViewById(R.id.rl_vehicle_source_status);
        //点击事件
        rlHead.setOnClickListener(onClickListener);
        reserveWatchCar.setOnClickListener(onClickListener);
        dividerLine = itemView.findViewById(R.id.v_line);
    }

    public void bindStatus(Context context, CarDetailView carDetailView) {

        if (carDetailView == null) {
            return;
        }

        currentCarId = carDetailView.getCarid();
        // Binding car "123" twice in a row updates the views only the first time. If getCarid
        // returns null, lastCarId stays null and every bind runs in full.
        if (lastCarId != null && lastCarId.equals(currentCarId)) {
            //一次展示中不要多次刷新状态部分
            return;
        }

        // The divider is hidden when either the ad text or the mortgage price is non-empty;
        // nothing in this method sets it visible again.
        if (!TextUtils.isEmpty(carDetailView.getAd_text()) || !TextUtils.isEmpty(carDetailView.getMortgage_price())) {
            dividerLine.setVisibility(View.GONE);
        }

        lastCarId = currentCarId;

        VerifyRecordBean verifyRecordBean = carDetailView.getVerify_record();
        String carId = carDetailView.getCarid();
        // Without a verify record nothing below runs: the block's visibility, the button and the
        // exposure event all stay as they were.
        if (verifyRecordBean != null) {

            if (carDetailView.getIs_verify_record_show() == 1) {
                sourceStatusLayout.setVisibility(View.VISIBLE);

                ImageLoader.showRoundImage(masterPic, verifyRecordBean.getMaseterpic(), ContextCompat.getDrawable(context,R.drawable.head_car_source));
                masterName.setText(verifyRecordBean.getMastername());
                carStatus.setText(verifyRecordBean.getCarstatus());
                checkDatetime.setText(verifyRecordBean.getCheckdatetime());
                masterRole.setText(verifyRecordBean.getMasterrole());
                // The reserve button shows only when both is_make_appointment and is_take_look
                // equal 1; for example 1 and 0 hide it.
                if (carDetailView.getIs_make_appointment() == 1) {
                    reserveWatchCar.setVisibility(carDetailView.getIs_take_look() == 1 ? View.VISIBLE : View.GONE);
                } else {
                    reserveWatchCar.setVisibility(View.GONE);
                }
            } else {
                sourceStatusLayout.setVisibility(View.GONE);
            }

            // These checks run after the flags above and override them: the button is hidden
            // whenever the owner-rent module is present or status is "-1", even if both flags are
            // 1, and this applies whether or not the block is shown.
            if (U2MarketModuleImpl.getOwnerrentModule() != null) {
                reserveWatchCar.setVisibility(View.GONE);
            } else if ("-1".equals(carDetailView.getStatus())) {
                reserveWatchCar.setVisibility(View.GONE);
            }

            // Exposure needs the block to be shown. The flag is set before sending, so a send that
            // throws is printed and not retried.
            if (carDetailView.getIs_verify_record_show() == 1 && !exposureReported) {

                exposureReported = true;
                try {
                    SSEventUtils.sendEventFull("e", "", "car_trend_expo#carid=" + carId,
                            "", "u2_4", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setReserveListener(OnVehicleReserve listener) {
        this.reserveListener = listener;
    }

    public interface OnVehicleReserve {
    }
}
