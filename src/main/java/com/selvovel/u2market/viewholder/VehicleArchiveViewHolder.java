/*
 * Fills the vehicle archive section of a car detail list from a CarDetailView: registration date,
 * mileage, publish time, displacement, engine type, emission, age, period and colour. bind skips
 * all work when the car id equals the one last bound, so repeated binds of the same car leave the
 * views as they are. The colour area and the share image forward clicks to the listener the caller
 * passes in.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;

public class VehicleArchiveViewHolder extends RecyclerView.ViewHolder {


    private View itemView;

    private TextView registDateText;

    private TextView carAgeText;

    private ImageView shareImage;

    private TextView publishDateText;

    private TextView mileageText;

    private TextView engineTypeText;

    private TextView displacementText;

    private TextView movableCityText;

    private TextView emissionText;

    private TextView carCityText;

    private TextView carCityTextView;

    private TextView colorTopText;

    private TextView carColorText;

    private RelativeLayout colorArea;

    private String carId = null;


    /**
     * Holds the id from the last full bind. The early return applies only when this is non-null
     * and equal to the new id, so a null car id always rebinds.
     */
    private String lastCarId = null;



    public VehicleArchiveViewHolder(View itemView, View.OnClickListener click) {
        super(itemView);
        this.itemView = itemView;

        registDateText = (TextView) itemView.findViewById(R.id.tvVehicleDetailsRegistDate);
        carAgeText = (TextView) itemView.findViewById(R.id.tvCarAge);
        shareImage = (ImageView) itemView.findViewById(R.id.img_archive_share);
        publishDateText = (TextView) itemView.findViewById(R.id.tvVehicleDetailsPublishDate);
        mileageText = (TextView) itemView.findViewById(R.id.tvVehicleDetailsMileage);
        engineTypeText = (TextView) itemView.findViewById(R.id.engine_type);
        displacementText = (TextView) itemView.findViewById(R.id.tvVehicleDetailsDisplacement);
        movableCityText = (TextView) itemView.findViewById(R.id.tvMovableCity);
        emissionText = (TextView) itemView.findViewById(R.id.tvEmissionStandard);
        carCityText = (TextView) itemView.findViewById(R.id.tvCarCity);
        carCityTextView = (TextView) itemView.findViewById(R.id.tvCarCityText);
        colorTopText = (TextView) itemView.findViewById(R.id.tv_color_str);
        carColorText = (TextView) itemView.findViewById(R.id.tv_car_color);
        colorArea = (RelativeLayout) itemView.findViewById(R.id.rl_color_area);
        colorArea.setOnClickListener(click);
        shareImage.setOnClickListener(click);
    }

    public void bind(Context ctx, CarDetailView data) {
        carId = data.getCarid();

        // Example: binding car "A" and then "A" again returns here, keeping the texts and share
        // visibility from the first call; binding "B" afterwards runs in full.
        if (lastCarId != null && lastCarId.equals(carId)) {
            return;
        }

        // 状态为 -1 时隐藏分享按钮
        String status = data.getStatus();
        if ("-1".equals(status)){
            shareImage.setVisibility(View.GONE);
        }else {
            shareImage.setVisibility(View.VISIBLE);
        }

        // Recorded only after the early-return check, so the first bind for any id always reaches
        // the text updates below.
        lastCarId = carId;


        registDateText.setText(data.getRegist_date_text());
        mileageText.setText(data.getMileage());
        // The publish time is shown with a fixed Chinese suffix appended.
        publishDateText.setText(data.getPublish_time() + "上架");
        displacementText.setText(data.getDisplacement());
        engineTypeText.setText(data.getEngine_type());
        emissionText.setText(data.getDischarge_lever_show());

        carAgeText.setText(data.getCar_age());
        carCityText.setText(data.getCar_period());
        carCityTextView.setText(data.getCar_period_text());

        //车辆颜色
        if (!TextUtils.isEmpty(data.getColor_top_text())) {
            colorTopText.setText(data.getColor_top_text());
        }
        if (!TextUtils.isEmpty(data.getCar_color())) {
            carColorText.setText(data.getCar_color());
            colorArea.setVisibility(View.VISIBLE);
        } else {
            colorArea.setVisibility(View.GONE);
        }

        // Only the value 0 changes this label; any other value leaves its earlier text in place.
        if(data.getIs_to_move_in() == 0){
            movableCityText.setText("排放标准");

        }
    }

}
