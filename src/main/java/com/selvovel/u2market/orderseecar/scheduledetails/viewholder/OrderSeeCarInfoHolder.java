/*
 * Fills the see-car booking row with the chosen time text from the data set and the mobile number
 * of the logged-in user.
 */
package com.selvovel.u2market.orderseecar.scheduledetails.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.u2market.R;
import com.selvovel.u2market.orderseecar.scheduledetails.SecheduleDataSet;

public class OrderSeeCarInfoHolder extends RecyclerView.ViewHolder {

    private TextView seeCarTimeText;
    private TextView phoneText;

    public OrderSeeCarInfoHolder(View itemView) {
        super(itemView);
        seeCarTimeText = (TextView) itemView.findViewById(R.id.tv_select_see_car_time);
        phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
    }

    public void bind(Context context, SecheduleDataSet data) {
        if (data != null) {
            seeCarTimeText.setText(data.getActionText());
            // The phone number comes from the global login info, not from the data set. When no
            // user is logged in, the phone text is left as it was.
            if (CommonGlobal.userLoginInfo != null) {
                phoneText.setText(CommonGlobal.userLoginInfo.getMobile());
            }
        }

    }
}
