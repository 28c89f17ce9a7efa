/*
 * Renders one car-report highlight as an icon next to a label. It inflates a fixed layout into
 * itself at construction, then fills it from a SharePosterInfo.CustomConfigsBean each time setData
 * is called.
 */
package com.selvovel.xplan.commonwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbase.R;
import com.selvovel.xplan.commonbeans.collect.SharePosterInfo;

public class CarReportBrightSpotView extends LinearLayout {

    private ImageView icon;

    private TextView text;

    public CarReportBrightSpotView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated views as children of this view, so the
        // lookups below find them and no separate addView is needed.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_car_report_bright_spot_layout, this);
        icon = (ImageView) view.findViewById(R.id.iv_icon);
        text = (TextView) view.findViewById(R.id.tv_text);
    }

    public void setData(SharePosterInfo.CustomConfigsBean data) {

        // A null bean returns early and leaves whatever label and image were shown before.
        if (data == null) {
            return;
        }

        text.setText(data.getConfigname());
        // The options tie the target view to the icon address taken from the bean, and the shared
        // ImageLoader puts the image into that view.
        ImageOptions imageOptions =
                new ImageOptions.Builder(icon, data.getIcon()).build();
        ImageLoader.getInstance().display(imageOptions);
    }
}
