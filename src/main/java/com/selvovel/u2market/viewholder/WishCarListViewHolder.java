/*
 * Holds the post-wish button and help text of a wish-list prompt. On tap it sends a click event
 * and opens the post-wish screen with the wished car filled in. setWishCar stores the brand and
 * series that the click handler reads later, so it has to be called before the user taps. When the
 * app module is present, the constructor's context is cast to Activity for the launch, so it must
 * be one.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.SSEventUtils;

public class WishCarListViewHolder {

    private String wishName;
    private String entrance;
    private Brand wishBrand;
    private Serie wishSerie;
    private Context context;

    private TextView postWishButton;
    private TextView helpPeopleView;
    private String helpText;

    public WishCarListViewHolder(Context context, View rootView) {
        this.context = context;
        postWishButton = (TextView) rootView.findViewById(R.id.bt_post_wishlist);
        helpPeopleView = (TextView) rootView.findViewById(R.id.tv_help_people);

        // The page id comes from the context only when it is a BaseActivity; otherwise the event
        // is sent with an empty pid.
        postWishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pid = "";
                if (WishCarListViewHolder.this.context instanceof BaseActivity) {
                    pid = ((BaseActivity) WishCarListViewHolder.this.context).getPid();
                }
                SSEventUtils.sendEventWithFlag("c", "wish#page=" + U2Global.marketType, pid, true);
                Intent intent = new Intent();
                // With a brand name, the car name and series id are added only when the brand name
                // contains neither "品牌" nor "不限" and the series name is non-empty and lacks "车系";
                // brand A with series B gives "A B", otherwise nothing is added. Without a brand
                // name, the series alone is used when it is set, even if its name is empty.
                if (wishBrand != null && wishBrand.getBrandname() != null) {//品牌和车系都显示
                    if (!wishBrand.getBrandname().contains("品牌") && !wishBrand.getBrandname().contains("不限") && wishSerie != null && !TextUtils.isEmpty(wishSerie.getSeriename()) && !wishSerie.getSeriename().contains("车系")) {
                        intent.putExtra("mWishCarName", wishBrand.getBrandname() + " " + wishSerie.getSeriename());
                        intent.putExtra("mWishCarSerieid", wishSerie.getSerieid());
                    }
                } else {
                    if (wishSerie != null) {
                        intent.putExtra("mWishCarName", wishSerie.getSeriename());
                        intent.putExtra("mWishCarSerieid", wishSerie.getSerieid());
                    }
                }
                // Without the app module nothing is launched, though the click event above has
                // already been sent.
                if (U2MarketModuleImpl.getU2AppModule() != null) {
                    U2MarketModuleImpl.getU2AppModule().startPostWishList((Activity) WishCarListViewHolder.this.context, intent);
                }
            }
        });
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setWishName(String name) {
        this.wishName = name;
    }

    /**
     * Unlike the other setters, this one also updates its view at once.
     */
    public void setHelpText(String helpText) {
        this.helpText = helpText;
        helpPeopleView.setText(this.helpText);
    }

    public void setWishCar(Brand brand, Serie serie) {
        wishBrand = brand;
        wishSerie = serie;
    }
}
