/*
 * Fills the price card of a vehicle detail list with the car name, price, new-car comparison,
 * condition level, down-payment banner, price-analysis entry, highlight texts and the sold-car
 * "show all" toggle. The constructor looks up every child view once and attaches the caller's
 * single click listener to the tappable ones. For each data item, bind must run after
 * construction. It stores the item in carDetail and then drives the private helpers: setPrice,
 * bindAbEntrance, bindMortgage (which ends in bindDownPayment), hidePriceAnalyse and
 * hideHalfPrice. Because a recycled holder keeps earlier state, bind explicitly resets the
 * visibility of most views on every call.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.ChaozhiTextBean;
import com.selvovel.u2market.bean.StayCapitalBean;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;

public class VehicleDetailPriceViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private String carId = null;
    private TextView downPriceView;
    private TextView conditionLevelView;
    private TextView abTestView;
    private TextView priceAnalyseView;
    private ImageView priceAnalyseIcon, priceAnalyseArrow;
    private ViewGroup halfPriceContainer; // 尾款容器
    private TextView downPaymentView; // 首付尾款
    private ImageView arrowView;// 尾款动态箭头
    private View dividerLine2, dividerLine3;
    private String extraText = null;
    private TextView newPriceView;
    private TextView priceView;
    private TextView carNameView;
    private ImageView spokesmanImage;
    private LinearLayout containerLayout;
    private TextView overBalanceView;
    private TextView withdrawView;
    private ImageView withdrawImage;
    private View dividerLine;

    /**
     * Item passed to the latest bind; bindDownPayment reads its banner text, icon URL and
     * is_show_fyc flag from here, and the sold-car branch reads isShowAll.
     */
    private CarDetailView carDetail;
    private TextView showAllCarInfoView;

    /**
     * The one listener is registered on the down-price, AB-test, down-payment, price-analysis and
     * show-all views here, so rebinding never adds listeners.
     */
    public VehicleDetailPriceViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        rootView = itemView;
        this.downPriceView = (TextView) itemView.findViewById(R.id.tvDownPrice);
        this.conditionLevelView = (TextView) itemView.findViewById(R.id.tvConditionLevel);
        this.abTestView = (TextView) itemView.findViewById(R.id.tvAbTest);
        this.priceAnalyseView = (TextView) itemView.findViewById(R.id.carpriceanalyse);
        this.priceAnalyseIcon = (ImageView) itemView.findViewById(R.id.carpriceanalyseicon);
        this.priceAnalyseArrow = (ImageView) itemView.findViewById(R.id.iv_carpriceanalysearrow);
        this.downPriceView.setOnClickListener(clickListener);
        this.abTestView.setOnClickListener(clickListener);

        this.halfPriceContainer = (ViewGroup) itemView.findViewById(R.id.rlVehicleDetailHalfPrice);
        this.downPaymentView = (TextView) itemView.findViewById(R.id.tvDownPayment);
        this.downPaymentView.setOnClickListener(clickListener);
        this.arrowView = (ImageView) itemView.findViewById(R.id.ivArrow);
        this.dividerLine2 = itemView.findViewById(R.id.viewLine2);
        this.dividerLine3 = itemView.findViewById(R.id.viewLine3);
        this.newPriceView = (TextView) itemView.findViewById(R.id.tvVehicleDetailsPriceNew);
        this.priceView = (TextView) itemView.findViewById(R.id.tvVehicleDetailsPrice);
        this.carNameView = (TextView) itemView.findViewById(R.id.tvVehicleDetailsCarName);
        this.priceAnalyseView.setOnClickListener(clickListener);

        this.spokesmanImage = (ImageView) itemView.findViewById(R.id.iv_vehicledetail_spokesman);
        containerLayout = itemView.findViewById(R.id.llContainer);
        overBalanceView = itemView.findViewById(R.id.tvOverBalance);
        withdrawView = itemView.findViewById(R.id.tvWithdraw);
        withdrawImage = itemView.findViewById(R.id.imgWithdraw);
        dividerLine = itemView.findViewById(R.id.viewLine);
        this.showAllCarInfoView = (TextView) itemView.findViewById(R.id.tvShowAllCarInfo);
        showAllCarInfoView.setOnClickListener(clickListener);
    }

    /**
     * Later steps can override earlier ones: the verify-record check near the end decides
     * dividerLine's final visibility whatever the highlight-text branch set, and the status and
     * flag checks can hide the price-analysis views right after they are made visible.
     */
    public void bind(Context context, CarDetailView carDetailView) {
        carId = carDetailView.getCarid();
        this.carDetail = carDetailView;
        if (null != carDetailView.getIs_show_fyc()) {
            "1".equals(carDetailView.getIs_show_fyc());
        }
        if (!TextUtils.isEmpty(carDetailView.getIs_show_price_analysis_text())) {
            priceAnalyseView.setText(carDetailView.getIs_show_price_analysis_text());
        }
        // An empty condition text hides the view instead of leaving a blank label.
        if (TextUtils.isEmpty(carDetailView.getCondition_level_text())) {
            conditionLevelView.setVisibility(View.GONE);
        } else {
            conditionLevelView.setVisibility(View.VISIBLE);
            conditionLevelView.setText(carDetailView.getCondition_level_text());
        }
        carNameView.setText("");
        carNameView.setText(carDetailView.getCarname());
        // is_to_move_in 0 shows the listing price; any other value shows the direct purchase
        // price.
        if (carDetailView.getIs_to_move_in() == 0) {
            setPrice(carDetailView.getPrice());
        } else {
            setPrice(carDetailView.getDirect_purchase_price());
        }

        newPriceView.setText(carDetailView.getContrast_newcar_text());
        bindAbEntrance(context, carDetailView);
        if (!TextUtils.isEmpty(carDetailView.getIs_show_price_analysis_text())) {
            priceAnalyseView.setText(carDetailView.getIs_show_price_analysis_text());
        }

        // The down-payment banner is built when the mortgage flag is "1" or a mortgage price is
        // present; otherwise it is hidden and the new-price line gets extra bottom padding.
        if ("1".equals(carDetailView.getMortgage())) {
            bindMortgage(context, carDetailView);
        } else {
            if (!TextUtils.isEmpty(carDetailView.getMortgage_price())) {
                bindMortgage(context, carDetailView);
            } else {
                hideHalfPrice();
            }
        }
        // The analysis views are made visible first because a recycled holder may still have them
        // hidden from a previous item.
        priceAnalyseView.setVisibility(View.VISIBLE);
        priceAnalyseIcon.setVisibility(View.VISIBLE);
        priceAnalyseArrow.setVisibility(View.VISIBLE);
        // Status "-1" hides the analysis and banner unless the item is in its show-all state.
        if ("-1".equals(carDetailView.getStatus()) && !carDetailView.isShowAll()) {
            hidePriceAnalyse();
            hideHalfPrice();
        }

        if (carDetailView.getIs_show_price_analysis() == 0) {
            hidePriceAnalyse();
        }

        // When chaozhi_text is null, the highlight container and both dividers keep whatever state
        // they already had.
        ChaozhiTextBean chaozhi_text = carDetailView.getChaozhi_text();
        if (null != chaozhi_text) {
            String text1 = chaozhi_text.getText1();
            String text2 = chaozhi_text.getText2();
            if (TextUtils.isEmpty(text1) && TextUtils.isEmpty(text2)) {
                containerLayout.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
                dividerLine3.setVisibility(View.VISIBLE);
            } else {
                containerLayout.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                dividerLine3.setVisibility(View.GONE);

                // The two highlight views are only switched on here, and text1 gets a "· " prefix;
                // with only text2 present, just the withdraw icon and text appear.
                if (!TextUtils.isEmpty(text1)) {
                    overBalanceView.setVisibility(View.VISIBLE);
                    overBalanceView.setText("· " + text1);
                }
                if (!TextUtils.isEmpty(text2)) {
                    withdrawImage.setVisibility(View.VISIBLE);
                    withdrawView.setVisibility(View.VISIBLE);
                    withdrawView.setText(text2);
                }
            }
        }


        if (carDetailView.getIs_verify_record_show() == 1 && carDetailView.getVerify_record() != null) {
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
        }

        // 已售车辆逻辑
        if (SoldCarController.isSold(carDetailView)) {
            // The show-all link is anchored to the bottom of whichever price line is visible,
            // checking the new-car comparison first.
            showAllCarInfoView.setVisibility(View.VISIBLE);
            // 与价格文字底部对齐
            if (newPriceView.getVisibility() == View.VISIBLE) {
                ((RelativeLayout.LayoutParams) showAllCarInfoView.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tvVehicleDetailsPriceNew);
                // The padding matches the 20dp that hideHalfPrice adds under the new-price line,
                // so both bottoms line up.
                showAllCarInfoView.setPadding(0, 0, 0, ScreenUtils.dip2px(newPriceView.getContext(), 20.0F));
            } else if (priceView.getVisibility() == View.VISIBLE) {
                ((RelativeLayout.LayoutParams) showAllCarInfoView.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tvVehicleDetailsPrice);
            }

            Drawable drawable;
            // Icon variant 2 is used once the full info is shown and variant 1 before, so the icon
            // follows isShowAll.
            if (carDetail.isShowAll()){
                drawable = context.getResources().getDrawable(R.drawable.ic_car_sold_out_show_all_2);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.ic_car_sold_out_show_all_1);
            }
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // intrinsic minimum size first; without them the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            showAllCarInfoView.setCompoundDrawables(null, null, drawable, null);
            showAllCarInfoView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.d2));
        } else {
            showAllCarInfoView.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing unless the context is a VehicleDetailsActivity. With the new style and a
     * non-null entrance control, the label and visibility come from the global AB group: b uses
     * clues_yh_entrance, c uses clues_kj_entrance, d always hides it, and any other group uses
     * clues_xdj_entrance; a flag of 1 shows the button. The plain down-price button is hidden in
     * that branch.
     */
    private void bindAbEntrance(Context context, CarDetailView carDetailView) {
        if (context instanceof VehicleDetailsActivity) {
            // 按 AB 分组显示入口：b、c、d 各自处理，其余走默认
            String groupName = ABGlobal.abGroup;
            StayCapitalBean ab_entrance_control = carDetailView.getAb_entrance_control();
            if (((VehicleDetailsActivity) context).isNewStyle() && ab_entrance_control != null) {
                if ("b".equals(groupName)) {
                    abTestView.setVisibility(ab_entrance_control.getClues_yh_entrance() == 1 ? View.VISIBLE : View.GONE);
                    abTestView.setText("我要优惠");
                } else if ("d".equals(groupName)) {
                    abTestView.setVisibility(View.GONE);
                } else if ("c".equals(groupName)) {
                    abTestView.setVisibility(ab_entrance_control.getClues_kj_entrance() == 1 ? View.VISIBLE : View.GONE);
                    abTestView.setText("砍价");
                } else {
                    abTestView.setVisibility(ab_entrance_control.getClues_xdj_entrance() == 1 ? View.VISIBLE : View.GONE);
                    abTestView.setText("询底价");
                }
                downPriceView.setVisibility(View.GONE);
            }else{
                // In the old style, or without entrance control data, only the AB button is hidden
                // and the down-price button keeps its state.
                abTestView.setVisibility(View.GONE);
            }
        }
    }

    private void hidePriceAnalyse() {
        priceAnalyseView.setVisibility(View.GONE);
        priceAnalyseIcon.setVisibility(View.GONE);
        priceAnalyseArrow.setVisibility(View.GONE);
    }

    /**
     * The bottom padding keeps space under the new-price line once the banner below it is gone.
     */
    private void hideHalfPrice() {
        halfPriceContainer.setVisibility(View.GONE);
        newPriceView.setPadding(0, 0, 0, ScreenUtils.dip2px(newPriceView.getContext(), 20.0F));
    }

    /**
     * The owner-rent module's mortgage config is a comma-separated string, and only its first
     * field affects this view: "1" shows the banner, anything else hides it. Without the module
     * the banner is shown. bindDownPayment always runs afterwards and hides the banner again when
     * the mortgage price is empty.
     */
    private void bindMortgage(Context context, CarDetailView carDetailView) {
        if (U2MarketModuleImpl.getOwnerrentModule() != null) {
            String str = U2MarketModuleImpl.getOwnerrentModule().getMortgageConfig();
            if (!TextUtils.isEmpty(str)) {
                // A config of just "," splits into a zero-length array, so the length check leaves
                // the banner's visibility unchanged in that case, as an empty config does.
                String[] process = str.split(",");
                if (process.length > 0) {
                    if (TextUtils.equals("1", process[0])) {
                        halfPriceContainer.setVisibility(View.VISIBLE);
                    } else {
                        halfPriceContainer.setVisibility(View.GONE);
                    }
                    if (process.length > 1 && TextUtils.equals("1", process[1])) {
                    }
                    if (process.length > 2 && !TextUtils.isEmpty(process[2])) {
                    }
                }
            }
        } else {
            halfPriceContainer.setVisibility(View.VISIBLE);
        }
        bindDownPayment(context, carDetailView.getMortgage_price(), carDetailView.getMonth_price());
    }

    /**
     * An empty price leaves priceView's previous text in place. Otherwise only the first "万" is
     * shrunk to 13dp; for "12.5万", index is 4 and the span covers [4,5), so the number keeps the
     * TextView's size.
     */
    private void setPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            SpannableString styledText = new SpannableString(price);
            int index = price.indexOf("万");
            if (index == -1) {
                priceView.setText(price);
            } else {
                styledText.setSpan(new AbsoluteSizeSpan(13, true), index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                priceView.setText(styledText);
            }
        }
    }

    /**
     * With no down payment the banner is hidden. With banner text on the item, the line becomes a
     * filled strip with zero margins, dimension-based padding, an inline arrow and orange text,
     * and the animated arrow is hidden. Otherwise the inline drawables are cleared and the
     * animated arrow is shown. The text is "一成首付" when is_show_fyc is "1", else "首付", followed by
     * the amount and, when present, " 月供" plus the monthly amount. For example, "3.2万" and "2100"
     * give "首付3.2万 月供2100".
     */
    private void bindDownPayment(Context context, String downPayment, String monthlyPayment) {
        if (TextUtils.isEmpty(downPayment)) {
            halfPriceContainer.setVisibility(View.GONE);
        } else {
            if (carDetail != null && !TextUtils.isEmpty(carDetail.getTop_banner_text())) {
                ((RelativeLayout.LayoutParams) downPaymentView.getLayoutParams()).rightMargin = 0;
                ((RelativeLayout.LayoutParams) downPaymentView.getLayoutParams()).leftMargin = 0;
                downPaymentView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.c_75), 0, context.getResources().getDimensionPixelSize(R.dimen.c_20), 0);
                downPaymentView.setBackgroundColor(Color.parseColor("#11f85d00"));
                Drawable drawable = context.getResources().getDrawable(R.drawable.carpriceanalysearrow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                downPaymentView.setCompoundDrawables(null, null, drawable, null);
                arrowView.setVisibility(View.GONE);
                downPaymentView.setTextColor(Color.parseColor("#f85d00"));
            } else {
                downPaymentView.setCompoundDrawables(null, null, null, null);
                arrowView.setVisibility(View.VISIBLE);
                // An AnimationDrawable does not advance frames until start() is called.
                AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.vehi_arrow_ani);
                arrowView.setImageDrawable(animationDrawable);
                animationDrawable.start();
            }

            // An empty icon URL skips loading, so the spokesman image keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(carDetail.getDyad_icon())) {
                ImageLoader.showImageDefault(spokesmanImage, carDetail.getDyad_icon());
            }

            String prev;
            if (carDetail != null && "1".equals(carDetail.getIs_show_fyc())) {
                prev = "一成首付";
            } else {
                prev = "首付";
            }

            if (TextUtils.isEmpty(monthlyPayment)) {
                downPaymentView.setText(prev + downPayment);
            } else {
                downPaymentView.setText(prev + downPayment + " 月供" + monthlyPayment);
            }
        }
    }
}
