/*
 * Holds the static section-title row; nothing is bound to it, so it shows the inflated layout as
 * is.
 */
package com.selvovel.u2market.price_analysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TitleHolder extends RecyclerView.ViewHolder {

    public TitleHolder(View itemView) {
        super(itemView);
    }

}
