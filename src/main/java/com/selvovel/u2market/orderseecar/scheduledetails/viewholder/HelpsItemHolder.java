/*
 * Shows one row of the schedule details list: either a single fallback line, or a helper's card
 * with avatar, name, tag and a phone area you can tap. The constructor looks up the views once,
 * and bind sets their visibility from whether the row carries a clue id. In the card branch, bind
 * also wires a click that logs an event and then dials. Both branches set the visibility of the
 * four text and phone views, so a recycled holder shows only the current row's layout. The head
 * image is loaded only in the card branch.
 */
package com.selvovel.u2market.orderseecar.scheduledetails.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.orderseecar.scheduledetails.SecheduleDataSet;
import com.selvovel.u2market.utils.SSEventUtils;

public class HelpsItemHolder extends RecyclerView.ViewHolder {

    private TextView defaultText;
    private TextView nameText;
    private TextView labelText;
    private LinearLayout phoneLayout;
    private ImageView headImage;

    public HelpsItemHolder(View itemView) {
        super(itemView);
        // The view ids must exist in the inflated row layout; each lookup is done once here rather
        // than on every bind.
        defaultText = (TextView) itemView.findViewById(R.id.tv_buy_car_assistant_default);
        nameText = (TextView) itemView.findViewById(R.id.tv_buy_car_assistant_name);
        labelText = (TextView) itemView.findViewById(R.id.tv_buy_car_assistant_label);
        phoneLayout = (LinearLayout) itemView.findViewById(R.id.ll_buy_car_assistant_phone);
        headImage = (ImageView) itemView.findViewById(R.id.iv_buy_car_assistant_head);
    }

    /**
     * Nothing changes when dataSet is null. An empty clue id selects the fallback text taken from
     * the helper's title. Otherwise the helper's picture, name, tag and phone number are shown,
     * and a tap on the phone sends the car id with the call event.
     */
    public void bind(final Context context, final SecheduleDataSet dataSet) {
        if (dataSet != null) {
            if (TextUtils.isEmpty(dataSet.getClueId())) {
                defaultText.setVisibility(View.VISIBLE);
                defaultText.setText(dataSet.getHelperTitle());
                nameText.setVisibility(View.GONE);
                labelText.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
            } else {
                // head_car_source is passed as the placeholder image for a circular avatar, so a
                // row whose URL is missing or slow still shows a head image.
                ImageLoader.loadCircleImage(headImage, dataSet.getHelperAvatarUrl(), ContextCompat.getDrawable(context, R.drawable.head_car_source));
                defaultText.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(dataSet.getHelperName());
                labelText.setVisibility(View.VISIBLE);
                labelText.setText(dataSet.getHelperTag());
                phoneLayout.setVisibility(View.VISIBLE);
                // A new listener replaces the old one on every bind, and it captures this call's
                // dataSet and context. A recycled holder therefore always dials the phone of the
                // row it currently shows.
                phoneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With an empty phone number the tap does nothing: no event is logged and
                        // no call is placed.
                        if (!TextUtils.isEmpty(dataSet.getHelperPhone())) {
                            String pid = "";
                            // The page id is read only from a BaseActivity context; any other
                            // context sends the event with an empty pid.
                            if (context instanceof BaseActivity) {
                                pid = ((BaseActivity) context).getPid();
                            }
                            // Example: car id 88 and phone 4001234 give the event text
                            // "tel_consulting_appoint_car#carid=88/400_num=4001234". The event is
                            // logged before the call starts.
                            SSEventUtils.sendEventWithFlag("c", "tel_consulting_appoint_car#carid=" + dataSet.getCarId() +
                                    "/400_num=" + dataSet.getHelperPhone(), pid, false);
                            PhoneCallCommonUtils.callPhone(context, dataSet.getHelperPhone());
                        }
                    }
                });
            }
        }
    }
}
