/*
 * Binds one recommended-vehicle row by handing the item's view and data to a SingleViewHolder, and
 * sends a tracking event each time that holder asks for the current car's detail. The detail
 * page's CarDetailView is passed in at bind time and captured by the callback, so each event pairs
 * the car being viewed with the recommended one.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.utils.ZhuGeEvent;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.global.U2Global;

import org.json.JSONObject;

public class VehicleRecommendItemHolder extends RecyclerView.ViewHolder {

    private View rootView;

    private SingleViewHolder singleViewHolder;

    public VehicleRecommendItemHolder(View itemView) {
        super(itemView);

        rootView = itemView;
    }

    /**
     * A new SingleViewHolder is built on every bind instead of reusing the field, so a recycled
     * row never keeps the callback or data of the previous item. The callback and list mode are
     * set before bindData is called.
     */
    public void bind(final Context context, final com.selvovel.modules.dependence.bean.SearchViewListData viewListData, int listPosition, final CarDetailView carDetailView) {

        singleViewHolder = new SingleViewHolder(context, rootView, "VehicleDetailsActivity");
        singleViewHolder.setVehicleDetailsAct(new SingleViewHolder.IVehicleDetailsAct() {
            @Override
            public CarDetailView getCarDetail() {
                reportSimilarSourceClick(context, viewListData, carDetailView);
                return carDetailView;
            }
        });
        singleViewHolder.setSeeCarListMode(false);
        singleViewHolder.bindData(viewListData, listPosition);

    }

    /**
     * Puts the current city, the viewed car's id, series and brand, and the recommended car's
     * city, id and series into one property object and tracks it. Any exception, including one
     * from a null carDetailView or data, is caught so a tracking error never reaches the caller.
     */
    private void reportSimilarSourceClick(Context context, com.selvovel.modules.dependence.bean.SearchViewListData data, CarDetailView carDetailView) {
        try {
            JSONObject properties = ZhuGeEvent.newProperties();
            properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
            properties.put("车辆ID", carDetailView.getCarid());
            properties.put("车系名称", carDetailView.getSerialname());
            properties.put("品牌名称", carDetailView.getBrandname());

            properties.put("推荐车源城市", data.getCityname());
            properties.put("推荐车源车辆ID", data.getCarid());
            properties.put("推荐车源车系名称品牌名称", data.getCarserie());
            ZhuGeEvent.track(context, "C-车辆详情页-相似车源推荐", properties);
        } catch (Exception e) {
            // tracking failures are ignored
        }
    }
}
