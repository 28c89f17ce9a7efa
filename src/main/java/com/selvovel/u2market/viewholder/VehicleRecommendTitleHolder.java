/*
 * Holds the title row above the recommended-vehicle list and can drop its top margin depending on
 * the detail page's car status.
 */
package com.selvovel.u2market.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;

public class VehicleRecommendTitleHolder extends RecyclerView.ViewHolder {
    LinearLayout rootLayout;

    public VehicleRecommendTitleHolder(View itemView) {
        super(itemView);

        rootLayout = (LinearLayout) itemView.findViewById(R.id.llRoot);

    }

    /**
     * Sets the root layout's top margin to 0 only when status is "-1"; a null detail or any other
     * status leaves the margin as the layout defines it.
     */
    public void adjustTopMargin(CarDetailView carDetailView) {
        if (carDetailView == null) {
            return;
        }
        if ("-1".equals(carDetailView.getStatus())) {
            ((ViewGroup.MarginLayoutParams) (rootLayout.getLayoutParams())).topMargin = 0;
        }
    }
}
