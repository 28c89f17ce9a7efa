/*
 * Fills the dealer card of a car detail page: name, address, number of cars on sale, dealer type,
 * review count with rating, and a static map image sized to the screen. bind reads the dealer data
 * and stores its id, name and map URL in fields, then bindDealer writes the texts and loads the
 * map. The click handlers set in the constructor read the dealer id field when clicked and pass it
 * through DetailDealerInfoClickInterface, so they use the most recently bound dealer. The map
 * image opens the shop map page through the app module.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.Dealer_data;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.utils.StatisticEventUtils;

/**
 * 店铺信息詳情
 */

public class VehicleDetailDealerInfoViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private TextView addressText;
    private ViewGroup mapLayout;
    private ImageView mapImage;
    private TextView dealerNameText;
    private TextView onSaleText;
    private TextView dealerTypeText;
    private TextView evaluationCountText;
    private TextView ratingText;
    private RatingBar ratingBar;
    private ViewGroup evaluationLayout;
    private RelativeLayout storesLayout;
    /**
     * Written by bind and read by the constructor's listeners at click time; before the first bind
     * they pass null.
     */
    private String dealerId;
    private String dealerName;
    private String mapWebUrl;

    public VehicleDetailDealerInfoViewHolder(View itemView, final DetailDealerInfoClickInterface clickListener) {
        super(itemView);
        this.itemView = itemView;

        addressText = (TextView) itemView.findViewById(R.id.tvVehicleDetailsAddress);
        mapLayout = (ViewGroup) itemView.findViewById(R.id.llWatchCarLocation);
        mapImage = (ImageView) itemView.findViewById(R.id.ivVehicleDetailsMap);
        dealerNameText = (TextView) itemView.findViewById(R.id.tvVehicleDetailsDealerName);
        onSaleText = (TextView) itemView.findViewById(R.id.tvVehicleDetailsOnSale);
        dealerTypeText = (TextView) itemView.findViewById(R.id.tvVehicleDetailsDealerType);
        evaluationCountText = (TextView) itemView.findViewById(R.id.tvDealerEvalutionCount);
        ratingText = (TextView) itemView.findViewById(R.id.tvRatingBarStore);

        evaluationLayout = (ViewGroup) itemView.findViewById(R.id.rlDealerEvalution);
        evaluationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onEvaluationClick(dealerId);
            }
        });
        ratingBar = (RatingBar) itemView.findViewById(R.id.rbDeler);
        storesLayout = (RelativeLayout) itemView.findViewById(R.id.relLayVehicleDetailStores);
        storesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onStoresClick(dealerId);
            }
        });
    }

    public void bind(final Context context, CarDetailView data) {
        /**
         * 卖家信息
         */
        if (!data.is_show_dealer()) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        // getDealer_data() must be non-null here. The map block is shown only when both the static
        // image URL and the web map URL are non-empty.
        if (!TextUtils.isEmpty(data.getDealer_data().getMap_static()) && !TextUtils.isEmpty(data.getDealer_data().getMap_web())) {
            mapLayout.setVisibility(View.VISIBLE);
        } else {
            mapLayout.setVisibility(View.GONE);
        }

        Dealer_data dealer_data = data.getDealer_data();

        storesLayout.setTag(dealer_data);
        // Concatenating with "" turns the id into the String that the click interface takes.
        dealerId = dealer_data.getDealerid() + "";
        dealerName = dealer_data.getDealername();
        mapWebUrl = dealer_data.getMap_web();
        // A new listener is set on each bind. It reads dealerName and mapWebUrl when clicked, and
        // the cast requires the context to be an Activity.
        mapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticEventUtils.onEvent(context, "Cardetails_map_enter");
                Intent intent = new Intent();
                intent.putExtra("shop_name", dealerName);
                intent.putExtra("shop_map", mapWebUrl);
                if (U2MarketModuleImpl.getU2AppModule() != null) {
                    U2MarketModuleImpl.getU2AppModule().openShopMap((Activity) context, intent);
                }

            }
        });

        // bindDealer uses the dealerName field, so it must run after the fields above are set.
        bindDealer(context, dealer_data);
    }

    private void bindDealer(Context ctx, Dealer_data data) {

        dealerNameText.setText("店铺名称: " + dealerName);
        addressText.setText(data.getAddress());
        onSaleText.setText("在售车辆: " + data.getOn_sale_num() + "辆");
        dealerTypeText.setText("店铺类型: " + data.getDealertype_show());
        String commitCount = data.getComment_num();
        String rating = data.getDegree();
        // A missing count or "0" hides the review row. Otherwise the raw rating string is shown as
        // text, and the bar gets the same value parsed as a float.
        if (TextUtils.isEmpty(commitCount) || "0".equals(commitCount)) {
            evaluationLayout.setVisibility(View.GONE);
        } else {
            evaluationCountText.setText(commitCount + "条评论");
            ratingText.setText(rating);
            ratingBar.setRating(TypeConversionUtils.parseFloatOrZero(rating));
        }
        // The map width is the screen width minus the c6 margin, and both sides are capped at 1024
        // px. Example: a 1080 px screen with a 60 px margin gives 1020, which is kept; a 1440 px
        // screen gives 1380, which is cut to 1024.
        int textViewMargin = ctx.getResources().getDimensionPixelSize(R.dimen.c6);
        int deviceWidth = ScreenUtils.getScreenWidth(ctx);
        int mapWidth = deviceWidth - textViewMargin;
        int mapHeight = ctx.getResources().getDimensionPixelSize(R.dimen.details_activity_vehicle_map_height);
        if (mapWidth > 1024) {
            mapWidth = 1024;
        }
        if (mapHeight > 1024) {
            mapHeight = 1024;
        }

        // The size, zoom 14 and scale 1 are joined with "&", so they extend the query already
        // present in the map_static URL.
        ImageLoader.showImageDefault(mapImage, data.getMap_static() + "&width=" + mapWidth + "&height=" + mapHeight + "&zoom=14&scale=1");
    }

    /**
     * Implemented by the caller; both methods receive the dealer id string stored by the most
     * recent bind.
     */
    public interface DetailDealerInfoClickInterface {
        void onStoresClick(String dealerId);

        void onEvaluationClick(String dealerId);
    }
}
