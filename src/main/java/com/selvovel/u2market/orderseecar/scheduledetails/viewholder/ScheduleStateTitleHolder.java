/*
 * Splits a comma-separated state string into a car total line and an optional message line.
 */
package com.selvovel.u2market.orderseecar.scheduledetails.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvovel.u2market.R;

public class ScheduleStateTitleHolder extends RecyclerView.ViewHolder {
    TextView carTotalText;
    TextView messageText;

    public ScheduleStateTitleHolder(View itemView) {
        super(itemView);
        carTotalText = (TextView) itemView.findViewById(R.id.tv_cartotal);
        messageText = (TextView) itemView.findViewById(R.id.tv_message);
    }

    public void bind(String state) {
        // state must not be null. Example: "12,Ready" sets both texts. "12" or "12,a,b" set only
        // the total and leave the message unchanged. "," splits to an empty array, so nothing
        // changes.
        String[] stateArray = state.split(",");
        if (stateArray.length > 0) {
            if (stateArray.length == 2) {
                carTotalText.setText(stateArray[0]);
                messageText.setText(stateArray[1]);
            } else {
                carTotalText.setText(stateArray[0]);
            }
        }
    }
}
