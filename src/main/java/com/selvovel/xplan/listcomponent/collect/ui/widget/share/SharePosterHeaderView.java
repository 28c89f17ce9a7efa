/*
 * Fills the poster header with the model name, brand and series, price, down payment, a
 * spokesperson banner, a two-part promo line, a video badge and three images loaded through
 * ImageLoader. The constructors inflate and bind every field, and setData then writes into those
 * views. Banner and promo sections with nothing to show are hidden rather than left blank.
 */
package com.selvovel.xplan.listcomponent.collect.ui.widget.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.supportlib.baseui.widget.RatioImageView;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.collect.SharePosterInfo;
import com.selvovel.xplan.listcomponent.R;

public class SharePosterHeaderView extends LinearLayout {

    private TextView carNameText;
    private TextView carBrandText;
    private ImageView carBrandIcon;
    private TextView carPriceText;
    private TextView carMortgagePriceText;
    private TextView spokesmanSloganText;
    private ImageView spokesmanIcon;
    private ViewGroup orangeBarContainer;
    private ViewGroup tuiContainer;
    private TextView chaozhiText1;
    private TextView chaozhiText2;
    private RatioImageView carImage;
    private ImageView videoPlayerIcon;

    public SharePosterHeaderView(Context context) {
        this(context, null);
    }

    public SharePosterHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePosterHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.list_share_poster_header_layout, this);

        carNameText = contentView.findViewById(R.id.tv_car_name);
        carBrandText = contentView.findViewById(R.id.tv_car_brand);
        carBrandIcon = contentView.findViewById(R.id.iv_car_brand);
        carPriceText = contentView.findViewById(R.id.tv_car_price);
        carMortgagePriceText = contentView.findViewById(R.id.tv_car_mortgage_price);
        spokesmanSloganText = contentView.findViewById(R.id.tv_spokesman_slogan);
        spokesmanIcon = contentView.findViewById(R.id.iv_spokesman);
        chaozhiText1 = contentView.findViewById(R.id.tv_chaozhi_text1);
        chaozhiText2 = contentView.findViewById(R.id.tv_chaozhi_text2);
        carImage = contentView.findViewById(R.id.ratio_iv_car_img);
        orangeBarContainer = contentView.findViewById(R.id.fl_header_orange_bar);
        tuiContainer = contentView.findViewById(R.id.ll_tui_container);
        videoPlayerIcon = contentView.findViewById(R.id.iv_vedio_player);
    }

    public void setData(SharePosterInfo data) {
        if (data == null) {
            return;
        }

        carNameText.setText(data.getModename());
        // Brand and series are joined with a space, so brand "A" and series "B" give "A B". An
        // empty series shows the brand alone.
        if (!TextUtils.isEmpty(data.getSerialname())) {
            carBrandText.setText(data.getBrandname() + " " + data.getSerialname());
        } else {
            carBrandText.setText(data.getBrandname());
        }
        carPriceText.setText(data.getPrice());
        // The down payment is prefixed with the label for a down payment. When it is empty the
        // view is not written, so it keeps any earlier text.
        if (!TextUtils.isEmpty(data.getMortgage_price())) {
            carMortgagePriceText.setText("首付" + data.getMortgage_price());
        }
        // The orange banner appears only when there is banner text.
        if (TextUtils.isEmpty(data.getDy_banner_text())) {
            orangeBarContainer.setVisibility(GONE);
        } else {
            orangeBarContainer.setVisibility(VISIBLE);
            spokesmanSloganText.setText(data.getDy_banner_text());
        }

        // The promo row depends only on text1. text2 gets a "· " separator and is not checked
        // separately.
        if (data.getChaozhi_text() == null
                || TextUtils.isEmpty(data.getChaozhi_text().getText1())) {
            tuiContainer.setVisibility(GONE);
        } else {
            tuiContainer.setVisibility(VISIBLE);
            chaozhiText1.setText(data.getChaozhi_text().getText1());
            chaozhiText2.setText("· " + data.getChaozhi_text().getText2());
        }

        // A value of 1 shows the play badge and 0 hides it. Any other value leaves the current
        // visibility unchanged.
        if (data.getIs_video_button_show() == 1) {
            videoPlayerIcon.setVisibility(View.VISIBLE);
        } else if (data.getIs_video_button_show() == 0) {
            videoPlayerIcon.setVisibility(View.GONE);
        }

        // The brand icon and the spokesperson icon are requested on every call, whatever their
        // URLs are.
        ImageOptions options = new ImageOptions.Builder(carBrandIcon, data.getBrand_img()).build();
        ImageLoader.getInstance().display(options);

        if (data.getPic_list() != null && data.getPic_list().size() > 0) {
            // Only the first picture is used, drawn with a corner radius of 5. With no pictures
            // the car image is left as it was.
            options = new ImageOptions.Builder(carImage, data.getPic_list().get(0).getPic_src()).setCornerRadius(5).build();
            ImageLoader.getInstance().display(options);
        }

        options = new ImageOptions.Builder(spokesmanIcon, data.getDyad_icon()).build();
        ImageLoader.getInstance().display(options);
    }
}
