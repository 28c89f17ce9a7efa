/*
 * Displays one inspection category row: its name, a count of failed items, and a count of passed
 * items. A warning icon appears next to the failed count only when that count is non-zero. Views
 * are inflated and looked up once in the constructor, and setData can be called again to refill
 * the same row.
 */
package com.selvovel.xplan.commonwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.xplan.commonbase.R;
import com.selvovel.xplan.commonbeans.collect.SharePosterInfo;

public class CarTestCommonItemView extends LinearLayout {

    private TextView itemName;

    private TextView unpassNum;

    private TextView passNum;

    private ImageView unpassIcon;

    private ImageView passIcon;

    public CarTestCommonItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating into this makes the layout's views children of this row, and each lookup is
        // done once here so setData can reuse the fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_car_test_item_layout, this);
        itemName = (TextView) view.findViewById(R.id.tv_item_name);
        unpassNum = (TextView) view.findViewById(R.id.tv_unpass_num);
        passNum = (TextView) view.findViewById(R.id.tv_pass_num);
        unpassIcon = (ImageView) view.findViewById(R.id.iv_unpass_icon);
        passIcon = (ImageView) view.findViewById(R.id.iv_pass_icon);
    }

    public void setData(SharePosterInfo.ReportDataBean.KeyDetailItemsBean data) {

        // A null bean returns early, so the row keeps its previous values.
        if (data == null) {
            return;
        }

        itemName.setText(data.getName());

        unpassNum.setText(data.getFlaw_item_90());

        // The test compares strings, not numbers. A null or empty count and exactly "0" hide the
        // icon, while "3" shows it. A value such as "00" would also show it, because it is not
        // equal to "0".
        if (TextUtils.isEmpty(data.getFlaw_item_90()) || "0".equals(data.getFlaw_item_90())) {
            unpassIcon.setVisibility(GONE);
        } else {
            unpassIcon.setVisibility(VISIBLE);
        }

        passNum.setText(data.getNormal_item_90());

    }
}
