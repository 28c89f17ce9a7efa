package com.selvovel.u2market.viewholder;

import android.view.View;
import android.widget.TextView;

import com.selvovel.u2market.R;

public class TitleViewHolder {
    private TextView countView;

    public TitleViewHolder(View itemView) {
        countView = (TextView) itemView.findViewById(R.id.tvVehicleCount);
    }
    /**
     * The count string is shown exactly as given; callers add any wording or units.
     */
    public void setCount(String count){
        countView.setText(count);
    }
}
