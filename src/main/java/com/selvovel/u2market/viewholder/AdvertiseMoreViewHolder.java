/*
 * Binds the trailing "more" entry of a recommendation list. It shows the selected brand and series
 * name when a specific brand is chosen. On click it logs an event and opens the car list through
 * the app module, with brand and series as extras. The context given to the constructor must be an
 * Activity, because the click handler casts it.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.utils.SSEventUtils;

public class AdvertiseMoreViewHolder {
    private Context context;

    public LinearLayout moreLayout;
    private TextView brandView;
    public AdvertiseMoreViewHolder(Context context, View view){
        this.context = context;
        moreLayout = (LinearLayout)view.findViewById(R.id.llAdverMore);
        brandView = (TextView)view.findViewById(R.id.tvMoreBrand);
    }

    public void bind(final Brand brand, final Serie serie){
        // Hidden first, so a null brand leaves the label hidden even on a reused view.
        brandView.setVisibility(View.GONE);
        if (brand != null) {
            String brandname = brand.getBrandname();
            String seriename = "";
            // A series id of "0" adds no series text: brand "A" with series id "0" shows "A",
            // while series name "B" with another id shows "AB".
            if (serie != null && !serie.getSerieid().equals("0")) {
                seriename = serie.getSeriename();
            }
            brandView.setText(brandname+ seriename);
            // The two generic brand labels mean no brand filter, so the label stays hidden for
            // them.
            if ("品牌".equals(brand.getBrandname()) || "不限品牌".equals(brand.getBrandname())) {
                brandView.setVisibility(View.GONE);
            } else {
                brandView.setVisibility(View.VISIBLE);
            }
        }
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSEventUtils.sendEvent("c","halfcar_more_carlist");
                Intent intent = new Intent();
                // The origin extra tags the list as opened from this half-price recommendation
                // entry.
                intent.putExtra("origin", "half_price_recommend");
                if (brand != null) {
                    intent.putExtra("brand", brand);
                }
                if (serie != null) {
                    intent.putExtra("serie", serie);
                }
                // No activity starts when the app module returns null.
                if(U2MarketModuleImpl.getU2AppModule() != null){
                    U2MarketModuleImpl.getU2AppModule().startCarListActivity((Activity) context,intent);
                }
            }
        });
    }
}
