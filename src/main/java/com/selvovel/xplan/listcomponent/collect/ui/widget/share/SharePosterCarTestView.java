/*
 * Shows the report's key detail items as a vertical list, one CarTestCommonItemView per item, and
 * hides the whole view when there are none.
 */
package com.selvovel.xplan.listcomponent.collect.ui.widget.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selvovel.xplan.commonbeans.collect.SharePosterInfo;
import com.selvovel.xplan.commonwidget.CarTestCommonItemView;
import com.selvovel.xplan.listcomponent.R;

public class SharePosterCarTestView extends LinearLayout {

    private LinearLayout testListContainer;

    public SharePosterCarTestView(Context context) {
        this(context, null);
    }

    public SharePosterCarTestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePosterCarTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.list_share_poster_car_test_layout, this);
        testListContainer = contentView.findViewById(R.id.ll_car_test_list_container);
    }

    public void setData(SharePosterInfo data) {
        // A null poster, null report data, or a null or empty item list hides this view instead of
        // just returning, so no empty section is drawn.
        if(data==null || data.getReport_data() == null || data.getReport_data().getKey_detail_items() == null || data.getReport_data().getKey_detail_items().size() <=0){
            setVisibility(GONE);
        }else {
            setVisibility(VISIBLE);
            // Old rows are removed first so a repeated call replaces the list instead of appending
            // to it. Every item is added, with no cap.
            testListContainer.removeAllViews();
            for (SharePosterInfo.ReportDataBean.KeyDetailItemsBean item : data.getReport_data().getKey_detail_items()) {
                CarTestCommonItemView itemView = new CarTestCommonItemView(getContext());
                itemView.setData(item);
                testListContainer.addView(itemView);
            }

        }
    }
}
