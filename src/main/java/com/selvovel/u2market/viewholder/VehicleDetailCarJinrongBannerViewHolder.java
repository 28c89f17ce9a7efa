/*
 * Shows the top banner text in the finance row and passes clicks on the row to the caller's
 * listener.
 */
package com.selvovel.u2market.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;

public class VehicleDetailCarJinrongBannerViewHolder extends RecyclerView.ViewHolder {


    private TextView jinrongText;

    public VehicleDetailCarJinrongBannerViewHolder(View itemView, View.OnClickListener click) {
        super(itemView);
        jinrongText = (TextView) itemView.findViewById(R.id.tv_jinrong);
        View relLay = itemView.findViewById(R.id.rl_jinrong);
        // The whole rl_jinrong layout takes the click, not just the text.
        relLay.setOnClickListener(click);
    }

    public void bind(CarDetailView data) {
        // Null data or empty banner text leaves the previous text in place.
        if (data != null && !TextUtils.isEmpty(data.getTop_banner_text())) {
            jinrongText.setText(data.getTop_banner_text());
        }
    }

}
