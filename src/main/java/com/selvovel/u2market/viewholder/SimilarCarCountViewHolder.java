/*
 * Shows in one TextView how many similar listings were found; the text changes only through
 * setCount.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvovel.u2market.R;

public class SimilarCarCountViewHolder extends RecyclerView.ViewHolder {

    private final TextView countView;

    public SimilarCarCountViewHolder(Context mContext, View itemView) {
        super(itemView);
        countView = (TextView) itemView.findViewById(R.id.tv_similar_car_count);
    }

    public void setCount(String dataCount) {
        // A null or empty count leaves the previous text in place; otherwise "12" becomes
        // 发现12个相似车源.
        if(!TextUtils.isEmpty(dataCount))
            countView.setText("发现"+dataCount+"个相似车源");

    }
}
