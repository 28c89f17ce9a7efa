/*
 * Binds one help-seek-car list item: it shows the current city with the search text and a
 * recommendation text, and when the help button is tapped it forwards the chosen brand and series
 * to the app module's help-seek flow. bindData stores the brand and series, and the click listener
 * set up in the constructor reads them later, so bindData must run before a tap for any extras to
 * be filled.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.U2Global;

public class HelpSeekCarItemHolder {
    private Context context;
    private TextView searchValueView;
    private TextView recommendValueView;
    private TextView helpSeekButton;
    private String searchValue;
    private String recommendValue;
    private Brand brand;
    private Serie serie;
    private TextView carNameView;

    public HelpSeekCarItemHolder(Context context, View itemView) {
        this.context = context;
        searchValueView = (TextView) itemView.findViewById(R.id.tv_search_value);
        recommendValueView = (TextView) itemView.findViewById(R.id.tv_recommend_value);
        helpSeekButton = (TextView) itemView.findViewById(R.id.tv_help_seek_car);
        carNameView = (TextView) itemView.findViewById(R.id.tv_carname_str);

        // The listener reads the brand and serie fields at click time, so it uses the values from
        // the latest bindData call. When neither is set, it sends an Intent with no extras.
        helpSeekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // A named brand yields extras only when it contains neither of the two listed
                // substrings and the series name is non-empty and lacks its own listed substring.
                // The name is then brand and series joined by a space, so "A" and "B" give "A B".
                // Without a brand name, any non-null series is passed as is, even if its name is
                // null.
                if(brand!=null&&brand.getBrandname()!=null){
                    if(!brand.getBrandname().contains("品牌")&&!brand.getBrandname().contains("不限")){
                        if(serie!=null&&serie.getSeriename()!=null&&!TextUtils.isEmpty(serie.getSeriename())&&!serie.getSeriename().contains("车系")){
                                intent.putExtra("mWishCarName", brand.getBrandname()+" "+serie.getSeriename());
                                intent.putExtra("mWishCarSerieid",serie.getSerieid());
                        }
                    }
                }else{
                    if(serie!=null){
                        intent.putExtra("mWishCarName",serie.getSeriename());
                        intent.putExtra("mWishCarSerieid",serie.getSerieid());
                    }
                }
                // The context is cast to Activity here, so the holder must be built with an
                // Activity context whenever the module is present.
                if (U2MarketModuleImpl.getU2AppModule() != null) {
                    U2MarketModuleImpl.getU2AppModule().startHelpSeekCar((Activity) HelpSeekCarItemHolder.this.context, intent);
                }
            }
        });
    }

    public void bindData(Brand brand,Serie serie,String searchValue, String recommendValue) {

        this.brand = brand;
        this.serie = serie;
        this.searchValue = searchValue;
        this.recommendValue = recommendValue;

        // The city comes from the app-wide context, not the context passed to the constructor.
        searchValueView.setText(CityInfoProvider.getCityView(U2Global.appContext).getCityname() + " " + searchValue);

        // The car-name view is shown only when the search text is null or empty.
        if(TextUtils.isEmpty(this.searchValue)) {
            carNameView.setVisibility(View.VISIBLE);
        }else {
            carNameView.setVisibility(View.GONE);
        }

        recommendValueView.setText(this.recommendValue);
    }
}
