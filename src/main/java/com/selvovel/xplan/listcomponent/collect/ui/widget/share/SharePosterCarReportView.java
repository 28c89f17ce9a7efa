/*
 * Inflates a car report card with six title and content text pairs plus a row of highlight views,
 * then fills it from a SharePosterInfo. All three constructors lead to the three-argument one,
 * which inflates the layout and binds every field once. setData relies on that binding and can be
 * called again: the text pairs are overwritten, and the highlight row is cleared and rebuilt each
 * time.
 */
package com.selvovel.xplan.listcomponent.collect.ui.widget.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.xplan.commonbeans.collect.SharePosterInfo;
import com.selvovel.xplan.commonwidget.CarReportBrightSpotView;
import com.selvovel.xplan.listcomponent.R;

public class SharePosterCarReportView extends LinearLayout {

    private TextView titleText1;
    private TextView contentText1;
    private TextView titleText2;
    private TextView contentText2;
    private TextView titleText3;
    private TextView contentText3;
    private TextView titleText4;
    private TextView contentText4;
    private TextView titleText5;
    private TextView contentText5;
    private TextView titleText6;
    private TextView contentText6;
    private LinearLayout brightPointsContainer;
    private ViewGroup brightPointsLayout;

    public SharePosterCarReportView(Context context) {
        this(context, null);
    }

    public SharePosterCarReportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePosterCarReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout directly into this LinearLayout, so the
        // lookups below search its children.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.list_share_poster_car_record_layout, this);
        // The pairs are bound in the order 1/4, 2/5, 3/6, but each field matches its id by number,
        // so the lookup order has no effect.
        titleText1 = (TextView) contentView.findViewById(R.id.tv_car_report_title1);
        contentText1 = (TextView) contentView.findViewById(R.id.tv_car_report_content1);
        titleText4 = (TextView) contentView.findViewById(R.id.tv_car_report_title4);
        contentText4 = (TextView) contentView.findViewById(R.id.tv_car_report_content4);

        titleText2 = (TextView) contentView.findViewById(R.id.tv_car_report_title2);
        contentText2 = (TextView) contentView.findViewById(R.id.tv_car_report_content2);
        titleText5 = (TextView) contentView.findViewById(R.id.tv_car_report_title5);
        contentText5 = (TextView) contentView.findViewById(R.id.tv_car_report_content5);

        titleText3 = (TextView) contentView.findViewById(R.id.tv_car_report_title3);
        contentText3 = (TextView) contentView.findViewById(R.id.tv_car_report_content3);
        titleText6 = (TextView) contentView.findViewById(R.id.tv_car_report_title6);
        contentText6 = (TextView) contentView.findViewById(R.id.tv_car_report_content6);

        // brightPointsContainer receives the generated highlight views, while brightPointsLayout
        // is the section whose visibility is toggled.
        brightPointsContainer = (LinearLayout) contentView.findViewById(R.id.ll_bright_points_container);
        brightPointsLayout = (ViewGroup) contentView.findViewById(R.id.ll_bright_points);
    }

    public void setData(SharePosterInfo data) {
        // A null argument leaves whatever the views showed before untouched.
        if (data == null) {
            return;
        }
        titleText1.setText(data.getRegist_date_text());
        contentText1.setText(data.getCar_age());

        // Slot 2 uses a fixed label for displayed mileage instead of a title from the data.
        titleText2.setText("表显里程");
        contentText2.setText(data.getMileage());

        titleText3.setText(data.getDischarge_lever_show_text());
        contentText3.setText(data.getDischarge_lever_show());

        titleText4.setText(data.getColor_top_text());
        contentText4.setText(data.getCar_color());

        // Slot 5 shows the engine type as its title and the displacement as its content.
        titleText5.setText(data.getEngine_type());
        contentText5.setText(data.getDisplacement());

        titleText6.setText(data.getCar_period_text());
        contentText6.setText(data.getCar_period());

        // The list is cleared before rebuilding so repeated setData calls do not stack duplicate
        // highlight views.
        if (data.getCustom_configs() != null && data.getCustom_configs().size() > 0) {
            brightPointsLayout.setVisibility(VISIBLE);
            brightPointsContainer.removeAllViews();

            // Adds at most four views: six configs give four views, and two configs give two.
            for (int i = 0; i < data.getCustom_configs().size() && i < 4; i++) {
                CarReportBrightSpotView view = new CarReportBrightSpotView(getContext());
                view.setData(data.getCustom_configs().get(i));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                // A zero width with weight 1 splits the row evenly, so two views each take half
                // and four views each take a quarter.
                lp.weight = 1;
                brightPointsContainer.addView(view, lp);
            }
        } else {
            // A null or empty config list hides the whole section. Any views left from an earlier
            // call stay in the container but are not shown.
            brightPointsLayout.setVisibility(GONE);
        }
    }
}
