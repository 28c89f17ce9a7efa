/*
 * Shows the car's ad text in a single TextView of the detail list.
 */
package com.selvovel.u2market.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;

public class VehicleDetailCarConductViewHolder extends RecyclerView.ViewHolder {


    private TextView conductText;

    public VehicleDetailCarConductViewHolder(View itemView) {
        super(itemView);
        conductText = (TextView) itemView.findViewById(R.id.tvVehicleDetailsCarConduct);
    }

    public void bind(CarDetailView data) {
        // With null data or empty ad text the view is left unchanged, so it keeps its layout text
        // or whatever it showed before.
        if (data != null && !TextUtils.isEmpty(data.getAd_text())) {
            conductText.setText(data.getAd_text());
        }
    }

}
