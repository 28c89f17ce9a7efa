package com.selvovel.u2market.viewholder;

import android.view.View;
import android.widget.TextView;

import com.selvovel.u2market.R;

public class TitleViewHolder {
    private TextView titleView;

    public TitleViewHolder(View itemView) {
        titleView = (TextView) itemView.findViewById(R.id.tvVehicleCount);
    }
    /**
     * The title string is shown exactly as given; callers add any wording or units.
     */
    public void setTitle(String title){
        titleView.setText(title);
    }
}
