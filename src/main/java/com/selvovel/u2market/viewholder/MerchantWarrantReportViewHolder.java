/*
 * Fills the merchant warranty section of a detail list. It shows either the logo alone or, when a
 * title exists, a logo-with-name row, plus an optional subtitle and one inflated row for each
 * segment of the content text. bindData does nothing when the data is null.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.Quality_auth;
import com.selvovel.u2market.global.ImageLoader;

public class MerchantWarrantReportViewHolder extends RecyclerView.ViewHolder {
    private View itemView;
    private ImageView logoView;
    private RelativeLayout logoWithNameLayout;
    private TextView merchantNameView;
    private TextView qualityDescView;
    private LinearLayout qualityContainer;

    public MerchantWarrantReportViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        logoView = (ImageView) itemView.findViewById(R.id.ivWarrantLogo);
        logoWithNameLayout = (RelativeLayout) itemView.findViewById(R.id.rlMerchantLogoWithName);
        merchantNameView = (TextView) itemView.findViewById(R.id.tvMerchantName);
        qualityDescView = (TextView) itemView.findViewById(R.id.tvQualityDesc);
        qualityContainer = (LinearLayout) itemView.findViewById(R.id.llMerchantQualityContainer);
    }

    public void bindData(Context context, Quality_auth merchantWarrantData) {
        if (merchantWarrantData == null) {
            return;
        }
        // The logo is loaded even when a title hides the logo view.
        ImageLoader.showImageDefault(logoView, merchantWarrantData.getLogo());
        String qulityInfo = merchantWarrantData.getContent();

        if(!TextUtils.isEmpty(merchantWarrantData.getTitle())){
            logoView.setVisibility(View.GONE);
            logoWithNameLayout.setVisibility(View.VISIBLE);
            merchantNameView.setText(merchantWarrantData.getTitle());
        }else{
            logoView.setVisibility(View.VISIBLE);
            logoWithNameLayout.setVisibility(View.GONE);
        }

        // An empty subtitle leaves the text from the previous bind in place.
        if(!TextUtils.isEmpty(merchantWarrantData.getSubtitle())){
            qualityDescView.setText(merchantWarrantData.getSubtitle());
        }

        // Empty content returns before the container is cleared, so rows from an earlier bind
        // remain.
        if (TextUtils.isEmpty(qulityInfo)) {
            return;
        }
        qualityContainer.removeAllViews();
        // Content is split on the literal marker [br], so "A[br]B" gives two rows, "A" and "B".
        // Text without the marker gives one row, and "A[br]" also gives one row because split
        // drops trailing empty parts.
        String[] qualityList = qulityInfo.split("\\[br\\]");
        for (int i = 0; i < qualityList.length; i++) {
            View qualityItemView = View.inflate(context, R.layout.item_vehicle_quality_content, null);
            TextView qualityTextView = (TextView) qualityItemView.findViewById(R.id.tv_quality_item_content);
            qualityTextView.setText(qualityList[i]);
            qualityContainer.addView(qualityItemView);
        }
    }
}
